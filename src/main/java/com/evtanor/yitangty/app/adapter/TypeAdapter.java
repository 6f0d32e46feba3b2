/*
 * Lists Type labels with a checkbox each, and taps leave at most one row checked. The selection
 * lives in a static map from row position to checked flag. The constructor seeds it from each
 * Type's isCheck, and every row bind reads it back. setAction rewrites the map and calls
 * notifyDataSetChanged, so rows redraw from the map.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Type;
import com.evtanor.yitangty.utils.OnCheckBoxListenerBack;

import java.util.HashMap;
import java.util.List;

//自定义适配器
public class TypeAdapter extends BaseListAdapter<Type> {
	private Context context;
	private List<Type> list;
	private OnCheckBoxListenerBack oncheckBoxListener;
	public TypeAdapter(final Context _context, List<Type> dataList ,OnCheckBoxListenerBack listener) {
		super(_context, dataList);
		context = _context;
		list = dataList;
		this.oncheckBoxListener = listener;
		// The map is static, so constructing another TypeAdapter replaces the previous instance's
		// selection for every caller of getIsSelected.
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		initDate();
	}

	private static HashMap<Integer, Boolean> isSelected;
	private boolean itemIscheck;
	// 初始化isSelected的数据
	private void initDate() {
		for (int i = 0; i < list.size(); i++) {
			Type cat = list.get(i);
			getIsSelected().put(i, cat.isCheck());
		}
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		TypeAdapter.isSelected = isSelected;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getContentView() {

		return R.layout.activity_type_list_item;

	}

	@Override
	public void onInitView(View convertView, final int position) {
		final Type t = (Type)getItem(position);
		TextView tvName = (TextView)convertView.findViewById(R.id.tv_name);
		final CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.cb_check);
		if(list != null && list.size() > 0) {
			tvName.setText(list.get(position).getLabel());
			checkBox.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// The CheckBox has already toggled itself before this listener runs. Flipping
					// it back lets setAction see the pre-tap state and store its opposite.
					checkBox.setChecked(!checkBox.isChecked());
					setAction(position, checkBox);

				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 重新设置CheckBox状态
				setAction(position, checkBox);

				}
			});

			if (TypeAdapter.getIsSelected().get(position) != null) {
				checkBox.setChecked(TypeAdapter.getIsSelected().get(position));
			}
		}
	}


	// 重新设置CheckBox状态
	private void setAction(int position,CheckBox checkBox) {

		HashMap<Integer,Boolean> maps=TypeAdapter.getIsSelected();
		for (int i = 0; i < list.size(); i++) {
			if (i==position){
				// Example with three rows, tapping unchecked row 1: the map becomes {0:false,
				// 1:true, 2:false}, which clears every other row.
				maps.put(i,!checkBox.isChecked());
			}else {
				maps.put(i,false);
			}
		}

		TypeAdapter.setIsSelected(maps);
		checkBox.setChecked(checkBox.isChecked() ? false : true);
		notifyDataSetChanged();

	}



}
