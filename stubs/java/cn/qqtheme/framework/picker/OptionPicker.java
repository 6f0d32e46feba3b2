// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.OptionPicker: one wheel of options, hands back {index}.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import cn.qqtheme.framework.view.WheelView;

public class OptionPicker extends WheelPicker<int[]> {

	private String[] options;
	private int selectedOption;

	public OptionPicker(Activity activity) {
		super(activity);
	}

	public void setOptions(String[] options) {
		this.options = options;
	}

	public void setSelectedOption(int index) {
		selectedOption = index;
	}

	@Override
	protected WheelView[] makeWheels() {
		return new WheelView[] {new WheelView(activity, options, selectedOption)};
	}

	@Override
	protected int[] getResult(WheelView[] wheels) {
		return new int[] {wheels[0].getValue()};
	}
}
