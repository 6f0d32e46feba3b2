/*
 * Shows a pull-to-refresh list of the current user's records of one type, fetched through
 * HttpRequest.postrecord, and opens a detail screen for a tapped record. The type comes from the
 * arguments set by newInstance. initView reads the type and finds the views, and bindView needs
 * the dataList and list view from initView to attach the adapter. onResume fetches only while
 * GlobleVariable.isDetails is true, and a successful fetch clears that flag, so later resumes keep
 * the shown rows until the flag is raised again. Refresh and load-more gestures go through
 * delayHandler, which runs their work after a short delay on the main thread.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.DataInfoAdapter;
import com.evtanor.yitangty.app.ui.BMIActivity;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.app.ui.BloodPressureActivity;
import com.evtanor.yitangty.app.ui.HbacActivity;
import com.evtanor.yitangty.app.ui.ModifyBloodSugarActivity;
import com.evtanor.yitangty.app.ui.SingleShowInfo;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class DataInfoFragment extends BaseFragment implements ZrcListView.OnItemClickListener {

    private ZrcListView zrcListView;
    private int type;
    private TextView tv;
    private int currenCount;
    private List<String> strList;
    String[] strs;
    DataInfoAdapter adapter;
    private Intent intent;
    private List<Record> dataList;

    /**
     * Receives the delayed messages posted by the list listeners: what 0 arrives 1000 ms after a
     * pull-to-refresh starts and what 1 arrives 500 ms after a load-more starts. Any other value
     * is ignored.
     */
    Handler delayHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 0:
                    // The request is sent and the header is told the refresh finished in the same
                    // step, without waiting for the response.
                    getRecord(type);
                    zrcListView.setRefreshSuccess("刷新完成");
                    break;
                case 1:
                    // Load-more fetches nothing new; it only redraws the current rows and closes
                    // the footer.
                    adapter.notifyDataSetChanged();
                    zrcListView.stopLoadMore();
                    break;
                default:
                    break;
            }
        }


    };


    /**
     * Stores the record type in the arguments under "type", which initView reads back, so the
     * value survives the system recreating the fragment.
     */
    public static DataInfoFragment newInstance(int type) {
        DataInfoFragment datainfoFragment = new DataInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        datainfoFragment.setArguments(bundle);
        return datainfoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_datainfo_layout, null);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        currenCount = 0;
        Bundle bundle = getArguments();
        dataList = new ArrayList<>();
        // Raising the flag here makes the first onResume after the views are built load the list.
        GlobleVariable.isDetails = true;
        type = bundle.getInt("type");
        zrcListView = (ZrcListView) findViewWithId(R.id.zrcList_add);
        tv = (TextView) findViewWithId(R.id.tv_add);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GlobleVariable.isDetails) {
            getRecord(type);
        }

    }

    @Override
    protected void bindView() {
        setzrcListViewStyle();
        adapter = new DataInfoAdapter(getActivity(), dataList);
        zrcListView.setAdapter(adapter);
        zrcListView.startLoadMore();
        zrcListView.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sets up the header, footer and item animations, and wires both gestures to delayHandler
     * instead of fetching directly.
     */
    private void setzrcListViewStyle() {
        // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);

        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        zrcListView.setFootable(footer);

        // 设置列表项出现动画（可选）
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);

        // 下拉刷新事件回调（可选）
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                delayHandler.sendEmptyMessageDelayed(0, 1000);

            }
        });

        // 加载更多事件回调（可选）
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {

                delayHandler.sendEmptyMessageDelayed(1, 500);

            }
        });

    }

    /**
     * On a successful status with a non-null result, dataList is replaced by the server's records
     * for logType. The list is cleared before the new rows are added, so a repeated fetch does not
     * append duplicates, and isDetails is cleared so onResume stops refetching. A false status or
     * null result leaves the current rows untouched; a network failure only shows a toast.
     */
    private void getRecord(int logType) {

        HttpRequest.getInstance(getActivity()).postrecord(
                this.getUserInfo().getUserId(), logType,
                new CustomAsyncResponehandler() {

                    @Override
                    public void onSuccess(ResponeModel baseModel) {
                        if (baseModel != null && baseModel.isStatus()) {
                            List<Record> lists = (List<Record>) baseModel.getResultObj();
                            if (lists != null) {
                                if (lists.size() >= 0) {
                                    dataList.clear();
                                    dataList.addAll(0,lists);
                                    adapter.notifyDataSetChanged();
                                    GlobleVariable.isDetails = false;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        showToast("网络不好，请稍后刷新");
                    }
                });

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Passes the tapped Record as a Serializable under "data" and picks the target screen from its
     * log type string. "1" opens ModifyBloodSugarActivity, "2" BloodPressureActivity, "3"
     * BMIActivity, "4" SingleShowInfo and "5" HbacActivity. Any other value, null included, opens
     * nothing, because each check calls equals on the literal.
     */
    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Record data=dataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        if ("1".equals(data.getLogType())) {

            fragmrntjumpActivity(bundle, ModifyBloodSugarActivity.class);
        }
        if ("2".equals(data.getLogType())) {

            fragmrntjumpActivity(bundle, BloodPressureActivity.class);
        }
        if ("3".equals(data.getLogType())) {

            fragmrntjumpActivity(bundle, BMIActivity.class);
        }
        if ("4".equals(data.getLogType())) {

            fragmrntjumpActivity(bundle, SingleShowInfo.class);
        }
        if ("5".equals(data.getLogType())) {

            fragmrntjumpActivity(bundle, HbacActivity.class);
        }
    }
}
