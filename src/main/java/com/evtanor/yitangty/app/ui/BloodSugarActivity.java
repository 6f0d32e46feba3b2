/*
 * Records a blood sugar reading for the measurement slot given by the "sugerType" extra. The wheel
 * writes values in tenths into the value field, and calculateSuger colors that field and sets
 * sugerStatus using thresholds that depend on the slot. Saving checks the value and the time,
 * fills a Record with log type "1" and the slot as its second value, and shows a popup chosen by
 * status. Only the popup's confirm button sends saveData, and a successful save opens the record
 * details screen. A phrase picker, started for a result, appends the chosen phrases to the remarks
 * text.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.PopWindowUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TimeAlerDialog;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.TuneWheel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/***
 * 血糖记录
 */
public class BloodSugarActivity extends BaseActivity implements TimeAlerDialog.TimeAlerDialogListeter, TitleBar.OnRightClickLinstener {

    /**
     * These status codes are stored in sugerStatus. Its starting value "0" matches none of them,
     * so onclick then falls back to the normal popup layout.
     */
    private static final String SUGERVAL_HIGT = "1";      //超出正常
    private static final String SUGERVAL_NORMAL = "2";    //正常
    private static final String SUGERVAL_LOW = "3";       //低血糖




    private EditText etValue, etRemarks;
    private TextView tvSugerInfo, tvTime;
    private TuneWheel tw;
    private RelativeLayout rlWeek;

    private Button btnOften;
    private TimeAlerDialog timeAlerDialog;
    private TitleBar titleBar;
    private Record record;
    private ImageView btnTokonw;
    /**
     * This is the slot code from the intent. getSugarTime names the codes "0" to "8"; the code is
     * also saved as logVal2 and decides which upper threshold calculateSuger uses.
     */
    private String index = "0";
    /**
     * This holds the remarks text captured when the phrase picker opens; onActivityResult puts it
     * in front of the picked phrases.
     */
    private String content;
    private Serializable list;
    /**
     * onclick does anything only while this flag is true.
     */
    private boolean tvRightBL = true;
    /**
     * Set by calculateSuger from the value in the field.
     */
    private String sugerStatus = "0";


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
        tw = getView(R.id.tw_value);
        index = getIntent().getExtras().getString("sugerType");
        tvRightBL = true;
        etValue = getView(R.id.et_Value);
        tvSugerInfo = getView(R.id.tv_suger_info);
        btnOften = getView(R.id.btn_often);
        rlWeek = getView(R.id.rl_week);
        tvTime = getView(R.id.tv_time);
        // The title joins the slot name and "血糖"; for example, slot "3" gives "午餐前血糖".
        tvSugerInfo.setText(getSugarTime(index) + "血糖");
        etRemarks = getView(R.id.ed_remarks);
        btnTokonw = getView(R.id.btn_more_know);

    }

    @Override
    public void bindViews() {
        titleBar.setBackBtn2FinishPage(this);
        titleBar.setRightText("保存", this);
        tw.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The wheel value is divided by 10 and formatted as a float, so 65 shows as "6.5"
                // and 60 shows as "6.0".
                etValue.setText((value / 10) + "");
                calculateSuger();
            }
        });
        record = new Record();
        // The wheel starts at 60, which appears in the field as 6.0.
        tw.initViewParam(6 * 10, 1 * 10, 30 * 10, 1 * 10);
        titleBar.setTitle("新增血糖记录");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("%d-%02d-%02d", cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DATE)));
        sb.append("  ");
        sb.append(DateUtil.getZero(cal.get(Calendar.HOUR_OF_DAY))).append(":").append(DateUtil.getZero(cal.get(Calendar.MINUTE)));
        // The time is shown in the same two-space "yyyy-MM-dd  HH:mm" shape that the blood
        // pressure screen builds by hand.
        tvTime.setText(DateUtil.getLong2FormatDate(System.currentTimeMillis(), "yyyy-MM-dd  HH:mm"));

        btnOften.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current remarks are kept so that phrases picked next are added after any
                // text typed before.
                content = etRemarks.getText().toString();
                Intent intent = new Intent();
                intent.setClass(BloodSugarActivity.this, OftenLanguageActivity.class);
                // Request code 0 is not checked on return: onActivityResult acts on any non-null
                // data.
                startActivityForResult(intent, 0);
            }
        });

        rlWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SugerTimeSeletor();
            }
        });

        btnTokonw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //知道更多血糖
                Bundle bundle = new Bundle();
                bundle.putString("intenttype", "1");
                jump2Activity(bundle, CommonSenseActivity.class);
            }
        });

    }


    /**
     * Readings below 4.4 count as low and turn blue. Before-meal slots "0", "3" and "6" are normal
     * up to 7.01 and high above it; every other slot is normal up to 10.01. Normal is green and
     * high is red. For example, 8.2 in slot "0" is high and red, but in slot "1" it is normal and
     * green.
     */
    private void calculateSuger() {
        getSugarTime(index);

        //0早餐前  3午餐前  6晚餐前
        if (index.equals("0") | index.equals("3") | index.equals("6") ) {
            // Float.valueOf needs numeric text here. The wheel always writes a number, and onclick
            // checks isNumber before it calls this method.
            String value = etValue.getText().toString();
            if (Float.valueOf(value) < 4.4) {
                etValue.setTextColor(getResources().getColor(R.color.blue));
                sugerStatus = SUGERVAL_LOW;
            }
            if (Float.valueOf(value) > 4.4 && Float.valueOf(value) < 7.01) {
                sugerStatus = SUGERVAL_NORMAL;
                etValue.setTextColor(getResources().getColor(R.color.green));
            }
            if (Float.valueOf(value) > 7.01) {
                etValue.setTextColor(getResources().getColor(R.color.red));
                sugerStatus = SUGERVAL_HIGT;
            }
        } else {
            String value = etValue.getText().toString();
            if (Float.valueOf(value) < 4.4) {
                etValue.setTextColor(getResources().getColor(R.color.blue));
                sugerStatus = SUGERVAL_LOW;
            }
            if (Float.valueOf(value) > 4.4 && Float.valueOf(value) < 10.01) {
                sugerStatus = SUGERVAL_NORMAL;
                etValue.setTextColor(getResources().getColor(R.color.green));
            }
            if (Float.valueOf(value) > 10.01) {
                etValue.setTextColor(getResources().getColor(R.color.red));
                sugerStatus = SUGERVAL_HIGT;
            }

        }
    }

    private void SugerTimeSeletor() {
        CommonUtils.shoPopTime(this, tvTime);
    }

    @Override
    public void OnDialogListener(int id, String time) {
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

    @Override
    public void onclick() {
        //默认 测量时间=当前的时间
        if (tvRightBL) {
            if (!StringUtils.isNumber(etValue.getText().toString())) {
                showToast("请输入数值");
                return;
            }
            if ("".equals(tvTime.getText().toString())) {
                showToast("请选择时间");
                return;
            }

            // The record is filled before the popup opens, and the popup's confirm button sends
            // this object as it stands.
            record.setLogTime(tvTime.getText().toString());
            record.setLogVal1(etValue.getText().toString());
            record.setLogVal2("" + index);    //2表示测量的时间段落
            record.setLogType("1");
            record.setRemarks(etRemarks.getText().toString());

            // The popup layout follows the status of the value in the field, typed or from the wheel.
            calculateSuger();
            // Normal is the default layout, so it also covers the starting status "0".
            int popLayout = R.layout.popwindow_suger_normal;
            if (sugerStatus.equals(SUGERVAL_HIGT)) {  //超出阈值
                popLayout = R.layout.popwindow_suger_higt;
            } else if (sugerStatus.equals(SUGERVAL_NORMAL)) { //正常
                popLayout = R.layout.popwindow_suger_normal;
            } else if (sugerStatus.equals(SUGERVAL_LOW)) {  //低血糖
                popLayout = R.layout.popwindow_suger_low;
            }

            // The popup is anchored to the remarks field. Its callback hands over the popup and
            // its root view so the confirm button can be wired; closing the popup without
            // confirming sends nothing.
            PopWindowUtils.getInstance().showCommomPop(this, popLayout, etRemarks, new PopWindowUtils.onViewListener() {
                @Override
                public void getView(PopupWindow pop, View view) {
                    view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            // The popup closes before the request starts. On success the screen
                            // finishes and details open; a false status does nothing; a network
                            // failure shows a toast.
                            HttpRequest.getInstance(BloodSugarActivity.this).saveData(record, new CustomAsyncResponehandler() {
                                @Override
                                public void onSuccess(ResponeModel baseModel) {
                                    if (baseModel != null && baseModel.isStatus()) {
                                        showToast("添加成功");
                                        BloodSugarActivity.this.finish();
                                        tvRightBL = true;
                                        jump2Activity(null, Record_details_Activity.class);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable error, String content) {
                                    tvRightBL = true;
                                    showToast("网络不好，请重新添加");
                                }
                            });
                        }
                    });


                }
            });

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            StringBuilder builtStr = new StringBuilder();
            // When the picker returns data, this code relies on it carrying a "languagelist"
            // extra.
            ArrayList<String> result = data.getStringArrayListExtra("languagelist");
            for (int i = 0; i < result.size(); i++) {
                builtStr.append(result.get(i));
                if (i != result.size() - 1) {
                    builtStr.append("，");
                }
            }
            String str = content + builtStr.toString();
            etRemarks.setText(str);
            etRemarks.setSelection(str.length());

        }

    }


    /****
     * 根据测量时段编号返回时段名称
     *
     * @param index 测量时段编号
     * @return 时段名称，未知编号返回空串
     */
    public String getSugarTime(String index) {
        // A code outside "0" to "8", including null, returns the empty string, so the title
        // becomes just "血糖".
        String slotName = "";
        if ("0".equals(index)) {
            slotName = "早餐前";
        } else if ("1".equals(index)) {
            slotName = "早餐后";
        } else if ("2".equals(index)) {
            slotName = "凌晨";

        } else if ("3".equals(index)) {
            slotName = "午餐前";
        } else if ("4".equals(index)) {
            slotName = "午餐后";
        } else if ("5".equals(index)) {
            slotName = "睡前";
        } else if ("6".equals(index)) {
            slotName = "晚餐前";
        } else if ("7".equals(index)) {
            slotName = "晚餐后";
        } else if ("8".equals(index)) {
            slotName = "随机";
        }

        return slotName;
    }


}
