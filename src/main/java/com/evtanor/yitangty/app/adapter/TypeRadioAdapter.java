/*
 * Lists Type labels with a checkbox each and behaves like a radio group: taps leave at most one
 * row checked. Selection is a static map from row position to checked flag. It is seeded from each
 * Type's isCheck in the constructor and read back on every bind. setAction rewrites the whole map
 * and calls notifyDataSetChanged so that visible rows redraw from it.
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
public class TypeRadioAdapter extends BaseListAdapter<Type> {
	private Context context;
	private List<Type> list;
	private OnCheckBoxListenerBack oncheckBoxListener;
	public TypeRadioAdapter(final Context _context, List<Type> dataList ,OnCheckBoxListenerBack listener) {
		super(_context, dataList);
		context = _context;
		list = dataList;
		this.oncheckBoxListener = listener;
		// The map is static, so constructing another TypeRadioAdapter replaces the previous
		// instance's selection.
		isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		initDate();
	}

	private static HashMap<Integer, Boolean> isSelected;
	// 初始化isSelected的数据
	private void initDate() {
		for (int i = 0; i < list.size(); i++) {
			Type cat = list.get(i);
			getIsSelected().put(i, cat.isCheck());
		}
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		TypeRadioAdapter.isSelected = isSelected;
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
					// The CheckBox toggles itself before this listener runs. Flipping it back lets
					// setAction store the opposite of the pre-tap state.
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

			if (TypeRadioAdapter.getIsSelected().get(position) != null) {
				checkBox.setChecked(TypeRadioAdapter.getIsSelected().get(position));
			}
		}
	}


	// 重新设置CheckBox状态
	private void setAction(int position,CheckBox checkBox) {

		HashMap<Integer,Boolean> maps=TypeRadioAdapter.getIsSelected();
		for (int i = 0; i < list.size(); i++) {
			if (i==position){
				// With four rows and row 2 tapped while unchecked, the map becomes {0:false,
				// 1:false, 2:true, 3:false}. Tapping row 2 again unchecks it, leaving no row
				// checked.
				maps.put(i,!checkBox.isChecked());
			}else {
				maps.put(i,false);
			}
		}
		TypeRadioAdapter.setIsSelected(maps);
		checkBox.setChecked(checkBox.isChecked() ? false : true);
		notifyDataSetChanged();

	}



}
