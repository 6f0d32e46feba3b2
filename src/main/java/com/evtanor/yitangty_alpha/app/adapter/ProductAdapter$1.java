/*
 * A click listener for one product item. It builds an Intent for ProductDetailActivity that
 * carries the item's product id under the "pid" extra, and starts it from the adapter's mcontext,
 * which also serves as the Intent's context.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.content.Intent;
import android.view.View;

import com.evtanor.yitangty_alpha.app.ui.ProductDetailActivity;
import com.evtanor.yitangty_alpha.model.ProductResult;

class ProductAdapter$1 implements View.OnClickListener {
    final ProductAdapter adapter;
    final ProductResult.ResultEntity resultEntity;

    ProductAdapter$1(ProductAdapter adapter, ProductResult.ResultEntity resultEntity) {
        this.adapter = adapter;
        this.resultEntity = resultEntity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.mcontext, ProductDetailActivity.class);
        intent.putExtra("pid", this.resultEntity.getProductId());
        this.adapter.mcontext.startActivity(intent);
    }
}
