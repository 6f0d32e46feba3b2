/*
 * Serves one Fragment per tab from a list, with the matching title from a parallel array. titles
 * is indexed by the same position, so it needs as many entries as fragmentList.
 */
package com.evtanor.yitangty.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器：每个标签一个 Fragment，标签栏从 getPageTitle 读标题
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragmentList;
	private String[] titles;

	public TabLayoutAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
		super(fm);
		this.fragmentList = fragmentList;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		// The page count follows the fragment list alone.
		return fragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
