/*
 * Lets the user choose diabetes types from a server list. bindViews reads the current label from
 * the "checkText" extra, requests category 1 for the current user, pre-checks the matching item
 * and loads the list into the static dataList and a TypeAdapter. Tapping "完成" in the title bar
 * calls onclick, which reads the selected positions from the adapter's static map, joins their
 * labels, stores them in the shared AppContext.aCase and returns them as the "value" result.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.TypeAdapter;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.NewCase;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.Type;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.OnCheckBoxListenerBack;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 糖尿病类型
 *
 */

public class TypeActivity extends BaseActivity implements TitleBar.OnRightClickLinstener,
        OnCheckBoxListenerBack {
    protected TitleBar titleBar;
    private ZrcListView zrcListView;
    /**
     * Static and reset in initViews on every creation; onclick looks items up by the adapter's
     * positions, so this list must keep the adapter's order.
     */
    public static List<Type> dataList;
    private TypeAdapter adapter;
    private String checkText;// 选中的文本

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_type);
        this.initViews();
        this.bindViews();
    }

    @Override
    public void initViews() {
        dataList = new ArrayList<Type>();
        titleBar = getView(R.id.header);
        zrcListView = getView(R.id.zlv_data);
    }

    @Override
    public void bindViews() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            checkText = bundle.getString("checkText");
        }
        titleBar.setTitle("选择糖尿病类型");
        titleBar.setBackBtn2FinishPage(this);
        titleBar.setRightText("完成",this);
        // TypeCaseActivity calls the same request with the type from its own intent instead of 1.
        HttpRequest.getInstance(TypeActivity.this).getType(1,AppContext.currentUser.getUserId(),new CustomAsyncResponehandler() {

                    @Override
                    public void onSuccess(ResponeModel baseModel) {
                        if (baseModel != null&&baseModel.isStatus()) {
                            List<Type> list = (List<Type>) baseModel.getResultObj();
                            if (list != null && list.size() > 0) {
                                for (Type t : list) {
                                    // checkText is compared as a whole, so only a label equal to
                                    // the full string is pre-checked; a null checkText matches
                                    // nothing.
                                    if(t.getLabel().equals(checkText)){
                                        t.setCheck(true);
                                    }
                                }
                                // The list is appended before the adapter is built, so the adapter
                                // sees the full data on its first draw.
                                dataList.addAll(list);
                                adapter = new TypeAdapter(TypeActivity.this, dataList,TypeActivity.this);
                                zrcListView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        showToast("请求失败");
                    }
                });
    }

    @Override
    public void onclick() {
        String resultStr = "";
        if (dataList != null && dataList.size() > 0) {
            List<String> strlist = new ArrayList<String>();
            // Keys are list positions and values the checked state, held statically in
            // TypeAdapter.
            HashMap<Integer, Boolean> map = TypeAdapter.getIsSelected();
            for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                if (entry.getValue()) {
                    Type t = dataList.get(entry.getKey());
                    strlist.add(t.getLabel());
                }
            }
            if (strlist.size() > 0) {
                resultStr = CommonUtils.listToString(strlist);
                // Both branches create aCase if it is absent before setting the type; only when
                // GlobleVariable.isPer is true is PersonalFileActivity told to update.
                if (GlobleVariable.isPer) {
                    if (AppContext.aCase == null) {
                        AppContext.aCase = new NewCase();
                    }
                    AppContext.aCase.setDiabetesType(resultStr);
                    PersonalFileActivity.getInstant().update();
                } else {
                    if (AppContext.aCase == null) {
                        AppContext.aCase = new NewCase();
                    }
                    AppContext.aCase.setDiabetesType(resultStr);
                }
            }
        }
        // A result is always returned; with no selection it is "" and aCase is left unchanged.
        Intent intent = new Intent();
        intent.putExtra("value", resultStr);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Both checkbox callbacks are empty; the selection is read from the adapter's map only when
     * "完成" is tapped.
     */
    @Override
    public void onCheckBoxListener(String checkItemStr, boolean isChecked) {

    }

    @Override
    public void onCheckBoxListener(String checkItemStr, boolean isChecked, int identify) {

    }


	
}
