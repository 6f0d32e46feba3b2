/*
 * Lets the user choose one drug from the list passed in the "data" extra and returns that choice
 * to the screen that opened this one.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.DrugAdapter;
import com.evtanor.yitangty.model.Drug;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.List;

public class DrugActivity extends BaseActivity implements ZrcListView.OnItemClickListener {

	private TitleBar titleBar;
	private ZrcListView zrcListView;
	private DrugAdapter adapter;
	/**
	 * Static, so the list stays after this activity closes; each new instance replaces it in
	 * initViews.
	 */
	public static List<Drug> dataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.title);
		zrcListView = getView(R.id.list_drug);
		dataList = (List<Drug>) getIntent().getSerializableExtra("data");
		adapter = new DrugAdapter(this, dataList);
		zrcListView.setAdapter(adapter);
	}

	@Override
	public void bindViews() {
		titleBar.setTitle("选择药品");
		titleBar.setBackBtn2FinishPage(this);
		zrcListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(ZrcListView parent, View view, int position,
			long id) {
		// The position is used directly as an index into dataList.
		Drug drug = dataList.get(position);
		Intent data = new Intent();
		data.putExtra("data", drug);
		// The result code is AddMedicationActivity.DRUGCODE rather than RESULT_OK, so the caller
		// must check for that value to read the drug from the "data" extra.
		setResult(AddMedicationActivity.DRUGCODE, data);
		finish();

	}

}
