/*
 * Second registration step: shows the phone passed in by RegisterActivity, takes the SMS
 * verification code, and registers the phone, password and code with the server. A 60-second
 * countdown on the resend button starts as soon as the screen opens, and each resend restarts it.
 * On a successful registration the returned user becomes the current user and is saved, and the
 * first-use guide opens. A chat-server login is then started and this screen finishes.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.globle.GlobleConstant;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.service.UserServer;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TimeCount;
import com.evtanor.yitangty.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterVcodeActivity extends BaseActivity implements
View.OnClickListener {
Button btnNext;

/**
 * phone and pwd come from the intent extras in bindViews; verifyCode is set only by a resend
 * response.
 */
String phone, pwd,verifyCode;
TextView tv_phone;
EditText edt_vcode;

TitleBar titleBar;

private Button btnTimeCount;
TimeCount time;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_register_code);
	initViews();
	bindViews();
}

@Override
public void initViews() {
	titleBar = getView(R.id.titlebar);
	tv_phone = getView(R.id.tv_phone);
	edt_vcode = getView(R.id.edt_vcode);
	titleBar.setTitle("注册新帐号");
	btnNext = getView(R.id.btn_next);
	btnNext.setOnClickListener(this);

	btnTimeCount = getView(R.id.btnTimeCount);
	btnTimeCount.setOnClickListener(this);
}

@Override
public void bindViews() {
	Bundle bundle = getIntent().getExtras();
	// Without extras, phone and pwd stay null and the phone label keeps its layout text.
	if (bundle != null) {
		phone = bundle.getString("phone");
		pwd = bundle.getString("pwd");

		tv_phone.setText(phone);
	}

	// 第一个参数表示点击获取验证码按钮后多久能够重新发送验证码请求，单位毫秒
	// 第二个参数表示间隔时间
	time = new TimeCount(60000L, 1000L) {
		@Override
		public void onFinish() {// 计时完毕时触发
			btnTimeCount.setText("重新发送");
			btnTimeCount.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			btnTimeCount.setClickable(false);
			btnTimeCount.setText(millisUntilFinished / 1000 + "秒");
		}
	};

	if (time != null) {
		time.start();
	}
}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	// 注册
	case R.id.btn_next:
		// Only emptiness of the code is checked here; the server decides whether the code is
		// correct.
		boolean check = vilidateInput(edt_vcode.getText().toString());
		if (check) {
			HttpRequest.getInstance(this).userRegister(
					CommonUtils.getPhoneModel(),
					CommonUtils.getCurrentVersion(this), phone, pwd,
					edt_vcode.getText().toString(),
					new CustomAsyncResponehandler() {
						@Override
						public void onSuccess(ResponeModel baseModel) {
							if (baseModel != null && baseModel.isStatus()) {
								showToast("注册成功");
								//标识首次登录
								CommonUtils.setGuide(RegisterVcodeActivity.this,GlobleConstant.Frist_Guide);
								// The result object is cast to User and becomes the current user,
								// is pushed to the application through updateUser, and is then
								// saved to shared preferences.
								AppContext.currentUser = (User) baseModel
										.getResultObj();

								AppContext.getApplication().updateUser(
										AppContext.currentUser);

								// 保存到sharedPreferences
								saveUserInfo(AppContext.currentUser);

								startActivity(new Intent(
										RegisterVcodeActivity.this,RegisterFirstUseActivity.class));

								HttpRequest.getInstance(RegisterVcodeActivity.this)
										.loginHX(
												AppContext.currentUser
														.getUserName(),
												AppContext.currentUser
														.getPassword(),
												new EMCallBack() {

													@Override
													public void onSuccess() {
														Log.d("HX",
																"HX Login success");
													}

													@Override
													public void onProgress(
															int progress,
															String status) {

													}

													@Override
													public void onError(
															int code,
															String message) {
														Log.d("HX",
																"HX Login Error"
																		+ message);
													}
												});

								// finish runs right after the guide screen is started, without
								// waiting for the chat login, whose callbacks only log.
								finish();
							} else {
								// Any unsuccessful status, including a null response, is reported
								// with the code-timeout message.
								showToast("验证码超时");
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
							showToast("注册失败");
						}
					});
		}
		break;
	// 获取验证码
	case R.id.btnTimeCount:

		// Clickability tracks the countdown: onTick clears it and onFinish restores it, so taps
		// during the countdown do nothing, while a tap outside it restarts the timer before
		// requesting a new code.
		if (btnTimeCount.isClickable()) {
			time.start();
			
			UserServer.getInstance(this).getVerifyCode(
					phone,
					new CustomAsyncResponehandler() {
						@Override
						public void onSuccess(ResponeModel baseModel) {
							if (baseModel != null && baseModel.isStatus()) {
								
								try {
									JSONObject jsonObject = new JSONObject(baseModel.getResult());
									
									
									// A result without a verifyCode key throws JSONException,
									// which is printed and leaves the previous value in place.
									verifyCode=jsonObject.getString("verifyCode");
									
								} catch (JSONException e) {
									e.printStackTrace();
								}
							} else {
								showToast(baseModel == null ? "重新获取验证码失败" : baseModel.getMsg());
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
							showToast("重新获取验证码失败");
						}
					});

		}

		break;

	}
}

/**
 * Returns false with a toast only when the code is empty; any non-empty text passes.
 */
public boolean vilidateInput(String vcode) {
	boolean bStatus = true;
	if (StringUtils.isEmpty(vcode)) {
		showToast(getResources().getString(
				R.string.register_vcodeempty));
		bStatus = false;
	}
	return bStatus;
}
}
