/*
 * Registration screen with two paths: phone and password, or WeChat authorization. The phone path
 * validates the input, asks the server for a verification code, and hands the phone and password
 * to the code-entry screen. The WeChat path authorizes through the Umeng social SDK and reads the
 * unionid and openid from the platform profile. It then logs in on the app server, stores the
 * returned user in AppContext, shared preferences and the local user table, and logs into the
 * Easemob chat server. onCreate must run initViews before bindViews, because bindViews uses every
 * view that initViews looked up.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.db.UserDao;
import com.evtanor.yitangty.globle.GlobleConstant;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.service.UserServer;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements
		View.OnClickListener {
	Button btnregister, btn_gologin, btn_wxreg;
	EditText edtphone, edtpwd;
	TextView tvrelate;
	TitleBar titlebar;
	CheckBox cboxrelate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_layout);
		initViews();
		bindViews();

	}

	@Override
	public void initViews() {
		titlebar = (TitleBar) findViewById(R.id.titlebar);
		edtphone = (EditText) findViewById(R.id.edt_phone);
		btn_wxreg = (Button) findViewById(R.id.btn_wxreg);

		edtpwd = (EditText) findViewById(R.id.edt_pwd);
		tvrelate = (TextView) findViewById(R.id.tv_relate);
		btnregister = (Button) findViewById(R.id.btn_register);
		btn_gologin = (Button) findViewById(R.id.btn_gologin);
		cboxrelate = (CheckBox) findViewById(R.id.cbox_relate);

	}

	@Override
	public void bindViews() {
		titlebar.setTitle("注册新帐号");
		btnregister.setOnClickListener(this);
		tvrelate.setOnClickListener(this);
		edtphone.setOnClickListener(this);
		btn_gologin.setOnClickListener(this);
		btn_wxreg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_relate:
			jump2Activity(null, RelateActivity.class);
			break;
		case R.id.btn_register:
			// On a validation failure the check shows its own toast and returns false, so no code
			// request is sent.
			boolean check = vilidateInput(edtphone.getText().toString(),
					edtpwd.getText().toString());
			if (check) {

				UserServer.getInstance(this).getVerifyCode(
						edtphone.getText().toString(),
						new CustomAsyncResponehandler() {
							@Override
							public void onSuccess(ResponeModel baseModel) {
								if (baseModel != null && baseModel.isStatus()) {

									try {
										// only proceeds when the result is valid JSON
										new JSONObject(baseModel.getResult());
										Bundle bundle = new Bundle();
										// Phone and password are read from the fields again when
										// the response arrives, not at click time;
										// RegisterVcodeActivity reads them back under the keys
										// "phone" and "pwd".
										bundle.putString("phone",
												edtphone.getText().toString());
										bundle.putString("pwd",
												edtpwd.getText().toString());

										jump2Activity(bundle,
												RegisterVcodeActivity.class);
									} catch (JSONException e) {
										e.printStackTrace();
									}

								} else {
									// A null response shows a fixed failure message; otherwise the
									// server's own message is shown.
									showToast(baseModel == null ? "获取验证码失败" : baseModel.getMsg());
								}
							}

							@Override
							public void onFailure(Throwable error, String content) {
								showToast("获取验证码失败");
							}
						});

			}
			break;
		case R.id.btn_wxreg:
			//微信授权登录
			go_WX();
			break;
		case R.id.btn_gologin:
			jump2Activity(null, LoginActivity.class);
			// Finishing keeps this screen off the back stack once the user switches to login.
			finish();
			break;
		}

	}

	//微信授权登录
	private void go_WX() {
		// Every later outcome closes the loading dialog opened here: a missing client, onStart,
		// onError or onCancel.
		showLoadingDialog(this,"正在授权",true);

		final UMSocialService mController = UMServiceFactory.getUMSocialService(getString(R.string.com_umeng_login));

		UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET");
		// The WeChat handler is registered with the social SDK before the client check and the
		// authorization call use it, and refresh tokens are turned off.
		wxHandler.addToSocialSDK();
		wxHandler.setRefreshTokenAvailable(false);

		//判断是否安装微信
		if (!wxHandler.isClientInstalled()) {
			showToast("微信未安装");
			dismissLoadingDialog();
		}else{
			mController.doOauthVerify(this, SHARE_MEDIA.WEIXIN,
					new SocializeListeners.UMAuthListener() {
				@Override
				public void onStart(SHARE_MEDIA platform) {

					dismissLoadingDialog();
				}

				@Override
				public void onError(SocializeException e,
									SHARE_MEDIA platform) {
					dismissLoadingDialog();
					Toast.makeText(RegisterActivity.this, "授权错误",
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					// 获取相关授权信息
					String access_token = value.getString("access_token");

					// The access token from the authorization bundle is carried into loginByWx
					// together with the ids read from the profile.
					mController.getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.WEIXIN,
							new SocializeListeners.UMDataListener() {
						@Override
						public void onStart() {
							Toast.makeText(RegisterActivity.this, "获取平台数据开始...",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onComplete(int status, Map<String, Object> info) {
							if (status == 200 && info != null) {
								StringBuilder sb = new StringBuilder();
								Set<String> keys = info.keySet();
								String unionid="",openId="";
								// Walks every profile entry, building a key=value dump for the
								// debug log and picking out unionid and openid; an absent key
								// leaves its id as the empty string.
								for (String key : keys) {
									sb.append(key + "=" + info.get(key).toString()
											+ "\r\n");

									if("unionid".equals(key)){
										unionid = info.get(key).toString();
									}

									if ("openid".equals(key)){
										openId=info.get(key).toString();
									}
								}
								// Login is attempted only with a non-empty unionid; openid may
								// still be empty at this point.
								if(!StringUtils.isEmpty(unionid)){
									loginByWx(access_token, unionid, openId);
								}else{
									showToast("获取unionid失败");

								}
								Log.d("TestData", sb.toString());
							} else {
								// A non-200 status or a null map is only logged; no toast is
								// shown, and onStart has already closed the loading dialog.
								Log.d("TestData", "发生错误：" + status);
							}
						}
					});
				}

				@Override
				public void onCancel(SHARE_MEDIA platform) {
					dismissLoadingDialog();
					Toast.makeText(RegisterActivity.this, "授权取消",
							Toast.LENGTH_SHORT).show();
				}
			});

		}

	}

	/**
	 * Sends the WeChat ids and token to the app server; on success it builds the user from the
	 * result JSON and makes it the current user before any routing.
	 */
	private void loginByWx(String token, String unionid,String openId) {

		HttpRequest.getInstance(RegisterActivity.this).userWxLogin(unionid, openId,
				token,new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				try {
					if (baseModel != null && baseModel.isStatus()) {
						if (baseModel.getResultObj() != null) {
							User user = JsonUtil.convertJsonToObject(
									baseModel.getResult(), User.class);
							AppContext.currentUser = user;
							// 保存到sharedPreferences
							saveUserInfo(AppContext.currentUser);

							// The stored user record is cleared with delete() and then this user
							// is inserted, in that order.
							UserDao userDao = new UserDao(RegisterActivity.this);
							if (userDao != null) {
								userDao.delete();
								userDao.insert(user);
							}

							// 首次注册才进入该页面
							if (AppContext.currentUser.getFirstRegister().equals("1")) {

								//标识首次登录
								CommonUtils.setGuide(RegisterActivity.this,GlobleConstant.Frist_Guide);
								// The route depends on getFirstRegister: "1" sets the first-guide
								// flag and opens RegisterFirstUseActivity, and any other value
								// opens MainActivity on index 0.
								jump2Activity(null, RegisterFirstUseActivity.class);
							} else {
								GlobleVariable.main_page_index = 0;
								jump2Activity(null, MainActivity.class);
							}

							// Chat login starts after the next screen is launched; this activity
							// finishes only when that login succeeds, and an error is only logged.
							loginHX(AppContext.currentUser.getUserName(),
									AppContext.currentUser.getPassword(),
									new EMCallBack() {

										@Override
										public void onSuccess() {
											Log.d("HX_Login_onSuccess",
													"HX_Login_onSuccess");
											finish();
										}

										@Override
										public void onProgress(int progress,String status) {

										}

										@Override
										public void onError(int code,
															String message) {
											Log.d("HX_Login_onError", message);

										}
									});
						}
					} else {
						showToast("登录失败");
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast("登录失败");
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast("微信登录失败：" + content);
			}
		});
	}

	/**
	 * Runs the Easemob login on a new thread; Looper.prepare gives that thread a message queue
	 * before login is called, and Looper.loop then keeps processing it, blocking the thread.
	 */
	public void loginHX(final String mobileNumber, final String password,
			final EMCallBack callback) {

		Log.d("HX", mobileNumber);

		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				EMChatManager.getInstance().login(mobileNumber, password,
						callback);// 登陆环信服务器
				Looper.loop();
			}
		}).start();

	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing only that failure's
	 * message: empty phone, phone format via CommonUtils.isMobilePhone, empty password, password
	 * shorter than 6, then the unchecked agreement box. For example, a valid phone with password
	 * "abc12" (length 5) shows the length message and returns false, while a 6-character password
	 * passes that check.
	 */
	public boolean vilidateInput(String phone, String pwd) {
		boolean bStatus = true;
		if (StringUtils.isEmpty(phone)) {
			showToast(getResources().getString(R.string.register_telempt));
			bStatus = false;
			return false;
		}
		if (!CommonUtils.isMobilePhone(phone)) {
			showToast(getResources().getString(R.string.register_telnoavail));
			bStatus = false;
			return false;
		}
		if (StringUtils.isEmpty(pwd)) {
			showToast(getResources().getString(R.string.register_passwordempt));
			bStatus = false;
			return false;
		}
		if (pwd.length() < 6) {
			showToast(getResources().getString(R.string.register_passwordlen));
			bStatus = false;
			return false;
		}
		if (!cboxrelate.isChecked()) {
			showToast(getResources().getString(R.string.register_checkrelate));
			bStatus = false;
			return false;
		}

		return bStatus;
	}

}
