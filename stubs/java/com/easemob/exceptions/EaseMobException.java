// 环信聊天 SDK 的替身：聊天操作失败时抛出的异常
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	public EaseMobException(String message) {
		super(message);
	}
}
