/*
 * Collects feedback text and an optional phone number and posts them to the server with the
 * current user's ID. The title bar's right button triggers the submit, and a text view opens the
 * phone dialer. The server's message is shown after each response, and the page closes only when
 * the status is successful. A network failure shows a retry toast and keeps the typed text.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

public class OpinionActivity extends BaseActivity implements
		TitleBar.OnRightClickLinstener {
	private EditText etContent, etPhone;
	private TitleBar titleBar;
	private TextView tv_call;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivty_opinion);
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
		titleBar.setRightText("提交", this);
		tv_call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call, so no call permission is needed.
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + "4000000000"));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onclick() {
		// Only the content field is required. The phone field may be empty and is sent exactly as
		// typed.
		if (!StringUtils.isEmpty(etContent.getText().toString())) {
			postContent(etContent.getText().toString(), etPhone.getText()
					.toString());
		} else {
			showToast("请输入内容后重试");
		}
	}

	private void postContent(String content, String phone) {
		HttpRequest.getInstance(this).postOpinion(
				AppContext.currentUser.getUserId(), content, phone,
				new CustomAsyncResponehandler() {

					@Override
					public void onSuccess(ResponeModel baseModel) {
						// The server message is shown whether or not the submission succeeded. On
						// a failed status the page stays open so the user can edit the text and
						// submit again.
						showToast(baseModel.getMsg());
						if (baseModel.isStatus()) {
							finish();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						showToast("网络不好，请重试");
					}
				});
	}

}
