/*
 * Lets the user pick saved common phrases and delete them on the server. The phrase list comes
 * from the "list" intent extra and is shown through LanguageAdapter, which reports each checkbox
 * change back to getItemMsg. The title bar's right button triggers onclick, which joins the
 * checked ids and sends them in one request.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.LanguageAdapter;
import com.evtanor.yitangty.model.LanguageModel;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 *  删除常用语
 */
public class DeleteLgActivity extends BaseActivity implements TitleBar.OnRightClickLinstener,
                                                        com.evtanor.yitangty.app.adapter.LanguageAdapter.CheckChangeLinstener {
	private LinearLayout llButtom;
	private TitleBar titleBar;
	private ZrcListView zrcListView;
	private LanguageAdapter adapter;
	private List<LanguageModel> list;
	/**
	 * Ids of the phrases that are checked right now, kept in step with the checkboxes by
	 * getItemMsg.
	 */
	private ArrayList<String> resList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_often_language);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		list = (List<LanguageModel>) getIntent().getExtras().getSerializable("list");
		llButtom = getView(R.id.ll_buttom);
		llButtom.setVisibility(View.GONE);
		titleBar = getView(R.id.title);
		zrcListView = getView(R.id.language_list);
		resList = new ArrayList<String>();
	}

	@Override
	public void bindViews() {
		titleBar.setTitle("删除常用语");
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setRightText("删除", this);
		adapter = new LanguageAdapter(this, list,this);
		zrcListView.setAdapter(adapter);
	}

	@Override
	public void onclick() {
		// With nothing checked, the button does nothing and no request is sent.
		if(resList.size() > 0){
			String ids = "";
			for (String id : resList) {
				// Every id gets a trailing comma, so ids "3" and "7" become "3,7,".
				ids += id +",";
			}
			deleteLG(ids);
		}
	}
	
	private void deleteLG(String ids){
		HttpRequest.getInstance(this).deletdLanguageList(ids,new CustomAsyncResponehandler() {

			@Override
			public void onSuccess(ResponeModel baseModel) {
				showToast(baseModel.getMsg());
				finish();
				// The page closes whatever the outcome, but the phrase list page is told to reload
				// only when the server reports success.
				if(baseModel.isStatus()){
					OftenLanguageActivity.getInstance().getLanguage();
				}
				
			}

			@Override
			public void onFailure(Throwable error, String content) {
				
			}
		});
	}

	@Override
	public void getItemMsg(int position, boolean flag) {
		if(flag){
			resList.add(list.get(position).getCommonLanguageId());
		}else{
			// remove(Object) drops the first matching id string, not the item at this position.
			resList.remove(list.get(position).getCommonLanguageId());
		}
		
	}

}
