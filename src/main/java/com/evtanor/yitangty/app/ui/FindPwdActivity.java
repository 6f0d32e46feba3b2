/*
 * Checks a phone number and calls UserServer.backPwd to have a verification code sent to it. Empty
 * or non-mobile input is rejected with a toast before any request is made. On success it opens
 * SetNewPwdActivity with the phone and the returned verifyCode in a Bundle.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.service.UserServer;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：给已注册的手机号发验证码
 */
public class FindPwdActivity extends BaseActivity implements View.OnClickListener {
	TitleBar titleBar;
	EditText edt_phone;
	/**
	 * phone is set on each tap and read again inside the callback; verifyCode comes from the
	 * reply.
	 */
	String phone, verifyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpwd_layout);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.titlebar);
		edt_phone = getView(R.id.edt_phone);
		titleBar.setTitle("找回密码");
		titleBar.setBackBtn2FinishPage(this);
	}

	@Override
	public void bindViews() {
		getView(R.id.btn_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		phone = edt_phone.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			showToast(getString(R.string.register_telempt));
		} else if (!CommonUtils.isMobilePhone(phone)) {
			showToast(getString(R.string.register_telnoavail));
		} else {
			UserServer.getInstance(this).backPwd(phone, new CustomAsyncResponehandler() {
				public void onSuccess(ResponeModel baseModel) {
					if ((baseModel != null) && (baseModel.isStatus())) {
						try {
							// getResult must be JSON object text with a "verifyCode" key; if the
							// key is missing, JSONException is thrown and a toast shows instead.
							JSONObject object = new JSONObject(baseModel.getResult());
							verifyCode = object.getString("verifyCode");
							Bundle bundle = new Bundle();
							bundle.putString("phone", phone);
							bundle.putString("verifyCode", verifyCode);
							jump2Activity(bundle, SetNewPwdActivity.class);
							return;
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("获取验证码异常");
							return;
						}
					}
					// Reached when the reply is null or its status is false.
					showToast("获取验证码失败");
				}

				public void onFailure(Throwable error, String content) {
					showToast("获取验证码失败 " + content);
				}
			});
		}
	}
}
