/*
 * Static UI helpers: loading dialogs, version and model lookup, phone validation, list joining,
 * health-value colouring, a date-then-time picker and guide flags in SharedPreferences. The colour
 * methods parse their string input and map fixed ranges to the blue, green, orange and red
 * resources through setColor.
 */
package com.evtanor.yitangty.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.globle.GlobleConstant;
import com.evtanor.yitangty.model.Record;

import java.util.Calendar;
import java.util.List;

public class CommonUtils {

	/**
	 * 加载中对话框
	 */
	public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// Padding values are raw pixels, not dp.
		layout.setPadding(40, 40, 40, 40);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setPadding(30, 0, 0, 0);
		text.setText(msg);
		layout.addView(text);
		Dialog dialog = new Dialog(context);
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		return dialog;
	}

	public static String getCurrentVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package name yields an empty string instead of an exception.
			return "";
		}
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	/** null 显示为空串 */
	public static String getTextString(String str) {
		return str == null ? "" : str;
	}

	/** 11位手机号，1开头、第二位3-9 */
	public static boolean isMobilePhone(String phone) {
		// String.matches must cover the whole string, so "13812345678" passes while "12812345678"
		// or "+8613812345678" fail.
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/** 用逗号连接：[a, b] -> "a,b" */
	public static String listToString(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String str : list) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			// An empty list gives "" and a null element is appended as "null".
			sb.append(str);
		}
		return sb.toString();
	}

	private static void setColor(Context context, TextView textView, int colorId) {
		textView.setTextColor(context.getResources().getColor(colorId));
	}

	/**
	 * 血糖：低于4.4偏低(蓝)；餐前(时段0早餐前、3午餐前、6晚餐前)高于7.0、其它时段高于10.0偏高(红)；其余正常(绿)
	 */
	public static void setSugerTextColor(Context context, TextView textView, Record record) {
		// Float.valueOf throws NumberFormatException on non-numeric text; getLogVal2 holds the
		// period code.
		float value = Float.valueOf(record.getLogVal1());
		String time = record.getLogVal2();
		// For example 7.5 is red for code "0" (limit 7.0) but green for code "1" (limit 10.0).
		float high = "0".equals(time) || "3".equals(time) || "6".equals(time) ? 7.0f : 10.0f;
		// Exactly 4.4 is not low.
		if (value < 4.4f) {
			setColor(context, textView, R.color.blue);
		} else if (value > high) {
			setColor(context, textView, R.color.red);
		} else {
			setColor(context, textView, R.color.green);
		}
	}

	/** BMI：小于18.5偏瘦(蓝)，18.5-24正常(绿)，24-28偏胖(橙)，28及以上肥胖(红) */
	public static void setBMIColorText(Context context, TextView textView, String bmi) {
		float value = Float.valueOf(bmi);
		// Upper bounds are exclusive: 18.5 is green, 24.0 orange, 28.0 red.
		if (value < 18.5f) {
			setColor(context, textView, R.color.blue);
		} else if (value < 24) {
			setColor(context, textView, R.color.green);
		} else if (value < 28) {
			setColor(context, textView, R.color.orange);
		} else {
			setColor(context, textView, R.color.red);
		}
	}

	/** 糖化血红蛋白：低于7正常(绿)，7及以上偏高(红) */
	public static void setHbA1cColorText(Context context, TextView textView, String hba1c) {
		// Exactly 7.0 counts as high.
		setColor(context, textView, Float.valueOf(hba1c) < 7 ? R.color.green : R.color.red);
	}

	/** 血压：收缩压90及以下偏低(蓝)、91-139正常(绿)、140及以上偏高(红)；舒张压60及以下、61-89、90及以上 */
	public static void setPressColorText(Context context, TextView tvSystolic, TextView tvDiastolic,
			String systolic, String diastolic) {
		// The cast truncates, so a systolic of 139.9 becomes 139 and stays green.
		setColor(context, tvSystolic, pressColor((int) Float.parseFloat(systolic), 90, 139));
		setColor(context, tvDiastolic, pressColor((int) Float.parseFloat(diastolic), 60, 89));
	}

	private static int pressColor(int value, int low, int high) {
		// Both bounds are inclusive: value <= low is blue, value <= high is green, anything above
		// is red.
		return value <= low ? R.color.blue : value <= high ? R.color.green : R.color.red;
	}

	/** 没有头像时按性别显示默认头像：1男 0女 */
	public static void setDoctorDefaultHead(Context context, int sex, ImageView imageView) {
		// Any sex value other than 1 shows the female image.
		imageView.setImageResource(sex == 1 ? R.mipmap.head_man : R.mipmap.head_woman);
	}

	/** 选测量时间（先日期后时间），结果写成 yyyy-MM-dd HH:mm */
	public static void shoPopTime(final Activity activity, final TextView textView) {
		// Captured once, so both pickers start at the time this method was called.
		final Calendar cal = Calendar.getInstance();
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, final int year, final int month, final int day) {
				new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hour, int minute) {
						// DatePicker months start at 0, hence month + 1; getZero pads each field
						// to two digits.
						textView.setText(year + "-" + DateUtil.getZero(month + 1) + "-" + DateUtil.getZero(day)
								+ " " + DateUtil.getZero(hour) + ":" + DateUtil.getZero(minute));
					}
				}, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show();
			}
		}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 标记引导要显示（保存在 "guide" 里，显示过的页面把自己的键改回 false）：
	 * 首次注册(GlobleConstant.Frist_Guide)首页、找医生、知识三处都显示，其它(操作帮助)只显示首页引导
	 */
	public static void setGuide(Context context, int guide) {
		SharedPreferences.Editor editor = context.getSharedPreferences("guide", Context.MODE_PRIVATE).edit();
		// The main guide flag is set for every guide type.
		editor.putBoolean(GlobleConstant.IS_GUIDE_MAIN_KEY, true);
		if (guide == GlobleConstant.Frist_Guide) {
			editor.putBoolean(GlobleConstant.IS_GUIDE_FIND_KEY, true);
			editor.putBoolean(GlobleConstant.IS_GUIDE_KNOW_KEY, true);
		}
		// commit writes synchronously before returning.
		editor.commit();
	}
}
