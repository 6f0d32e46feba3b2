/*
 * Lists the current user's doctors that carry a non-empty notice. They are loaded through
 * UserServer.getMyDotorList into currDoctorList, which the DoctorNoticeAdapter reads. initView
 * builds the list view and adapter, and initData starts the load. The response callback uses both
 * the adapter and the list view, so initView must run first. A pull-to-refresh calls getListData
 * again directly, with no delay.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.DoctorNoticeAdapter;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.service.UserServer;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.zrclist.SimpleFooter;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class DoctorNoticeFragment extends BaseFragment {
    View mView;
    DoctorNoticeAdapter doctorNoticeAdapter;
    private ZrcListView zrcListView;
    /**
     * Shared with the adapter, so it is changed in place and not reassigned.
     */
    List<Doctor> currDoctorList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_doctornotice, null);
        return mView;
    }

    @Override
    protected void initData() {
        getListData();
    }

    /**
     * On a successful status the list is rebuilt from scratch, keeping only doctors whose notice
     * StringUtils.isEmpty reports as not empty. For example, three returned doctors with one blank
     * notice leave two rows.
     */
    public void getListData() {
        UserServer.getInstance(getActivity()).getMyDotorList(AppContext.currentUser.getUserId(), new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    currDoctorList.clear();

                    List<Doctor> memberList = (List<Doctor>) baseModel.getResultObj();
                    for (Doctor dt : memberList) {
                        if (!StringUtils.isEmpty(dt.getNotice())) {
                            currDoctorList.add(dt);
                        }
                    }
                    doctorNoticeAdapter.notifyDataSetChanged();
                }
                // Runs whether or not the status was true, so the refresh header stops after any
                // server reply; a failure ends it too, without text.
                zrcListView.setRefreshSuccess("刷新成功");
            }

            @Override
            public void onFailure(Throwable error, String content) {
                zrcListView.setRefreshSuccess();
            }
        });

    }

    @Override
    protected void initView() {
        zrcListView = (ZrcListView) mView.findViewById(R.id.zrcListView);
        setzrcListViewStyle();
        doctorNoticeAdapter = new DoctorNoticeAdapter(getActivity(),currDoctorList);
        zrcListView.setAdapter(doctorNoticeAdapter);

    }

    @Override
    protected void bindView() {

    }

    /**
     * Sets the header style and item animations, and ties pull-to-refresh to getListData.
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

        // 设置列表项出现动画（可选）
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);

        // 下拉刷新事件回调（可选）
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                getListData();
            }
        });

        // 加载更多事件回调（可选）
        zrcListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
            }
        });

    }

}
