/*
 * Screen for adding one common phrase. The title bar's 保存 button calls onclick, which rejects
 * empty text with a toast and otherwise posts the text with the current user's id. On a true
 * status the screen shows a toast, closes, and asks the OftenLanguageActivity instance to reload
 * its list.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

public class AddLanguageActivity extends BaseActivity implements TitleBar.OnRightClickLinstener {

	private EditText editText;
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivty_add_language);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		editText = getView(R.id.et_add);
		titleBar= getView(R.id.title);
		
	}

	@Override
	public void bindViews() {
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setTitle(" 新增常用语");
		titleBar.setRightText("保存",this);

	}
	
	/**
	 * 增加常用语info
	 * @param content
	 */
	private void addLanguage(String content){
		// Nothing is shown when the request fails or the status is false, so the typed text stays
		// on screen for another try.
		HttpRequest.getInstance(this).addLanguageList(AppContext.currentUser.getUserId(), content, new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if (baseModel.isStatus()) {
					showToast("添加成功");
					finish();
					// The reload still runs after finish(), because finish() only schedules the
					// close and does not end this method.
					OftenLanguageActivity.getInstance().getLanguage();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

	@Override
	public void onclick() {
		if (!StringUtils.isEmpty(editText.getText().toString())) {
			addLanguage(editText.getText().toString());
		} else {
			showToast("请输入内容");
		}
	}
}
