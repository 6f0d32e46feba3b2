// 友盟社会化 SDK 的替身：回调里带的实体
package com.umeng.socialize.bean;

public class SocializeEntity {
}
