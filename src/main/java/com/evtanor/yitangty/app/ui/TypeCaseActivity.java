/*
 * Lets the user choose several concurrent or health types from a server list. initViews reads the
 * "type" and "title" extras, and bindViews requests that type's list, pre-checks every label found
 * in the comma-separated "checkText" extra, and loads the results into the static dataList and a
 * TypeCaseAdapter. On "完成", onclick joins the selected labels, stores them as the concurrent type
 * when type is 2 or as the health type otherwise, tells PersonalFileActivity to update and returns
 * the string as "value".
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.TypeCaseAdapter;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.Type;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.OnCheckBoxListenerBack;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 并发类型、健康类型
 */

public class TypeCaseActivity extends BaseActivity implements TitleBar.OnRightClickLinstener, OnCheckBoxListenerBack {
	private TitleBar titleBar;
	private ZrcListView zrcListView;
	public static List<Type> dataList;
	private TypeCaseAdapter adapter;
	/**
	 * The default 2 is overwritten by getInt("type"), which yields 0 when the key is missing, and
	 * 0 takes the health-type branch in onclick.
	 */
	private int type = 2;
	private String title = "";
	private String checkText = "";

	/**
	 * Kept in step with checkbox events by onCheckBoxListener.
	 */
	private List<String> updatelist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_type);
		this.initViews();
		this.bindViews();
	}

	@Override
	public void initViews() {
		Bundle bundle = getIntent().getExtras();
		this.type = bundle.getInt("type");
		this.title = bundle.getString("title");

		dataList = new ArrayList<Type>();
		updatelist=new ArrayList<String>();
		titleBar = getView(R.id.header);
		zrcListView = getView(R.id.zlv_data);
	}

	@Override
	public void bindViews() {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			// Defaults to "" so the split below always has a string to work on.
			checkText = bundle.getString("checkText", "");
		}
		titleBar.setTitle(title);
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setRightText("完成", this);
		HttpRequest.getInstance(TypeCaseActivity.this).getType(type,AppContext.currentUser.getUserId(),
				new CustomAsyncResponehandler() {
					@Override
					public void onSuccess(ResponeModel baseModel) {
						if (baseModel != null && baseModel.isStatus()) {
							List<Type> list = (List<Type>) baseModel.getResultObj();
							if (list != null && list.size() > 0) {
								// For example "A,B" splits to ["A","B"] and every item labelled A
								// or B is checked; "" splits to [""], which checks only an item
								// with an empty label.
								String[] split = checkText.split(",");
								for(int i=0;i<split.length;i++){	
									for (Type t : list) {
										if (t.getLabel().equals(split[i])) {
											t.setCheck(true);
										}
									}
								}
								dataList.addAll(list);
								adapter = new TypeCaseAdapter(TypeCaseActivity.this, dataList, TypeCaseActivity.this,true);
								zrcListView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						showToast("请求失败");
					}
				});
	}

	@Override
	public void onclick() {
		String resultStr = "";
		if (dataList != null && dataList.size() > 0) {
			List<String> strlist = new ArrayList<String>();
			// Keys are positions in dataList, held statically in TypeCaseAdapter.
			HashMap<Integer, Boolean> map = TypeCaseAdapter.getIsSelected();
			for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
				if (entry.getValue()) {
					Type t = dataList.get(entry.getKey());
					strlist.add(t.getLabel());
				}
			}
			if (strlist.size() > 0) {
				resultStr = CommonUtils.listToString(strlist);

				// Type 2 writes the concurrent type; any other value writes the health type.
				if (this.type == 2) {
					AppContext.aCase.setConcurrentType(resultStr);
				} else {
					AppContext.aCase.setHealthType(resultStr);
				}
				PersonalFileActivity.getInstant().update();
			}
		}
		Intent intent = new Intent();
		intent.putExtra("value", resultStr);
		this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onCheckBoxListener(String str, boolean isChecked, int identify) {
		// An identify of 0 clears the list first; a checked item is then added, and an unchecked
		// one removes its first equal entry.
		if(identify==0){
			updatelist.clear();
		}
		if(isChecked){
			updatelist.add(str);
		}else{
			updatelist.remove(str);
		}
	}

	@Override
	public void onCheckBoxListener(String checkItemStr, boolean isChecked) {
		
	}
}
