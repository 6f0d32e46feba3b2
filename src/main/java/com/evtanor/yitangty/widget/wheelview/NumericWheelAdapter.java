/*
 * Wheel adapter for the consecutive integers from minValue to maxValue inclusive, each given as
 * text; index 0 is minValue.
 */
package com.evtanor.yitangty.widget.wheelview;

/**
 * 从 minValue 到 maxValue 的整数
 */
public class NumericWheelAdapter implements WheelAdapter {

	private int minValue;
	private int maxValue;
	/** 用这个适配器的滚轮，setAdapter 时记下 */
	WheelView wheel;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		// For example, 0..23 gives 24 items.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		return String.valueOf(minValue + index);
	}

	@Override
	public int getMaximumLength() {
		return Math.max(String.valueOf(maxValue).length(), String.valueOf(minValue).length());
	}

	/** 滚轮当前选中的数 */
	public String getValues() {
		// wheel is set only by the wheelview WheelView's setAdapter, so this must be called after
		// that.
		return wheel.getValues();
	}
}
