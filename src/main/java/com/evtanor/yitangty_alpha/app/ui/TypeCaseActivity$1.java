package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.adapter.TypeCaseAdapter;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.Type;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.Iterator;
import java.util.List;

class TypeCaseActivity$1 extends CustomAsyncResponehandler {
    final TypeCaseActivity this$0;

    TypeCaseActivity$1(TypeCaseActivity activity) {
        this.this$0 = activity;
    }

    /**
     * The selection is a comma-separated label string; every matching entry is checked, e.g. "a,b"
     * checks both a and b.
     */
    public void onSuccess(ResponeModel baseModel) {
        if(baseModel != null && baseModel.isStatus()) {
            List typeList = (List)baseModel.getResultObj();
            if(typeList != null && typeList.size() > 0) {
                String selectedLabel = TypeCaseActivity._access$000(this.this$0);
                // A null selection would throw here; an empty one yields one empty label that
                // matches nothing unless a label is empty.
                String[] selectedLabels = selectedLabel.split(",");

                for(int i = 0; i < selectedLabels.length; ++i) {
                    Iterator iterator = typeList.iterator();

                    while(iterator.hasNext()) {
                        Type t = (Type)iterator.next();
                        if(t.getLabel().equals(selectedLabels[i])) {
                            t.setCheck(true);
                        }
                    }
                }

                // dataList is static and only appended to, so reloading without clearing repeats
                // entries.
                TypeCaseActivity.dataList.addAll(typeList);
                // The final true argument is passed to the adapter; its meaning lies in
                // TypeCaseAdapter.
                TypeCaseActivity._access$102(this.this$0, new TypeCaseAdapter(this.this$0, TypeCaseActivity.dataList, this.this$0, true));
                TypeCaseActivity._access$200(this.this$0).setAdapter(TypeCaseActivity._access$100(this.this$0));
                TypeCaseActivity._access$100(this.this$0).notifyDataSetChanged();
            }
        }

    }

    public void onFailure(Throwable error, String content) {
        this.this$0.showToast("请求失败");
    }
}
