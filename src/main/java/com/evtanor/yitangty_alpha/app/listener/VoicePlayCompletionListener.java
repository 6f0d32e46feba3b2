package com.evtanor.yitangty_alpha.app.listener;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener
{
    final VoicePlayClickListener listener;
    VoicePlayCompletionListener(VoicePlayClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Frees the player and nulls it first, so stopPlayVoice does not touch a released player.
        listener.mediaPlayer.release();
        listener.mediaPlayer = null;
        listener.stopPlayVoice();
    }
}
