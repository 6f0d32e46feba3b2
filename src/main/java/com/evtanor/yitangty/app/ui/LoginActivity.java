package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.utils.StringUtils;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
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
		edtphone = (EditText) getView(R.id.edt_phone);
		edtpwd = (EditText) getView(R.id.edt_pwd);
	}

	@Override
	public void bindViews() {
		edtphone.setText(getUserInfo().getUserName());
		getView(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			String phone = edtphone.getText().toString();
			String pwd = edtpwd.getText().toString();
			if (StringUtils.isEmpty(phone)) {
				showToast(getString(R.string.register_telempt));
			} else if (StringUtils.isEmpty(pwd)) {
				showToast(getString(R.string.register_passwordempt));
			}
			break;
		}
	}
}
