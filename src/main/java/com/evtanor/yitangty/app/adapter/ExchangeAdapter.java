/*
 * Binds one points-redemption order to a row: order number, coloured status text, product image,
 * title, a points price with the number in red, and the redemption time without seconds. Binding
 * runs inside a try block, so a bad field is printed and leaves the rest of the row unbound.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.ExchangeResult;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExchangeAdapter extends BaseListAdapter {

	/**
	 * Read by position in onInitView; the two-argument constructor stores the same list it passes
	 * to the base class.
	 */
	List<ExchangeResult.ResultEntity> exchangeList;
	private Context mcontext;

	public ExchangeAdapter(Context context) {
		super(context);
	}
	
	public ExchangeAdapter(Context context, List<ExchangeResult.ResultEntity> list){
		super(context, list);
		this.exchangeList = list;
		mcontext = context;
	}
	
	
	@Override
	public int getContentView() {
		
		return R.layout.item_myexchange;
	}

	@Override
	public void onInitView(View convertView, int position) {
		TextView tvstatus = (TextView)convertView.findViewById(R.id.tv_status), 
				tvorder = (TextView)convertView.findViewById(R.id.tv_order),
				tvtitle = (TextView)convertView.findViewById(R.id.tv_title),
				tvprice = (TextView)convertView.findViewById(R.id.tv_price),
				tvdate = (TextView)convertView.findViewById(R.id.tv_date);
		ImageView logo = (ImageView)convertView.findViewById(R.id.img_logo);
		
		try {
			ExchangeResult.ResultEntity model = exchangeList.get(position);
			tvorder.setText(""+CommonUtils.getTextString(model.getIndentNo()));
			// Status "0", "1" and "2" map to pending (red), processing (green) and done (blue).
			// Any other value leaves the text and colour as they were, and a null status throws
			// and is caught below.
			if(model.getStatus().equals("0")){
				tvstatus.setText("待处理");
				tvstatus.setTextColor(mcontext.getResources().getColor(R.color.red));
			} else if(model.getStatus().equals("1")){
				tvstatus.setText("处理中");
				tvstatus.setTextColor(mcontext.getResources().getColor(R.color.green));
			} else if (model.getStatus().equals("2")){
				tvstatus.setText("已完成");
				tvstatus.setTextColor(mcontext.getResources().getColor(R.color.blue));
			}
			
			// The default image is shown while loading and on failure, so a missing photo name
			// still yields a row image.
			Picasso.with(mcontext)
			.load(Urls.IMAGE_URL + model.getProductPhoto())
			.placeholder(R.mipmap.default_image)
			.error(R.mipmap.default_image).into(logo);
		
			tvtitle.setText(model.getProductTitle());
			
			 String str = "消费积分：" + model.getProductPrice();
			 SpannableStringBuilder priceText = new SpannableStringBuilder(str);
		        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
		        // The red span starts just after the full-width colon, so in "消费积分：200" only "200"
		        // is coloured.
		        priceText.setSpan(redSpan, str.lastIndexOf("：")+1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvprice.setText(priceText);
			
			String date = model.getCreateDate();
			// Drops everything from the last colon, so a time of "10:30:45" shows as "10:30". A
			// date with no colon makes substring throw, and the label keeps its old text.
			date = date.substring(0, date.lastIndexOf(":"));
					
			tvdate.setText("兑换时间："+ date);
			
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
}
