/*
 * Two callbacks with no arguments and no return value, one for each playback notice.
 */
package com.evtanor.yitangty_alpha.app.listener;

interface OnVoiceStopListener {
    /**
     * 语音播放开始通知
     */
    void onStart();
    /**
     * 语音播放停止通知
     */
    void onStop();
}
