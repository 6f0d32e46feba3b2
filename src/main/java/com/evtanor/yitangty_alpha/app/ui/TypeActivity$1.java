/*
 * Fills the type list from a server response. When status is true and the list is non-empty, every
 * item whose label exactly matches the activity's checkText is marked checked. The items are
 * appended to the static dataList, which a new TypeAdapter then shows. A failed request shows a
 * toast, and an empty or unsuccessful response changes nothing.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.adapter.TypeAdapter;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.Type;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.Iterator;
import java.util.List;

class TypeActivity$1 extends CustomAsyncResponehandler {
    final TypeActivity activity;

    TypeActivity$1(TypeActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ResponeModel baseModel) {
        if(baseModel != null && baseModel.isStatus()) {
            List<Type> typeList = (List<Type>) baseModel.getResultObj();
            if(typeList != null && typeList.size() > 0) {
                Iterator<Type> iterator = typeList.iterator();

                while(iterator.hasNext()) {
                    Type t = iterator.next();
                    // Exact, case-sensitive match; if several items share the label, each of them
                    // is checked.
                    if(t.getLabel().equals(this.activity.checkText)) {
                        t.setCheck(true);
                    }
                }

                // Appended, not cleared, so any items already in the static dataList stay ahead of
                // the new ones.
                TypeActivity.dataList.addAll(typeList);
                this.activity.adapter = new TypeAdapter(this.activity, TypeActivity.dataList, this.activity);
                this.activity.zrcListView.setAdapter(this.activity.adapter);
                this.activity.adapter.notifyDataSetChanged();
            }
        }

    }

    public void onFailure(Throwable error, String content) {
        this.activity.showToast("请求失败");
    }
}
