/*
 * Records one blood pressure reading. Two wheels fill the systolic and diastolic fields, and each
 * value is checked against a fixed range. When a "data" extra is passed, the screen edits that
 * record and shows a delete button; otherwise it creates a new one. Saving checks the two numbers
 * and the time, fills a Record with log type "2" and sends it through HttpRequest.saveData. On
 * success it sets GlobleVariable.isDetails and opens the record details screen. Deleting first
 * asks through ErroAlerDialog, then calls deleteRecord. initViews must run before bindViews,
 * because bindViews uses the views that initViews looks up.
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
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TimeAlerDialog;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.TuneWheel;
import com.evtanor.yitangty.widget.zrclist.ErroAlerDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * 血压记录
 */
public class BloodPressureActivity extends BaseActivity implements TimeAlerDialog.TimeAlerDialogListeter, TitleBar.OnRightClickLinstener, ErroAlerDialog.ErroDialogListener {
	/**
	 * tw drives the systolic field etH, and tw1 drives the diastolic field etL.
	 */
	private TuneWheel tw, tw1;
	private RelativeLayout rlWeek;
	private EditText etH, etL;
	private TextView tvTime;
	private TitleBar bar;
	private LinearLayout ll_more_info;
	private ImageView btn_more_know;
	private TimeAlerDialog timeAlerDialog;
	/**
	 * data is the record passed in for editing, or null for a new entry. record is the object that
	 * is built and sent; when editing it carries data's id, so the save and the delete both target
	 * that entry.
	 */
	private Record record, data;
	private Button btnDelete;
	private int index = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bloodpressure);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		tw = getView(R.id.tw_value);
		tw1 = getView(R.id.tw_value1);
		// This extra chooses the title and which of the delete button and the more-info block are
		// shown; bindViews reads the same extra again.
		data = (Record) getIntent().getSerializableExtra("data");
		bar = getView(R.id.header);
		btnDelete = getView(R.id.btn_delete);
		ll_more_info = getView(R.id.ll_more_info);
		if (data != null) {
			bar.setTitle("编辑血压记录");
			btnDelete.setVisibility(View.VISIBLE);
			ll_more_info.setVisibility(View.GONE);
		} else {
			bar.setTitle("新增血压记录");
			btnDelete.setVisibility(View.GONE);
			ll_more_info.setVisibility(View.VISIBLE);
		}
		rlWeek = getView(R.id.rl_week);
		tvTime = getView(R.id.tv_time);
		etH = getView(R.id.et_h);
		etL = getView(R.id.et_l);
		btn_more_know = getView(R.id.btn_more_know);
		bar.setBackBtn2FinishPage(this);
		bar.setRightText("保存", this);
	}

	@Override
	public void bindViews() {
		data = (Record) getIntent().getExtras().getSerializable("data");
		// A fresh Record is made on each bind, and its id is set only in the edit branch, so a new
		// entry goes to saveData with no id.
		record = new Record();

		tw.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
			@Override
			public void onValueChange(float value) {
				// The wheel value is cut to a whole number, so 120.6 shows as "120".
				etH.setText((int) value + "");
				// The systolic text is passed with the bounds 90 and 139; the diastolic wheel
				// below uses 60 and 89.
				showtextcolor(BloodPressureActivity.this, etH, etH.getText().toString(), 90f, 139f);

			}
		});
		tw1.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
			@Override
			public void onValueChange(float value) {
				etL.setText((int) value + "");

				showtextcolor(BloodPressureActivity.this, etL, etL.getText().toString(), 60f, 89f);


			}
		});

		if (data != null) {
			record.setId(data.getId());
			Date date = DateUtil.parseDate(data.getLogTime(), "yyyy-MM-dd HH:mm");
			tvTime.setText(DateUtil.getDateNoSecond(date));
			etH.setText(data.getLogVal1());
			etL.setText(data.getLogVal2());
			
			// Parsing as a float and then casting lets stored text such as "118.0" start the wheel
			// at 118.
			tw.initViewParam((int)Float.parseFloat(data.getLogVal1()), 30 * 10, 10, false);
			tw1.initViewParam((int)Float.parseFloat(data.getLogVal2()), 30 * 10, 10, false);

		} else {
			// For a new entry the wheels start at 120 and 80 (12 * 10 and 8 * 10), the same slot
			// that the edit branch fills with the stored value.
			tw.initViewParam(12 * 10, 30 * 10, 10, false);
			tw1.initViewParam(8 * 10, 30 * 5 + 10, 10, false);
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			StringBuffer sb = new StringBuffer();
			// Calendar months count from zero, so adding one turns March (2) into "03". Two spaces
			// then separate the date from the hour and minute.
			sb.append(String.format("%d-%02d-%02d", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DATE)));
			sb.append("  ");
			sb.append(DateUtil.getZero(cal.get(Calendar.HOUR_OF_DAY))).append(":").append(DateUtil.getZero(cal.get(Calendar.MINUTE)));
			tvTime.setText(sb);
		}

		//更多了解血压
		btn_more_know.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("intenttype", "4");
				jump2Activity(bundle, CommonSenseActivity.class);
			}
		});

		rlWeek.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.shoPopTime(BloodPressureActivity.this, tvTime);
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user's choice comes back in onErroDialogItemListener, which deletes only on
				// the confirm id.
				erroAlerDialog=new ErroAlerDialog(BloodPressureActivity.this, BloodPressureActivity.this);
				erroAlerDialog.show();
			}
		});


	}

	private void deleteRecord() {
		// Only a true status toasts, raises the shared flag and closes the screen; a false status
		// or a failure leaves the screen open with no message.
		HttpRequest.getInstance(this).deleteRecort(record.getId(), new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if (baseModel.isStatus()) {
					showToast("删除成功");
					GlobleVariable.isDetails = true;
					BloodPressureActivity.this.finish();
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}


	@Override
	public void OnDialogListener(int id, String time) {
		// Only dialog_ok copies the chosen time; any other id just dismisses the dialog.
		switch (id) {
		case R.id.dialog_ok:
			tvTime.setText(time);
			break;

		default:
			break;
		}
		if (timeAlerDialog != null) {
			timeAlerDialog.dismiss();
		}

	}

	/**
	 * The checks run in order, and the first one that fails shows its toast and stops. Equal
	 * values pass: 80/80 is accepted, 79/80 is rejected.
	 */
	@Override
	public void onclick() {
		// 血压记录的数值规则：收缩压不能低于舒张压

		if (!StringUtils.isNumber(etH.getText().toString())) {
			showToast("请输入收缩压");
		} else if (!StringUtils.isNumber(etL.getText().toString())) {
			showToast("请输入舒张压");
		} else if ("".equals(tvTime.getText().toString())) {
			showToast("请选择时间");
		} else if (Float.valueOf(etH.getText().toString()) < Float.valueOf(etL.getText().toString())) {
			showToast("收缩压要大于舒张压");

		} else {
			// Save is disabled while the request is in flight, and every callback path turns it
			// back on, so a failed save can be retried.
			bar.setRightEnabled(false);
			record.setLogTime(tvTime.getText().toString());
			record.setLogVal1(etH.getText().toString());
			record.setLogVal2(etL.getText().toString());
			// Type "2" marks blood pressure, while the blood sugar screen saves type "1".
			record.setLogType("2");
			HttpRequest.getInstance(this).saveData(record, new CustomAsyncResponehandler() {
				@Override
				public void onSuccess(ResponeModel baseModel) {
					if (baseModel != null && baseModel.isStatus()) {
						showToast("添加成功");
						BloodPressureActivity.this.finish();
						GlobleVariable.isDetails = true;
						bar.setRightEnabled(true);
						jump2Activity(null, Record_details_Activity.class);
					} else {
						bar.setRightEnabled(true);
						showToast("添加失败，请重新添加");
					}

				}
				@Override
				public void onFailure(Throwable error, String content) {
					bar.setRightEnabled(true);
					showToast("网络不好，请重新添加");
				}

			});

		}

	}



	@Override
	public void onErroDialogItemListener(int id) {
		switch (id) {
		case R.id.tv_sure:
					deleteRecord();
			break;

		default:
			break;
		}
		if (erroAlerDialog != null) {
			erroAlerDialog.dismiss();
		}

	}


}
