// 友盟社会化 SDK 的替身：授权出错时交给监听器的异常
package com.umeng.socialize.exception;

public class SocializeException extends Exception {

	public SocializeException(String message) {
		super(message);
	}
}
