/*
 * Lists help topics by title only, one row per HelpModel.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.HelpModel;

import java.util.List;

/**
 * 帮助列表Adapter
 * 
 * 
 */
public class HelpAdapter extends BaseListAdapter<HelpModel> {
	private Context context;
	private List<HelpModel> list;

	public HelpAdapter(Context context) {
		super(context);
	}

	public HelpAdapter(Context context, List<HelpModel> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getContentView() {
		return R.layout.activity_help_item;
	}

	@Override
	public void onInitView(View view, int position) {
		HelpModel helpModel = (HelpModel) getItem(position);
		TextView tv = (TextView) view.findViewById(R.id.tv_help);
		// Only the title is bound; any other HelpModel content is not shown in the row.
		tv.setText(helpModel.getTitle());
	}

}
