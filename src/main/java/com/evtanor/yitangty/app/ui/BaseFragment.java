/*
 * Base for fragments that run a fixed setup sequence once the host activity exists, and then call
 * lazyLoad whenever the fragment becomes visible. onCreate caches the host as a BaseActivity.
 * onActivityCreated runs initView, initData, bindView and lastLoad in that order and then sets
 * isPrepared. setUserVisibleHint sends each visibility change to onVisible or onInvisible. User
 * data is read and written as one object under fixed preference keys, and loading dialogs are kept
 * in a list so dismissLoadingDialog can close them together.
 */
package com.evtanor.yitangty.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {


    private Dialog loadingDialog;
    protected BaseActivity baseActivity;
    private List<Dialog> dialogList;
    protected View mView;
    protected int mIndex;

    public boolean isPrepared;
    protected boolean isVisible;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }
    protected void lazyLoad(){};

    protected void onInvisible() {
    }

    protected abstract void initData();

    protected abstract void bindView();

    protected abstract void initView();

    public User getUserInfo() {
        User currentUser = (User)SharedPreferencesUtil.getObjectFromShare(getActivity(), "userinfo_name",
                "userinfo_key");
        return currentUser;
    }

    public void saveUserInfo(User currentUser) {
        SharedPreferencesUtil.saveObjectToShare(getActivity(), "userinfo_name",
                "userinfo_key", currentUser);
    }


    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity;
        // fragmrntjumpActivity uses this field as its Intent context.
        baseActivity=(BaseActivity) getActivity();
    }

    public void lastLoad() {}


    public  <T> T findViewWithId(int resId){

        // Unchecked cast to whatever type the caller assigns. mView must already be set by the
        // subclass, and a wrong type fails only where the result is used.
        return (T) mView.findViewById(resId);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        bindView();
        lastLoad();
        // The flag is set before the final lazyLoad call, so an override sees that setup has
        // finished.
        isPrepared=true;
        lazyLoad();
    }



    public void fragmrntjumpActivity(Bundle bundle, Class targetActivity) {
        Intent intent = new Intent();
        intent.setClass(baseActivity, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String str){
        Toast.makeText(getActivity(),str,Toast.LENGTH_SHORT).show();
    }


    /**
     * Each call creates and shows a new dialog and appends it to the list; the loadingDialog field
     * holds only the latest one.
     */
    public void showLoadingDialog(Context context, String msg, boolean CancleAble) {
        if(dialogList==null){
            dialogList = new ArrayList<Dialog>();
        }
        loadingDialog = CommonUtils.createLoadingDialog(context, msg,CancleAble);
        dialogList.add(loadingDialog);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (dialogList != null && dialogList.size() > 0) {
            for (Dialog dialog : dialogList) {
                dialog.dismiss();
            }
        }
    }

}
