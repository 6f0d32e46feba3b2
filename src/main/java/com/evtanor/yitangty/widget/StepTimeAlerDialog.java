/*
 * Shows a dialog with a date picker, keeps its time picker hidden, and reports the chosen value as
 * text to a TimeAlerDialogListeter. The constructors only store the title, listener, initial date
 * and showTime. onCreate builds the views from those values. onClick reads the pickers and passes
 * the text along with the clicked view's id, so the OK and cancel buttons share one callback.
 */
package com.evtanor.yitangty.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.utils.StringUtils;

import java.util.Calendar;

/**
 * 日期选择dialog，时间选择器始终隐藏
 */
public class StepTimeAlerDialog extends Dialog implements
        View.OnClickListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private String title;
    private Context context;
    /**
     * Left null by the constructors that take no listener, and onClick calls it without a check,
     * so a shown dialog needs one of the listener-taking constructors.
     */
    private TimeAlerDialogListeter timeAlerDialogListeter;
    /**
     * Optional start date given as year, month and day separated by hyphens; null or empty means
     * today.
     */
    private String initDate;
    private boolean showTime = true;
    private int hideDate = 0;

    public StepTimeAlerDialog(Context context) {
        super(context);
    }

    public StepTimeAlerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public StepTimeAlerDialog(Context context, String title,
                              TimeAlerDialogListeter timeAlerDialogListeter) {
        super(context);
        this.context = context;
        this.timeAlerDialogListeter = timeAlerDialogListeter;
        this.title = title;

    }

    public StepTimeAlerDialog(Context context, String title,
                              TimeAlerDialogListeter timeAlerDialogListeter, boolean showTime) {
        super(context);
        this.context = context;
        this.timeAlerDialogListeter = timeAlerDialogListeter;
        this.title = title;
        this.showTime = showTime;
    }

    public StepTimeAlerDialog(Context context, String title, String initDate,
                              TimeAlerDialogListeter timeAlerDialogListeter, boolean showTime) {
        super(context);
        this.context = context;
        this.timeAlerDialogListeter = timeAlerDialogListeter;
        this.title = title;
        this.showTime = showTime;
        this.initDate = initDate;
    }

    protected StepTimeAlerDialog(Context context, boolean cancelable,
                                 DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The time picker is always hidden here, whatever showTime says.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_time);
        this.setTitle(title);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        timePicker = (TimePicker) findViewById(R.id.time_picker);
        TextView tv_ok = (TextView) findViewById(R.id.dialog_ok);
        TextView tv_no = (TextView) findViewById(R.id.dialog_no);
        timePicker.setVisibility(View.GONE);
        // hideDate is never changed in this class, so the date picker is always shown.
        if (hideDate == 0) {
            datePicker.setVisibility(View.VISIBLE);
        } else {
            datePicker.setVisibility(View.GONE);
        }

        // The calendar supplies today's date when initDate is empty and, in every case, the hour
        // and minute placed on the time picker.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        if (StringUtils.isEmpty(initDate)) {
            datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH), null);

        } else {
            // initDate 格式为 yyyy-MM-dd
            String[] s = initDate.split("-");
            // DatePicker months start at 0, so a month field of 03 is set as 2. A string with
            // fewer than three parts, or with non-numeric parts, throws here.
            int month = Integer.parseInt(s[1]);
            month--;
            datePicker.init(Integer.parseInt(s[0]), month, Integer.parseInt(s[2]), null);
        }

        timePicker.setIs24HourView(true);

        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

        tv_ok.setOnClickListener(this);
        tv_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        StringBuffer sb = new StringBuffer();
        // getMonth is zero-based, so 1 is added back, and %02d pads, so month 0 becomes "01".
        if (hideDate == 0) {
            sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        }
        // showTime defaults to true, so the hidden time picker's value, set to the current time, is
        // still appended unless false is passed.
        if (showTime) {
            sb.append("  ");
            // Pads a single-digit hour or minute with a leading zero, so 7 and 5 give "  07:05";
            // the two spaces separate the time from the date.
            if (timePicker.getCurrentHour().toString().length() < 2) {
                sb.append("0" + timePicker.getCurrentHour()).append(":");
            } else {
                sb.append(timePicker.getCurrentHour()).append(":");
            }

            if (timePicker.getCurrentMinute().toString().length() < 2) {
                sb.append("0" + timePicker.getCurrentMinute());
            } else {
                sb.append(timePicker.getCurrentMinute());
            }
        }

        // Fires for both buttons with the same text; the listener tells them apart by id, and the
        // dialog does not dismiss itself here.
        timeAlerDialogListeter.OnDialogListener(v.getId(), sb.toString());
    }

    public interface TimeAlerDialogListeter {
        void OnDialogListener(int id, String date);
    }

}
