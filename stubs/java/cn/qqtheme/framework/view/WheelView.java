// Stand-in for AndroidPicker's cn.qqtheme.framework.view.WheelView: one wheel of texts (a NumberPicker).
package cn.qqtheme.framework.view;

import android.content.Context;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

	public WheelView(Context context, String[] items, int selected) {
		super(context);
		setMinValue(0);
		setMaxValue(items.length - 1);
		setDisplayedValues(items);
		setValue(selected);
		setWrapSelectorWheel(false);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	/** from..to 的数字后面带上 label，如 "1965年" */
	public WheelView(Context context, int from, int to, String label, int value) {
		this(context, numbers(from, to, label), Math.max(0, Math.min(value - from, to - from)));
	}

	private static String[] numbers(int from, int to, String label) {
		String[] items = new String[to - from + 1];
		for (int i = 0; i < items.length; i++) {
			items[i] = (from + i) + label;
		}
		return items;
	}

	public interface WheelAdapter {
		int getItemsCount();

		String getItem(int index);

		int getMaximumLength();
	}
}
