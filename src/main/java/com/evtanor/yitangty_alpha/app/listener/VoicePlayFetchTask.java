package com.evtanor.yitangty_alpha.app.listener;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

/**
 * Fetches the message off the UI thread, then refreshes the list so its new state is drawn.
 */
class VoicePlayFetchTask  extends AsyncTask<Void, Void, Void>
{
    final VoicePlayClickListener listener;
    VoicePlayFetchTask(VoicePlayClickListener listener) {
        super();
        this.listener = listener;
    }
    @Override
    protected Void doInBackground(Void... params) {
        EMChatManager.getInstance().asyncFetchMessage(listener.message);
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // onPostExecute runs on the UI thread, so the adapter may be notified here.
        VoicePlayClickListener.getAdapter(listener).notifyDataSetChanged();
    }
}
