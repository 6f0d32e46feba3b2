/*
 * Logs the user in with phone and password. onClick checks the fields and posts postLoginUser with
 * the device model and app version. commonLogin handles the reply: it stores the user in
 * AppContext.currentUser, in the saved user info and through UserDao, opens MainActivity on tab 0
 * and closes this page. It then starts a second login to the messaging SDK with the same user name
 * and password, and only logs the result. The register link opens its page and closes this one;
 * find-password opens its page on top.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.easemob.EMCallBack;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.db.UserDao;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	TitleBar titleBar;
	EditText edtphone, edtpwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_layout);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.titlebar);
		edtphone = getView(R.id.edt_phone);
		edtpwd = getView(R.id.edt_pwd);
		titleBar.setTitle("登录");
	}

	@Override
	public void bindViews() {
		// Fills in the phone field with the saved user name.
		edtphone.setText(getUserInfo().getUserName());
		getView(R.id.btn_login).setOnClickListener(this);
		getView(R.id.tv_register).setOnClickListener(this);
		getView(R.id.tv_findpwd).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			String phone = edtphone.getText().toString();
			String pwd = edtpwd.getText().toString();
			// Phone is checked before password; only the first empty field is reported.
			if (StringUtils.isEmpty(phone)) {
				showToast(getString(R.string.register_telempt));
			} else if (StringUtils.isEmpty(pwd)) {
				showToast(getString(R.string.register_passwordempt));
			} else {
				HttpRequest.getInstance(this).postLoginUser(CommonUtils.getPhoneModel(),
						CommonUtils.getCurrentVersion(this), phone, pwd,
						new CustomAsyncResponehandler() {
							@Override
							public void onFailure(Throwable error, String content) {
								showToast("登录失败:" + content);
							}

							@Override
							public void onSuccess(ResponeModel baseModel) {
								commonLogin(baseModel);
							}
						});
			}
			break;
		case R.id.tv_register:
			jump2Activity(null, RegisterActivity.class);
			finish();
			break;
		case R.id.tv_findpwd:
			jump2Activity(null, FindPwdActivity.class);
			break;
		}
	}

	/**
	 * 登录成功：保存用户，进入主页，登录环信
	 */
	void commonLogin(ResponeModel baseModel) {
		if (baseModel == null || !baseModel.isStatus()) {
			// A null reply gives a generic toast; a false status shows the server's message.
			showToast(baseModel == null ? "登录失败" : baseModel.getMsg());
			return;
		}
		AppContext.currentUser = (User) baseModel.getResultObj();
		saveUserInfo(AppContext.currentUser);
		UserDao userDao = new UserDao(this);
		// delete() runs before insert, so the new user is written after whatever delete removes.
		userDao.delete();
		userDao.insert(AppContext.currentUser);
		// Tab 0, so MainActivity's chooseTab opens the home tab when its intent has no key.
		GlobleVariable.main_page_index = 0;
		jump2Activity(null, MainActivity.class);
		finish();
		// Runs after finish(); its callbacks only log, so a failure here does not undo the app
		// login.
		HttpRequest.getInstance(this).loginHX(AppContext.currentUser.getUserName(),
				AppContext.currentUser.getPassword(), new EMCallBack() {
					@Override
					public void onSuccess() {
						Log.d("HX", "HX Login success");
					}

					@Override
					public void onProgress(int progress, String status) {
					}

					@Override
					public void onError(int code, String message) {
						Log.d("HX", "HX Login Error" + message);
					}
				});
	}
}
