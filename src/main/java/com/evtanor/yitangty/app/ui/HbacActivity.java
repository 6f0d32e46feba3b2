/*
 * Adds or edits a glycated hemoglobin record. The TuneWheel and the EditText show the same value,
 * with the wheel counting in tenths. Saving copies the time and value into a fresh Record, keeping
 * the old id when editing, sets type "5" and posts saveData. Deleting asks for confirmation in
 * ErroAlerDialog and then posts deleteRecort with that id. A successful save or delete sets
 * GlobleVariable.isDetails to true.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.TuneWheel;
import com.evtanor.yitangty.widget.zrclist.ErroAlerDialog;

/**
 * 糖化血红蛋白记录：没有 "data" 时新增，有 "data"（logType "5" 的记录）时编辑、删除
 */
public class HbacActivity extends BaseActivity implements TitleBar.OnRightClickLinstener, ErroAlerDialog.ErroDialogListener,
		View.OnClickListener {
	private TitleBar titleBar;
	private TuneWheel tw;
	private EditText etValue;
	private RelativeLayout rlWeek;
	private TextView tvTime;
	private ImageView btn_more_know;
	private LinearLayout ll_more_info;
	private Button btnDelete;
	/**
	 * data is the incoming record, or null for a new one; record is the one sent to the server,
	 * and it takes only the id from data.
	 */
	private Record data, record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hbac);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.header);
		tw = getView(R.id.tw_value);
		etValue = getView(R.id.et_value);
		rlWeek = getView(R.id.rl_week);
		tvTime = getView(R.id.tv_time);
		btn_more_know = getView(R.id.btn_more_know);
		ll_more_info = getView(R.id.ll_more_info);
		btnDelete = getView(R.id.btn_delete);
		data = (Record) getIntent().getSerializableExtra("data");
	}

	@Override
	public void bindViews() {
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setRightText("保存", this);
		record = new Record();
		tw.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
			@Override
			public void onValueChange(float value) {
				// Wheel units are tenths, e.g. 72 shows "7.2".
				etValue.setText(value / 10 + "");
			}
		});
		if (data != null) {
			record.setId(data.getId());
			titleBar.setTitle("编辑糖化血红蛋白记录");
			// The stored time is parsed with "yyyy-MM-dd HH:mm" and shown again without seconds.
			tvTime.setText(DateUtil.getDateNoSecond(DateUtil.parseDate(data.getLogTime(), "yyyy-MM-dd HH:mm")));
			etValue.setText(data.getLogVal1());
			// The stored text is scaled back to wheel units, e.g. "7.2" gives 72. A logVal1 that
			// is not a number makes parseFloat throw.
			tw.initViewParam((int) (Float.parseFloat(data.getLogVal1()) * 10), 200, 10);
			btnDelete.setVisibility(View.VISIBLE);
			ll_more_info.setVisibility(View.GONE);
		} else {
			titleBar.setTitle("新增糖化血红蛋白记录");
			// The wheel starts at 65, but the field stays empty until the wheel moves or the user
			// types, so saving right away shows the empty-value toast.
			tw.initViewParam(65, 200, 10);
			tvTime.setText(DateUtil.getLong2FormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
		}
		rlWeek.setOnClickListener(this);
		btn_more_know.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_week:
			CommonUtils.shoPopTime(this, tvTime);
			break;
		case R.id.btn_more_know:
			Bundle bundle = new Bundle();
			bundle.putString("intenttype", "2");
			jump2Activity(bundle, CommonSenseActivity.class);
			break;
		case R.id.btn_delete:
			erroAlerDialog = new ErroAlerDialog(this, this);
			erroAlerDialog.show();
			break;
		}
	}

	private void deleteRecord() {
		HttpRequest.getInstance(this).deleteRecort(record.getId(), new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				// On success the page closes; a false status leaves it open with no message.
				if (baseModel.isStatus()) {
					showToast("删除成功");
					GlobleVariable.isDetails = true;
					finish();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

	@Override
	public void onclick() {
		// Checks the value first, then the time; the first empty one stops the save with its own
		// toast.
		if ("".equals(etValue.getText().toString())) {
			showToast("请输入糖化血红蛋白");
		} else if ("".equals(tvTime.getText().toString())) {
			showToast("请选择时间");
		} else {
			record.setLogTime(tvTime.getText().toString());
			record.setLogVal1(etValue.getText().toString());
			record.setLogType("5");
			HttpRequest.getInstance(this).saveData(record, new CustomAsyncResponehandler() {
				@Override
				public void onSuccess(ResponeModel baseModel) {
					if (baseModel != null && baseModel.isStatus()) {
						showToast("添加成功");
						finish();
						GlobleVariable.isDetails = true;
						// The page closes and the records list opens in its place.
						jump2Activity(null, Record_details_Activity.class);
					}
				}

				@Override
				public void onFailure(Throwable error, String content) {
					showToast("网络不好，请重新添加");
				}
			});
		}
	}

	@Override
	public void onErroDialogItemListener(int id) {
		// Deletes only on tv_sure; the dialog is dismissed for every id.
		if (id == R.id.tv_sure) {
			deleteRecord();
		}
		if (erroAlerDialog != null) {
			erroAlerDialog.dismiss();
		}
	}
}
