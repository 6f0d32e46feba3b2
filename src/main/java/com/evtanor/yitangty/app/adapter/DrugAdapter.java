/*
 * Shows each drug's Chinese name as a plain list entry, hiding the checkbox that the row layout
 * includes.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Drug;

import java.util.List;

/**
 * 药品列表适配器
 * 
 * 
 */
public class DrugAdapter extends BaseListAdapter<Drug> {
	private Context context;
	private List<Drug> list;

	public DrugAdapter(Context context) {
		super(context);
	}

	public DrugAdapter(Context context, List<Drug> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public int getContentView() {
		return R.layout.item_type;
	}

	@Override
	public void onInitView(View view, int position) {
		Drug data = (Drug) getItem(position);
		TextView tvName = (TextView) view.findViewById(R.id.tv_name);
		tvName.setText(data.getDrugCnName());
		CheckBox cbCheck = (CheckBox) view.findViewById(R.id.cb_check);
		// Hidden on every bind, so this list is display-only even though the layout has a
		// selection box.
		cbCheck.setVisibility(View.GONE);
	}
}
