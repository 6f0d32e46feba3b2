/*
 * Base for ListView adapters over a List<T>. getView inflates the subclass's row layout only when
 * no recycled view is given, then lets onInitView fill that row for its position.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类：子类给出行布局 getContentView()，在 onInitView() 里填每一行
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	private List<T> list;

	public BaseListAdapter(Context context) {
		this.context = context;
	}

	public BaseListAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	public abstract int getContentView();

	public abstract void onInitView(View view, int position);

	@Override
	public int getCount() {
		// A null list, as left by the one-argument constructor, shows zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(getContentView(), parent, false);
		}
		// Runs for recycled rows too, so onInitView must set every field it uses rather than
		// relying on a freshly inflated layout.
		onInitView(convertView, position);
		return convertView;
	}
}
