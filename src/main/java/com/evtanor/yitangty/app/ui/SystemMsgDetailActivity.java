/*
 * Shows one system message passed in the "data" extra and sends a request with the user id and the
 * message id. onCreate finds the views first. bindViews then reads the message and fills in the
 * time, title and content. httpgetData runs last because it needs currSystemMsg to be set. Both
 * request callbacks are empty, so the response never changes the screen.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.SystemMsg;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

public class SystemMsgDetailActivity extends BaseActivity {
    private TitleBar titleBar;

    private SystemMsg currSystemMsg;

    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysmsgdetail);

        initViews();
        bindViews();

        // Must follow bindViews, because currSystemMsg is still null before it runs and
        // httpgetData would then send nothing.
        httpgetData();
    }

    private void httpgetData() {
        if (!(AppContext.currentUser == null || currSystemMsg == null)) {

            HttpRequest.getInstance(SystemMsgDetailActivity.this).getSystemnNotice(
                    AppContext.currentUser.getUserId(),
                    currSystemMsg.getId(),
                    new CustomAsyncResponehandler() {

                        @Override
                        public void onFailure(Throwable error, String content) {
                        }

                        @Override
                        public void onSuccess(ResponeModel baseModel) {
                        }
                    });
        }
    }

    @Override
    public void initViews() {
        titleBar = getView(R.id.titleBar);

        titleBar.setTitle("系统消息详情");
        titleBar.setBackBtn2FinishPage(this);

        tv_time = getView(R.id.tv_time);
        tv_title = getView(R.id.tv_title);
        tv_content = getView(R.id.tv_content);
    }

    @Override
    public void bindViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currSystemMsg = (SystemMsg) bundle.getSerializable("data");

            String createDate = currSystemMsg.getCreateDate();
            if (!StringUtils.isEmpty(createDate)) {
                // Keeps the text after the first '-' up to the last ':', so a value in yyyy-MM-dd
                // HH:mm:ss form shows as MM-dd HH:mm. The string must contain a ':' after its
                // first '-'.
                String substring = createDate.substring(createDate.indexOf("-") + 1, createDate.lastIndexOf(":"));

                tv_time.setText("" + substring);
            }

            tv_title.setText(CommonUtils.getTextString(currSystemMsg.getTitle()));
            tv_content.setText(CommonUtils.getTextString(currSystemMsg.getContent()));
        }
    }
}
