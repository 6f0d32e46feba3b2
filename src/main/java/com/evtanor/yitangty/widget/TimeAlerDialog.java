/*
 * Shows a dialog with a date picker and a 24-hour time picker, and reports the choice as text to a
 * TimeAlerDialogListeter. The constructors store the title, listener, optional initial date,
 * showTime and hideDate. onCreate shows or hides each picker according to those two flags and
 * seeds both pickers. onClick turns the pickers into text such as a date, two spaces and HH:mm,
 * and passes it along with the clicked button's id.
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
import com.evtanor.yitangty.app.ui.DrugNumActivity;
import com.evtanor.yitangty.utils.StringUtils;

import java.util.Calendar;

/**
 * 时间选择dialog，可显示年月日与时分
 */
public class TimeAlerDialog extends Dialog implements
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
    private String initDate;
    private boolean showTime = true;
    private int hideDate = 0;

    public TimeAlerDialog(Context context) {
        super(context);
    }

    public TimeAlerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TimeAlerDialog(Context context, String title,
                          TimeAlerDialogListeter timeAlerDialogListeter) {
        super(context);
        this.context = context;
        this.timeAlerDialogListeter = timeAlerDialogListeter;
        this.title = title;

    }

    public TimeAlerDialog(Context context, String title,
                          TimeAlerDialogListeter timeAlerDialogListeter, boolean showTime) {
        super(context);
        this.context = context;
        this.timeAlerDialogListeter = timeAlerDialogListeter;
        this.title = title;
        this.showTime = showTime;
    }

    public TimeAlerDialog(Context context, String title, String initDate,
                          TimeAlerDialogListeter timeAlerDialogListeter, boolean showTime) {
        super(context);
        this.context = context;
        this.timeAlerDialogListeter = timeAlerDialogListeter;
        this.title = title;
        this.showTime = showTime;
        this.initDate = initDate;
    }

    protected TimeAlerDialog(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The activity serves as both the context and the listener, so DrugNumActivity implements
     * TimeAlerDialogListeter; showTime keeps its default of true.
     */
    public TimeAlerDialog(DrugNumActivity context, String title, DrugNumActivity timeAlerDialogListeter, int hideDate) {
        super(context);
        this.context = context;
        this.timeAlerDialogListeter = timeAlerDialogListeter;
        this.title = title;
        // A nonzero hideDate hides the date picker and leaves the date out of the result, so the
        // result is only "  HH:mm".
        this.hideDate = hideDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_time);
        this.setTitle(title);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        timePicker = (TimePicker) findViewById(R.id.time_picker);
        TextView tv_ok = (TextView) findViewById(R.id.dialog_ok);
        TextView tv_no = (TextView) findViewById(R.id.dialog_no);
        // showTime controls both whether the time picker is shown and whether the time goes into
        // the result.
        if (showTime) {
            timePicker.setVisibility(View.VISIBLE);
        } else {
            timePicker.setVisibility(View.GONE);
        }
        // With hideDate nonzero the date picker is hidden but still initialised below; onClick
        // simply skips reading it.
        if (hideDate == 0) {
            datePicker.setVisibility(View.VISIBLE);
        } else {
            datePicker.setVisibility(View.GONE);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // The calendar supplies today's date when initDate is empty and always supplies the hour
        // and minute for the time picker.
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

        // The time picker always starts at the current hour and minute; initDate carries no time.
        timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

        tv_ok.setOnClickListener(this);
        tv_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        StringBuffer sb = new StringBuffer();
        if (hideDate == 0) {
            sb.append(String.format("%d-%02d-%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
        }
        // With showTime false the text holds the date alone, and with hideDate nonzero as well it
        // is empty.
        if (showTime) {
            sb.append("  ");
            // A single-digit hour or minute gets a leading zero, so 9 and 3 give "  09:03".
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
