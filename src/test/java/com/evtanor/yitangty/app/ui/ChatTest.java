/*
 * Drives the chat screen end to end on Robolectric. Before each test, a new user is logged into
 * chat, the server records a bound doctor, and the test walks from the main screen's doctor tab
 * through the doctor's detail to the chat. The tests then send text, pictures and voice through
 * the screen's own buttons, inject the doctor's replies into the chat manager, and check the chat
 * list and the history screen that pages messages from the server. A failing history endpoint is
 * swapped in for one test and restored afterwards.
 */
package com.evtanor.yitangty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.service.MyDoctorServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import zhitang.ZhitangServer;

public class ChatTest extends AppTest {
	private String userName;
	private String doctor;
	private ChatActivity chat;
	private ListView list;

	@Before
	public void login() throws Exception {
		// A nanoTime-based id gives each test its own user, so messages stored on the server by
		// one test never appear in another. For n = 123456789012, n % 100000000 is 56789012, so
		// the mobile becomes 13956789012.
		long n = System.nanoTime();
		User user = new User();
		user.setUserId("chat-" + n);
		user.setMobile("139" + n % 100000000);
		user.setUserName(user.getMobile());
		AppContext.updateUser(user);
		userName = user.getUserName();
		doctor = "doctor203";
		// The login result is ignored; later steps wait on screen contents instead.
		EMChatManager.getInstance().login(userName, "123456", new com.easemob.EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
		// 张国华医生已同意绑定：从主页医生标签的"我的医生"进他的详情，点"咨询医生"
		ResponeModel[] answer = new ResponeModel[1];
		// Records on the server that the doctor with id 203 accepted this user, then blocks until
		// the answer arrives.
		MyDoctorServer.getInstance(RuntimeEnvironment.getApplication()).agressFriends("203", user.getUserId(),
				new CustomAsyncResponehandler() {
					@Override
					public void onSuccess(ResponeModel baseModel) {
						answer[0] = baseModel;
					}
				});
		waitFor(() -> answer[0] != null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
		ListView doctors = main.findViewById(R.id.main_doctor_find).findViewById(R.id.zrcList);
		// Header and footer rows are subtracted, so this waits for exactly one bound doctor.
		waitFor(() -> doctors.getCount() - doctors.getHeaderViewsCount() - doctors.getFooterViewsCount() == 1);
		// Position 1 is the first data row, because the header occupies 0.
		doctors.performItemClick(null, 1, 0);
		DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		TextView talk = detail.findViewById(R.id.btn_talk);
		// The button text changes only after the detail has loaded with the bound state.
		waitFor(() -> "咨询医生".equals(talk.getText().toString()));
		detail.findViewById(R.id.ll_buttom).performClick();
		// Each next screen is built from the intent the previous one started, as the system would.
		chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		list = chat.findViewById(R.id.list);
	}

	@Test
	public void sentTextShowsInTheList() {
		send("你好，医生");
		assertEquals("张国华", ((TextView) chat.findViewById(R.id.title_text)).getText().toString());
		assertEquals(1, list.getCount());
		assertEquals("你好，医生", text(row(0), R.id.tv_chatcontent));
		// A hidden progress bar means the send has completed.
		assertEquals(View.GONE, row(0).findViewById(R.id.pb_sending).getVisibility());
	}

	@Test
	public void doctorsReplyShows() throws Exception {
		send("血糖偏高怎么办");
		reply(EMMessage.Type.TXT, new TextMessageBody("少吃甜食，饭后散步"));
		assertEquals(2, list.getCount());
		assertEquals("少吃甜食，饭后散步", text(row(1), R.id.tv_chatcontent));
		// Received rows use a layout without the sending progress bar.
		assertTrue(row(1).findViewById(R.id.pb_sending) == null); // 收到的一行
	}

	@Test
	public void pictureOpensFullSize() throws Exception {
		sendPicture();
		row(0).findViewById(R.id.iv_sendPicture).performClick();
		Intent open = shadowOf(chat).getNextStartedActivity();
		ShowBigImage big = Robolectric.buildActivity(ShowBigImage.class, open).setup().get();
		ImageView image = big.findViewById(R.id.image);
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
		// 40 is the width of the image that sendPicture puts into the album.
		assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		image.performClick();
		assertTrue(big.isFinishing());
	}

	@Test
	public void historyListsWhatTheServerHolds() throws Exception {
		// With 9 texts, a picture and a voice message there are 11 messages. The first page holds
		// the latest 10: texts 1 to 8, then the picture at row 8 and the voice at row 9.
		for (int i = 0; i < 9; i++) {
			send("第" + i + "条");
		}
		sendPicture();
		sendVoice();
		chat.findViewById(R.id.title_right_text).performClick();
		Intent open = shadowOf(chat).getNextStartedActivity();
		ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class, open).setup().get();
		ListView rows = history.findViewById(R.id.test_list_view);
		// Advances the clock so delayed work on the history screen runs before waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> rows.getCount() == 10);
		assertEquals("第1条", text(rows.getAdapter().getView(0, null, rows), R.id.tv_chatcontent));
		assertTrue(rows.getAdapter().getView(8, null, rows).findViewById(R.id.iv_sendPicture) != null);
		// The length of 2 comes from sendVoice holding the button for two seconds.
		assertEquals("2", text(rows.getAdapter().getView(9, null, rows), R.id.tv_length));
		// 下拉取更早的一页
		pullDown(history.findViewById(R.id.test_list_view_frame));
		waitFor(() -> rows.getCount() == 11);
		// The earlier page adds only the oldest text, which lands at row 0.
		assertEquals("第0条", text(rows.getAdapter().getView(0, null, rows), R.id.tv_chatcontent));
		// 已到最早一条：再拉不再重复这一页
		ViewGroup frame = history.findViewById(R.id.test_list_view_frame);
		pullDown(frame);
		// Child 0 of the frame going GONE shows the header closed with nothing new, and the count
		// stays at 11.
		waitFor(() -> frame.getChildAt(0).getVisibility() == View.GONE);
		assertEquals(11, rows.getCount());
	}

	@Test
	public void historyHeaderClosesWhenTheServerSaysNoAndAPullLoadsAgain() throws Exception {
		send("你好，医生");
		// on returns the endpoint it replaced, which the finally block puts back so the following
		// pull, and later tests, reach the real history.
		ZhitangServer.Endpoint history = server.on("friend/chat.do", r -> ZhitangServer.fail("服务器忙，请稍后再试"));
		ViewGroup frame;
		ListView rows;
		try {
			chat.findViewById(R.id.title_right_text).performClick();
			ChatHistoryActivity screen = Robolectric.buildActivity(ChatHistoryActivity.class,
					shadowOf(chat).getNextStartedActivity()).setup().get();
			frame = screen.findViewById(R.id.test_list_view_frame);
			rows = screen.findViewById(R.id.test_list_view);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			// Even after a failed load, the loading header must collapse.
			waitFor(() -> frame.getChildAt(0).getVisibility() == View.GONE); // 头部“正在刷新”收起
		} finally {
			server.on("friend/chat.do", history);
		}
		pullDown(frame);
		waitFor(() -> rows.getCount() == 1);
		assertEquals("你好，医生", text(rows.getAdapter().getView(0, null, rows), R.id.tv_chatcontent));
	}

	@Test
	public void emptyTextIsNotSent() {
		send("");
		assertEquals(0, list.getCount());
		// Neither the list nor the stored conversation may gain a message.
		assertEquals(0, EMChatManager.getInstance().getConversation(doctor).getAllMessages().size());
	}

	@Test
	public void secondTapOnAPlayingVoiceStopsIt() throws Exception {
		// A three-byte file is enough, because the media player is shadowed.
		File file = File.createTempFile("reply", ".amr");
		Files.write(file.toPath(), new byte[]{1, 2, 3});
		// Every source reports a duration of 5000 ms, so playback has a length to run.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		reply(EMMessage.Type.VOICE, new VoiceMessageBody(file, 5));
		// The displayed length comes from the body's length of 5, followed by a seconds mark.
		assertEquals("5\"", text(row(0), R.id.tv_length));
		ImageView voice = row(0).findViewById(R.id.iv_voice);
		voice.performClick();
		// While playing, the voice icon is an animation; a second tap must replace it.
		assertTrue(voice.getDrawable() instanceof AnimationDrawable);
		voice.performClick();
		assertFalse(voice.getDrawable() instanceof AnimationDrawable);
	}

	private void send(String text) {
		((TextView) chat.findViewById(R.id.et_sendmessage)).setText(text);
		chat.findViewById(R.id.btn_send).performClick();
	}

	/** 从相册选一张 40x30 的图片发出 */
	private void sendPicture() throws Exception {
		// Picking a picture requires mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		chat.findViewById(R.id.btn_picture).performClick();
		// The neutral button of the source dialog picks from the album.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The click's work is run so that the album intent has been started before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent album = shadowOf(chat).getNextStartedActivity();
		// A nanoTime-based uri keeps each picture distinct within one test.
		Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		// Registers the PNG bytes under that uri so the screen can read them back from the content
		// resolver.
		shadowOf(chat.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
	}

	/** 按住说话两秒再松开；麦克风录下的内容由测试写进录音文件 */
	private void sendVoice() throws Exception {
		View speak = chat.findViewById(R.id.btn_press_to_speak);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// The recording file is read from a private field and filled by the test, since no
		// microphone records anything.
		Files.write(((File) ReflectionHelpers.getField(chat, "voiceFile")).toPath(), new byte[]{1, 2, 3});
		// Two seconds of clock time between press and release give the message its length of 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/** 医生的回复从聊天服务器到了本机 */
	private void reply(EMMessage.Type type, MessageBody body) throws Exception {
		EMMessage message = EMMessage.createReceiveMessage(type);
		message.setFrom(doctor);
		message.setReceipt(userName);
		message.setAttribute("userId", "doctor-id");
		message.addBody(body);
		// Importing stores the message as if it had arrived, which the open chat list shows.
		EMChatManager.getInstance().importMessage(message);
	}

	private static void pullDown(View frame) {
		// A drag from y 10 to y 300 moves the finger 290 px down, enough to pull a header past its
		// height.
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 300, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 300, 0));
		// Idling two seconds lets the refresh request and the header's delayed collapse run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private View row(int i) {
		// The chat list has no header row, so the index is used as is; passing a null convertView
		// builds a fresh row each call.
		return list.getAdapter().getView(i, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
