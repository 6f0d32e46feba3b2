package com.evtanor.yitangty_alpha.widget.wheel;

public interface WheelAdapter {

	/**
	 * Number of items. getItem indices run from 0 to this count minus one.
	 */
	int getItemsCount();
	
	/**
	 * Gets a label for item to be shown in wheel
	 * @param index the item index
	 * @return the label
	 */
	String getItem(int index);
	
	/**
	 * Gets maximum item length. It is used to determine the wheel width. 
	 * If -1 is returned there will be used the default wheel width.
	 * @return the maximum item length or -1
	 */
	int getMaximumLength();
}
