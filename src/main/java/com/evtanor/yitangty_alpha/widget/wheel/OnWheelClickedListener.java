package com.evtanor.yitangty_alpha.widget.wheel;

/**
 * itemIndex refers to an item index of the wheel.
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
