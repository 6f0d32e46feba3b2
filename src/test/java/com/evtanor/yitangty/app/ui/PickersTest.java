/*
 * Drives three picker-style widgets under Robolectric and checks that the value the user lands on
 * is the value the screen receives: a year wheel moved by raw touch events, a five-wheel date-time
 * dialog set by index, and a sliding tab bar clicked. Each test builds its activity, acts on the
 * widget, then reads the result back from the result intent, a text view or the view pager. wheels
 * gathers every WheelView under a view in tree order, and drag replays a down-move-up gesture
 * through dispatchTouchEvent.
 */
package com.evtanor.yitangty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.User;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.view.WheelView;

/** 滚轮、选择器和标签栏：用户选中的就是页面拿到的 */
public class PickersTest extends AppTest {

	@Test
	public void yearWheelHandsBackTheYearDraggedTo() {
		Years_TimeSeletor seletor = Robolectric.buildActivity(Years_TimeSeletor.class).setup().get();
		// Runs work posted to the main thread during setup before the drag reads the year view's
		// height.
		shadowOf(Looper.getMainLooper()).idle();
		View year = seletor.findViewById(R.id.year);
		// 起始是第 4 项 1968，往上拖两项到 1970
		drag(year, -2 * year.getHeight() / 5);
		// Confirm reads the wheel's current selection, and the activity returns it as the year
		// extra of its result intent, read here through the shadow.
		seletor.findViewById(R.id.tv_confirm).performClick();
		assertEquals("1970", shadowOf(seletor).getResultIntent().getStringExtra("year"));
	}

	@Test
	public void dateTimePickerHandsBackTheTimePicked() {
		// A complete record is handed in as the data extra so the edit screen opens on an existing
		// entry; its time does not matter because every wheel is set below.
		Record data = new Record();
		data.setId("1");
		data.setLogVal1("5.6");
		data.setLogVal2("0");
		data.setLogTime("2024-05-01 07:00");
		ModifyBloodSugarActivity sugar = Robolectric.buildActivity(ModifyBloodSugarActivity.class,
				new Intent().putExtra("data", data)).setup().get();
		// The week row opens the date-time picker, which is then the latest dialog.
		sugar.findViewById(R.id.rl_week).performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Wheels come back in view-tree order, which the picked array takes to be year, month,
		// day, hour, minute.
		List<WheelView> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<WheelView>());
		// 年从 1990 起，月日从 1 起：2020-03-15 08:30
		int[] picked = {30, 2, 14, 8, 30};
		// setValue takes an index: 30 on a year wheel starting at 1990 gives 2020, indexes 2 and
		// 14 give month 3 and day 15, and hour and minute start at 0 so 8 and 30 stay as they are.
		for (int i = 0; i < picked.length; i++) {
			wheels.get(i).setValue(picked[i]);
		}
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button hands the time to the activity; idling the looper lets it reach
		// tv_time before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2020-03-15 08:30", ((TextView) sugar.findViewById(R.id.tv_time)).getText().toString());
	}

	@Test
	public void tabSwitchesTheRecordPages() {
		User user = new User();
		// The details screen uses the current user, so one is set first; nanoTime gives the id a
		// value no earlier run used.
		user.setUserId("tabs-" + System.nanoTime());
		AppContext.updateUser(user);
		Record_details_Activity details = Robolectric.buildActivity(Record_details_Activity.class).setup().get();
		SlidingTabLayout tabs = details.findViewById(R.id.tl);
		// Clicking the third child should move the pager to index 2, retitle the screen and mark
		// that child selected.
		tabs.getChildAt(2).performClick();
		assertEquals(2, ((ViewPager) details.findViewById(R.id.info_viewpage)).getCurrentItem());
		assertEquals("血压", ((TextView) details.findViewById(R.id.title_text)).getText().toString());
		assertEquals(true, tabs.getChildAt(2).isSelected());
	}

	/**
	 * Depth-first walk that appends each WheelView under view to found in child order and returns
	 * the same list; a WheelView's own children are not searched.
	 */
	private static List<WheelView> wheels(View view, List<WheelView> found) {
		if (view instanceof WheelView) {
			found.add((WheelView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				wheels(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	/**
	 * Sends a full gesture at the view's centre: down, a move by dy pixels 100 ms later, and an up
	 * at the same spot 1000 ms after the down, so the release carries little speed; a negative dy
	 * moves up.
	 */
	private static void drag(View view, float dy) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
	}
}
