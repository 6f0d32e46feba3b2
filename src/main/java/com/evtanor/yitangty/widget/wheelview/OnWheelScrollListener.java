package com.evtanor.yitangty.widget.wheelview;

/**
 * Wheel scrolled listener interface.
 * The onScrollingStarted() and onScrollingFinished() methods is called when
 * wheel view is scrolled
 */
public interface OnWheelScrollListener {  
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
