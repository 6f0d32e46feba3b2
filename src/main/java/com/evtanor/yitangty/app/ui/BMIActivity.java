/*
 * Lets the user add, edit or delete one BMI record made of a weight, a height and a time. onCreate
 * runs initViews and then bindViews, which picks edit mode when the intent carried a Record under
 * "data", and otherwise new-record mode seeded from the height and weight last saved in
 * GlobleVariable. Two TuneWheel scales write their value divided by ten into the matching text
 * fields. The title bar's save button, handled in onclick, validates those fields and sends the
 * record through HttpRequest.saveData. Deleting goes through a confirmation ErroAlerDialog whose
 * confirm item reaches deleteRecord.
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
 * Serves as the title bar's right-button listener for saving, the time dialog's listener and the
 * delete confirmation dialog's listener.
 */
public class BMIActivity extends BaseActivity implements TitleBar.OnRightClickLinstener,TimeAlerDialog.TimeAlerDialogListeter,ErroAlerDialog.ErroDialogListener{
	private TitleBar titleBar;
	private RelativeLayout rlWeek;
	private TextView tvTime;
	private TuneWheel twWeight,twHeight;
	private EditText etWeight,etHeight;
	/**
	 * Record handed in by the caller; null means a new record is being created.
	 */
	private Record data;
	private TimeAlerDialog timeAlerDialog;
	/**
	 * Record that gets sent to the server; in edit mode it takes data's id, which deleteRecord
	 * also sends.
	 */
	private Record record;
	private LinearLayout ll_more_info;
	private Button btnDelete;
	private ImageView btn_more_know;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bmi_layout);
		initViews();
		bindViews();
	}

	
	@Override
	public void initViews() {
		twWeight = getView(R.id.tw_value);
		twHeight = getView(R.id.tw_value1);
		// Must be read here, before bindViews runs, because bindViews chooses edit or new mode
		// from it.
		data = (Record) getIntent().getExtras().getSerializable("data");
		titleBar = getView(R.id.header);
		rlWeek = getView(R.id.rl_week);
		tvTime = getView(R.id.tv_time);
		etWeight = getView(R.id.et_h);
		etHeight = getView(R.id.et_l);
		btn_more_know = getView(R.id.btn_more_know);
		btnDelete = getView(R.id.btn_delete);
		ll_more_info = getView(R.id.ll_more_info);
	}
	
	@Override
	public void bindViews() {
		titleBar.setTitle("新增BMI记录");
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setRightText("保存", this);
		record = new Record();
		twWeight.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
			
			@Override
			public void onValueChange(float value) {
				// Wheel values are in tenths, so 655 is shown as "65.5".
				etWeight.setText(value/10+"");	
			}
		});
		twHeight.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
			
			@Override
			public void onValueChange(float value) {
				etHeight.setText(value/10+"");							
			}
		});
		if (data != null) {
			record.setId(data.getId());
			Date date=DateUtil.parseDate(data.getLogTime(), "yyyy-MM-dd HH:mm");
		    tvTime.setText(DateUtil.getDateNoSecond(date));
			etWeight.setText(data.getLogVal3());
			etHeight.setText(data.getLogVal2());
			titleBar.setTitle("编辑体重指数记录");
			// Turns the stored text back into tenths for the wheel, so "65.5" becomes 655; the
			// text must parse as a float or Float.parseFloat throws.
			twWeight.initViewParam((int)(Float.parseFloat(data.getLogVal3())*10), 2500, 10);
			twHeight.initViewParam((int)(Float.parseFloat(data.getLogVal2())*10), 2000, 10);
			btnDelete.setVisibility(View.VISIBLE);
			ll_more_info.setVisibility(View.GONE);
			
		}else {
			titleBar.setTitle("新增BMI记录");
			btnDelete.setVisibility(View.GONE);
			ll_more_info.setVisibility(View.VISIBLE);
			// Starts the wheels at the height and weight that onclick last saved, in tenths.
			twHeight.initViewParam((int)(GlobleVariable.userHeight*10), 2500, 10);
			twWeight.initViewParam((int)(GlobleVariable.userWeight*10), 2000, 10);
			Calendar cal = Calendar.getInstance();
	        cal.setTimeInMillis(System.currentTimeMillis());
	        StringBuffer sb = new StringBuffer();
	        // Calendar months are zero-based, hence the +1; the text is the date, two spaces, then
	        // hour and minute each passed through DateUtil.getZero.
	        sb.append(String.format("%d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
	        sb.append("  ");
	        sb.append(DateUtil.getZero(cal.get(Calendar.HOUR_OF_DAY))).append(":").append(DateUtil.getZero(cal.get(Calendar.MINUTE)));
	        tvTime.setText(sb);
		}
		rlWeek.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommonUtils.shoPopTime(BMIActivity.this, tvTime);
			}
		});
		btn_more_know.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("intenttype", "5");
				jump2Activity(bundle, CommonSenseActivity.class);
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Kept in the inherited erroAlerDialog field so onErroDialogItemListener can
				// dismiss it.
				erroAlerDialog=new ErroAlerDialog(BMIActivity.this, BMIActivity.this);
		        erroAlerDialog.show();
			}
		});
	}
	private void deleteRecord() {
		// Sends the id copied from data in bindViews. Only a response with status true shows the
		// toast, sets GlobleVariable.isDetails and closes the page; a failure does nothing.
		HttpRequest.getInstance(this).deleteRecort(record.getId(),new CustomAsyncResponehandler(){
			@Override
			public void onSuccess(ResponeModel baseModel){
				if(baseModel.isStatus()){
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
	public void onclick() {
		// Empty or non-numeric text (such as a lone ".") is rejected here, so Float.valueOf below
		// can parse what passes.
		if (!StringUtils.isNumber(etWeight.getText().toString())) {
			showToast("请输入体重");
		}else if (!StringUtils.isNumber(etHeight.getText().toString())) {
			showToast("请输入身高");
		}else if ("".equals(tvTime.getText().toString())) {
			showToast("请选择时间");
		}else {
			// Save stays disabled while the request is in flight so repeated taps send no
			// duplicates; every response path below enables it again.
			titleBar.setRightEnabled(false);
			record.setLogTime(tvTime.getText().toString());
			record.setLogVal2(etHeight.getText().toString());
			record.setLogVal3(etWeight.getText().toString());
			// Stored globally so the next new record's wheels start from these values.
			GlobleVariable.userHeight = Float.valueOf(etHeight.getText().toString());
			GlobleVariable.userWeight = Float.valueOf(etWeight.getText().toString());
			record.setLogType("3");
			HttpRequest.getInstance(this).saveData(record, new CustomAsyncResponehandler(){
				@Override
				public void onSuccess(ResponeModel baseModel) {
						// A null model counts as a failure, the same as a false status.
						if (baseModel!=null&&baseModel.isStatus()) {
							showToast("添加成功");
							finish();
							titleBar.setRightEnabled(true);
							GlobleVariable.isDetails=true;
							// After the success toast, the page closes and Record_details_Activity
							// is opened through jump2Activity.
							jump2Activity(null, Record_details_Activity.class);
						} else {
							titleBar.setRightEnabled(true);
							showToast("添加失败，请重新添加");
						}
				}		
				@Override
				public void onFailure(Throwable error, String content) {
					titleBar.setRightEnabled(true);
					showToast("网络不好，请重新添加");
				}
			});
		}
	}


	@Override
	public void OnDialogListener(int id,String time) {
		// Only the OK button copies the picked time into tvTime; any id still leads on to the
		// dismissal below.
		switch (id) {
		case R.id.dialog_ok:
			tvTime.setText(time);
			break;

		default:
			break;
		}
		
		if (timeAlerDialog!=null) {
			timeAlerDialog.dismiss();
		}
		
	}


	@Override
	public void onErroDialogItemListener(int id) {
		// Only the confirm item (tv_sure) deletes; whichever item was pressed, the dialog is
		// closed afterwards.
		switch (id) {
		case R.id.tv_sure:
			deleteRecord();
			break;

		default:
			break;
		}
		if(erroAlerDialog!=null){
			  erroAlerDialog.dismiss();	
		  }
		
	}
}
