/*
 * Shows item_goods rows for exchangeable products with image, title and price. Items with no
 * inventory are marked as exchanged out. Tapping a row opens ProductDetailActivity with the
 * product id. Binding errors are printed, and the row is left as it was.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.ui.ProductDetailActivity;
import com.evtanor.yitangty.model.ProductResult;
import com.evtanor.yitangty.net.Urls;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * @file ProductAdapter.java
 * @description 产品适配器
 */
public class ProductAdapter extends BaseListAdapter {
    List<ProductResult.ResultEntity> productList;
    Context mcontext;

    /**
     * Leaves productList and mcontext null. Binding then throws inside onInitView's try, and rows
     * stay as inflated.
     */
    public ProductAdapter(Context context) {
        super(context);
    }

    public ProductAdapter(Context context, List<ProductResult.ResultEntity> lists) {
        super(context, lists);
        productList = lists;
        mcontext = context;
    }

    @Override
    public int getContentView() {
        return R.layout.item_goods;
    }

    @Override
    public void onInitView(View convertView, int position) {
        ImageView imglogo = (ImageView) convertView.findViewById(R.id.img_logo);
        TextView tvtitle = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tvscore = (TextView) convertView.findViewById(R.id.tv_score);
        TextView tvgo = (TextView) convertView.findViewById(R.id.tv_go);

        try {
            final ProductResult.ResultEntity resultEntity = productList.get(position);
            // Zero stock marks the item as exchanged out; an item in stock gets the layout's look
            // back, since a recycled view may carry the sold-out one.
            if (resultEntity.getProductInventory() == 0) {
                tvgo.setText("已换完");
                tvgo.setBackgroundResource(R.mipmap.score_tx_not);
            } else {
                tvgo.setText(R.string.goods_exchange);
                tvgo.setBackgroundResource(R.color.app_theme_color);
            }
            // The product photo path is appended to the shared image base URL and loaded with no
            // placeholder or error image.
            Picasso.with(mcontext).load(Urls.IMAGE_URL + resultEntity.getProductPhoto()).into(imglogo);
            tvtitle.setText(resultEntity.getProductTitle());
            // The price is turned into text by concatenation, e.g. 200 becomes "200".
            tvscore.setText(resultEntity.getProductPrice() + "");
            // Each bind replaces the row's click listener with one that captures this position's
            // entity, so a recycled row opens the product it now shows. The product id travels
            // under the "pid" extra.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ProductDetailActivity.class);
                    intent.putExtra("pid", resultEntity.getProductId());
                    mcontext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
