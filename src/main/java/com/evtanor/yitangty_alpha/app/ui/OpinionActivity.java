/*
 * Feedback screen where the user types feedback and an optional phone number, and the title bar's
 * submit button posts them with the current user's id. A separate text view opens the phone dialer
 * with a fixed number. On a reply the server's message is shown and the screen closes. On network
 * failure it stays open with its text, so the user can submit again.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.net.HttpRequest;
import com.evtanor.yitangty_alpha.utils.StringUtils;
import com.evtanor.yitangty_alpha.widget.TitleBar;

public class OpinionActivity extends BaseActivity implements TitleBar.OnRightClickLinstener {

    private TitleBar titleBar;
    private EditText etContent, etPhone;
    private TextView tv_call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_opinion);
        // Views must be found before bindViews, which sets text and listeners on them.
        initViews();
        bindViews();
    }

    @Override
    public void initViews() {
        titleBar = getView(R.id.title);
        etContent = getView(R.id.et_opincontent);
        etPhone = getView(R.id.et_opin_phone);
        tv_call = getView(R.id.tv_call);
    }

    @Override
    public void bindViews() {
        titleBar.setTitle("意见反馈");
        titleBar.setBackBtn2FinishPage(this);
        // Passing this makes onclick below run when the submit text is tapped.
        titleBar.setRightText("提交", this);
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onclick() {
        // Only the content is required, and the phone field is sent as typed, even when empty.
        if (!StringUtils.isEmpty(etContent.getText().toString())) {
            postContent(etContent.getText().toString(), etPhone.getText().toString());
        } else {
            showToast("请输入内容后重试");
        }

    }

    private void postContent(String content, String phone) {
        HttpRequest.getInstance(OpinionActivity.this).postOpinion(AppContext.currentUser.getUserId(), content, phone, new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                // The screen closes after any reply that reaches onSuccess, whatever status it
                // carries.
                showToast(baseModel.getMsg());
                finish();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast("网络不好，请重试");

            }
        });
    }
}
