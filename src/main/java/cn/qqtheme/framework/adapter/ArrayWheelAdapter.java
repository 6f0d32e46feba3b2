/*
 * Implements WheelView.WheelAdapter with fixed answers: zero items, null for any index, and zero
 * maximum length.
 */
package cn.qqtheme.framework.adapter;

import cn.qqtheme.framework.view.WheelView;

/**
 * The simple Array wheel adapter
 */
public class ArrayWheelAdapter<T> implements WheelView.WheelAdapter {

    @Override
    public int getItemsCount() {
        return 0;
    }

    
	@Override
	public String getItem(int index) {
		return null;
	}

	@Override
	public int getMaximumLength() {
		return 0;
	}
}
