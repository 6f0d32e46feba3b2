// Stand-in for FlycoTabLayout's com.flyco.tablayout.SlidingTabLayout: a row of the pager's page titles that switches its ViewPager.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(final ViewPager vp) {
		removeAllViews();
		for (int i = 0; i < vp.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(vp.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			final int page = i;
			tab.setOnClickListener(v -> vp.setCurrentItem(page));
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// 用 ViewPager 的内部监听跟随翻页，页面自己的 setOnPageChangeListener 不受影响
		try {
			Method m = ViewPager.class.getDeclaredMethod("setInternalPageChangeListener", ViewPager.OnPageChangeListener.class);
			m.setAccessible(true);
			m.invoke(vp, this);
		} catch (Exception e) {
			vp.setOnPageChangeListener(this);
		}
		onPageSelected(vp.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? Color.rgb(0x2b, 0xb5, 0xa8) : Color.GRAY);
		}
	}

	/**
	 * Scrolling moves nothing in this stub, and no indicator is drawn; FlycoTabLayout's
	 * SlidingTabLayout slides its tab indicator with the page offset here.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
