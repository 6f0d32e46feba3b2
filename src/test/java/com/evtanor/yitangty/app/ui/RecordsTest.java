/*
 * Robolectric tests that drive the record screens for blood sugar, pressure, BMI, HbA1c and lab
 * slips, the records list, the charts and the advice pages through their widgets, then check what
 * the records list shows. Before each test, login() stores a user with a fresh id, so a test sees
 * only the records it saves. Entry screens are opened with string extras or by following the
 * intent the last screen started, saved by tapping the title bar's right text, and set by dragging
 * ruler wheels. listed() rebuilds the records screen and keeps it in details, so it must run
 * before openListed(). waitFor and settle block until asynchronous answers arrive.
 */
package com.evtanor.yitangty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class RecordsTest extends AppTest {
	/**
	 * The records screen from the latest listed() call; openListed() clicks rows in it, so it is
	 * null until listed() has run in the current test.
	 */
	private ActivityController<Record_details_Activity> details;

	@Before
	public void login() {
		User user = new User();
		// nanoTime makes the id unique for each test, so records saved by earlier tests are not
		// listed.
		user.setUserId("records-" + System.nanoTime());
		// With this value, commonSenseAndTargetsFollowTheirCaller expects tv_nan1 to be visible
		// and tv_nv1 gone.
		user.setSex("1");
		AppContext.updateUser(user);
	}

	@Test
	public void sugarRecordWithPhraseIsListedChangedAndDeleted() throws Exception {
		BloodSugarActivity sugar = open(BloodSugarActivity.class, "sugerType", "0");
		right(sugar);
		// Saving before any value is set gives the enter-a-value toast.
		assertEquals("请输入数值", ShadowToast.getTextOfLatestToast());
		drag(sugar, R.id.tw_value, -20);
		sugar.findViewById(R.id.btn_often).performClick();
		Intent pick = shadowOf(sugar).getNextStartedActivity();
		// Built from the intent the sugar screen started, so the picker's result can be handed
		// back to that request at receiveResult.
		OftenLanguageActivity often = Robolectric.buildActivity(OftenLanguageActivity.class, pick).setup().get();
		often.findViewById(R.id.tv_add).performClick();
		AddLanguageActivity add = next(AddLanguageActivity.class);
		((EditText) add.findViewById(R.id.et_add)).setText("饭后散步");
		right(add);
		ListView phrases = often.findViewById(R.id.language_list);
		// Three rows once the added phrase is listed; ticking row 1 is what makes the record's
		// remarks read "饭后散步".
		waitFor(() -> phrases.getCount() == 3);
		((CheckBox) phrases.getAdapter().getView(1, null, phrases).findViewById(R.id.language_checkbox)).setChecked(true);
		right(often);
		// Delivers the picker's result intent to the sugar screen, as the system would on return.
		shadowOf(sugar).receiveResult(pick, Activity.RESULT_OK, shadowOf(often).getResultIntent());
		right(sugar);
		// Saving shows a popup whose first child holds the judgement; its confirm button saves the
		// record and finishes the screen.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("偏低", ((TextView) ((LinearLayout) pop).getChildAt(0)).getText());
		pop.findViewById(R.id.btn_confirm).performClick();
		waitFor(sugar::isFinishing);

		Record record = listed().get(0);
		assertEquals("4.0", record.getLogVal1());
		assertEquals("饭后散步", record.getRemarks());
		ModifyBloodSugarActivity modify = openListed(0, ModifyBloodSugarActivity.class);
		// 30 steps move the value from 4.0 to 7.0, so each step on this wheel is 0.1.
		drag(modify, R.id.tw_value, 30);
		right(modify);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_confirm).performClick();
		waitFor(modify::isFinishing);
		assertEquals("7.0", listed().get(0).getLogVal1());
		delete(openListed(0, ModifyBloodSugarActivity.class));
		assertEquals(0, listed().size());
	}

	@Test
	public void sugarPopupJudgesTheValueOnScreenTypedOrOpened() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_pages).findViewWithTag("7").performClick(); // 晚餐后
		BloodSugarActivity sugar = next(BloodSugarActivity.class);
		((EditText) sugar.findViewById(R.id.et_Value)).setText(".");
		right(sugar);
		assertEquals("请输入数值", ShadowToast.getTextOfLatestToast());
		((EditText) sugar.findViewById(R.id.et_Value)).setText("11.5");
		right(sugar);
		assertEquals("偏高", popupTitle());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_confirm).performClick();
		waitFor(sugar::isFinishing);
		assertEquals("11.5", listed().get(0).getLogVal1());
		// Only the remark is changed on the reopened record, yet the popup still judges the 11.5
		// shown on screen as high.
		ModifyBloodSugarActivity modify = openListed(0, ModifyBloodSugarActivity.class);
		((EditText) modify.findViewById(R.id.ed_remarks)).setText("加餐");
		right(modify);
		assertEquals("偏高", popupTitle());
	}

	/**
	 * Reads the judgement from the latest popup's first child, the same layout the first sugar
	 * test casts inline.
	 */
	private static CharSequence popupTitle() {
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		return ((TextView) ((LinearLayout) pop).getChildAt(0)).getText();
	}

	@Test
	@Config(qualifiers = "de") // 小数点为逗号的地区
	public void pressureBmiAndHbA1cAreAddedChangedAndDeleted() throws Exception {
		BloodPressureActivity pressure = open(BloodPressureActivity.class);
		drag(pressure, R.id.tw_value1, -10);
		((EditText) pressure.findViewById(R.id.et_h)).setText(".");
		right(pressure);
		assertEquals("请输入收缩压", ShadowToast.getTextOfLatestToast());
		save(pressure, R.id.tw_value, 20);
		BMIActivity bmi = open(BMIActivity.class);
		drag(bmi, R.id.tw_value1, 50);
		((EditText) bmi.findViewById(R.id.et_h)).setText(".");
		right(bmi);
		assertEquals("请输入体重", ShadowToast.getTextOfLatestToast());
		save(bmi, R.id.tw_value, 50);
		save(open(HbacActivity.class), R.id.tw_value, 5);
		List<Record> records = listed();
		// The newest save comes first: HbA1c, then BMI, then pressure.
		assertEquals("7.0", records.get(0).getLogVal1());
		assertEquals("22.5", records.get(1).getLogVal1()); // 65kg、170cm
		assertEquals("140", records.get(2).getLogVal1());
		assertEquals("70", records.get(2).getLogVal2());

		// Pressure moves 1 per step (140 to 130) and HbA1c 0.1 per step (7.0 to 8.0); the BMI
		// wheel's 150 steps move the weight from 65 kg to 80 kg.
		save(openListed(2, BloodPressureActivity.class), R.id.tw_value, -10);
		save(openListed(1, BMIActivity.class), R.id.tw_value, 150);
		save(openListed(0, HbacActivity.class), R.id.tw_value, 10);
		records = listed();
		assertEquals("8.0", records.get(0).getLogVal1());
		assertEquals("27.7", records.get(1).getLogVal1()); // 80kg、170cm
		assertEquals("130", records.get(2).getLogVal1());
		// Opened before their records are deleted, so their later saves refer to records that no
		// longer exist.
		Activity[] stale = { openListed(1, BMIActivity.class), openListed(2, BloodPressureActivity.class) };
		for (int i = 2; i >= 0; i--) {
			// Rows 2, 1 and 0 are deleted through the same records screen, and the array gives
			// each row's screen class by its index.
			delete(openListed(i, new Class[] { HbacActivity.class, BMIActivity.class, BloodPressureActivity.class }[i]));
		}
		assertEquals(0, listed().size());
		for (Activity page : stale) { // 记录已删，保存被拒后可再保存
			right(page);
			// The button becomes enabled again once the refused save has come back.
			waitFor(() -> page.findViewById(R.id.title_right_text).isEnabled());
			assertEquals("添加失败，请重新添加", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // 与启动命令一样用真实图形
	public void labSlipUploadsPicturesAndShowsThem() throws Exception {
		// The lab-slip screen is opened while external storage is reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Single_test_Activity single = open(Single_test_Activity.class);
		right(single);
		assertEquals("请上传验单图片", ShadowToast.getTextOfLatestToast());
		single.findViewById(R.id.iv_add).performClick();
		// Picks the first item of the image-source dialog; the intent this starts is answered
		// below as an album pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent album = shadowOf(single).getNextStartedActivity();
		// A 4x4 PNG is registered under this content URI, so the screen reads real image bytes
		// through its content resolver.
		Uri uri = Uri.parse("content://media/external/images/media/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(single.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(single).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
		LinearLayout images = single.findViewById(R.id.ll_images);
		waitFor(() -> images.getChildCount() == 2);
		right(single);
		waitFor(single::isFinishing);

		Record record = listed().get(0);
		assertEquals("4", record.getLogType());
		// The stored picture path is the third value, and the lab slip is log type "4".
		assertTrue(record.getLogVal3().startsWith("upload/"));
		SingleShowInfo show = openListed(0, SingleShowInfo.class);
		assertEquals(1, ((LinearLayout) show.findViewById(R.id.ll_images)).getChildCount());

		single = open(Single_test_Activity.class);
		// Nine AddView calls fill the image row, so the add button is refused with the
		// nine-picture toast.
		for (int i = 0; i < 9; i++) {
			single.AddView(null);
		}
		single.findViewById(R.id.iv_add).performClick();
		assertEquals("选择图片不能超过9张", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // 日期 MM-dd 与 10 以上的数值都要一行放下
	public void chartsCountLowNormalHighAndDiaryShowsTheMonth() throws Exception {
		// Each row is logType, logVal1, logVal2, logVal3. The BMI row stores height 170 and weight
		// 80: the normal range 53.5~69.4 kg gives 80 - 69.4 = 10.6 kg to lose.
		saveRecords(new String[][] { { "1", "4.3", "0", null }, { "1", "7.0", "0", null }, { "1", "7.1", "0", null },
				{ "1", "9.0", "1", null }, { "2", "85", "55", null }, { "2", "120", "80", null }, { "2", "150", "95", null },
				{ "5", "6.5", null, null }, { "5", "7.5", null, null }, { "3", null, "170", "80" }, { "1", "11.5", "7", null } });
		DateChartActivity chart = Robolectric.buildActivity(DateChartActivity.class).setup().get();
		chart.findViewById(R.id.tv_chart_suger).performClick();
		// Waits until the request behind the tab click has come back and its loading dialog is
		// gone.
		settle();
		// The joined text comes from the shown low, normal and high views; for HbA1c the low view
		// is not shown, so only two parts remain.
		assertEquals("1\n偏低 1\n正常 1\n偏高", counts(chart));
		chart.findViewById(R.id.tv_chart_hba1c).performClick();
		settle();
		assertEquals("1\n正常 1\n偏高", counts(chart));
		chart.findViewById(R.id.tv_chart_pressure).performClick();
		settle();
		assertEquals("1\n偏低 1\n正常 1\n偏高", counts(chart));
		chart.findViewById(R.id.tv_chart_bmi).performClick();
		settle();
		assertEquals("偏胖 53.5~69.4kg 减肥10.6kg", counts(chart));

		chart.findViewById(R.id.tv_chart_suger).performClick();
		settle();
		chart.findViewById(R.id.tv_sugerdiary).performClick();
		SugerDiaryActiivty diary = next(SugerDiaryActiivty.class);
		LinearLayout days = diary.findViewById(R.id.ll_more);
		waitFor(() -> days.getChildCount() == 1);
		assertEquals("9.0", ((TextView) days.getChildAt(0).findViewById(R.id.tv_3)).getText().toString());
		assertEquals(1, ((TextView) days.getChildAt(0).findViewById(R.id.tv_1)).getLineCount());
		TextView late = days.getChildAt(0).findViewById(R.id.tv_7); // 晚餐后
		assertEquals("11.5", late.getText().toString());
		assertEquals(1, late.getLineCount());

		saveRecords(new String[][] { { "1", "", "0", null } }); // 没有数值的血糖记录只列出，不计数
		chart = Robolectric.buildActivity(DateChartActivity.class).setup().get();
		settle();
		assertEquals("1\n偏低 1\n正常 1\n偏高", counts(chart));
		for (int tab : new int[] { R.id.tv_chart_hba1c, R.id.tv_chart_bmi }) { // 答复到达前离开图表页
			ActivityController<DateChartActivity> left = Robolectric.buildActivity(DateChartActivity.class).setup();
			left.get().findViewById(tab).performClick();
			// Runs the tab's fragment transaction before the activity is destroyed, so its request
			// is already sent; settle then lets the answer arrive after the screen is gone.
			left.get().getSupportFragmentManager().executePendingTransactions();
			left.pause().stop().destroy();
			settle();
		}
	}

	/**
	 * Posts each row through HttpRequest.saveData, stamped with the current minute, and waits
	 * until every row has answered with success. onFailure adds nothing, so after a failed save
	 * the count never reaches rows.length.
	 */
	private static void saveRecords(String[][] rows) throws Exception {
		List<ResponeModel> saved = new ArrayList<ResponeModel>();
		for (String[] r : rows) {
			Record record = new Record();
			record.setLogType(r[0]);
			record.setLogVal1(r[1]);
			record.setLogVal2(r[2]);
			record.setLogVal3(r[3]);
			// The current time places every record in today's date, which the diary's month view
			// lists.
			record.setLogTime(DateUtil.getCurrentTimeFormat("yyyy-MM-dd HH:mm"));
			HttpRequest.getInstance(RuntimeEnvironment.getApplication()).saveData(record, new CustomAsyncResponehandler() {
				@Override
				public void onSuccess(ResponeModel baseModel) {
					saved.add(baseModel);
				}

				@Override
				public void onFailure(Throwable error, String content) {
				}
			});
		}
		waitFor(() -> saved.size() == rows.length);
	}

	@Test
	public void commonSenseAndTargetsFollowTheirCaller() {
		// intenttype "4" selects the page whose text begins with the blood-pressure targets.
		CommonSenseActivity sense = open(CommonSenseActivity.class, "intenttype", "4");
		assertTrue(((TextView) sense.findViewById(R.id.tv_content)).getText().toString().startsWith("血压控制目标"));
		ControlSugarActivity targets = Robolectric.buildActivity(ControlSugarActivity.class).setup().get();
		assertEquals(View.VISIBLE, targets.findViewById(R.id.tv_nan1).getVisibility());
		assertEquals(View.GONE, targets.findViewById(R.id.tv_nv1).getVisibility());
	}

	/**
	 * extras are read as key, value pairs; an odd count makes extras[i + 1] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static <T extends Activity> T open(Class<T> cls, String... extras) {
		Bundle bundle = new Bundle();
		for (int i = 0; i < extras.length; i += 2) {
			bundle.putString(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(bundle)).setup().get();
	}

	/**
	 * Takes the next started intent without waiting, so it is meant for screens started directly
	 * by a click; if none was started the intent is null and getComponent throws.
	 */
	private static <T extends Activity> T next(Class<T> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void right(Activity activity) {
		activity.findViewById(R.id.title_right_text).performClick();
	}

	/** 拖动刻度尺，steps 格（正数值变大） */
	private static void drag(Activity activity, int id, int steps) {
		View wheel = activity.findViewById(id);
		// One scale mark is 8 dp in pixels. The finger moves left by steps * space from x = 400,
		// so at density 1, 20 steps end at x = 240.
		float space = 8 * activity.getResources().getDisplayMetrics().density;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 400 - steps * space, 10, 0));
	}

	/**
	 * wheelAndSteps lists pairs of wheel id and step count. After dragging them the screen is
	 * saved and finishes.
	 */
	private static void save(Activity activity, int... wheelAndSteps) throws Exception {
		for (int i = 0; i < wheelAndSteps.length; i += 2) {
			drag(activity, wheelAndSteps[i], wheelAndSteps[i + 1]);
		}
		right(activity);
		waitFor(activity::isFinishing);
	}

	private static void delete(Activity activity) throws Exception {
		// Delete first opens a confirmation dialog, and tv_sure in it confirms.
		activity.findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		waitFor(activity::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	/** 等已发出的带加载框的请求都回来 */
	private static void settle() throws Exception {
		// Idling first runs the queued main-thread work that shows loading dialogs; the wait then
		// ends once none of them is still showing.
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	/** 记录页"全部"一栏列出的记录 */
	private List<Record> listed() throws Exception {
		details = Robolectric.buildActivity(Record_details_Activity.class).setup();
		settle();
		ListView list = details.get().findViewById(R.id.zrcList_add);
		List<Record> records = new ArrayList<Record>();
		// Positions 0 and count - 1 are skipped because they are not records; openListed adds 1
		// for the same offset.
		for (int i = 1; i < list.getCount() - 1; i++) {
			records.add((Record) list.getItemAtPosition(i));
		}
		return records;
	}

	/** 在记录页点第 i 条，打开它的页面 */
	private <T extends Activity> T openListed(int i, Class<T> cls) {
		ListView list = details.get().findViewById(R.id.zrcList_add);
		// i + 1 maps a record index from listed() back to its list position.
		list.performItemClick(null, i + 1, 0);
		return next(cls);
	}

	private static String counts(DateChartActivity chart) {
		StringBuilder text = new StringBuilder();
		for (int id : new int[] { R.id.tvLow, R.id.tvNormal, R.id.tvHight }) {
			View view = chart.findViewById(id);
			// Missing or hidden views are left out, and the parts are joined with single spaces.
			if (view != null && view.isShown()) {
				text.append(text.length() > 0 ? " " : "").append(((TextView) view).getText());
			}
		}
		return text.toString();
	}
}
