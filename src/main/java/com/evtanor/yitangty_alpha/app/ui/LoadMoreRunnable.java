/*
 * Delayed task that calls the points mall activity's loadData through the listener that posted it.
 */
package com.evtanor.yitangty_alpha.app.ui;

class LoadMoreRunnable implements Runnable {
    final LoadMoreListener listener;

    LoadMoreRunnable(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadData();
    }
}
