/*
 * Shows the treatment plan types fetched from the server for the current user, with a row
 * pre-checked when its label equals the "checkText" extra. Selection state lives in
 * TypeRadioAdapter's static map, keyed by row position, and each position indexes dataList.
 * Pressing the title bar's "完成" button gathers the checked labels and joins them into one string.
 * It writes that string to AppContext.aCase, asks PersonalFileActivity to update, and returns it
 * as the "value" result.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.TypeRadioAdapter;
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
 * @description:治疗方案类型列表
 */
public class TypeRadioActivity extends BaseActivity implements TitleBar.OnRightClickLinstener, OnCheckBoxListenerBack {

    private ZrcListView zrcListView;
    /**
     * Static, but initViews assigns a new list on every creation, so earlier rows are dropped; row
     * positions here are the keys read from TypeRadioAdapter.getIsSelected().
     */
    public static List<Type> dataList;
    private TypeRadioAdapter adapter;
    protected TitleBar titleBar;
    /**
     * Label to pre-check; stays at its initial value when the launching intent has no extras.
     */
    private String checkText = "";
    private List<String> updatelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        initViews();
        bindViews();
    }

    @Override
    public void initViews() {

        dataList = new ArrayList<Type>();
        updatelist = new ArrayList<String>();

        titleBar = getView(R.id.header);
        zrcListView = getView(R.id.zlv_data);
    }

    @Override
    public void bindViews() {
        if (getIntent().getExtras() != null) {
            checkText = getIntent().getExtras().getString("checkText");
        }

        titleBar.setTitle("选择治疗方案");
        titleBar.setBackBtn2FinishPage(this);
        titleBar.setRightText("完成", this);
        // Requests types with the fixed argument 4 and the current user's id, so
        // AppContext.currentUser must already be set.
        HttpRequest.getInstance(this).getType(4, AppContext.currentUser.getUserId(), new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                // A null or failed response is ignored silently and the list stays empty.
                if (baseModel == null || !baseModel.isStatus()) return;
                List<Type> list = (List<Type>) baseModel.getResultObj();
                if (list != null && list.size() > 0) {
                    for (Type type : list) {
                        // Exact match only: a row is pre-checked only when its label equals the
                        // whole passed text.
                        if (type.getLabel().equals(checkText)) {
                            type.setCheck(true);
                        }
                    }
                    dataList.addAll(list);
                    // The adapter is created only after data arrives, and it gets this activity as
                    // its checkbox listener.
                    adapter = new TypeRadioAdapter(TypeRadioActivity.this, dataList, TypeRadioActivity.this);
                    zrcListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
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
        // Stays empty when nothing is checked, so the caller gets an empty "value" and the case is
        // not changed.
        String resultStr = "";
        if (dataList != null && dataList.size() > 0) {
            List<String> strlist = new ArrayList<String>();
            // For example, a map {0:true, 2:false, 3:true} collects the labels of rows 0 and 3, in
            // the map's iteration order.
            HashMap<Integer, Boolean> map = TypeRadioAdapter.getIsSelected();
            for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                if (entry.getValue()) {
                    Type type = dataList.get(entry.getKey());
                    strlist.add(type.getLabel());
                }
            }
            if (strlist.size() > 0) {
                resultStr = CommonUtils.listToString(strlist);
                AppContext.aCase.setSolutionType(resultStr);
                // Calls update() on whatever getInstant() returns, so that instance must exist
                // when this runs.
                PersonalFileActivity.getInstant().update();
            }
        }
        // RESULT_OK is set in every case, even when the value is empty.
        Intent intent = new Intent();
        intent.putExtra("value", resultStr);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCheckBoxListener(String title, boolean isChecked, int position) {

    }

    @Override
    public void onCheckBoxListener(String title, boolean isChecked) {
        // Cleared before each change, so the list holds at most one title: the most recently
        // checked one.
        updatelist.clear();
        if (isChecked) {
            updatelist.add(title);
        } else {
            updatelist.remove(title);
        }
    }

}
