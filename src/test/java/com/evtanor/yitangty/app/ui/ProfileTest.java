/*
 * Tests the mine tab and the screens it opens against the test server: the user header and task
 * shortcuts, the personal file with its pickers, type lists and avatar upload, completing user
 * info before binding a doctor, system messages and help with paging, feedback, and version checks
 * with the update download. A @Before step registers a new user through the server's social login,
 * makes it current and clears the cached case history, so each test starts from an empty profile.
 * Screens are reached as the app would: a click records a start intent, started takes it and start
 * builds the named activity from it. Results travel back with receiveResult, and settle or waitFor
 * hold the test until outstanding requests and their loading dialogs are done.
 */
package com.evtanor.yitangty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.SystemMsg;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.utils.MediaUtil;
import com.evtanor.yitangty.utils.SharedPreferencesUtil;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.qqtheme.framework.view.WheelView;
import zhitang.CommonApi;
import zhitang.ZhitangServer;

/** 我的页及由它进入的个人档案、系统消息、帮助、意见反馈、版本和更新 */
public class ProfileTest extends AppTest {
	/**
	 * The union id of this test's user; the binding step derives a second id from it.
	 */
	private String unionId;

	/** 服务器上的新用户（微信登录注册），登录到本机 */
	@Before
	public void login() throws Exception {
		// nanoTime makes the account new on every run, so its counters start at zero.
		unionId = "wx-" + System.nanoTime();
		JSONObject p = new JSONObject();
		p.put("unionId", unionId);
		p.put("openId", "open-" + unionId);
		// The login result goes through JSON into a User, so the current user holds what the
		// server returned.
		User user = JSON.toJavaObject((JSONObject) JSON.toJSON(server.call("appUser/userWxLogin", p).get("result")), User.class);
		AppContext.updateUser(user);
		// Clearing the cached case history makes the personal file fetch it from the server again.
		AppContext.aCase = null;
		// External storage is reported mounted for screens that check it before file work.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void minePageShowsTheUserAndDoesTheTasks() throws Exception {
		MainActivity main = main(null);
		TextView name = main.findViewById(R.id.tv_username);
		assertEquals(AppContext.currentUser.getUserName(), name.getText().toString());
		// The score arrives with a request, so it is waited for before the other counters are
		// read.
		waitFor(() -> "积分 0".equals(text(main, R.id.main_integra)));
		assertEquals("妙招 0", text(main, R.id.main_wonderful));
		assertEquals("收藏 0", text(main, R.id.main_collect));
		Class<?>[] screens = {PersonalFileActivity.class, SystemMsgActivity.class, HelpActivity.class,
				OpinionActivity.class, VersionMsgActivity.class};
		int[] entries = {R.id.main_personal, R.id.main_sysmsg, R.id.main_help, R.id.main_opinion, R.id.main_version};
		// Each entry must start its screen; started takes one start at a time, so each check sees
		// its own intent.
		for (int i = 0; i < entries.length; i++) {
			main.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), started().getComponent().getClassName());
		}

		// nicheng：改昵称，我的页显示新昵称
		MainActivity nick = main("nicheng");
		// The nicheng key makes the mine tab open the nickname dialog at once, so it is the latest
		// dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.setNick)).setText("小糖");
		dialog.findViewById(R.id.setYes).performClick();
		TextView nickName = nick.findViewById(R.id.tv_username);
		waitFor(() -> "小糖".equals(nickName.getText().toString()));

		// bangding：微信里的帐号绑到当前用户，此后用这个微信登录即是这个用户
		Map<String, Object> account = new HashMap<String, Object>();
		account.put("unionid", "bind-" + unionId);
		account.put("openid", "bind-open");
		// The social handler is given this account for the bind, and reset to null after so later
		// tests bind nothing.
		UMWXHandler.account = account;
		main("bangding");
		waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		UMWXHandler.account = null;
		JSONObject p = new JSONObject();
		p.put("unionId", "bind-" + unionId);
		// Logging in with the bound union id must now give back the current user's id.
		assertEquals(AppContext.currentUser.getUserId(),
				((JSONObject) JSON.toJSON(server.call("appUser/userWxLogin", p).get("result"))).getString("userId"));

		// yaoqing：发出邀请
		ShadowToast.reset();
		main("yaoqing");
		waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aDiagnosisYearSavedWithoutMonthIsShown() throws Exception {
		JSONObject p = new JSONObject();
		p.put("userId", AppContext.currentUser.getUserId());
		p.put("diagnosisTime", "2015");
		// The diagnosis time is written to the server as a bare year; the file must show that year
		// with its suffix and no month.
		server.call("appUser/updateCaseHistory", p);
		main(null).findViewById(R.id.main_personal).performClick();
		PersonalFileActivity personal = start(started());
		waitFor(() -> "2015年".equals(text(personal, R.id.tv_time)));
	}

	@Test
	public void profileChangesAreShownAgainAfterARestart() throws Exception {
		main(null).findViewById(R.id.main_personal).performClick();
		// 服务器答得慢：病史还没取到时选了确诊年份
		CountDownLatch release = hold();
		PersonalFileActivity personal;
		try {
			personal = start(started());
			personal.findViewById(R.id.rl_time).performClick();
			pick(-1);
		} finally {
			// release is counted down in finally so the server is freed even if the pick fails, or
			// every later request would hang.
			release.countDown();
		}
		waitFor(() -> AppContext.aCase != null);
		// The year picked before the history arrived is dropped: the field is empty once the
		// history has loaded.
		assertEquals("", text(personal, R.id.tv_time));

		personal.findViewById(R.id.rl_name).performClick();
		ModifyNameActivity modify = start(started());
		((EditText) modify.findViewById(R.id.feedback_content)).setText("张三");
		// right clicks the title bar's right-hand text, the save action on these screens.
		right(modify);
		waitFor(modify::isFinishing);
		personal.findViewById(R.id.rl_sex).performClick();
		// Index 1 on the sex wheel is the value later read back after the restart.
		pick(1);
		settle();
		personal.findViewById(R.id.rl_data).performClick();
		// pick(-1) confirms the wheel where it opened; for the birth year that reads 1965 after
		// the restart, for the diagnosis year the current year.
		pick(-1);
		settle();
		personal.findViewById(R.id.rl_address).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settle();
		String address = text(personal, R.id.tv_address);
		personal.findViewById(R.id.rl_time).performClick();
		pick(-1);
		settle();
		// choose opens each type list for a result, ticks an item and returns it; the indexes give
		// the texts checked after the restart.
		choose(personal, R.id.rl_patient, 1);
		choose(personal, R.id.rl_symptom, 0);
		choose(personal, R.id.rl_health_status, 4);
		choose(personal, R.id.rl_plan, 2);

		// 头像：相册选图，剪裁，上传
		personal.findViewById(R.id.rl_icon).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(personal).receiveResult(forResult(personal), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// The crop step is expected to write this path, so the test writes a 150 by 150 JPEG there
		// itself before returning the crop result.
		File crop = new File(MediaUtil.ROOTPATH + PersonalFileActivity.appPath + AppContext.currentUser.getUserId() + "img.jpg");
		// forResult keeps only the newest pending request, so the crop intent is not mixed up with
		// the gallery one.
		Intent zoom = forResult(personal);
		Bitmap bitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(crop)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(personal).receiveResult(zoom, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
		// The upload is done once the user's photo path carries the server's upload prefix.
		waitFor(() -> AppContext.currentUser.getPhoto() != null && AppContext.currentUser.getPhoto().startsWith("upload/"));
		settle();

		personal.finish();
		// Finishing the page and clearing the cache makes a new page load everything from the
		// server, as after a restart.
		AppContext.aCase = null;
		PersonalFileActivity again = Robolectric.buildActivity(PersonalFileActivity.class).setup().get();
		waitFor(() -> !text(again, R.id.tv_plan).isEmpty());
		assertEquals("张三", text(again, R.id.tv_name));
		assertEquals("女", text(again, R.id.tv_sex));
		assertEquals("1965年", text(again, R.id.tv_data));
		assertEquals(address, text(again, R.id.tv_address));
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", text(again, R.id.tv_time));
		assertEquals("2型糖尿病", text(again, R.id.tv_patient));
		assertEquals("糖尿病肾病", text(again, R.id.tv_symptom));
		assertEquals("良好", text(again, R.id.tv_health_status));
		assertEquals("胰岛素治疗", text(again, R.id.tv_plan));
		// The uploaded photo path must resolve on the server and give at least one byte.
		assertTrue(new URL(System.getProperty("yitangty.server") + "zhitang/" + AppContext.currentUser.getPhoto())
				.openStream().read() >= 0);
	}

	@Test
	public void completeUserInfoSavesNameSexBirthAndType() throws Exception {
		// 主页医生标签找医生，没有真实姓名的用户申请绑定时先来这里
		MainActivity main = main(null);
		// Tag 1 on main_tabs is the doctor tab.
		main.findViewById(R.id.main_tabs).findViewWithTag("1").performClick();
		main.findViewById(R.id.ll_search).performClick();
		ListView doctors = ((Activity) start(started())).findViewById(R.id.zrcList);
		// More than two rows means doctors have loaded besides the list's two extra rows.
		waitFor(() -> doctors.getCount() > 2);
		doctors.performItemClick(null, 1, 0);
		Activity detail = start(started());
		detail.findViewById(R.id.ll_buttom).performClick();
		// Confirming the bind sends a user with no real name to complete their info first.
		ShadowDialog.getLatestDialog().findViewById(R.id.countersign).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		ActivityController<CompleteUserInfoActivity> controller = Robolectric.buildActivity(CompleteUserInfoActivity.class,
				started()).setup();
		CompleteUserInfoActivity complete = controller.get();
		complete.findViewById(R.id.btn_next).performClick();
		assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
		complete.findViewById(R.id.rl_realname).performClick();
		// The real-name row opens a popup window, read through the application shadow.
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) pop.findViewById(R.id.edt_name)).setText("李四");
		pop.findViewById(R.id.btn_yes).performClick();
		complete.findViewById(R.id.rl_sex).performClick();
		pick(0);
		complete.findViewById(R.id.rl_born).performClick();
		pick(-1);
		complete.findViewById(R.id.rl_type).performClick();
		TypeActivity type = start(started());
		check(type, 0);
		// Pausing and resuming the complete page runs its resume logic, after which the type
		// chosen on the other screen must show.
		controller.pause().resume();
		assertEquals("1型糖尿病", text(complete, R.id.tv_type));
		complete.findViewById(R.id.btn_next).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(complete.isFinishing());
		settle();

		// A new personal file page reads back what the complete-info page saved.
		PersonalFileActivity personal = Robolectric.buildActivity(PersonalFileActivity.class).setup().get();
		waitFor(() -> !text(personal, R.id.tv_patient).isEmpty());
		assertEquals("李四", text(personal, R.id.tv_name));
		assertEquals("男", text(personal, R.id.tv_sex));
		assertEquals("1965年", text(personal, R.id.tv_data));
		assertEquals("1型糖尿病", text(personal, R.id.tv_patient));
	}

	@Test
	public void systemMessagesPageOnAndOpenTheDetail() throws Exception {
		main(null).findViewById(R.id.main_sysmsg).performClick();
		SystemMsgActivity msgs = start(started());
		ZrcListView list = msgs.findViewById(R.id.zrcListView);
		// 20 messages plus the list's two extra rows; scrolling to the end loads 2 more, and a
		// refresh goes back to the first 20.
		waitFor(() -> list.getCount() == 20 + 2);
		assertEquals("系统维护通知", ((TextView) item(list, 0).findViewById(R.id.tv_title)).getText().toString());
		// 滑到底
		for (int i = 0; i < 10; i++) {
			// Ten screen-height scrolls reach the end of the list, and advancing the clock lets
			// the next page load.
			list.scrollListBy(list.getHeight());
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> list.getCount() == 22 + 2);
		list.refresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> list.getCount() == 20 + 2);
		// 本机存的消息状态比列表短
		SharedPreferencesUtil.saveObjectToShare(msgs, "sysMsgListName", "getSysMsgListKEY",
				new ArrayList<SystemMsg>(Arrays.asList(new SystemMsg())));
		// Position 3 lies past the single stored entry, so the detail must open anyway.
		list.performItemClick(null, 3, 0);
		SystemMsgDetailActivity detail = start(started());
		assertEquals("冬季控糖", text(detail, R.id.tv_title));
		assertEquals("冬季控糖：详情请在易糖中查看。", text(detail, R.id.tv_content));
		assertEquals("07-21 09:19", text(detail, R.id.tv_time));
	}

	@Test
	public void helpListsTheQuestionsAndOpensTheAnswerPage() throws Exception {
		main(null).findViewById(R.id.main_help).performClick();
		HelpActivity help = start(started());
		ZrcListView list = help.findViewById(R.id.zrcList_help);
		// Four questions plus the list's two extra rows.
		waitFor(() -> list.getCount() == 4 + 2);
		assertEquals("怎样绑定医生？", ((TextView) item(list, 1).findViewById(R.id.tv_help)).getText().toString());
		// Position 2 is the question checked above, since item adds one to skip the leading extra
		// row.
		list.performItemClick(null, 2, 0);
		HelpWebViewActivity web = start(started());
		String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
		// 浏览器发出的地址里引号、括号是转义的
		url = url.replace("{", "%7B").replace("}", "%7D").replace("\"", "%22");
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("在医生页找到您的医生"));
		}

		// 标题栏的帮助图标：回到首页重放引导
		help.findViewById(R.id.title_right_img).performClick();
		Intent guide = started();
		assertEquals(MainActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals("gohelp", guide.getStringExtra("newmessagekey"));

		// 答案页里的电话链接打开拨号盘；没有应用接的 QQ 链接不打开
		WebView page = web.findViewById(R.id.webView);
		WebViewClient client = shadowOf(page).getWebViewClient();
		client.shouldOverrideUrlLoading(page, "tel:4000000000");
		// The dial action must be the next start.
		assertEquals(Intent.ACTION_DIAL, started().getAction());
		// With checkActivities on, an intent nothing resolves throws instead of being recorded, so
		// started returns null.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		client.shouldOverrideUrlLoading(page, "mqqwpa://im/chat?chat_type=wpa&uin=10000");
		assertEquals(null, started());
	}

	@Test
	public void helpLoadsTheNextPageBelowTheFirst() throws Exception {
		// helps is the server's live seed list; 50 entries are appended here and removed in
		// finally.
		JSONArray helps = server.seed.getJSONArray("helps");
		int seeded = helps.size();
		for (int i = 0; i < 50; i++) {
			JSONObject help = new JSONObject();
			help.put("id", "more" + i);
			help.put("title", "问题" + i);
			help.put("answer", "答案" + i);
			helps.add(help);
		}
		try {
			main(null).findViewById(R.id.main_help).performClick();
			HelpActivity help = start(started());
			ZrcListView list = help.findViewById(R.id.zrcList_help);
			// The first page shows 50 of the seeded plus 50 entries, so 40 screen-height scrolls
			// are used to reach its end.
			waitFor(() -> list.getCount() == 50 + 2);
			// 滑到底，下一页接在后面
			for (int i = 0; i < 40; i++) {
				list.scrollListBy(list.getHeight());
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// Every entry follows and the first item is still the seeded question, so the next
			// page is added below the first rather than replacing it.
			waitFor(() -> list.getCount() == seeded + 50 + 2);
			assertEquals("怎样绑定医生？", ((TextView) item(list, 1).findViewById(R.id.tv_help)).getText().toString());
			// 下拉刷新：从第一页重来
			list.refresh();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			waitFor(() -> list.getCount() == 50 + 2);
		} finally {
			// Clearing the sublist removes just the appended entries and keeps the seeded ones.
			helps.subList(seeded, helps.size()).clear();
		}
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
		main(null).findViewById(R.id.main_opinion).performClick();
		OpinionActivity opinion = start(started());
		// Saving with nothing typed is refused with a toast.
		right(opinion);
		assertEquals("请输入内容后重试", ShadowToast.getTextOfLatestToast());
		((EditText) opinion.findViewById(R.id.et_opincontent)).setText("希望增加饮食记录");
		((EditText) opinion.findViewById(R.id.et_opin_phone)).setText("13900000000");
		right(opinion);
		waitFor(opinion::isFinishing);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void versionIsShownAndTheUpdateOfferedOnlyWhenNewer() throws Exception {
		MainActivity main = main(null);
		main.findViewById(R.id.main_version).performClick();
		assertEquals("版本号： 2.0", text(start(started()), R.id.tv_vname));
		// 静默检查：没有新版本时什么也不显示；检查更新：提示已是最新
		settle();
		// Opening main ran a silent check, which with no newer version must leave no alert dialog.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		main.findViewById(R.id.main_update).performClick();
		// The progress dialog shown while checking is an AlertDialog too, so the wait skips it for
		// the answer dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("您当前已经是最新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// 服务器答失败：提示无法获取，检测框收起
		server.seed.getJSONObject("appVersion").put("appType", "0");
		try {
			// Resetting the shadow's dialog record keeps the previous answer from matching the
			// wait.
			ShadowAlertDialog.reset();
			main.findViewById(R.id.main_update).performClick();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
			assertEquals("无法获取版本更新信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		} finally {
			server.seed.getJSONObject("appVersion").put("appType", "1");
		}

		byte[] apk = new byte[30000];
		// Publishing version 21 with a 30000-byte package makes a newer version available; 30000
		// bytes read as 0.03MB, so the progress text reads 0.03MB/0.03MB when the download is
		// complete.
		CommonApi.publish(server, 21, "修复了一些问题", apk);
		try {
			ShadowAlertDialog.reset();
			// A new main page runs the silent check, which now finds version 21 and offers it with
			// its notes.
			main(null);
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
			AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("修复了一些问题", shadowOf(notice).getMessage().toString());
			notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.update_progress_text) != null
					&& "0.03MB/0.03MB".equals(((TextView) d.findViewById(R.id.update_progress_text)).getText().toString())));
		} finally {
			// Version 20 with an empty package is published back so later tests see no update.
			CommonApi.publish(server, 20, "", new byte[0]);
		}
	}

	/** 服务器在放开前不回答任何请求（它一次只答一个） */
	private static CountDownLatch hold() throws Exception {
		// held signals that the server has entered the handler; release lets the handler return.
		CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
		server.on("test/hold", r -> {
			held.countDown();
			release.await();
			return ZhitangServer.ok(null);
		});
		// A side thread makes the request so the test thread is not blocked while the server waits
		// inside the handler.
		new Thread(() -> {
			try {
				new URL(server.root() + "zhitang/api/test/hold").openStream().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		// Waiting up to 10 seconds for held makes sure the server is blocked before returning; the
		// caller must count release down.
		assertTrue(held.await(10, TimeUnit.SECONDS));
		return release;
	}

	/** 打开首页的"我的"；key 为任务页带来的 newmessagekey */
	private static MainActivity main(String key) {
		// A null key is stored as a null extra, which reads back as null like no extra at all.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("newmessagekey", key);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// Tag 3 is the mine tab.
		main.findViewById(R.id.main_tabs).findViewWithTag("3").performClick();
		return main;
	}

	private static Intent started() {
		// Takes the next recorded start, or null when none is queued.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T start(Intent intent) throws Exception {
		// The class comes from the intent's component, so the caller's assigned type must match it
		// or the cast fails at the assignment.
		return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** 个人档案里打开类型选择页，勾第 i 项，完成后结果回到档案页 */
	private static void choose(PersonalFileActivity personal, int row, int i) throws Exception {
		personal.findViewById(row).performClick();
		Intent intent = forResult(personal);
		Activity type = start(intent);
		check(type, i);
		shadowOf(personal).receiveResult(intent, Activity.RESULT_OK, shadowOf(type).getResultIntent());
		settle();
	}

	/** 页面最近一次 startActivityForResult 的 Intent（新的在前），并清掉更早的 */
	private static Intent forResult(Activity activity) {
		Intent last = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The empty loop body drains the remaining entries so later calls start from an empty
		// queue.
		while (shadowOf(activity).getNextStartedActivityForResult() != null) {
		}
		return last;
	}

	private static void check(Activity type, int i) throws Exception {
		ListView list = type.findViewById(R.id.zlv_data);
		// More than two rows means items have loaded besides the two extra rows.
		waitFor(() -> list.getCount() > 2);
		item(list, i).performClick();
		right(type);
	}

	private static View item(ListView list, int i) {
		// Position i + 1 skips the list's leading extra row, so i counts items from 0.
		return list.getAdapter().getView(i + 1, null, list);
	}

	/** 选择器滚到第 index 项（-1 不动）并确定 */
	private static void pick(int index) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// A negative index leaves the wheel where it opened.
		if (index >= 0) {
			// Only the first wheel in the dialog is set, so pick serves single-wheel pickers.
			first((ViewGroup) picker.getWindow().getDecorView()).setValue(index);
		}
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Depth-first search for the first WheelView; a group found to contain one is searched again
	 * to return it, and null means none.
	 */
	private static WheelView first(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof WheelView) {
				return (WheelView) child;
			}
			if (child instanceof ViewGroup && first((ViewGroup) child) != null) {
				return first((ViewGroup) child);
			}
		}
		return null;
	}

	private static void right(Activity activity) {
		activity.findViewById(R.id.title_right_text).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 等已发出的带加载框的请求都回来 */
	private static void settle() throws Exception {
		// Idling first lets clicks send their requests and show their loading dialogs, so the wait
		// sees them.
		shadowOf(Looper.getMainLooper()).idle();
		// Only dialogs that are not AlertDialogs count, so an open picker or notice does not hold
		// the wait.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !(d instanceof AlertDialog)));
	}
}
