/*
 * Binds each knowledge article to an item_know row. The base list adapter inflates the layout
 * named by getContentView and calls onInitView for each position. Title and summary are rendered
 * from HTML, and the picture is loaded asynchronously by Picasso. Rows read the list kept here
 * directly, so it must be the same list handed to the base class.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.LearnKnowledge;
import com.evtanor.yitangty.net.Urls;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * @file LearnKnowAdapter.java
 * @description 知识列表适配器
 */
public class LearnKnowAdapter extends BaseListAdapter<LearnKnowledge> {
    private Context context;
    private List<LearnKnowledge> list;

    public LearnKnowAdapter(Context context, List<LearnKnowledge> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * Stores neither context nor list, and onInitView reads both fields, so rows bind only when
     * the adapter is built through the two-argument constructor.
     */
    public LearnKnowAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_know;
    }

    @Override
    public void onInitView(View convertView, int position) {
        if (list.size() >= position) {
            TextView tv_konw_title = (TextView) convertView.findViewById(R.id.tv_konw_title);//文章主题
            TextView tv_know_content = (TextView) convertView.findViewById(R.id.tv_know_content);//文章摘要
            ImageView iv_konw_item = (ImageView) convertView.findViewById(R.id.iv_konw_item);//图片icon
            tv_konw_title.setText(Html.fromHtml(list.get(position).getTitle()));
            tv_know_content.setText(Html.fromHtml(list.get(position).getGeneral()));
            // The photo path is appended to a fixed base URL. The default knowledge icon shows
            // while loading and on failure, and fit() scales the image to the ImageView's measured
            // size.
            Picasso.with(context).load(Urls.TEST_IMAGE_URL1 + list.get(position).getPhoto())
                    .placeholder(R.mipmap.iv_know_defult)
                    .error(R.mipmap.iv_know_defult)
                    .fit()
                    .into(iv_konw_item);
        }
    }
}
