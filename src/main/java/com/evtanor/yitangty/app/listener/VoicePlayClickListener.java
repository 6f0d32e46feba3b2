/*
 * Handles taps on a voice message row. It plays the message's local audio file and animates its
 * icon; if the file is not ready, it asks the chat manager to fetch the message and then redraws
 * the list. Playback state is static and shared by every listener, so a tap first stops whatever
 * is playing through currentPlayListener, and a tap on the message that is playing only stops it.
 * stopPlayVoice puts back the still icon and clears isPlaying and playMsgId.
 */
package com.evtanor.yitangty.app.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.evtanor.yitangty.R;

import java.io.File;

/**
 * 聊天里点语音消息：播放并显示动画，再点正在播放的这条则停止
 */
public class VoicePlayClickListener implements View.OnClickListener {
	EMMessage message;
	VoiceMessageBody voiceBody;
	ImageView voiceIconView;
	private AnimationDrawable voiceAnimation = null;
	MediaPlayer mediaPlayer = null;
	private BaseAdapter adapter;
	private Activity activity;

	/**
	 * Shared across all listeners; onClick reads these three together to find and stop the current
	 * playback.
	 */
	public static boolean isPlaying = false;
	public static VoicePlayClickListener currentPlayListener = null;
	// 正在播放的消息
	public static String playMsgId;

	public VoicePlayClickListener(EMMessage message, ImageView voiceIconView, BaseAdapter adapter, Activity activity) {
		this.message = message;
		// The body is cast to VoiceMessageBody, so the message must be a voice message.
		voiceBody = (VoiceMessageBody) message.getBody();
		this.voiceIconView = voiceIconView;
		this.adapter = adapter;
		this.activity = activity;
	}

	public void stopPlayVoice() {
		voiceAnimation.stop();
		// Restores the still icon for the message's direction, replacing the animated one that
		// showAnimation set.
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIconView.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			voiceIconView.setImageResource(R.drawable.chatto_voice_playing);
		}
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
		playMsgId = null;
	}

	public void playVoice(String filePath) {
		// A missing file returns before any shared state is touched, so nothing is marked as
		// playing.
		if (!(new File(filePath).exists())) {
			return;
		}
		playMsgId = message.getMsgId();
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(true);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// On completion the player is released and cleared here, so stopPlayVoice
					// skips its own stop and release for this player.
					mediaPlayer.release();
					mediaPlayer = null;
					stopPlayVoice();
				}
			});
			// isPlaying and currentPlayListener are set only once setDataSource and prepare have
			// succeeded.
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
			showAnimation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 播放动画
	private void showAnimation() {
		if (message.direct == EMMessage.Direct.RECEIVE) {
			voiceIconView.setImageResource(R.drawable.voice_from_icon);
		} else {
			voiceIconView.setImageResource(R.drawable.voice_to_icon);
		}
		// The drawable set just above must be an AnimationDrawable for this cast to work.
		voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
		voiceAnimation.start();
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			// 点的是正在播放的这条：只停止
			if (message.getMsgId().equals(playMsgId)) {
				currentPlayListener.stopPlayVoice();
				return;
			}
			// Another message is playing: stop it through its own listener, then fall through to
			// play this one.
			currentPlayListener.stopPlayVoice();
		}
		// Sent messages always play from their local path; received ones play only after the
		// download succeeded and the file exists.
		if (message.direct == EMMessage.Direct.SEND
				|| (message.status == EMMessage.Status.SUCCESS && new File(voiceBody.getLocalUrl()).exists())) {
			playVoice(voiceBody.getLocalUrl());
		} else {
			// Otherwise the message is fetched off the UI thread, then the list is redrawn so the
			// row reflects the fetched message.
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					EMChatManager.getInstance().asyncFetchMessage(message);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					adapter.notifyDataSetChanged();
				}
			}.execute();
		}
	}
}
