/*
 * Paged list of doctors for the current user, optionally filtered by a "keywordName" argument.
 * Pages are requested by row offset. Pull-to-refresh and load-more go through delayHandler to
 * getAllDoctors. Offset 0 clears the list first; each successful load appends its rows and sets
 * pageIndex to the new row count. Tapping a row opens DoctorDetailActivity with that doctor and a
 * type flag.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.AllDoctorsAdapter;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.app.ui.DoctorDetailActivity;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：所有名医界面
 */
public class AllDoctorsFragment extends BaseFragment implements ZrcListView.OnItemClickListener {

    private ZrcListView zrcListView;
    private AllDoctorsAdapter allDoctorsAdapter;
    private List<Doctor> list;
    /**
     * A row offset, not a page number: after each load it equals list.size(), so with a pageSize
     * of 10, two full pages leave it at 20.
     */
    private int pageIndex;
    public String keywordName = "";

    /**
     * Refresh reloads from the start, load more from pageIndex; the delays only slow the refresh
     * and load-more spinners.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    // A pull-to-refresh reloads from offset 0, which clears the list first.
                    getAllDoctors(0);
                    break;

                case 1:

                    getAllDoctors(pageIndex);

                    break;
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_alldoctors, null);
        return mView;
    }


    @Override
    protected void initView() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            keywordName = bundle.getString("keywordName");
        }


        pageIndex = 0; //从第0页开始
        list = new ArrayList<Doctor>();
        zrcListView = (ZrcListView) findViewWithId(R.id.zrcList);
        zrcListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        allDoctorsAdapter = new AllDoctorsAdapter(getActivity(), list);
        zrcListView.setAdapter(allDoctorsAdapter);

        // Load-more is enabled on the footer before the first request is sent.
        zrcListView.startLoadMore();

        setzrcListViewStyle();

        // pageIndex is 0 here, so this first load also clears the list.
        getAllDoctors(pageIndex);
    }


    @Override
    protected void bindView() {

    }

    private void setzrcListViewStyle() {
        // 隐藏listView分割线
        zrcListView.setDivider(null);

        // 下拉刷新 样式
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcListView.setHeadable(header);

        // 加载更多 样式
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        zrcListView.setFootable(footer);
        // 下拉刷新 监听
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                delayHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });

        // 加载更多 监听
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                delayHandler.sendEmptyMessageDelayed(1, 500); // 0.5 sec

            }
        });
    }


    /**
     * Loads doctors starting at the given offset; offset 0 clears the list first.
     */
    public void getAllDoctors(final int offset) {
        boolean showDialog = false;

        // A non-empty keyword sets the first argument to true, which shows the loading dialog while
        // the request runs.
        if (!StringUtils.isEmpty(keywordName)) {
            showDialog = true;
        }

        if (offset == 0) {

            // Rows are dropped before the request is sent, and the adapter is told at once, so it
            // never shows positions that no longer exist.
            list.clear();
            allDoctorsAdapter.notifyDataSetChanged();
        }
        // Without a logged-in user no request is made, and the list stays as it is.
        if (AppContext.currentUser != null) {
            HttpRequest.getInstance(getActivity()).getAllDoctorList(
                    showDialog,
                    AppContext.currentUser.getUserId(),
                    offset + "",
                    GlobleVariable.pageSize + "",
                    keywordName,
                    new CustomAsyncResponehandler() {
                        @Override
                        public void onSuccess(ResponeModel baseModel) {
                            List<Doctor> doctorlist = (List<Doctor>) baseModel.getResultObj();
                            // The application receives each raw page, not the accumulated list.
                            AppContext.getApplication().setAllDoctorList(doctorlist);
                            if (doctorlist == null || doctorlist.size() < 0) {

                                zrcListView.stopLoadMore();
                            } else {
                                list.addAll(doctorlist);
                                pageIndex = list.size();
                                // A short page ends paging: with a pageSize of 10, 7 returned rows
                                // stop load-more, while exactly 10 keep it going, so a total that
                                // is an exact multiple needs one more request.
                                if (doctorlist.size() < GlobleVariable.pageSize) {
                                    zrcListView.stopLoadMore();
                                } else {
                                    zrcListView.setLoadMoreSuccess();
                                }
                            }
                            allDoctorsAdapter.notifyDataSetChanged();
                            // Called after every successful load, including load-more, so a
                            // refresh spinner is always ended.
                            zrcListView.setRefreshSuccess("刷新完成");
                        }

                        @Override
                        public void onFailure(Throwable error, String content) {
                            showToast("加载失败");
                            // A failure ends both the refresh and the load-more spinners.
                            zrcListView.setRefreshFail("加载失败");
                            zrcListView.stopLoadMore();
                        }
                    });
        }


    }


    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", list.get(position));
        // An isMyDoctor of 0 maps to type -1; any other value maps to 1.
        if (list.get(position).getIsMyDoctor() == 0) {
            bundle.putInt("type", -1);
        } else {
            bundle.putInt("type", 1);
        }
        fragmrntjumpActivity(bundle, DoctorDetailActivity.class);
    }
}
