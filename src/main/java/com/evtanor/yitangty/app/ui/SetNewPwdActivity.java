/*
 * Finishes a password reset for the phone number passed in. The user enters the code and a new
 * password, and the screen can ask the server to resend the code. A 60-second TimeCount locks the
 * resend button from the moment the page opens and again on each resend. A successful reset opens
 * LoginActivity and closes this page.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.service.UserServer;
import com.evtanor.yitangty.utils.LogUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TimeCount;
import com.evtanor.yitangty.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置新密码：输入找回密码的验证码和新密码
 */
public class SetNewPwdActivity extends BaseActivity implements View.OnClickListener {
	TitleBar titleBar;
	EditText edt_vcode, edt_pwd;
	Button btnTimeCount;
	String phone, verifyCode;
	TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setnewpwd_layout);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.titlebar);
		edt_vcode = getView(R.id.edt_vcode);
		edt_pwd = getView(R.id.edt_pwd);
		btnTimeCount = getView(R.id.btnTimeCount);
		titleBar.setTitle("设置新密码");
		titleBar.setBackBtn2FinishPage(this);
	}

	@Override
	public void bindViews() {
		phone = getIntent().getStringExtra("phone");
		verifyCode = getIntent().getStringExtra("verifyCode");
		btnTimeCount.setOnClickListener(this);
		getView(R.id.btn_sure).setOnClickListener(this);
		// Counts down 60000 ms in 1000 ms steps; a tick with 59000 ms left shows "59秒" and keeps
		// the button unclickable until onFinish re-enables it.
		time = new TimeCount(60000L, 1000L) {
			@Override
			public void onFinish() {//计时完毕时触发
				btnTimeCount.setText("重新发送");
				btnTimeCount.setClickable(true);
			}

			@Override
			public void onTick(long millisUntilFinished){//计时过程显示
				btnTimeCount.setClickable(false);
				btnTimeCount.setText(millisUntilFinished /1000+"秒");
			}
		};
		time.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 重新获取验证码
		case R.id.btnTimeCount:
			// The countdown restarts before the request is sent, so the button stays locked for 60
			// s even if the request fails.
			time.start();
			UserServer.getInstance(this).backPwd(phone, new CustomAsyncResponehandler() {
				@Override
				public void onSuccess(ResponeModel baseModel) {
					if (baseModel != null && baseModel.isStatus()) {
						try {
							final JSONObject object = new JSONObject(baseModel.getResult());
							// The newly issued code replaces the one from the intent, but the
							// reset request below sends the code typed by the user.
							verifyCode = object.getString("verifyCode");
							showToast("重新获取验证码成功" + verifyCode);
							LogUtil.LogDebug("VCODE", "获取验证码成功", false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						showToast(baseModel.getMsg());
					}
				}

				@Override
				public void onFailure(Throwable error, String content) {
					showToast("重新获取验证码失败");
				}
			});
			break;
		// 设置新密码
		case R.id.btn_sure:
			String vcode = edt_vcode.getText().toString();
			String pwd = edt_pwd.getText().toString();
			if (StringUtils.isEmpty(vcode)) {
				showToast(getString(R.string.register_vcodeempty));
				break;
			}
			// The password is not trimmed, so spaces count: "12345" is rejected and "123456" is
			// accepted.
			if (pwd.length() < 6) {
				showToast(getString(R.string.register_passwordlen));
				break;
			}
			// The phone from the intent, the typed code and the new password are sent together in
			// one request.
			UserServer.getInstance(this).updatePwdByBackPwd(phone, vcode, pwd, new CustomAsyncResponehandler() {
				@Override
				public void onSuccess(ResponeModel baseModel) {
					if (baseModel != null && baseModel.isStatus()) {
						showToast("设置新密码成功");
						jump2Activity(null, LoginActivity.class);
						finish();
					} else {
						showToast("设置新密码失败" + baseModel.getMsg());
					}
				}

				@Override
				public void onFailure(Throwable error, String content) {
					showToast("设置新密码失败"+content);
				}
			});
			break;
		}
	}
}
