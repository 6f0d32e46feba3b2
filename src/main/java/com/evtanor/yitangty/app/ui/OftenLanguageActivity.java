/*
 * Shows the user's saved common phrases fetched from the server and lets them pick some to send
 * back to the calling screen. initViews starts the request, and bindViews attaches the adapter
 * over the same languagelist that the response fills. The adapter reports each checkbox change
 * through getItemMsg, which keeps resList in step. The title bar's right button returns resList as
 * the activity result. The add and delete buttons open separate screens.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.LanguageAdapter;
import com.evtanor.yitangty.model.LanguageModel;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class OftenLanguageActivity extends BaseActivity implements
		TitleBar.OnRightClickLinstener, LanguageAdapter.CheckChangeLinstener, View.OnClickListener {
	/**
	 * Holds the most recently created instance, set in onCreate and exposed through getInstance,
	 * so other code can reach this screen.
	 */
	private static OftenLanguageActivity instance;
	private TitleBar titleBar;
	private ZrcListView zrcListView;
	private LanguageAdapter adapter;
	private ArrayList<LanguageModel> languagelist;
	/**
	 * Content strings of the checked rows, in the order they were checked; this list is what the
	 * screen returns.
	 */
	private ArrayList<String> resList;
	/**
	 * Page offset sent with the list request. It is set to 0 and never changed here, so every
	 * request asks for the first page of 30 items.
	 */
	private int current;
	private TextView tvAdd,tvDelete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_often_language);
		instance = this;
		initViews();
		bindViews();
	}

	public static OftenLanguageActivity getInstance() {
		return instance;
	}

	@Override
	public void initViews() {
		tvAdd= getView(R.id.tv_add);
		tvDelete= getView(R.id.tv_delete);
		current = 0;
		languagelist = new ArrayList<LanguageModel>();
		resList = new ArrayList<String>();
		titleBar = getView(R.id.title);
		zrcListView= getView(R.id.language_list);
		getLanguage();
		
	}

	@Override
	public void bindViews() {
		titleBar.setTitle("常用语");
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setRightText("确定", this);
		tvAdd.setOnClickListener(this);
		tvDelete.setOnClickListener(this);
		adapter = new LanguageAdapter(this,languagelist,this);
		zrcListView.setAdapter(adapter);
	}

	@Override
	public void onclick() {
		// Returns the checked phrases under the "languagelist" key with RESULT_OK, then closes the
		// screen.
		Intent intent = new Intent();
		intent.putStringArrayListExtra("languagelist", resList);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void getItemMsg(int position, boolean isChecked) {
		// Checking a row appends its content. Unchecking removes only the first equal string, so
		// rows with identical text are matched by value, not by position.
		if(isChecked){
			resList.add(languagelist.get(position).getContent());
		}else {
			resList.remove(languagelist.get(position).getContent());
		}
	}
	public void getLanguage(){
		// Sends the user ID, the offset and a page size of "30" as strings.
		HttpRequest.getInstance(this).getLanguageList(
				AppContext.currentUser.getUserId(), current + "", "30",
				new CustomAsyncResponehandler() {
					@Override
					public void onSuccess(ResponeModel baseModel) {

						if (baseModel.isStatus()) {
							// Each successful response replaces the whole list rather than
							// appending to it. A false status or a network failure leaves the
							// current list as it is.
							languagelist.clear();
							List<LanguageModel> list = (List<LanguageModel>) baseModel
									.getResultObj();
							languagelist.addAll(list);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
					}
				});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_add:
			jump2Activity(null,AddLanguageActivity.class);
			break;
		case R.id.tv_delete:
			Bundle bundle=new Bundle();
			// Passes the currently loaded list to the delete screen as a Serializable ArrayList.
			bundle.putSerializable("list", languagelist);
			jump2Activity(bundle,DeleteLgActivity.class);
			break;

		default:
			break;
		}
		
		
	}
}
