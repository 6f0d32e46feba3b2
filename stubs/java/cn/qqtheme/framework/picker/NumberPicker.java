// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.NumberPicker: one wheel of numbers in a range, hands back the number.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.view.WheelView;

public class NumberPicker extends WheelPicker<Integer> {

	private int start, end, selected;
	private String label = "";

	public NumberPicker(Activity activity) {
		super(activity);
	}

	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public void setSelectedNumber(int number) {
		selected = number;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	protected WheelView[] makeWheels() {
		return new WheelView[] {new WheelView(activity, start, end, label, selected)};
	}

	@Override
	protected Integer getResult(WheelView[] wheels) {
		return start + wheels[0].getValue();
	}
}
