/*
 * Shows the current user's doctors in a pull-to-refresh list, with entries that open the search
 * and QR scanning screens and a tip shown when the list is empty. The rows live in contactList,
 * which bindView creates together with its adapter. onResume either fetches from the server when
 * GlobleVariable.refreshMyDoctor is set, or copies the list cached on the application. A
 * successful fetch writes its result into that cache through setMyDoctorList, so later resumes
 * show it without a request. Pull-to-refresh goes through delayHandler, which fetches after a
 * one-second delay on the main thread.
 */
package com.evtanor.yitangty.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.MyContactAdapter;
import com.evtanor.yitangty.app.ui.BaseFragment;
import com.evtanor.yitangty.app.ui.CaptureActivity;
import com.evtanor.yitangty.app.ui.DoctorDetailActivity;
import com.evtanor.yitangty.app.ui.SearchActivity;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.service.UserServer;
import com.evtanor.yitangty.utils.LogUtil;
import com.evtanor.yitangty.widget.zrclist.SimpleHeader;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorFragment extends BaseFragment implements View.OnClickListener {
    private ZrcListView zrcList;
    private int currenCount;
    private List<Doctor> contactList;
    MyContactAdapter myContactAdapter;
    TextView tv_search, tv_qrcode, tv_tips,tv_errortips;
    LinearLayout ll_search, ll_qrcode;
    /**
     * Holds the search and QR code labels in that order; setTab selects by index into this list.
     */
    List<TextView> tvs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_finddoctor, null);
        return mView;
    }

    @Override
    protected void initView() {

        zrcList = (ZrcListView) findViewWithId(R.id.zrcList);

        tv_search = (TextView) findViewWithId(R.id.tv_search);
        tv_qrcode = (TextView) findViewWithId(R.id.tv_qrcode);
        tv_tips = (TextView) findViewWithId(R.id.tv_tips);
        tv_errortips=(TextView) findViewWithId(R.id.tv_errortips);

        ll_search = (LinearLayout) mView.findViewById(R.id.ll_search);
        ll_qrcode = (LinearLayout) mView.findViewById(R.id.ll_qrcode);

        tvs.add(tv_search);
        tvs.add(tv_qrcode);
        tv_search.setOnClickListener(this);
        tv_qrcode.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_qrcode.setOnClickListener(this);
        tv_errortips.setOnClickListener(this);
    }

    @Override
    protected void bindView() {
        initZrcList();

        contactList = new ArrayList<>();
        myContactAdapter = new MyContactAdapter(getActivity(), contactList);
        zrcList.setAdapter(myContactAdapter);
        // Opens DoctorDetailActivity with type 1 and the tapped Doctor under "data".
        zrcList.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("data", contactList.get(position));
                fragmrntjumpActivity(bundle, DoctorDetailActivity.class);

            }
        });
    }

    /**
     * On success, replaces contactList, updates the application's cache and clears
     * AppContext.isContactNull. With no logged-in user it only shows a toast and sends no request.
     * A failure shows the content text passed to onFailure.
     */
    public void getMyDotorList() {
        if (AppContext.currentUser == null) {
            showToast("加载失败");
        } else {
            UserServer.getInstance(getActivity()).getMyDotorList(AppContext.currentUser.getUserId(), new CustomAsyncResponehandler() {
                @Override
                public void onSuccess(ResponeModel baseModel) {

                    LogUtil.LogDebug("ZHITANG", "onSuccess________" + baseModel, false);
                    if (baseModel != null && baseModel.isStatus()) {
                        List<Doctor> memberList = (List<Doctor>) baseModel.getResultObj();
                        AppContext.isContactNull = false;
                        // The tip is hidden first and shown again only when the new list is empty,
                        // so a reply with zero doctors ends with the tip visible.
                        tv_tips.setVisibility(View.GONE);
                        AppContext.getApplication().setMyDoctorList(memberList);
                        contactList.clear();
                        contactList.addAll(memberList);
                        myContactAdapter.notifyDataSetChanged();
                        if (contactList.size() == 0) {
                            tv_tips.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    showToast(content);
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (GlobleVariable.refreshMyDoctor) {
            getMyDotorList();
            // The flag is cleared as soon as the request is sent, so the next resume reads the
            // cache, which this request fills if it succeeds.
            GlobleVariable.refreshMyDoctor = false;
        } else {
            // A null or empty cache shows the tip and leaves the current rows as they are.
            List<Doctor> memberList = AppContext.getApplication().getMyDoctorList();
            if (memberList != null && memberList.size() > 0) {
                tv_tips.setVisibility(View.GONE);
                contactList.clear();
                contactList.addAll(memberList);
                myContactAdapter.notifyDataSetChanged();
            } else {
                tv_tips.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initZrcList() {
        zrcList.setDivider(getResources().getDrawable(R.drawable.line));
        SimpleHeader header = new SimpleHeader(getActivity());
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        zrcList.setHeadable(header);
        zrcList.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // The fetch is delayed by 1000 ms through the handler rather than sent from the
                // listener.
                delayHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });


    }

    /**
     * Runs on the main thread. what 0 ends the refresh header and starts a fetch; the adapter
     * notify in that step redraws the current rows before the reply arrives, and a successful
     * reply notifies again. what 1 ends a load-more.
     */
    Handler delayHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:

                    zrcList.setRefreshSuccess("刷新完成");
                    getMyDotorList();
                    myContactAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    zrcList.setLoadMoreSuccess();
                    break;
                default:
                    break;
            }
        }


    };

    @Override
    protected void initData() {

    }

    /**
     * Each row layout and its label share one action, so a tap anywhere on a row opens the same
     * screen. Tapping the error tip retries the fetch.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_search:
            case R.id.tv_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_qrcode:
            case R.id.tv_qrcode:
                intent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_errortips:
                getMyDotorList();
                break;
        }
    }

    /**
     * Highlights the label at index check with round_text_check and resets the others to
     * round_text_normal. A value other than 0 or 1 leaves both labels unselected.
     */
    public void setTab(int check) {
        for (int i = 0; i < tvs.size(); i++) {
            if (check == i) {
                tvs.get(i).setSelected(true);
                tvs.get(i).setTextColor(getResources().getColor(R.color.round_text_check));
            } else {
                tvs.get(i).setSelected(false);
                tvs.get(i).setTextColor(getResources().getColor(R.color.round_text_normal));
            }
        }
    }
}
