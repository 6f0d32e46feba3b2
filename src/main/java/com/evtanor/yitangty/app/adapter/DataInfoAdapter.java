/*
 * Binds one monitoring record to a row of the item_record layout, picking icon, label, unit, value
 * text and value colour by the record's log type ("1" to "5"). Rows are grouped by day: a row's
 * date header shows only when its day differs from the row before it in the adapter's list, so the
 * list must already be in display order. Log type "2" writes its truncated first value back into
 * the record, so the shared list is changed by binding.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.service.RecordServer;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.DateUtil;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * 监测数据适配器
 * 
 */
public class DataInfoAdapter extends BaseListAdapter<Record> {
    private Context context;
    private List<Record> dataList;
    /**
     * Row icons by log type: types "1" to "5" use entries 1 to 5, and the last entry is icon_i8.
     */
    private int[] icons = { R.mipmap.icon_i1, R.mipmap.icon_i2, R.mipmap.icon_i3,
	    R.mipmap.icon_i4, R.mipmap.icon_i5, R.mipmap.icon_i8 };

    public DataInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the same list the base class holds, so onInitView can read the previous row's log time
     * by position.
     */
    public DataInfoAdapter(Context context, List<Record> list) {
        super(context, list);
        this.context = context;
        this.dataList = list;
    }

    @Override
    public int getContentView() {
        return R.layout.item_record;
    }

    @Override
    public void onInitView(View view, int position) {
        Record data = (Record) getItem(position);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date); 
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time); 
        TextView tvName = (TextView) view.findViewById(R.id.tv_name); 
        TextView tvRemark = (TextView) view.findViewById(R.id.tv_remarks);
        ImageView ivType = (ImageView) view.findViewById(R.id.iv_type); 
        TextView tvValue = (TextView) view.findViewById(R.id.tv_value); 
        TextView tvValue1 = (TextView) view.findViewById(R.id.tv_value1); 
        TextView tvValue2 = (TextView) view.findViewById(R.id.tv_value2);  
        TextView tvUnit = (TextView) view.findViewById(R.id.tv_unit); 
        ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo); 
 
        // The log time must be in "yyyy-MM-dd HH:mm:ss" form; both the time label and the date
        // label come from this one parsed Date.
        Date date = DateUtil.parseDate(data.getLogTime(), "yyyy-MM-dd HH:mm:ss");
    	tvTime.setText(DateUtil.getTimeNo(date));
    	tvDate.setText(DateUtil.getDate(date));
        
	// Shows the date header only on a row that starts a new day: with three rows where the first
	// two share a day and the third does not, rows 0 and 2 show it and row 1 hides it. The first
	// row, or a list of one row, always shows it. Visibility is set on every path, so a reused row
	// view never keeps a header state from an earlier bind.
	if (dataList.size() > 1) {
	    if (position >= 1) {
		Date previousDate = DateUtil.parseDate(dataList.get(position - 1).getLogTime(),"yyyy-MM-dd HH:mm:ss");
		if (DateUtil.getDate(date).equals(DateUtil.getDate(previousDate))) {
		    tvDate.setVisibility(View.GONE);
		}else {
		    tvDate.setVisibility(View.VISIBLE);
		}
	    }else {
		tvDate.setVisibility(View.VISIBLE);
	    }
	}else {
	    tvDate.setVisibility(View.VISIBLE);
	}
	
	// The slash and second value are hidden by default; only log type "2" turns them back on.
	tvValue1.setVisibility(View.GONE); 
        tvValue2.setVisibility(View.GONE);  
        // Blood sugar: logVal1 is the reading, logVal2 selects the meal-time label from
        // RecordServer, and the colour is chosen in CommonUtils.
        if ("1".equals(data.getLogType())) {
                ivType.setImageResource(icons[1]);
                tvUnit.setText("mmol/L");
                tvValue.setText(data.getLogVal1());
                tvName.setText(RecordServer.getInstance(context).getSugarTime(data.getLogVal2()) + "血糖");
                ivPhoto.setVisibility(View.GONE);
                
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(data.getRemarks());
                
                CommonUtils.setSugerTextColor(context, tvValue, data);
            }
            // Blood pressure: both values are parsed as floats and cut to whole numbers, so
            // "135.7" shows as "135", and they are joined as "135/85".
            if ("2".equals(data.getLogType())) {
                
                ivType.setImageResource(icons[2]);
                tvUnit.setText("mmHg");
                tvRemark.setVisibility(View.GONE);
                
                tvValue.setText(String.valueOf((int) Float.parseFloat(data.getLogVal1())));
                tvValue1.setText("/");
                tvValue2.setText(String.valueOf((int) Float.parseFloat(data.getLogVal2())));
                tvValue1.setVisibility(View.VISIBLE); 
                tvValue2.setVisibility(View.VISIBLE);
            // Bands for the first value use the truncated number: 90 or below is blue, 91 to 139
            // green, 140 and up red; "139.9" truncates to 139 and is green.
            if ((int) Float.parseFloat(data.getLogVal1()) <= 90) {
            	tvValue.setTextColor(context.getResources().getColor(R.color.blue));
            } else if (((int) Float.parseFloat(data.getLogVal1()) > 90) && ((int) Float.parseFloat(data.getLogVal1()) <= 139)) {
            	tvValue.setTextColor(context.getResources().getColor(R.color.green));
            } else {
            	tvValue.setTextColor(context.getResources().getColor(R.color.red));
            }

            // Bands for the second value: 60 or below blue, 61 to 89 green, 90 and up red.
            if ((int) Float.parseFloat(data.getLogVal2()) <= 60) {
            	tvValue2.setTextColor(context.getResources().getColor(R.color.blue));
	    } else if (((int) Float.parseFloat(data.getLogVal2()) > 60) && ((int) Float.parseFloat(data.getLogVal2()) <= 89)) {
		tvValue2.setTextColor(context.getResources().getColor(R.color.green));
	    } else {
		tvValue2.setTextColor(context.getResources().getColor(R.color.red));
	    }
                
                // Stores the truncated first value back into the Record, so later binds and any
                // other reader of the list see "135" in place of "135.7".
                data.setLogVal1("" + (int) Float.parseFloat(data.getLogVal1()));
                tvName.setText("血压");
                ivPhoto.setVisibility(View.GONE);

            }
                // BMI = weight(kg) / (height(cm)/100)²; for a height of 170 and a weight of 65
                // this is 65 / 2.89 ≈ 22.49, shown as "22.5" and coloured green.
                if ("3".equals(data.getLogType())) {
                // 体重指数：身高(cm)、体重(kg)
                    float height = Float.parseFloat(data.getLogVal2());
                    float weight = Float.parseFloat(data.getLogVal3());
                    float bmi = (float) (weight / (height * height * 0.01 * 0.01));
                    tvRemark.setVisibility(View.GONE);
                    
                    DecimalFormat fnum = new DecimalFormat("##0.0");
                    tvValue.setText(fnum.format(bmi));
                    // The bands compare the value rounded to one decimal as shown, not the raw
                    // value, so 18.46 shows as "18.5" and counts as normal. The shown text is not
                    // parsed back: it may use a decimal comma, or read "∞" for a zero height.
                    float shown = Math.round(bmi * 10) / 10f;
                    if (shown < 18.5) {
                            // 偏瘦
                        tvValue.setTextColor(context.getResources().getColor(R.color.blue));

                    } else if ((shown >= 18.5) && (shown < 24)) {
                            // 正常
                        tvValue.setTextColor(context.getResources().getColor(R.color.green));

                    } else if (shown >= 24 && shown < 28) {
                            // 偏胖
                        tvValue.setTextColor(context.getResources().getColor(R.color.orange));
                    } else {
                            // 肥胖
                        tvValue.setTextColor(context.getResources().getColor(R.color.red));

                    }

                    tvName.setText("体重指数");
                    ivType.setImageResource(icons[3]);
                    tvUnit.setText("kg/m²");
                    ivPhoto.setVisibility(View.GONE);

                }

                if ("4".equals(data.getLogType())) {
                tvRemark.setVisibility(View.GONE);
                if(data.getLogVal3() != null){
                    // logVal3 holds comma-separated photo names, and only the first is loaded:
                    // "a.jpg,b.jpg" loads IMAGE_URL + "a.jpg". The length check matters because
                    // "," splits to an empty array.
                    String[] photoNames =data.getLogVal3().split(",");
                    ivPhoto.setVisibility(View.VISIBLE);
                    if(photoNames.length > 0){
                        Picasso.with(context).load(Urls.IMAGE_URL + photoNames[0]).into(ivPhoto);
		    }
                }
                // A lab-sheet row has no numeric value or unit, so both are cleared and the value
                // colour is set to the background colour.
                tvValue.setText("");
                tvName.setText("验单");

                tvValue.setTextColor(context.getResources().getColor(R.color.main_bg));
                ivType.setImageResource(icons[4]);
                tvUnit.setText("");
                }
                
                if ("5".equals(data.getLogType())) {
                    ivType.setImageResource(icons[5]);
                    tvRemark.setVisibility(View.GONE);               
                    tvUnit.setText("%");
                    tvValue.setText(data.getLogVal1());
                    // HbA1c below 7 is green and 7 or above is red; logVal1 must parse as a float.
                    if(Float.valueOf(data.getLogVal1()) < 7)
                	tvValue.setTextColor(context.getResources().getColor(R.color.green));
                    else
                	tvValue.setTextColor(context.getResources().getColor(R.color.red));
                 
                    tvName.setText("HbA1c");
                    ivPhoto.setVisibility(View.GONE);
		}
    }
}
