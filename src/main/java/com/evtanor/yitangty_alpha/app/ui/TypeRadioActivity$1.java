package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.adapter.TypeRadioAdapter;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.Type;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.Iterator;
import java.util.List;

class TypeRadioActivity$1 extends CustomAsyncResponehandler {
    final TypeRadioActivity this$0;

    TypeRadioActivity$1(TypeRadioActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Single-choice list: marks the entry matching the current label, then rebuilds the adapter.
     */
    public void onSuccess(ResponeModel baseModel) {
        if(baseModel != null && baseModel.isStatus()) {
            List typeList = (List)baseModel.getResultObj();
            if(typeList != null && typeList.size() > 0) {
                Iterator iterator = typeList.iterator();

                while(iterator.hasNext()) {
                    Type t = (Type)iterator.next();
                    if(t.getLabel().equals(TypeRadioActivity._access$000(this.this$0))) {
                        t.setCheck(true);
                    }
                }

                // dataList is static and only appended to, so repeated loads add duplicates unless
                // cleared elsewhere.
                TypeRadioActivity.dataList.addAll(typeList);
                TypeRadioActivity._access$102(this.this$0, new TypeRadioAdapter(this.this$0, TypeRadioActivity.dataList, this.this$0));
                TypeRadioActivity._access$200(this.this$0).setAdapter(TypeRadioActivity._access$100(this.this$0));
                TypeRadioActivity._access$100(this.this$0).notifyDataSetChanged();
            }
        }

    }

    public void onFailure(Throwable error, String content) {
        this.this$0.showToast("请求失败");
    }
}
