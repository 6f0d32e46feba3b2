package com.evtanor.yitangty_alpha.app.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;

import com.evtanor.yitangty_alpha.model.Drug;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;

import java.io.Serializable;
import java.util.List;

class DrugTypeActivity$1$1 extends CustomAsyncResponehandler {
    final DrugTypeActivity$1 this$1;

    DrugTypeActivity$1$1(DrugTypeActivity$1 outer) {
        this.this$1 = outer;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onSuccess(ResponeModel baseModel) {
        if ((baseModel != null) && (baseModel.isStatus())) {
            List<Drug> lists = (List) baseModel.getResultObj();
            if ((lists != null) && (lists.size() > 0)) {
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) lists);
                intent.setClass(this.this$1.this$0, DrugActivity.class);
                this.this$1.this$0.startActivityForResult(intent, 1001);
                return;
            }
            this.this$1.this$0.showToast("无搜索结果");
        }
    }

    public void onFailure(Throwable error, String content) {
    }
}
