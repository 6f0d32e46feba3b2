/*
 * Abstract CountDownTimer that only forwards the total time and tick interval, both in
 * milliseconds; subclasses supply onTick and onFinish.
 */
package com.evtanor.yitangty.widget;

import android.os.CountDownTimer;

/**
 * 获取验证码按钮的倒计时，使用者在onTick、onFinish里改按钮
 */
public abstract class TimeCount extends CountDownTimer {

	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
}
