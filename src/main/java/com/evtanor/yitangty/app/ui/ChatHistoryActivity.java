/*
 * Shows the chat history with one other user, fetched in pages of ten through
 * HttpRequest.getChatHistory and put at the head of a list that the adapter displays. bindViews
 * starts a pull-to-refresh 150 ms after the screen opens and sets isAutoRefresh, so that first
 * refresh asks for the first page with an empty cursor. Each later pull asks for the page before
 * the cursor saved from the last reply, or just closes the header when no cursor is saved.
 * Success, failure and the no-cursor case all end with refreshComplete, and a successful reply
 * also switches off load-more.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.HxChatAdapter;
import com.evtanor.yitangty.model.ChatHistoryResult;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

import java.util.LinkedList;
import java.util.List;

public class ChatHistoryActivity extends BaseActivity{
	
	private TitleBar titleBar;
	private PtrClassicFrameLayout ptrClassicFrameLayout;
	private ListView mListView;
	private HxChatAdapter hxChatAdapter;
	/**
	 * Owned here and handed to the adapter in bindViews; replies add to it in place and then call
	 * notifyDataSetChanged, so it must not be replaced by a new list.
	 */
	private LinkedList<ChatHistoryResult.ResultEntity> chatHistoryList = new LinkedList<>();
	/**
	 * Every successful reply clears it, and it is set again only if that reply carries a cursor
	 * entry, so it always holds the cursor of the latest page.
	 */
	private String mcursor="";//[mcursor] 如果当前还没有消息，则为空字符串
	/**
	 * Created on the UI thread along with the activity, so the delayed runnables below run on that
	 * thread and may touch views.
	 */
	Handler handler = new Handler();
	/**
	 * True from the automatic first refresh until its reply arrives; it makes that refresh request
	 * the first page and move the list selection afterwards.
	 */
	private boolean isAutoRefresh=false;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chathistory);
		  initViews();
	      bindViews();
		
	}
    /**
     * 发送请求从服务器获取聊天消息
     *
     * @param cursor 翻页游标，为空时获取第一页
     */
    private void sendRequest(String cursor) {
        // Needs the starting intent to carry extras with a "tagUser" value, passed as the second
        // user of the history query.
        String tagUser = getIntent().getExtras().getString("tagUser");
        User userInfo = getUserInfo();
        // Without a stored user no request is sent.
        if(userInfo!=null){
        	 HttpRequest.getInstance(this).
                     getChatHistory(userInfo.getUserName(), tagUser, "10", ""+cursor, new CustomAsyncResponehandler() {
                    	 
                         @Override
                         public void onSuccess(ResponeModel baseModel) {
                        	 if(baseModel!=null&&baseModel.isStatus()){
                        		 
	                            	 ChatHistoryResult chatHistoryResults =JsonUtil.convertJsonToObject(baseModel.getJson(), ChatHistoryResult.class);
	                                 List<ChatHistoryResult.ResultEntity> result = chatHistoryResults.getResult(); 
	                                 // A page without a cursor entry is the last one.
	                                 mcursor="";
	                                 if(result!=null&&result.size()>0){
	                                     // Each message with no cursor is put at the head, so a
	                                     // page lands reversed above older content: messages a, b,
	                                     // c arrive as c, b, a before everything already listed.
	                                     // The entry that carries a cursor is not shown; its
	                                     // cursor is kept for the next pull.
	                                     for (ChatHistoryResult.ResultEntity resultEntity : result) {
	                                     	if(resultEntity.getCursor()==null){                                    		
	                                     		chatHistoryList.addFirst(resultEntity);
	                                     	}else{
	                                     		mcursor=resultEntity.getCursor();
											}
										}
	                                     // Only the automatic first load moves the selection; with
	                                     // ten messages plus one cursor entry the size is 11, so
	                                     // position 10 is selected.
	                                     if(isAutoRefresh){
	                                    	//滑动到上一次listview处
	                                       	 mListView.setSelection(result.size()-1);
	                                       }
	                                     
	                                  }
	                                 // Cleared here so every later pull goes through the cursor
	                                 // branch in onRefreshBegin.
	                                 isAutoRefresh=false;
	                                 // A reply with status false skips this block; the else below
	                                 // still closes the refresh header.
	                                 hxChatAdapter.notifyDataSetChanged();
	                                 ptrClassicFrameLayout.refreshComplete();
	                                 //点击下拉刷新后自动关闭上拉loadmore
	                                 ptrClassicFrameLayout.setLoadMoreEnable(false);
                        	 }else{
                        		 ptrClassicFrameLayout.refreshComplete();
                        	 }
                         			
                         }

                         @Override
                         public void onFailure(Throwable error, String content) {
                        	 // A failed request keeps mcursor and the list as they were and only
                        	 // closes the header.
                        	 showToast("请求失败:"+content);
                        	 ptrClassicFrameLayout.refreshComplete();
                         }
                     });
		}
       
    }

	@Override
	public void initViews() {
		titleBar = getView(R.id.title);
		titleBar.setTitle("消息历史记录");
		titleBar.setBackBtn2FinishPage(this);
		 ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.test_list_view_frame);
	     mListView = (ListView) findViewById(R.id.test_list_view);
	}

	@Override
	public void bindViews() {
		  
	        hxChatAdapter= new HxChatAdapter(this,chatHistoryList);
	        mListView.setAdapter(hxChatAdapter);
	        // The 150 ms delay gives the layout time to finish before autoRefresh; the flag is set
	        // right after the call, which is still in time because onRefreshBegin delays the
	        // request by one second.
	        ptrClassicFrameLayout.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	//初始化页面自动实现下拉刷新，获取消息历史纪录
	            	ptrClassicFrameLayout.autoRefresh(true);
	                isAutoRefresh=true;
	            }
	        }, 150);
	        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
	            @Override
	            public void onRefreshBegin(PtrFrameLayout frame) {
	                // The request is posted one second later and reads isAutoRefresh when it runs,
	                // not when the pull began.
	                handler.postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                        //first page 数据编号为空：第一页
	                    	if(isAutoRefresh){
	                    		 sendRequest("");
	                    	}else{
	                            //按游标加载更早的消息
	                            if(!StringUtils.isEmpty(mcursor)) {
	                           	     sendRequest(mcursor);
	                            }else{
	                           	 // No saved cursor means there is no older page to ask for, so
	                           	 // only the header is closed.
	                           	 ptrClassicFrameLayout.refreshComplete();
	                            }
	                    	}
						}
	                }, 1000);
	            }
	        });
	        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
	            @Override
	            public void loadMore() {
	                handler.postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                    }
	                }, 1000);
	            }
	        });
	}
	
	

}
