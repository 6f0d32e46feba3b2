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

	/**
	 * With this constructor list stays null and onInitView throws.
	 */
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
		// The row reads from the constructor's list, so that list must match the base adapter's
		// data.
		HelpModel helpModel = list.get(position);
		TextView tv = (TextView) view.findViewById(R.id.tv_help);
		tv.setText(helpModel.getTitle());
	}

}
