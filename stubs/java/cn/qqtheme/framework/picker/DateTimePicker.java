// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DateTimePicker: year/month/day/hour/minute wheels, hands back the Date.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.Calendar;
import java.util.Date;

import cn.qqtheme.framework.view.WheelView;

public class DateTimePicker extends WheelPicker<Date> {

	public enum Mode {
		ALL
	}

	private int startYear, endYear;
	private Calendar selected = Calendar.getInstance();

	public DateTimePicker(Activity activity) {
		super(activity);
	}

	/** 只有 ALL（年月日时分）一种 */
	public void setMode(Mode mode) {
	}

	public void setRange(int startYear, int endYear) {
		this.startYear = startYear;
		this.endYear = endYear;
	}

	public void setSelectedDate(int year, int month, int day) {
		selected.set(year, month - 1, day);
	}

	@Override
	protected WheelView[] makeWheels() {
		return new WheelView[] {
				new WheelView(activity, startYear, endYear, "年", selected.get(Calendar.YEAR)),
				new WheelView(activity, 1, 12, "月", selected.get(Calendar.MONTH) + 1),
				new WheelView(activity, 1, 31, "日", selected.get(Calendar.DAY_OF_MONTH)),
				new WheelView(activity, 0, 23, "时", selected.get(Calendar.HOUR_OF_DAY)),
				new WheelView(activity, 0, 59, "分", selected.get(Calendar.MINUTE))};
	}

	@Override
	protected Date getResult(WheelView[] w) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(startYear + w[0].getValue(), w[1].getValue(), 1, w[3].getValue(), w[4].getValue());
		// 日不超过该月的天数（2月选31日给28或29日）
		c.set(Calendar.DAY_OF_MONTH, Math.min(w[2].getValue() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return c.getTime();
	}
}
