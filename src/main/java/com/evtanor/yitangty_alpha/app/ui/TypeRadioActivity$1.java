/*
 * Fills the single-choice type list from a server response. Items whose label exactly equals
 * checkText are marked checked. The items are appended to the static dataList, which a new
 * TypeRadioAdapter shows on zrcListView. A failed request shows a toast, and an empty or
 * unsuccessful response leaves the list unchanged.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.adapter.TypeRadioAdapter;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.Type;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.Iterator;
import java.util.List;

class TypeRadioActivity$1 extends CustomAsyncResponehandler {
    final TypeRadioActivity activity;

    TypeRadioActivity$1(TypeRadioActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ResponeModel baseModel) {
        if(baseModel != null && baseModel.isStatus()) {
            List<Type> typeList = (List<Type>) baseModel.getResultObj();
            if(typeList != null && typeList.size() > 0) {
                Iterator<Type> iterator = typeList.iterator();

                while(iterator.hasNext()) {
                    Type t = iterator.next();
                    // Exact, case-sensitive comparison with the whole checkText, which is not
                    // split, so at most one label value is selected.
                    if(t.getLabel().equals(this.activity.checkText)) {
                        t.setCheck(true);
                    }
                }

                TypeRadioActivity.dataList.addAll(typeList);
                this.activity.adapter = new TypeRadioAdapter(this.activity, TypeRadioActivity.dataList, this.activity);
                this.activity.zrcListView.setAdapter(this.activity.adapter);
                this.activity.adapter.notifyDataSetChanged();
            }
        }

    }

    public void onFailure(Throwable error, String content) {
        this.activity.showToast("请求失败");
    }
}
