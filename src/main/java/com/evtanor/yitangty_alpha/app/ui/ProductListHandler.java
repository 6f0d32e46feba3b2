/*
 * Merges one page of points mall products into the activity's list and decides whether the list
 * may load more. pageNum is an item offset shared with the activity: 0 means a fresh load, and any
 * other value means items are appended.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.model.ProductResult;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.utils.JsonUtil;

import java.util.List;

class ProductListHandler extends CustomAsyncResponehandler {
    final PointsMallActivity activity;

    ProductListHandler(PointsMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponeModel baseModel) {
        try {
            String json = baseModel.getJson();
            ProductResult productResult = JsonUtil.convertJsonToObject(json, ProductResult.class);
            List<ProductResult.ResultEntity> result = productResult.getResult();

            // A reply with no result list changes nothing, including the offset and the load-more
            // state.
            if (result != null) {
                if (activity.pageNum == 0)
                    activity.productList.clear();
                activity.productList.addAll(result);
                activity.adapter.notifyDataSetChanged();
                // the next request starts after the items already loaded
                activity.pageNum = activity.productList.size();

                // For example, with pagesize 10, a reply of 10 items moves the offset to 10 and
                // keeps load more on. A following reply of 4 items moves it to 14 and turns it
                // off.
                if (result.size() < activity.pagesize) {
                    activity.list.CustomerLoadMore(activity.list, false);
                } else {
                    activity.list.CustomerLoadMore(activity.list, true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        try {
            activity.list.refreshComplete();
            activity.showToast(content);
            // Only a load-more request, with an offset above 0, needs its footer marked complete.
            if (activity.pageNum != 0) {
                activity.list.loadMoreComplete(true);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
