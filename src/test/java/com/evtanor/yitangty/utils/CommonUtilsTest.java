/*
 * Robolectric tests of the CommonUtils colour rules for record values. Each call colours a
 * TextView, and the test compares its current text colour with the colour resource expected for
 * that band. The cases sit on band edges (BMI 18.4 blue, 18.5 green, 24 orange, 28 red; HbA1c 6.9
 * green, 7 red), so a shifted boundary fails.
 */
package com.evtanor.yitangty.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 记录页的颜色规则：蓝偏低、绿正常、橙偏胖、红偏高 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
	Context c = RuntimeEnvironment.getApplication();
	TextView tv = new TextView(c), tv2 = new TextView(c);

	void is(int colorId, TextView view) {
		assertEquals(c.getResources().getColor(colorId), view.getCurrentTextColor());
	}

	/**
	 * logVal1 holds the reading and logVal2 the meal slot, so one value can land in different
	 * bands: 7.5 is red in slot 3 but green in slot 1.
	 */
	void sugar(String value, String slot, int colorId) {
		Record r = new Record();
		r.setLogVal1(value);
		r.setLogVal2(slot);
		CommonUtils.setSugerTextColor(c, tv, r);
		is(colorId, tv);
	}

	@Test
	public void sugarHighLimitDependsOnMealSlot() {
		sugar("4.3", "1", R.color.blue);
		sugar("4.4", "0", R.color.green);
		sugar("7.5", "3", R.color.red); // 餐前 7.0 以上偏高
		sugar("7.5", "1", R.color.green); // 餐后 10.0 以上才偏高
		sugar("10.1", "8", R.color.red);
	}

	@Test
	public void pressureBmiAndHbA1cBands() {
		// The first value colours tv and the second colours tv2, each judged by its own bands.
		CommonUtils.setPressColorText(c, tv, tv2, "90", "89.6");
		is(R.color.blue, tv);
		is(R.color.green, tv2);
		CommonUtils.setPressColorText(c, tv, tv2, "140", "60");
		is(R.color.red, tv);
		is(R.color.blue, tv2);
		String[] bmi = { "18.4", "18.5", "24", "28" };
		int[] colors = { R.color.blue, R.color.green, R.color.orange, R.color.red };
		for (int i = 0; i < bmi.length; i++) {
			CommonUtils.setBMIColorText(c, tv, bmi[i]);
			is(colors[i], tv);
		}
		CommonUtils.setHbA1cColorText(c, tv, "6.9");
		is(R.color.green, tv);
		CommonUtils.setHbA1cColorText(c, tv, "7");
		is(R.color.red, tv);
	}
}
