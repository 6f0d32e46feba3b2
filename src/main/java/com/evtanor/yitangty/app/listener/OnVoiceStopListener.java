/*
 * Package-private callback with two no-argument hooks, onStart and onStop, for implementers.
 */
package com.evtanor.yitangty.app.listener;

interface OnVoiceStopListener {

    void onStop();

    void onStart();
}
