package com.evtanor.yitangty_alpha.widget.wheelview;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

/**
* @return the number of items
*/
    int getItemsCount();

    /**
     * @return the wheel contents at the given index
     * @param index the item index
     */
    String getItem(int index);

    /**
     * @return the maximum length of items in WheelView
     */
    int getMaximumLength();
}
