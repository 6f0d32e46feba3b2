/*
 * Edits one existing blood-sugar record passed in the intent extra "data": it fills the value,
 * time and remarks from that record, then saves the changes to the server or deletes the record.
 * initViews must run before bindViews because initViews reads the record and its index, and
 * bindViews creates the record to send and copies the id into it. Wheel changes write to etValue
 * and call calculateSuger, which sets SUGERVAL_STATUS and the text colour; onclick uses that
 * status to pick the confirmation popup. A successful save or delete sets GlobleVariable.isDetails
 * to true.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.PopWindowUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TimeAlerDialog;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.TuneWheel;
import com.evtanor.yitangty.widget.zrclist.ErroAlerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ModifyBloodSugarActivity extends BaseActivity implements
		TimeAlerDialog.TimeAlerDialogListeter, TitleBar.OnRightClickLinstener,ErroAlerDialog.ErroDialogListener {
	/**
	 * These are the status codes calculateSuger stores in SUGERVAL_STATUS; onclick maps each one
	 * to a popup layout.
	 */
	private static final String SUGERVAL_HIGT="1";
	private static final String SUGERVAL_NORMAL="2";
	private static final String SUGERVAL_LOW="3";
	private TitleBar titleBar;
	private TuneWheel tw;
	private EditText etValue;
	private Button btnOften;
	private RelativeLayout rlWeek;
	private EditText etRemarks;
	private TimeAlerDialog timeAlerDialog;
	private String content;
	private TextView tvTime;
	private Record record;
	/**
	 * data is the record received from the caller; record is the one sent back to the server, and
	 * it carries the same id.
	 */
	private Record data;
	private Button btnDelete;
	private LinearLayout linearLayout;
	private Serializable list;
	/**
	 * The record's meal-time index, read from logVal2; it selects the label and the thresholds
	 * used in calculateSuger.
	 */
	private String index="0";
	/**
	 * Starts as "0", which matches none of the three codes until calculateSuger assigns one.
	 */
	private String SUGERVAL_STATUS="0";
	private TextView tv_suger_info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivty_bloodsugar);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.bloodsugar_title);
		tv_suger_info= getView(R.id.tv_suger_info);
		tw = getView(R.id.tw_value);
		// The screen depends on this extra; index and the remarks come straight from it.
		data = (Record) getIntent().getExtras().getSerializable("data");
		index=data.getLogVal2();
		tv_suger_info.setText(getSugarTime(index)+"血糖");
		etValue = getView(R.id.et_Value);
		btnOften = getView(R.id.btn_often);
		rlWeek = getView(R.id.rl_week);
		tvTime = getView(R.id.tv_time);
		etRemarks = getView(R.id.ed_remarks);
		btnDelete = getView(R.id.btn_delete);
		linearLayout = getView(R.id.ll_more_info);
		linearLayout.setVisibility(View.GONE);
		btnDelete.setVisibility(View.VISIBLE);
		
		etRemarks.setText(data.getRemarks());
	}

	@Override
	public void bindViews() {
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setRightText("保存", this);
		tw.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
			
			@Override
			public void onValueChange(float value) {
				// The wheel works in tenths: a wheel value of 56 shows 5.6 in the field.
				etValue.setText(value / 10 + "");

				calculateSuger();
			
				
			}
		});
		record=new Record();
		if (data != null) {
			Date date = DateUtil.parseDate(data.getLogTime(), "yyyy-MM-dd HH:mm");
			tvTime.setText(DateUtil.getDateNoSecond(date));
			etValue.setText(data.getLogVal1());
			record.setId(data.getId());
			titleBar.setTitle("编辑血糖记录");
			// The stored value is scaled by ten to the wheel's units, so "5.6" becomes 56, the
			// inverse of the division in onValueChange.
			tw.initViewParam(
					(int) (Float.parseFloat(data.getLogVal1()) * 10), 10, 330, 10);
		}
		btnOften.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The remarks typed so far are kept so that onActivityResult can append the chosen
				// phrases to them.
				content = etRemarks.getText().toString();
				Intent intent = new Intent();
				intent.setClass(ModifyBloodSugarActivity.this,OftenLanguageActivity.class);
				startActivityForResult(intent, 0);
			}

		});
		rlWeek.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SugerTimeSeletor();
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				erroAlerDialog=new ErroAlerDialog(ModifyBloodSugarActivity.this, ModifyBloodSugarActivity.this);
				erroAlerDialog.show();
				
			}
			
		
		});
	}
  /**
   * Picks a range from the value in etValue and colours the field blue, green or red. Indices "0",
   * "3" and "6", which getSugarTime labels before breakfast, lunch and dinner, use 7.01 as the
   * upper limit; all other indices use 10.01. Example: 8.0 at index "0" is high and red, while 8.0
   * at index "1" is normal and green.
   */
  private void calculateSuger(){
	  if (index.equals("0")|index.equals("3")|index.equals("6")) {
		  String logVal1 = etValue.getText().toString();
		  if (Float.valueOf(logVal1) < 4.4) {
			  etValue.setTextColor(getResources().getColor(R.color.blue));
			  SUGERVAL_STATUS=SUGERVAL_LOW;
		  }
		  if(Float.valueOf(logVal1)>4.4&&Float.valueOf(logVal1)<7.01){
			  SUGERVAL_STATUS=SUGERVAL_NORMAL;
			  etValue.setTextColor(getResources().getColor(R.color.green));
		  }
		  if(Float.valueOf(logVal1)>7.01){
			  etValue.setTextColor(getResources().getColor(R.color.red));
			  SUGERVAL_STATUS=SUGERVAL_HIGT;
		  }
	  }else{
		  String logVal1 = etValue.getText().toString();
		  if (Float.valueOf(logVal1) < 4.4) {
			  etValue.setTextColor(getResources().getColor(R.color.blue));
			  SUGERVAL_STATUS=SUGERVAL_LOW;
		  }
		  if(Float.valueOf(logVal1)>4.4&&Float.valueOf(logVal1)<10.01){
			  SUGERVAL_STATUS=SUGERVAL_NORMAL;
			  etValue.setTextColor(getResources().getColor(R.color.green));
		  }
		  if(Float.valueOf(logVal1)>10.01){
			  etValue.setTextColor(getResources().getColor(R.color.red));
			  SUGERVAL_STATUS=SUGERVAL_HIGT;
		  }
	  }
  }
	/**
	 * Opens a date-time picker at the bottom with years from 1990 to the current year and today
	 * preselected. The current time is formatted as yyyy-MM-dd-HH and split on dashes, so s[0],
	 * s[1] and s[2] are year, month and day. A submitted date is written to tvTime as yyyy-MM-dd
	 * HH:mm, the text onclick sends.
	 */
	private void SugerTimeSeletor(){
		DateTimePicker picker = new DateTimePicker(this);
		picker.setMode(DateTimePicker.Mode.ALL);
		String date = DateUtil.getLong2FormatDate(System.currentTimeMillis(),"yyyy-MM-dd-HH");
		String[] s = date.split("-");
		picker.setRange(1990, Integer.parseInt(s[0]));
		picker.setSelectedDate(Integer.parseInt(s[0]),Integer.parseInt(s[1]),Integer.parseInt(s[2]));
		picker.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
			@Override
			public void onSubmit(Date date) {
				String time=DateUtil.formatDate(date,"yyyy-MM-dd HH:mm");
				tvTime.setText(time);
			}
		});
		picker.showAtBottom();
	}

	private void deleteRecord() {
		// Uses the id copied from data in bindViews; the screen closes only when the server
		// reports success.
		HttpRequest.getInstance(this).deleteRecort(record.getId(), new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if (baseModel.isStatus()) {
					showToast("删除成功");
					GlobleVariable.isDetails=true;
					finish();
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {

			}
		});
	}

	@Override
	public void OnDialogListener(int id,String time) {
		// Only the OK button copies the chosen time; any button closes the dialog.
		switch (id) {
		case R.id.dialog_ok:
			tvTime.setText(time);
			break;
		}

		if (timeAlerDialog != null) {
			timeAlerDialog.dismiss();
		}

	}

	@Override
	public void onclick() {
		// An empty or non-numeric field is rejected here; the value itself is not checked against
		// the wheel range.
		if (!StringUtils.isNumber(etValue.getText().toString())) {
			showToast("请输入数值");
			return;
		}
		if ("".equals(tvTime.getText().toString())) {
			showToast("请选择时间");
			return;
		}
		// The record takes the field values as they are at this point; edits made while the popup
		// is open are not sent.
		record.setLogTime(tvTime.getText().toString());
		record.setLogVal1(etValue.getText().toString());
		
		record.setLogVal2(data.getLogVal2()+"");
		// Log type 1 is sent for every record saved here.
		record.setLogType("1");
		record.setRemarks(etRemarks.getText().toString());

		// The popup layout reflects the range calculateSuger computes from the value in the field.
		calculateSuger();
		// The normal layout is the default, used when SUGERVAL_STATUS holds none of the three
		// codes.
		int resId=R.layout.popwindow_suger_normal;
		if(SUGERVAL_STATUS.equals(SUGERVAL_HIGT)){
			resId=R.layout.popwindow_suger_higt;
		
		}else if (SUGERVAL_STATUS.equals(SUGERVAL_NORMAL)) {
			resId=R.layout.popwindow_suger_normal;
		}else if (SUGERVAL_STATUS.equals(SUGERVAL_LOW)) {
			resId=R.layout.popwindow_suger_low;
		}
		PopWindowUtils.getInstance().showCommomPop(this, resId, etRemarks, new PopWindowUtils.onViewListener() {
			
			@Override
			public void getView(final PopupWindow pop, View container) {
				container.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						pop.dismiss();
						// The request runs only from the popup's confirm button; closing the popup
						// any other way saves nothing.
						HttpRequest.getInstance(ModifyBloodSugarActivity.this).saveData(record,new CustomAsyncResponehandler() {
							@Override
							public void onSuccess(ResponeModel baseModel) {
								if (baseModel != null && baseModel.isStatus()) {
									showToast("编辑成功");
									finish();
									GlobleVariable.isDetails=true;
								}

							}

							@Override
							public void onFailure(Throwable error, String content) {
								showToast("网络不好，请重新添加");
							}
						});
						
					}
				});
				
			}
		});
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This is the result from OftenLanguageActivity: its phrases are joined with no separator,
		// appended to the saved remarks, and the cursor is placed at the end. Example: remarks
		// "ok" with phrases "a" and "b" give "okab".
		if (data != null) {
			StringBuilder stringBuilder = new StringBuilder();
			ArrayList<String> resultlist = data.getStringArrayListExtra("languagelist");
			for (int i = 0; i < resultlist.size(); i++) {
				stringBuilder.append(resultlist.get(i));
			}
			String str = content + stringBuilder.toString();
			etRemarks.setText(str);
			etRemarks.setSelection(str.length());
		}
	}
	@Override
	public void onErroDialogItemListener(int id) {
		switch (id) {
		// Only the confirm item triggers the delete; the dialog is closed for any item.
		case R.id.tv_sure:
		deleteRecord();
			break;
			
		}
		if(erroAlerDialog!=null){
			erroAlerDialog.dismiss();
		}
		
	}
	/**
	 * Maps indices "0" to "8" to a meal-time label; any other value gives an empty label.
	 */
	public String getSugarTime(String index){
		return "0".equals(index)?"早餐前":"1".equals(index)?"早餐后":"2".equals(index)?"凌晨":"3".equals(index)?"午餐前":"4".equals(index)?"午餐后"
				:"5".equals(index)?"睡前":"6".equals(index)?"晚餐前":"7".equals(index)?"晚餐后":"8".equals(index)?"随机":"";
	}

}
