/*
 * Binds one reply notification per row of row_reply. Each row shows the knowledge item name in
 * brackets, a fixed message chosen by the numeric type, and the time string. All steps run inside
 * one try block, so any failure is printed and the rest of that row is left unset.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.JPushMessge;
import com.evtanor.yitangty.utils.StringUtils;

import java.util.List;

public class ReplyAdatper extends BaseListAdapter<JPushMessge> {

	/**
	 * Reassigned on every onInitView call, so they only hold the views of the row currently being
	 * bound.
	 */
	TextView tvtime, tvtitle, tvtype;
	List<JPushMessge> list;
	public ReplyAdatper(Context context, List<JPushMessge> list) {
		super(context, list);
		this.list = list;
	}
	@Override
	public int getContentView() {
		return R.layout.row_reply;
	}

	@Override
	public void onInitView(View convertView, int position) {
		try {
			tvtime = (TextView) convertView.findViewById(R.id.tv_time);
			tvtitle = (TextView) convertView.findViewById(R.id.tv_title);
			tvtype = (TextView) convertView.findViewById(R.id.tv_type);
			if (list != null && list.size() > 0) {
				JPushMessge jPushMessge = list.get(position);
				if (!StringUtils.isEmpty(jPushMessge.getKnowledgeDetailsName())) {
					// Html.fromHtml turns the markup into styled text, but string concatenation
					// keeps only its plain characters.
					tvtitle.setText("【" + Html.fromHtml(jPushMessge.getKnowledgeDetailsName()) + "】");
				}
				if (!StringUtils.isEmpty(jPushMessge.getType())) {
					String type = jPushMessge.getType();
					String typeString;
					// Type 1 gives the new-comment text, 2 the new-like text, and any other number
					// the new-reply text. A non-numeric type makes parseInt throw, and the catch
					// below handles it.
					if (Integer.parseInt(type) == 1) {
						typeString = "你的妙招有新的评论";
					} else if (Integer.parseInt(type) == 2) {
						typeString = "你的妙招有新的点赞";
					} else {
						typeString = "你的评论有新的回复";
					}
					tvtype.setText(typeString);
				}
				if (!StringUtils.isEmpty(jPushMessge.getTime())) {
					if (jPushMessge.getTime()!=null) {
						tvtime.setText(jPushMessge.getTime());
					}else {
						tvtime.setText("");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
