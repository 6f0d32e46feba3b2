/*
 * Lists all hospitals. The whole list is fetched once when data is first loaded and again on each
 * load-more. The response's result string is parsed from JSON into Hospital objects, which replace
 * the current rows. Tapping a row opens DoctorsWithHosptialActivity, passing the hospital's id
 * under the "keywordName" key.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.AllHospitalAdapter;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.app.ui.DoctorsWithHosptialActivity;
import com.evtanor.yitangty.model.Hospital;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：所有医院
 */
public class AllHospitalFragment extends BaseFragment implements ZrcListView.OnItemClickListener {

    AllHospitalAdapter allHospitalAdapter;
    private ZrcListView zrcListView;
    /**
     * Replaced by each load, since every load fetches the full list.
     */
    List<Hospital> hospitalList = new ArrayList<Hospital>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_allhospital, null);
        return mView;
    }

    @Override
    protected void initView() {
        // The adapter holds hospitalList itself, which is why loads clear and refill it instead of
        // assigning a new list.
        allHospitalAdapter = new AllHospitalAdapter(getActivity(), hospitalList);
        zrcListView = (ZrcListView) findViewWithId(R.id.zrcListView);
        setzrcListViewStyle();
        zrcListView.setAdapter(allHospitalAdapter);
        zrcListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        getAllHospitalList();
    }

    @Override
    protected void bindView() {

    }

    /**
     * The request takes no paging or user arguments; each call returns the complete list.
     */
    private void getAllHospitalList() {
        HttpRequest.getInstance(getActivity()).getAllHospitalList(
                new CustomAsyncResponehandler() {
                    @Override
                    public void onSuccess(ResponeModel baseModel) {
                        List<Hospital> list;
                        // A failed status shows the server's message; a null response is ignored
                        // without a message.
                        if (baseModel == null || !baseModel.isStatus()) {
                            if (baseModel != null) {
                                showToast(baseModel.getMsg());
                            }
                            return;
                        }
                        String data = baseModel.getResult();
                        // An empty result string or an empty parsed list leaves the current rows
                        // unchanged.
                        if (!StringUtils.isEmpty(data)) {
                            list = JsonUtil.convertJsonToList(data, Hospital.class);
                            if (list != null && list.size() > 0) {
                                hospitalList.clear();
                                hospitalList.addAll(list);
                                allHospitalAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    // Failures are ignored: no message is shown and no spinner is stopped.
                    @Override
                    public void onFailure(Throwable error, String content) {

                    }

                });
    }


    private void setzrcListViewStyle() {
        // 下拉刷新 样式
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);

        // 加载更多 样式
        SimpleFooter footer = new SimpleFooter(getActivity());
        footer.setCircleColor(0xff33bbee);
        // 下拉刷新 监听
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            // Pull-to-refresh starts no request.
            @Override
            public void onStart() {
            }
        });
        // 加载更多 监听
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Load-more fetches the full list again and replaces the rows with it.
                getAllHospitalList();

            }
        });
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The hospital's id, not its name, is sent under "keywordName".
        bundle.putString("keywordName", hospitalList.get(position).getId());
        fragmrntjumpActivity(bundle, DoctorsWithHosptialActivity.class);
    }
}
