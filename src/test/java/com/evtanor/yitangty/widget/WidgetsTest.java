/*
 * Robolectric tests that drive three screens with simulated touches and main-looper time: the
 * record list's pull-to-refresh and footer, the sugar screen's ruler, and the verification-code
 * countdown button. drag feeds a view a DOWN, ten evenly spaced MOVEs and an UP. idleFor advances
 * the main looper's clock so delayed posts run. The record-list test also saves through the server
 * and waits with waitFor, so its row counts depend on that server.
 */
package com.evtanor.yitangty.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.ui.BloodSugarActivity;
import com.evtanor.yitangty.app.ui.Record_details_Activity;
import com.evtanor.yitangty.app.ui.RegisterVcodeActivity;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.widget.zrclist.Headable;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class WidgetsTest extends AppTest {

	/**
	 * All events share downTime and eventTime t. Each MOVE covers a tenth of the distance: from y
	 * 10 to 400 that is 39 pixels per step, ending exactly at the target.
	 */
	private static void drag(View v, float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	private static void idleFor(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void pullingTheRecordListReloadsItThroughTheScreenThenShowsSuccess() throws Exception {
		User user = new User();
		user.setUserId("zrc-user");
		// The user is set before setupActivity, which creates and resumes the screen at once.
		AppContext.updateUser(user);
		Record_details_Activity screen = Robolectric.setupActivity(Record_details_Activity.class);
		final ZrcListView list = (ZrcListView) screen.findViewById(R.id.zrcList_add);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2); // 只有头、尾行
		View footer = list.getChildAt(list.getChildCount() - 1);
		assertTrue(footer.getHeight() > 0); // 打开页面即加载更多，页面半秒后关掉
		idleFor(500);
		assertEquals(0, footer.getHeight());
		Record record = new Record();
		record.setLogType("1");
		record.setLogVal1("5.6");
		record.setLogVal2("0");
		record.setLogTime("2024-03-05 08:00");
		final boolean[] saved = {false};
		// Saves one record for this user through the server and waits for onSuccess, so the reload
		// below has a new row.
		HttpRequest.getInstance(screen).saveData(record, new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				saved[0] = true;
			}
		});
		waitFor(() -> saved[0]);

		// A 390-pixel downward drag starting near the top of the list, enough to start the
		// pull-to-refresh.
		drag(list, 100, 10, 100, 400);
		// headable is private, so the header is read by reflection to observe its state.
		Headable header = ReflectionHelpers.getField(list, "headable");
		assertEquals(Headable.STATE_LOADING, header.getState());
		idleFor(1000); // 页面一秒后才去取数据并报告成功
		assertEquals(Headable.STATE_SUCCESS, header.getState());
		// The reload must show the record saved above, taking the adapter from header and footer
		// only to three rows.
		waitFor(() -> list.getAdapter().getCount() == 3);
		// Another second lets the header leave the success state and return to rest.
		idleFor(1000);
		assertEquals(Headable.STATE_REST, header.getState());
	}

	@Test
	public void theRulerHandsTheSugarScreenTheValuePicked() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodSugarActivity.class).putExtra("sugerType", "0");
		BloodSugarActivity screen = Robolectric.buildActivity(BloodSugarActivity.class, intent).setup().get();
		View ruler = screen.findViewById(R.id.tw_value);
		// One ruler tick is 8 dp converted to pixels, so the drag distances below scale with
		// screen density.
		float tick = 8 * screen.getResources().getDisplayMetrics().density;
		drag(ruler, 200, 20, 200 - 5.5f * tick, 20); // 左拖五格：6.0 -> 6.5
		assertEquals("6.5", ((TextView) screen.findViewById(R.id.et_Value)).getText().toString());
		// A drag 1000 ticks to the right overshoots the range; the value must clamp at 1.0.
		drag(ruler, 200, 20, 200 + 1000 * tick, 20); // 拖过头停在最小值
		assertEquals("1.0", ((TextView) screen.findViewById(R.id.et_Value)).getText().toString());
	}

	@Test
	public void theCodeButtonCountsDownThenCanResend() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterVcodeActivity.class).putExtra("phone", "13900001111");
		RegisterVcodeActivity screen = Robolectric.buildActivity(RegisterVcodeActivity.class, intent).setup().get();
		Button button = (Button) screen.findViewById(R.id.btnTimeCount);
		// After ten seconds the text must read 40 to 59 followed by 秒, and the button must refuse
		// clicks while counting.
		idleFor(10000);
		assertTrue(button.getText().toString().matches("[45]\\d秒"));
		assertFalse(button.isClickable());
		// 51 more seconds, 61 in all, carries the countdown past its end.
		idleFor(51000);
		assertEquals("重新发送", button.getText().toString());
		assertTrue(button.isClickable());
		button.performClick();
		// idleFor(0) runs what the click posted to the looper before the lock is checked again.
		idleFor(0);
		assertFalse(button.isClickable());
	}
}
