/*
 * Year picker dialog screen that takes its title from the "title" extra. It shows a year wheel
 * from 1965 to the current year and a month wheel of 1–12 set to the current month. Confirm
 * returns only the year wheel's value under "year", with result code
 * GlobleVariable.setResult_Time. Cancel just finishes. All setup is in onCreate; initViews and
 * bindViews are empty.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.wheelview.NumericWheelAdapter;
import com.evtanor.yitangty.widget.wheelview.WheelView;

import java.util.Calendar;

public class Years_TimeSeletor extends BaseActivity {

	private Window window = null;
	private Context context = null;
	public static boolean flag = true;
	public Button softInfo = null;
	public Button softInfoButton = null;
	private TextView tv_confirm;
	private TextView tv_cancel;

	@Override
	public void initViews() {
		
	
	}

	@Override
	public void bindViews() {
		
		
	}

	private NumericWheelAdapter year_adapter = null;
	private NumericWheelAdapter month_adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.years_time_layout);
		
		TextView title=getView(R.id.title);
		
		Intent intent=getIntent();
		if(null!=intent){
			String titlename=intent.getStringExtra("title");
			if(!StringUtils.isEmpty(titlename)){
				title.setText(titlename);
			}
		}
		
        tv_confirm = getView(R.id.tv_confirm);
        tv_cancel = getView(R.id.tv_cancel);
        
        tv_confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the year is read; the month wheel's value is not returned.
				String year=Years_TimeSeletor.this.year_adapter.getValues();
				Intent intent=new Intent();
				intent.putExtra("year", year);
				Years_TimeSeletor.this.setResult(GlobleVariable.setResult_Time, intent);
				Years_TimeSeletor.this.finish();
			}
		});
        tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No setResult call here, so the caller receives RESULT_CANCELED with no data.
				Years_TimeSeletor.this.finish();
			}
		});

		WheelView year = getView(R.id.year);
               year.setLabel("年");
		WheelView month = getView(R.id.month);
		month.setLabel("月");
		
		try {
			
			String nowyear=DateUtil.getLong2FormatDate(System.currentTimeMillis(), "yyyy");
			// The current year is taken from the clock formatted as "yyyy"; if formatting or
			// parsing throws, a toast is shown and year_adapter is left null.
			int thisYear=Integer.parseInt(nowyear);
			// The range is inclusive at both ends: 1965 up to and including the current year.
			year_adapter =new NumericWheelAdapter(1965, thisYear);
			
			
			year.setCurrentItem(3);
		} catch (Exception e) {
			showToast("异常");
			e.printStackTrace();
		}
		month_adapter = new NumericWheelAdapter(1, 12);
		Calendar calendar = Calendar.getInstance();

		// Calendar.MONTH is zero-based while the wheel starts at 1, so index curMonth shows the
		// current month: in March MONTH is 2, and index 2 holds the value 3.
		int curMonth = calendar.get(Calendar.MONTH);
		
		year.setAdapter(year_adapter);
		month.setAdapter(month_adapter);

		
		month.setCurrentItem(curMonth);
		
	}

}
