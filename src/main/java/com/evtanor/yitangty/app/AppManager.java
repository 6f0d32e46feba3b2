/*
 * Keeps one lazily created registry of open activities. Activities are added as they start, and
 * finishActivity removes one and finishes it unless it is already finishing.
 */
package com.evtanor.yitangty.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用中打开着的 Activity 栈
 */
public class AppManager {

	private static AppManager instance;
	final List<Activity> activityStack = new ArrayList<Activity>();

	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 移出栈并关闭 */
	public void finishActivity(Activity activity) {
		if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
			activity.finish();
		}
	}

	/** 关闭全部，退出应用 */
	public void finishAllActivity() {
		// Iterates over a copy because finishActivity removes entries from activityStack, which
		// would otherwise break the loop.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			finishActivity(activity);
		}
	}
}
