/*
 * Drives the resend button's countdown on the verification-code screen: each tick disables the
 * button and shows whole seconds left, and finishing re-enables it with a resend label.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.widget.TimeCount;

class RegisterVcodeActivity$1 extends TimeCount {
	
		final RegisterVcodeActivity activity;
		 
		RegisterVcodeActivity$1(RegisterVcodeActivity activity, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}
		
		@Override
		public void onFinish() {//计时完毕时触发
			activity.btnTimeCount.setText("重新发送");
			activity.btnTimeCount.setClickable(true);
		}
		
		@Override
		public void onTick(long millisUntilFinished){//计时过程显示
			activity.btnTimeCount.setClickable(false);
			// Integer division truncates, so 59999 ms left shows as 59秒 and the final second shows
			// 0秒.
			activity.btnTimeCount.setText(millisUntilFinished /1000+"秒");
		}
	}
