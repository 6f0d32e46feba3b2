package com.evtanor.yitangty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 滚轮、选择器和标签栏：用户选中的就是页面拿到的 */
public class PickersTest extends AppTest {

	@Test
	public void yearWheelHandsBackTheYearDraggedTo() {
		Years_TimeSeletor seletor = Robolectric.buildActivity(Years_TimeSeletor.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View year = seletor.findViewById(R.id.year);
		// 起始是第 4 项 1968，往上拖两项到 1970
		drag(year, -2 * year.getHeight() / 5);
		seletor.findViewById(R.id.tv_confirm).performClick();
		assertEquals("1970", shadowOf(seletor).getResultIntent().getStringExtra("year"));
	}

	private static void drag(View view, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
	}
}
