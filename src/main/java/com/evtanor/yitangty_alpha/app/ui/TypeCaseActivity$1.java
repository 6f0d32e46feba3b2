/*
 * Fills the multi-select type list from a server response. checkText is split on commas, and every
 * item whose label equals one of the parts is marked checked. The items are appended to the static
 * dataList, which a new TypeCaseAdapter shows with its extra flag set to true. A failed request
 * shows a toast.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.adapter.TypeCaseAdapter;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.Type;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.Iterator;
import java.util.List;

class TypeCaseActivity$1 extends CustomAsyncResponehandler {
    final TypeCaseActivity activity;

    TypeCaseActivity$1(TypeCaseActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ResponeModel baseModel) {
        if(baseModel != null && baseModel.isStatus()) {
            List<Type> typeList = (List<Type>) baseModel.getResultObj();
            if(typeList != null && typeList.size() > 0) {
                // For example, "A,B" gives ["A","B"], so the items labelled A and B are checked;
                // trailing empty parts are dropped by split.
                String[] selectedLabels = this.activity.checkText.split(",");

                // For each selected label the whole response list is scanned again, so the work is
                // the number of labels times the number of items.
                for(int i = 0; i < selectedLabels.length; ++i) {
                    Iterator<Type> iterator = typeList.iterator();

                    while(iterator.hasNext()) {
                        Type t = iterator.next();
                        if(t.getLabel().equals(selectedLabels[i])) {
                            t.setCheck(true);
                        }
                    }
                }

                TypeCaseActivity.dataList.addAll(typeList);
                this.activity.adapter = new TypeCaseAdapter(this.activity, TypeCaseActivity.dataList, this.activity, true);
                this.activity.zrcListView.setAdapter(this.activity.adapter);
                this.activity.adapter.notifyDataSetChanged();
            }
        }

    }

    public void onFailure(Throwable error, String content) {
        this.activity.showToast("请求失败");
    }
}
