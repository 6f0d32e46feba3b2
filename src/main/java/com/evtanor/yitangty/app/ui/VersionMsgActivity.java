/*
 * Shows the installed app's version name under a titled bar with a back button; all setup happens
 * in initViews.
 */
package com.evtanor.yitangty.app.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.widget.TitleBar;

/**
 * @Description：版本信息
 */
public class VersionMsgActivity extends BaseActivity {


    private TextView tv_vname;

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        initViews();
        bindViews();
    }

    @Override
    public void initViews() {

        titleBar = getView(R.id.title);
        tv_vname = getView(R.id.tv_vname);

        titleBar.setTitle("版本信息");
        titleBar.setBackBtn2FinishPage(this);

        PackageManager manager = this.getPackageManager();
        try {
            // Looks up this app's own package with no extra flags; if the lookup throws, the stack
            // trace is printed and the text view keeps its layout text.
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);

            tv_vname.setText("版本号： " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void bindViews() {

    }


}
