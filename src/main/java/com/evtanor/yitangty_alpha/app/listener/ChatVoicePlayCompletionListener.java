/*
 * When playback ends, this releases the click listener's shared MediaPlayer, nulls the field so
 * the released player is not reused, and then calls stopPlayVoice.
 */
package com.evtanor.yitangty_alpha.app.listener;

import android.media.MediaPlayer;

class ChatVoicePlayCompletionListener implements MediaPlayer.OnCompletionListener
{
    final ChatVoicePlayClickListener listener;
    ChatVoicePlayCompletionListener(ChatVoicePlayClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.mediaPlayer.release();
        listener.mediaPlayer = null;
        listener.stopPlayVoice();
    }
}
