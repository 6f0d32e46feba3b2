/*
 * Binds KonwLedge articles into item_know rows for BaseListAdapter: title and summary are rendered
 * from HTML, and the picture is fetched by appending the item's photo path to
 * Urls.TEST_IMAGE_URL1, showing the default knowledge image while it loads and when it fails.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.KonwLedge;
import com.evtanor.yitangty.net.Urls;
import com.squareup.picasso.Picasso;

import java.util.List;

public class KnowledgAdapter extends BaseListAdapter<KonwLedge> {
    private List<KonwLedge> list;
    private Context context;
    public KnowledgAdapter(Context context, List<KonwLedge> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public KnowledgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_know;
    }

    @Override
    public void onInitView(View v, final int position) {
        final TextView tv_konw_title = (TextView) v.findViewById(R.id.tv_konw_title);
        final TextView tv_konw_content = (TextView) v.findViewById(R.id.tv_know_content);
        final ImageView iv_konw_item = (ImageView) v.findViewById(R.id.iv_konw_item);
        // Rows bind only when the list given to the constructor is non-empty; the single-argument
        // constructor leaves list null, so nothing is set.
        if(list!=null&&list.size()>0) {
            tv_konw_title.setText(Html.fromHtml(list.get(position).getTitle()));
            tv_konw_content.setText(Html.fromHtml(list.get(position).getGeneral()));
            // fit() scales the image to the ImageView's measured size, so Picasso waits until the
            // view has been laid out before loading.
            Picasso.with(context).load(Urls.TEST_IMAGE_URL1 + list.get(position).getPhoto())
                    .placeholder(R.mipmap.iv_know_defult)
                    .error(R.mipmap.iv_know_defult)
                    .fit().into(iv_konw_item);
        }
    }
}
