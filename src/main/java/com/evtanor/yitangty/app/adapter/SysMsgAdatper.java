/*
 * Binds system messages to item_systemmsg rows. Each row shows a shortened creation date, the
 * title, and an unread marker that is visible only while isRead is 0.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.SystemMsg;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;

import java.util.List;

/**
 * 列表
 */
public class SysMsgAdatper extends BaseListAdapter<SystemMsg> {

	List<SystemMsg> list;
	public SysMsgAdatper(Context context, List<SystemMsg> list) {
		super(context, list);
		this.list = list;

	}

	@Override
	public int getContentView() {
		return R.layout.item_systemmsg;
	}

	@Override
	public void onInitView(View convertView, final int position) {
		TextView tvtime = (TextView) convertView.findViewById(R.id.tv_time);
		TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		TextView tv_msgcount = (TextView)convertView.findViewById(R.id.tv_msgcount);

		SystemMsg systemMsg = list.get(position);
		String createDate=systemMsg.getCreateDate();
		if (!StringUtils.isEmpty(createDate)) {

			// Keeps the text between the first hyphen and the first space, so "YYYY-MM-DD hh:mm"
			// becomes "MM-DD". If there is no space, indexOf returns -1 and substring throws.
			String time=createDate.substring(createDate.indexOf("-")+1,createDate.indexOf(" "));
			tvtime.setText(""+time);
		}

		tv_title.setText(CommonUtils.getTextString(systemMsg.getTitle()));
		// Only 0 counts as unread; any other value hides the marker.
		if (systemMsg.getIsRead() == 0) {
			tv_msgcount.setVisibility(View.VISIBLE);
		} else {
			tv_msgcount.setVisibility(View.GONE);
		}


	}



}
