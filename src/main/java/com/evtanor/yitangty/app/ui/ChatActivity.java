/*
 * Runs a one-to-one chat with a doctor through EMChatManager. The doctor's chat name comes from
 * the tagUser extra, and the display names and photos come from an HXContecter extra. Text, a
 * picture from the album or camera, and a voice clip recorded while the speak button is held each
 * become an EMMessage, which sendMessage tags with the user id and both sides' names and photos.
 * The inner adapter re-reads the conversation on every refresh, which runs after a successful send
 * and when an event arrives from this doctor.
 */
package com.evtanor.yitangty.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMEventListener;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifierEvent;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.PathUtil;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.listener.VoicePlayClickListener;
import com.evtanor.yitangty.globle.GlobleConstant;
import com.evtanor.yitangty.model.HXContecter;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.FileUtils;
import com.evtanor.yitangty.utils.MediaUtil;
import com.evtanor.yitangty.utils.SmileUtils;
import com.evtanor.yitangty.widget.TitleBar;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 与绑定的医生聊天：会话存在环信，可发文字、图片（相册或拍照）和按住录下的语音，点语音播放
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {
	/**
	 * Request codes passed to the album and camera pickers and matched again in onActivityResult.
	 */
	private static final int REQUEST_CODE_LOCAL = 1;
	private static final int REQUEST_CODE_CAMERA = 2;
	/**
	 * Directory under MediaUtil.ROOTPATH where camera photos are written.
	 */
	private static final String appPath = "/" + GlobleConstant.APP_PATH + "/";

	private TitleBar titleBar;
	private ListView listView;
	private EditText etSendMessage;
	private Button btnSend, btnPicture, btnSpeak;
	/** 医生的环信用户名 */
	private String toChatUsername;
	private HXContecter hxcontacter;
	private EMConversation conversation;
	private MessageAdapter adapter;
	/**
	 * Set just before the camera opens; onActivityResult rebuilds the camera file path from it.
	 */
	private String photoName;
	private MediaRecorder recorder;
	private File voiceFile;
	/**
	 * elapsedRealtime at the start of recording, used to get the clip length in whole seconds.
	 */
	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.title);
		listView = getView(R.id.list);
		etSendMessage = getView(R.id.et_sendmessage);
		btnSend = getView(R.id.btn_send);
		btnPicture = getView(R.id.btn_picture);
		btnSpeak = getView(R.id.btn_press_to_speak);
	}

	@Override
	public void bindViews() {
		toChatUsername = getIntent().getStringExtra("tagUser");
		hxcontacter = (HXContecter) getIntent().getSerializableExtra(GlobleConstant.INTENT_CONTECTER);
		titleBar.setTitle(hxcontacter.getTargetNickName());
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setRightText(getString(R.string.chat_history), new TitleBar.OnRightClickLinstener() {
			@Override
			public void onclick() {
				Bundle bundle = new Bundle();
				bundle.putString("tagUser", toChatUsername);
				jump2Activity(bundle, ChatHistoryActivity.class);
			}
		});
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
		// Starts the list at the newest message.
		listView.setSelection(adapter.getCount() - 1);
		btnSend.setOnClickListener(this);
		btnPicture.setOnClickListener(this);
		btnSpeak.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true keeps the button receiving the gesture, so ACTION_UP arrives to
				// stop the recording.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					btnSpeak.setText(R.string.release_to_send);
					startRecording();
					return true;
				case MotionEvent.ACTION_UP:
					btnSpeak.setText(R.string.press_to_speak);
					stopRecording();
					return true;
				}
				return false;
			}
		});
		// Listening starts only after the adapter exists, since onEvent calls refresh on it.
		EMChatManager.getInstance().registerEventListener(this);
	}

	@Override
	protected void onDestroy() {
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			String content = etSendMessage.getText().toString();
			// 空消息不发
			if (!TextUtils.isEmpty(content)) {
				EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
				message.addBody(new TextMessageBody(content));
				sendMessage(message);
				// The box is cleared only when something was sent.
				etSendMessage.setText("");
			}
			break;
		case R.id.btn_picture:
			showPhotoDialog(new OnSurePress() {
				@Override
				public void onClick(View v) {
					if (FileUtils.isSDCardExisd()) {
						MediaUtil.searhcAlbum(ChatActivity.this, REQUEST_CODE_LOCAL);
					} else {
						showToast("SDCARD不存在！");
					}
				}
			}, new OnSurePress() {
				@Override
				public void onClick(View v) {
					if (FileUtils.isSDCardExisd()) {
						// A time-based name gives each camera photo its own file.
						photoName = System.currentTimeMillis() + ".jpg";
						MediaUtil.takePhoto(ChatActivity.this, REQUEST_CODE_CAMERA, appPath, photoName);
					} else {
						showToast("SDCARD不存在！");
					}
				}
			});
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// Defaults to the camera photo path; the album branch replaces it with a copy.
		File file = new File(MediaUtil.ROOTPATH + appPath + photoName);
		try {
			if (requestCode == REQUEST_CODE_LOCAL && data != null) {
				// 相册选的图片先复制到聊天图片目录
				file = new File(PathUtil.getInstance().getImagePath(), System.currentTimeMillis() + ".jpg");
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(file);
				// Copies in 8 KB chunks until read returns no more bytes.
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				in.close();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			showToast("图片读取失败");
			// Nothing is sent when the copy fails.
			return;
		}
		// Any other OK result, such as the camera request, sends the file at the default path.
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		message.addBody(new ImageMessageBody(file));
		sendMessage(message);
	}

	private void startRecording() {
		// Named from the doctor's chat name plus the current time, inside the SDK's voice
		// directory.
		voiceFile = new File(PathUtil.getInstance().getVoicePath(), toChatUsername + System.currentTimeMillis() + ".amr");
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(voiceFile.getAbsolutePath());
		try {
			recorder.prepare();
			recorder.start();
			// startTime is set only after start succeeds.
			startTime = SystemClock.elapsedRealtime();
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing recorder makes stopRecording return early for this press.
			recorder.release();
			recorder = null;
			showToast("录音失败");
		}
	}

	private void stopRecording() {
		if (recorder == null) {
			return;
		}
		recorder.stop();
		recorder.release();
		recorder = null;
		// Integer division drops the fraction: a 1.8 s hold counts as 1 second, while a 0.9 s hold
		// counts as 0 and is discarded below.
		int length = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
		if (length < 1) {
			voiceFile.delete();
			showToast("录音时间太短");
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
		message.addBody(new VoiceMessageBody(voiceFile, length));
		sendMessage(message);
	}

	/**
	 * 发给医生，带上双方的头像和名称，聊天记录里按 userId 分出谁发的
	 */
	private void sendMessage(EMMessage message) {
		// Addressed to the doctor's chat name.
		message.setReceipt(toChatUsername);
		message.setAttribute(GlobleConstant.USERID, AppContext.currentUser.getUserId());
		message.setAttribute(GlobleConstant.PHOTO, hxcontacter.getPhoto());
		message.setAttribute(GlobleConstant.NICKNAME, hxcontacter.getNickName());
		message.setAttribute(GlobleConstant.TARGETPHOTO, hxcontacter.getTargetPhoto());
		message.setAttribute(GlobleConstant.TARGETNICKNAME, hxcontacter.getTargetNickName());
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				// The refresh is posted through runOnUiThread so the list is touched on the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, String message) {
				// Only a toast reports the failure; the list is not refreshed.
				showToastInThread("发送失败");
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	// 收到医生发来的消息
	@Override
	public void onEvent(EMNotifierEvent event) {
		EMMessage message = (EMMessage) event.getData();
		// Messages from other senders do not refresh this page.
		if (toChatUsername.equals(message.getFrom())) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
		}
	}

	private void refresh() {
		adapter.notifyDataSetChanged();
		// Jumps to the last row after each refresh.
		listView.setSelection(adapter.getCount() - 1);
	}

	/**
	 * 会话里的消息，文字、图片、语音各分发出和收到两种行
	 */
	private class MessageAdapter extends BaseAdapter {
		/**
		 * Filled when the adapter is created, which happens after conversation is set in
		 * bindViews.
		 */
		private List<EMMessage> messages = conversation.getAllMessages();

		@Override
		public void notifyDataSetChanged() {
			// Re-reads the conversation first, so newly sent or received messages are counted.
			messages = conversation.getAllMessages();
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Three message types times two directions.
			return 6;
		}

		@Override
		public int getItemViewType(int position) {
			EMMessage message = messages.get(position);
			// Type ordinal times two, plus one when sent, indexes the six layouts in getView, so
			// that array must follow the Type enum order; for example, ordinal 1 sent gives 1*2+1
			// = 3, the fourth layout.
			return message.getType().ordinal() * 2 + (message.direct == EMMessage.Direct.SEND ? 1 : 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final EMMessage message = messages.get(position);
			boolean send = message.direct == EMMessage.Direct.SEND;
			if (convertView == null) {
				int[] layouts = {R.layout.row_received_message, R.layout.row_sent_message,
						R.layout.row_received_picture, R.layout.row_sent_picture,
						R.layout.row_received_voice, R.layout.row_sent_voice};
				// Inflated only when no recycled view is given; getItemViewType makes sure
				// recycled rows share this layout.
				convertView = LayoutInflater.from(ChatActivity.this).inflate(layouts[getItemViewType(position)], null);
			}
			((TextView) convertView.findViewById(R.id.timestamp))
					.setText(DateUtil.getLong2FormatDate(message.getMsgTime(), "MM-dd HH:mm"));
			// Sent rows show the user's own photo and received rows show the doctor's.
			AppContext.setImage(send ? hxcontacter.getPhoto() : hxcontacter.getTargetPhoto(),
					(ImageView) convertView.findViewById(R.id.iv_userhead), ChatActivity.this);
			switch (message.getType()) {
			case TXT:
				if (send) {
					// Sent text rows hide the sending progress bar.
					convertView.findViewById(R.id.pb_sending).setVisibility(View.GONE);
				}
				((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(SmileUtils.getSmiledText(
						ChatActivity.this, ((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
				break;
			case IMAGE:
				final ImageMessageBody image = (ImageMessageBody) message.getBody();
				convertView.findViewById(R.id.percentage).setVisibility(View.GONE);
				convertView.findViewById(R.id.progressBar).setVisibility(View.GONE);
				ImageView iv = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
				// The thumbnail loads from the local file, cropped to 150 by 150.
				Picasso.with(ChatActivity.this).load(new File(image.getLocalUrl())).resize(150, 150).centerCrop().into(iv);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ChatActivity.this, ShowBigImage.class);
						// The full image opens from the remote url and its secret.
						intent.putExtra("secret", image.getSecret());
						intent.putExtra("remotepath", image.getRemoteUrl());
						startActivity(intent);
					}
				});
				break;
			case VOICE:
				// Voice rows hide the sending spinner and unread mark in both directions.
				convertView.findViewById(R.id.pb_sending).setVisibility(View.GONE);
				convertView.findViewById(R.id.iv_unread_voice).setVisibility(View.GONE);
				((TextView) convertView.findViewById(R.id.tv_length)).setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
				ImageView voice = (ImageView) convertView.findViewById(R.id.iv_voice);
				voice.setImageResource(send ? R.drawable.chatto_voice_playing : R.drawable.chatfrom_voice_playing);
				// A new listener is made on each bind and is given this adapter, so it can redraw
				// the list after fetching the voice file.
				voice.setOnClickListener(new VoicePlayClickListener(message, voice, this, ChatActivity.this));
				break;
			}
			return convertView;
		}
	}
}
