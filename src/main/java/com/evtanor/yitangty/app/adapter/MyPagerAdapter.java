/*
 * Pages a fixed list of ImageViews in a ViewPager. It adds the view for a position when that page
 * is created and removes it when the page is destroyed, and the view itself serves as the page
 * key.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 轮播图的页面适配器，每页一张图片
 */
public class MyPagerAdapter extends PagerAdapter {

	private List<ImageView> list;

	public MyPagerAdapter(Context context, List<ImageView> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the same ImageView that it added.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(list.get(position));
		return list.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
