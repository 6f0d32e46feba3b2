/*
 * Lists Type labels with checkboxes. Row 0 is an exclusive choice, while the other rows can be
 * checked together. A static map from row position to checked flag is seeded from each Type's
 * isCheck and read back on every bind. setAction updates the map and calls notifyDataSetChanged so
 * that all rows redraw from it.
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
public class TypeCaseAdapter extends BaseListAdapter<Type> {
	private Context context;
	private List<Type> list;
	private OnCheckBoxListenerBack oncheckBoxListener;
	private boolean first=false;
	public TypeCaseAdapter(final Context _context, List<Type> dataList , OnCheckBoxListenerBack listener , boolean first) {
		super(_context, dataList);
		context = _context;
		list = dataList;
		this.oncheckBoxListener = listener;
		this.first = first;
		// The map is static, so constructing another TypeCaseAdapter replaces the selection held
		// by earlier instances.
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
		TypeCaseAdapter.isSelected = isSelected;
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
					// The CheckBox has already toggled itself on click, so this restores the
					// pre-tap state before setAction reads it.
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

			if (TypeCaseAdapter.getIsSelected().get(position) != null) {
				checkBox.setChecked(TypeCaseAdapter.getIsSelected().get(position));
			}
		}
	}


	// 重新设置CheckBox状态
	private void setAction(int position,CheckBox checkBox) {
        // Tapping row 0 stores the opposite of its box state and sets every other row to false.
        if (position==0){
					HashMap<Integer,Boolean> maps=TypeCaseAdapter.getIsSelected();
					for (int i = 0; i < list.size(); i++) {
						if (i==position){
							maps.put(i,!checkBox.isChecked());
						}else {
							maps.put(i,false);
						}
					}

					TypeCaseAdapter.setIsSelected(maps);
        }else{

					// Any other row clears row 0 and toggles only its own stored entry. For
					// example, {0:true, 1:false, 2:false} tapped at 2 gives {0:false, 1:false,
					// 2:true}, and tapping 1 next gives {0:false, 1:true, 2:true}. The entry must
					// already exist; initDate adds one for each row.
					isSelected.put(0, false);
					if(TypeCaseAdapter.getIsSelected().get(position)) {
						isSelected.put(position, false);
						setIsSelected(isSelected);
					} else{
						isSelected.put(position, true);
						setIsSelected(isSelected);
					}

				}




		checkBox.setChecked(checkBox.isChecked() ? false : true);
		notifyDataSetChanged();

	}



}
