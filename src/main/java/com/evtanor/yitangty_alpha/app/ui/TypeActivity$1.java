package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.app.adapter.TypeAdapter;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.Type;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.util.Iterator;
import java.util.List;

class TypeActivity$1 extends CustomAsyncResponehandler {
    final TypeActivity this$0;

    TypeActivity$1(TypeActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Marks the entry whose label equals the current selection, then shows the full list.
     */
    public void onSuccess(ResponeModel baseModel) {
        if(baseModel != null && baseModel.isStatus()) {
            List<Type> typeList = (List)baseModel.getResultObj();
            if(typeList != null && typeList.size() > 0) {
                Iterator iterator = typeList.iterator();

                while(iterator.hasNext()) {
                    Type t = (Type)iterator.next();
                    // A Type with a null label would throw here.
                    if(t.getLabel().equals(TypeActivity._access$000(this.this$0))) {
                        t.setCheck(true);
                    }
                }

                // dataList is static and only appended to, so a repeat load without clearing
                // duplicates entries.
                TypeActivity.dataList.addAll(typeList);
                // A new adapter is built on each success rather than reusing the old one.
                TypeActivity._access$102(this.this$0, new TypeAdapter(this.this$0, TypeActivity.dataList, this.this$0));
                TypeActivity._access$200(this.this$0).setAdapter(TypeActivity._access$100(this.this$0));
                TypeActivity._access$100(this.this$0).notifyDataSetChanged();
            }
        }

    }

    public void onFailure(Throwable error, String content) {
        this.this$0.showToast("请求失败");
    }
}
