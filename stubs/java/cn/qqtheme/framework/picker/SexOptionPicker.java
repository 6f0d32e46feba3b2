// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.SexOptionPicker: the option picker used for sex.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class SexOptionPicker extends OptionPicker {

	public SexOptionPicker(Activity activity) {
		super(activity);
	}
}
