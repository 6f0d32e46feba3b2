/*
 * Holds process-wide state for the app. It keeps the signed-in user, restored from shared
 * preferences when the application starts and written back by updateUser, along with the current
 * case and two doctor lists on the single instance. Static helpers load an avatar into an
 * ImageView and check connectivity, and dismissLoadingDialog walks the activities that AppManager
 * has recorded.
 */
package com.evtanor.yitangty.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.ui.BaseActivity;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.model.NewCase;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.utils.SharedPreferencesUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用全局：当前用户、病历、医生列表
 */
public class AppContext extends Application {

	/**
	 * Set in onCreate, so getApplication returns null before the application is created, and
	 * updateUser would hand that null to SharedPreferencesUtil.
	 */
	private static AppContext instance;
	/** 当前登录用户，启动时从保存的用户恢复 */
	public static User currentUser;
	/** 当前用户的病历 */
	public static NewCase aCase;
	public static boolean isFirstRefresh;
	public static boolean isContactNull = true;

	private List<Doctor> myDoctorList = new ArrayList<Doctor>();
	private List<Doctor> allDoctorList = new ArrayList<Doctor>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Uses the same preference name and key that updateUser writes, so the user saved there is
		// the one restored here on the next start.
		currentUser = (User) SharedPreferencesUtil.getObjectFromShare(this, "userinfo_name", "userinfo_key");
	}

	public static AppContext getApplication() {
		return instance;
	}

	/** 更新当前用户并保存，下次启动仍在 */
	public static void updateUser(User user) {
		currentUser = user;
		SharedPreferencesUtil.saveObjectToShare(instance, "userinfo_name", "userinfo_key", user);
	}

	public User getCacheUser() {
		return currentUser;
	}

	public String getUserName() {
		return currentUser == null ? null : currentUser.getUserName();
	}

	public List<Doctor> getMyDoctorList() {
		return myDoctorList;
	}

	public void setMyDoctorList(List<Doctor> myDoctorList) {
		this.myDoctorList = myDoctorList;
	}

	public void setAllDoctorList(List<Doctor> allDoctorList) {
		this.allDoctorList = allDoctorList;
	}

	/** 关闭各页面还开着的加载框 */
	public void dismissLoadingDialog() {
		// activityStack is package-private in AppManager, so it is reachable only from this
		// package; only BaseActivity entries have a loading dialog to close.
		for (Activity activity : AppManager.getAppManager().activityStack) {
			if (activity instanceof BaseActivity) {
				((BaseActivity) activity).dismissLoadingDialog();
			}
		}
	}

	/** 加载服务器上的头像，没有图片时显示默认头像 */
	public static void setImage(String photo, ImageView imageView, Context context) {
		if (StringUtils.isEmpty(photo)) {
			imageView.setImageResource(R.mipmap.defult_hpimage);
		} else {
			// The stored path is appended to Urls.IMAGE_URL, so a photo value "a.jpg" loads
			// IMAGE_URL + "a.jpg".
			Picasso.with(context).load(Urls.IMAGE_URL + photo).into(imageView);
		}
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as not
		// connected.
		return info != null && info.isConnected();
	}
}
