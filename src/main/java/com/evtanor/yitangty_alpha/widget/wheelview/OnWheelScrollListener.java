package com.evtanor.yitangty_alpha.widget.wheelview;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener
{

	/**
	 * @param wheel
	 *            the wheel view
	 *            <p>
	 *            Callback method to be invoked when scrolling started
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * @param wheel
	 *            the wheel view。Callback method to be invoked when scrolling
	 *            ended
	 */
	void onScrollingFinished(WheelView wheel);
}
