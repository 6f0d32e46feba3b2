/*
 * Splash screen that decides where the app starts and signs the stored user back in. onCreate
 * shows the layout and posts message 0 to delayHandler after 2000 ms, and that message calls
 * startApp on the thread that created the activity. With a stored name and password and a network,
 * loginByHttp posts them to the server; success saves the returned user and opens MainActivity,
 * while any failure opens LoginActivity. Without credentials it opens WelcomeActivity, and without
 * a network it opens MainActivity. After an HTTP login succeeds, loginHX signs the same user into
 * the chat service on a separate thread.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.db.UserDao;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.LogUtil;
import com.evtanor.yitangty.utils.StringUtils;

public class StartActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance; a new UserDao replaces it on each successful HTTP
     * login.
     */
    public static UserDao userDao;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread creating
     * the activity, and startApp runs there; only what == 0 is acted on.
     */
    Handler delayHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    startApp();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_layout);
        LogUtil.LogDebug("StartActivity", "onCreate", false);
        // The 2000 ms delay keeps the splash layout visible before startApp chooses the next
        // screen.
        delayHandler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * 开始应用
     */
    private void startApp() {
        User userInfo = getUserInfo();
        final String username = userInfo.getUserName();
        final String userpsw = userInfo.getPassword();
        // Both fields must be non-empty to try an automatic login; if either is null or empty the
        // user goes to WelcomeActivity instead.
        if (!StringUtils.isNullOrEmpty(username) && !StringUtils.isNullOrEmpty(userpsw)) {
            boolean isOpenNetwork = AppContext.isNetworkConnected(this);
            if (!isOpenNetwork) {
                showToast("请检查你的网络");
                // The shared page index is set to 0 before MainActivity opens, the same as on the
                // successful login path.
                GlobleVariable.main_page_index = 0;
                jump2Activity(null, MainActivity.class);
                finish();
            } else {
                loginByHttp(username, userpsw);
            }
        } else {
            jump2Activity(null, WelcomeActivity.class);
            finish();
        }
    }

    public void bindViews() {

    }

    public void initViews() {

    }

    /**
     * Sends the phone model, app version and the stored credentials; the anonymous handler below
     * picks the next screen from the server's answer.
     */
    private void loginByHttp(final String mphone, String md5Pwd) {
        HttpRequest.getInstance(StartActivity.this).postLoginUser(CommonUtils.getPhoneModel(),
                CommonUtils.getCurrentVersion(StartActivity.this), mphone, md5Pwd,
                new CustomAsyncResponehandler() {

                    @Override
                    public void onSuccess(ResponeModel baseModel) {
                        if (baseModel != null && baseModel.isStatus()) {
                            // The result object is cast to User, so the server response is
                            // expected to carry a User whenever status is true.
                            AppContext.currentUser = ((User) baseModel.getResultObj());
                            // The user name is overwritten with the phone number used to log in,
                            // which loginHX later reads back as the chat login id.
                            AppContext.currentUser.setUserName(mphone);
                            saveUserInfo(AppContext.currentUser);
                            userDao = new UserDao(StartActivity.this);
                            if (userDao != null) {
                                // Deleting before inserting leaves the table holding only the user
                                // from this login.
                                userDao.delete();
                                userDao.insert(((User) baseModel.getResultObj()));
                            }
                            GlobleVariable.main_page_index = 0;
                            jump2Activity(null, MainActivity.class);
                            finish();
                            // Runs after finish(); the chat login uses the password from the
                            // server's User object, not the locally stored userpsw.
                            loginHX(AppContext.currentUser.getUserName(), AppContext.currentUser.getPassword());
                        } else {
                            // Unlike the success path, finish() is not called here or in
                            // onFailure, so StartActivity remains beneath LoginActivity.
                            jump2Activity(null, LoginActivity.class);
                        }

                    }


                    @Override
                    public void onFailure(Throwable error, String content) {
                        jump2Activity(null, LoginActivity.class);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPushInterface gets onResume here and the matching onPause below, keeping its calls
        // paired with the activity lifecycle.
        JPushInterface.onResume(StartActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(StartActivity.this);
    }

    /**
     * Looper.prepare gives the new thread a message queue, and Looper.loop then keeps that thread
     * running to process messages; the callbacks only log, and onProgress is ignored.
     */
    public void loginHX(final String mobileNumber, final String password) {
        Log.d("HX", mobileNumber);
        new Thread(new Runnable() {
            public void run() {
                Looper.prepare();
                EMChatManager.getInstance().login(mobileNumber, password, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        Log.d("HX_Login_onSuccess", "HX_Login_onSuccess");
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.d("HX_Login_onError", message);
                    }
                });
                Looper.loop();
            }
        }).start();
    }

}
