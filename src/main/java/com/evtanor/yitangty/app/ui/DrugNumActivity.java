/*
 * Edits one dose entry. It reads a DrugChildItem and a unit string from the intent, lets the user
 * pick a dose of 1 to 20 and a time, and returns the result to the caller. Until save, the chosen
 * dose lives in the dose field and the time only in tvTime's text. The caller's "count" extra is
 * echoed back unchanged, or as -1 if it was absent, so the caller can tell which entry this was.
 */
package com.evtanor.yitangty.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.DrugChildItem;
import com.evtanor.yitangty.widget.TimeAlerDialog;
import com.evtanor.yitangty.widget.TitleBar;

/**
 * 一次用药的剂量与时间，结果以 1002 带 "child" 与 "count" 返回 AddMedicationActivity；只带 "count" 表示删除这一次
 */
public class DrugNumActivity extends BaseActivity implements TimeAlerDialog.TimeAlerDialogListeter {
	private TitleBar titleBar;
	private TextView tvNum;
	private TextView tvTime;
	private DrugChildItem item;
	private int dose;
	private String unit;
	private TimeAlerDialog timeAlerDialog;

	/**
	 * Both hooks stay empty; onCreate calls the private initView and bindView instead.
	 */
	@Override
	public void initViews() {

	}

	@Override
	public void bindViews() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_num);
		initView();
		bindView();
	}

	private void initView() {
		titleBar = getView(R.id.title);
		tvNum = getView(R.id.tv_num);
		tvTime = getView(R.id.tv_time);
	}

	private void bindView() {
		titleBar.setTitle("剂量和时间");
		titleBar.setBackBtn2FinishPage(this);
		// A "data" extra is required, because getDose is called on it straight away.
		item = (DrugChildItem) getIntent().getSerializableExtra("data");
		unit = getIntent().getStringExtra("unit");
		dose = item.getDose();
		tvNum.setText(dose + unit);
		tvTime.setText(item.getMedicationTime());

		getView(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Dose and time are copied into item before the time check, so an empty time shows
				// a toast and keeps the page open with item already updated.
				item.setDose(dose);
				item.setMedicationTime(tvTime.getText().toString());
				if (tvTime.getText().toString().length() < 1) {
					showToast("请选择时间");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("child", item);
				intent.putExtra("count", getIntent().getIntExtra("count", -1));
				setResult(AddMedicationActivity.DRUGNUMCODE, intent);
				finish();
			}
		});
		getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("count", getIntent().getIntExtra("count", -1));
				setResult(AddMedicationActivity.DRUGNUMCODE, intent);
				finish();
			}
		});
		getView(R.id.rl_time).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				timeAlerDialog = new TimeAlerDialog(DrugNumActivity.this, "请选择时间", DrugNumActivity.this, 1);
				timeAlerDialog.show();
			}
		});
		getView(R.id.rl_num).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				NumberPicker picker = new NumberPicker(DrugNumActivity.this);
				picker.setMinValue(1);
				picker.setMaxValue(20);
				picker.setValue(dose);
				// Each wheel step writes dose and the label at once, so the dialog's only button
				// just closes it; no step restores the earlier dose.
				picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
					public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
						tvNum.setText(newVal + unit);
						dose = newVal;
					}
				});
				new AlertDialog.Builder(DrugNumActivity.this).setTitle("请选择剂量").setView(picker)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						}).show();
			}
		});
	}

	@Override
	public void OnDialogListener(int id, String date) {
		// 不显示日期时结果前有两个空格，如 "  08:00"
		if (id == R.id.dialog_ok) {
			tvTime.setText(date.trim());
		}
		// Dismissed for every button id, not only dialog_ok.
		timeAlerDialog.dismiss();
	}
}
