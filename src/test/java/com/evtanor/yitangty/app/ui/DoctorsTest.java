package com.evtanor.yitangty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.service.MyDoctorServer;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class DoctorsTest extends AppTest {
	private User user;
	/**
	 * The controller is set by FindDoctor and stays null until a test opens the doctor tab.
	 */
	private ActivityController<MainActivity> main;

	@Before
	public void login() {
		user = new User();
		// nanoTime keeps user ids unique, so a binding made by one test never shows up in another.
		user.setUserId("doctors-" + System.nanoTime());
		user.setMobile("139" + System.nanoTime() % 100000000);
		user.setUserName(user.getMobile());
		AppContext.updateUser(user);
		chatLogin(user.getMobile());
	}

	@Test
	public void searchFindsDoctorsByNameAndHospital() throws Exception {
		SearchActivity search = open(R.id.tv_search, SearchActivity.class);
		ListView doctors = search.findViewById(R.id.zrcList);
		// The full search list starts with four doctors before any query.
		waitFor(() -> rows(doctors) == 4);
		EditText box = search.findViewById(R.id.et_search);
		box.setText("李");
		// Both the keyboard search action and the go button must run the search.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		assertEquals("李静", text(doctors, 0, R.id.name));
		assertEquals("市第一人民医院", text(doctors, 0, R.id.hospital));
		box.setText("没有这个医生");
		search.findViewById(R.id.tv_go).performClick();
		settle();
		assertEquals(0, rows(doctors));

		search.findViewById(R.id.tv_tab_hospital).performClick();
		settle();
		ListView hospitals = search.findViewById(R.id.zrcListView);
		assertTrue(hospitals.isShown());
		assertFalse(doctors.isShown());
		// The hospitals list replaces the doctors list when the tab changes.
		assertEquals(3, rows(hospitals));
		assertEquals("市中医院", text(hospitals, 1, R.id.tv_hname));
		// Adapter position 2 is data row 1, the hospital checked just above, because the header
		// takes position 0.
		hospitals.performItemClick(null, 2, 0);
		ActivityController<DoctorsWithHosptialActivity> doctorsOfHospital = started(DoctorsWithHosptialActivity.class);
		ListView ofHospital = doctorsOfHospital.get().findViewById(R.id.zrcList);
		waitFor(() -> rows(ofHospital) == 1);
		assertEquals("张国华", text(ofHospital, 0, R.id.name));
		// 转屏重建后容器里仍只有一份医生列表
		doctorsOfHospital.recreate();
		settle();
		ViewGroup container = doctorsOfHospital.get().findViewById(R.id.fragment_container);
		assertEquals(1, container.getChildCount());
		ListView restored = container.findViewById(R.id.zrcList);
		waitFor(() -> rows(restored) == 1);
		// 搜一搜重建后仍是医生、医院两个列表
		main.get().findViewById(R.id.tv_search).performClick();
		ActivityController<SearchActivity> again = started(SearchActivity.class);
		again.recreate();
		settle();
		assertEquals(2, ((ViewGroup) again.get().findViewById(R.id.fragment_container)).getChildCount());
	}

	@Test
	public void bindShowsTheDoctorInMyDoctorsFlowerAndUnbindRemovesIt() throws Exception {
		FindDoctor find = new FindDoctor();
		// With no bound doctor, the empty tip is shown.
		waitFor(() -> find.tips.getVisibility() == View.VISIBLE);
		ZrcListView doctors = open(R.id.ll_search, SearchActivity.class).findViewById(R.id.zrcList);
		waitFor(() -> rows(doctors) == 4);
		doctors.performItemClick(null, 1, 0);
		DoctorDetailActivity detail = next(DoctorDetailActivity.class);
		assertEquals("王立平", text(detail, R.id.name));
		assertEquals("内分泌科", text(detail, R.id.signature));
		assertEquals("申请绑定", text(detail, R.id.btn_talk));
		assertEquals("    管理糖友 (0)", text(detail, R.id.tv_friends));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.v4).getVisibility());
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.v2).getVisibility());

		detail.findViewById(R.id.tv_flower).performClick();
		waitFor(() -> "送花成功".equals(ShadowToast.getTextOfLatestToast()));
		// After the first flower, the count rises to 13; a second flower is refused.
		assertEquals("收到鲜花 (13)    ", text(detail, R.id.tv_flower));
		detail.findViewById(R.id.tv_flower).performClick();
		waitFor(() -> "已经送过花了".equals(ShadowToast.getTextOfLatestToast()));

		// 没有真实姓名：先去完善资料
		detail.findViewById(R.id.ll_buttom).performClick();
		// The user has no real name yet, so confirming leads to the profile completion screen
		// instead of sending a request.
		confirm();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent complete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CompleteUserInfoActivity.class.getName(), complete.getComponent().getClassName());

		AppContext.currentUser.setRealName("刘明");
		detail.findViewById(R.id.ll_buttom).performClick();
		confirm();
		waitFor(() -> "发送请求成功,等待对方验证".equals(ShadowToast.getTextOfLatestToast()));
		// 医生一方（另一台设备）在聊天里同意，服务器记下绑定
		chatLogin("doctor201");
		EMChatManager.getInstance().acceptInvitation(user.getMobile());
		chatLogin(user.getMobile());
		bound("201");
		// 搜索结果下拉刷新：从头重新加载，王立平已是我的医生
		doctors.refresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Row 1 of the adapter is the first data row, which must now carry the my-doctor mark.
		waitFor(() -> rows(doctors) == 4 && doctors.getAdapter().getView(1, null, doctors)
				.findViewById(R.id.iv_ismydoctor).getVisibility() == View.VISIBLE);

		find.list.refresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> rows(find.list) == 1);
		assertEquals(View.GONE, find.tips.getVisibility());
		assertEquals("王立平", text(find.list, 0, R.id.name));
		// The main screen is paused while the detail is open, and the empty list is checked again
		// only after main.resume().
		main.pause();
		find.list.performItemClick(null, 1, 0);
		DoctorDetailActivity mine = next(DoctorDetailActivity.class);
		assertEquals("咨询医生", text(mine, R.id.btn_talk));
		assertEquals("    管理糖友 (1)", text(mine, R.id.tv_friends));
		assertEquals("收到鲜花 (13)    ", text(mine, R.id.tv_flower));

		// Tapping the friends count on a bound doctor offers to unbind; confirm accepts.
		mine.findViewById(R.id.tv_friends).performClick();
		confirm();
		waitFor(() -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("申请绑定", text(mine, R.id.btn_talk));
		main.resume();
		waitFor(() -> find.tips.getVisibility() == View.VISIBLE);
		settle();
		// After resuming, the tip is back and no doctors remain.
		assertEquals(0, rows(find.list));
	}

	@Test
	public void scannedDoctorQrOpensTheDoctorAndAFrameWithoutCodeOpensNothing() throws Exception {
		new FindDoctor();
		// Both the entry's text and its container must open the scanner. The first intent is
		// consumed here, so open() below builds a second scanner from its own intent.
		main.get().findViewById(R.id.tv_qrcode).performClick(); // 点入口的字也打开扫码
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(scan != null && CaptureActivity.class.getName().equals(scan.getComponent().getClassName()));
		CaptureActivity capture = open(R.id.ll_qrcode, CaptureActivity.class);
		SurfaceView preview = capture.findViewById(R.id.preview_view);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(preview))
				.getFakeSurfaceHolder();
		// The fake holder does not call back by itself, so surfaceCreated is invoked by hand to
		// start the camera.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera.Size size = capture.camera.getParameters().getPreviewSize();

		// A frame with no code must start nothing and keep the scanner open.
		shadowOf(capture.camera).invokePreviewCallback(frame(null, size));
		settle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		assertFalse(capture.isFinishing());

		shadowOf(capture.camera).invokePreviewCallback(frame("https://yitangty.example/qr/doctor/202", size));
		DoctorDetailActivity detail = next(DoctorDetailActivity.class);
		assertEquals("李静", text(detail, R.id.name));
		assertEquals("市第一人民医院", text(detail, R.id.hospital));
		assertEquals("申请绑定", text(detail, R.id.btn_talk));
		assertEquals("    管理糖友 (0)", text(detail, R.id.tv_friends));
		// After a successful scan, the scanner finishes.
		waitFor(capture::isFinishing);
	}

	@Test
	public void noticesShowTheBoundDoctorsNotices() throws Exception {
		bound("204");
		bound("203");
		FindDoctor find = new FindDoctor();
		ListView notices = main.get().findViewById(R.id.main_doctor_notice).findViewById(R.id.zrcListView);
		// Two bound doctors produce two rows in my doctors, while the notices list holds a single
		// notice.
		waitFor(() -> rows(find.list) == 2 && rows(notices) == 1);
		assertEquals("陈晓", text(notices, 0, R.id.name));
		assertEquals("三月起周五上午加开专病门诊", text(notices, 0, R.id.message));
	}

	/** 主页医生标签：我的医生列表和它的空提示 */
	private class FindDoctor {
		final ZrcListView list;
		final TextView tips;

		FindDoctor() {
			// Also stores the controller in the test's main field, which open() and later resume
			// calls rely on.
			main = Robolectric.buildActivity(MainActivity.class).setup();
			ViewGroup tabs = main.get().findViewById(R.id.main_tabs);
			tabs.getChildAt(1).performClick();
			assertEquals(View.VISIBLE, main.get().findViewById(R.id.main_doctor).getVisibility());
			list = main.get().findViewById(R.id.zrcList);
			tips = main.get().findViewById(R.id.tv_tips);
		}
	}

	/** 从主页医生标签点一个入口 */
	private <T extends Activity> T open(int entry, Class<T> cls) throws Exception {
		// Creates the main screen on first use so an entry can be clicked.
		if (main == null) {
			new FindDoctor();
		}
		main.get().findViewById(entry).performClick();
		return next(cls);
	}

	/** 医生同意了绑定：服务器记下 */
	private void bound(String doctorId) throws Exception {
		ResponeModel[] answer = new ResponeModel[1];
		MyDoctorServer.getInstance(RuntimeEnvironment.getApplication()).agressFriends(doctorId, user.getUserId(),
				new CustomAsyncResponehandler() {
					@Override
					public void onSuccess(ResponeModel baseModel) {
						answer[0] = baseModel;
					}

					@Override
					public void onFailure(Throwable error, String content) {
						fail(content);
					}
				});
		// A failure reply fails the test, and the wait ends only on a successful status.
		waitFor(() -> answer[0] != null && answer[0].isStatus());
	}

	private static void chatLogin(String name) {
		EMChatManager.getInstance().login(name, "123456", new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String message) {
				// A login error fails the test at once.
				fail(message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/** 预览帧（NV21）：text 为空时是一张白纸，否则是 text 的二维码 */
	private static byte[] frame(String text, Camera.Size size) throws Exception {
		// NV21 holds a full-size luma plane followed by half as many bytes of interleaved chroma.
		// For 640x480 that is 307200 + 153600 = 460800 bytes.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// All luma is set to white and all chroma to the neutral 128, giving a blank grey-free
		// frame.
		Arrays.fill(nv21, (byte) 255);
		Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
		if (text != null) {
			// The encoder scales the code to fill the frame. Only luma is overwritten, with dark
			// modules at 0 and the rest at 255.
			BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
			for (int y = 0; y < size.height; y++) {
				for (int x = 0; x < size.width; x++) {
					nv21[y * size.width + x] = qr.get(x, y) ? 0 : (byte) 255;
				}
			}
		}
		return nv21;
	}

	private static void confirm() {
		// Accepts the latest confirmation dialog through its confirm button.
		ShadowDialog.getLatestDialog().findViewById(R.id.countersign).performClick();
	}

	private static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** 列表第 i 行里 id 这一格显示的字 */
	private static String text(ListView list, int i, int id) {
		// Shifts a data index past the header rows to an adapter position.
		int position = i + list.getHeaderViewsCount();
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 等带加载框的请求都回来 */
	private static void settle() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		// Waits until no shown dialog is still showing, i.e. every request with a loading dialog
		// has returned.
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	private static <T extends Activity> T next(Class<T> cls) throws Exception {
		return started(cls).get();
	}

	private static <T extends Activity> ActivityController<T> started(Class<T> cls) throws Exception {
		// Waits for a start to be queued, then consumes it; a wrong activity class fails the test
		// before anything is built.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup();
	}
}
