/*
 * Shows the chat history between the stored user and the user named by the tagUser extra, and
 * pages back through it with pull-to-refresh. bindViews attaches the adapter and, after 150 ms,
 * starts an automatic refresh that requests with an empty cursor. Each later pull requests the
 * page named by mcursor, or just ends the refresh when no cursor is left. sendRequest pushes each
 * message onto the front of chatHistoryList, which the adapter shares. isAutoRefresh marks the
 * first load, so only that load scrolls the list.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.app.adapter.HxChatAdapter;
import com.evtanor.yitangty_alpha.model.ChatHistoryResult;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.model.User;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.net.HttpRequest;
import com.evtanor.yitangty_alpha.utils.JsonUtil;
import com.evtanor.yitangty_alpha.utils.StringUtils;
import com.evtanor.yitangty_alpha.widget.TitleBar;

import java.util.LinkedList;
import java.util.List;

public class ChatHistoryActivity extends BaseActivity
{
    /**
     * The adapter holds this same list. New entries are inserted at the front with addFirst.
     */
    private LinkedList<ChatHistoryResult.ResultEntity> chatHistoryList;
    private HxChatAdapter hxChatAdapter;
    private ListView mListView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Cursor for the next page to request. An empty value means there is no further page, and a
     * pull then ends without a request.
     */
    private String mcursor;
    /**
     * True from the start of the automatic refresh until a successful reply. While true, requests
     * use an empty cursor and the list scrolls after loading.
     */
    private boolean isAutoRefresh;
    Handler handler;
    private TitleBar titleBar;

    public ChatHistoryActivity()
    {
      this.chatHistoryList = new LinkedList<ChatHistoryResult.ResultEntity>();
      this.mcursor = "";
      this.handler = new Handler();
      this.isAutoRefresh = false;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_chathistory);
        initViews();
          bindViews();
    }

    private void sendRequest(String currCursor)
    {
        // The activity must be started with extras; getExtras() returns null otherwise, and this
        // line throws.
        String tagUser = getIntent().getExtras().getString("tagUser");
        User userInfo=getUserInfo();
        // Without a stored user, no request is sent.
        if(userInfo!=null){
            HttpRequest.getInstance(this).getChatHistory(userInfo.getUserName(), tagUser,"10",currCursor+"", new CustomAsyncResponehandler() {
                @Override
                public void onSuccess(ResponeModel baseModel) {
                    if (baseModel != null && baseModel.isStatus()) {
                        ChatHistoryResult chatHistoryResults = JsonUtil.convertJsonToObject(baseModel.getJson(), ChatHistoryResult.class);
                        List<ChatHistoryResult.ResultEntity> result = chatHistoryResults.getResult();
                        // A page without a cursor entry is the last one.
                        ChatHistoryActivity.this.mcursor = "";
                        if (result != null && result.size() > 0) {

                            // entries without a cursor are messages; the one with a cursor marks the next page
                            for (ChatHistoryResult.ResultEntity resultEntity : result) {
                                if (resultEntity.getCursor() == null) {
                                    // addFirst reverses the page order at the front of the list: a
                                    // page [m1, m2, m3] becomes m3, m2, m1, followed by the
                                    // entries already there.
                                    ChatHistoryActivity.this.chatHistoryList.addFirst(resultEntity);
                                } else {
                                    String cursor = resultEntity.getCursor();
                                    ChatHistoryActivity.this.mcursor = cursor;
                                }
                            }
                            if (ChatHistoryActivity.this.isAutoRefresh) {
                                // Only on the first load, select position result.size() - 1. That
                                // count includes any cursor entry as well as the messages.
                                ChatHistoryActivity.this.mListView.setSelection(result.size() - 1);
                            }
                        }
                        // Cleared on every successful reply, so later pulls use mcursor instead of
                        // repeating the empty-cursor request.
                        ChatHistoryActivity.this.isAutoRefresh = false;
                        ChatHistoryActivity.this.hxChatAdapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.refreshComplete();
                        // Load-more at the bottom is switched off after each page; older entries
                        // are reached only by pulling down.
                        ptrClassicFrameLayout.setLoadMoreEnable(false);
                    } else {
                        // A false-status reply only ends the refresh; mcursor and the list keep
                        // their previous values.
                        ptrClassicFrameLayout.refreshComplete();
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    // Failure leaves isAutoRefresh and mcursor unchanged, so the next pull sends
                    // the same request again.
                    showToast("请求失败:" + content);
                    ptrClassicFrameLayout.refreshComplete();
                }
            });
        }

    }

    public void initViews() {
        this.titleBar = ((TitleBar)getView(R.id.title));
        this.titleBar.setTitle("消息历史记录");
        this.titleBar.setBackBtn2FinishPage(this);
        this.ptrClassicFrameLayout = ((PtrClassicFrameLayout)findViewById(R.id.test_list_view_frame));
        this.mListView = ((ListView)findViewById(R.id.test_list_view));
    }

    public void bindViews()
    {
        this.hxChatAdapter = new HxChatAdapter(this, this.chatHistoryList);
        this.mListView.setAdapter(this.hxChatAdapter);
        // Posted 150 ms later on the frame's queue. isAutoRefresh is set right after autoRefresh
        // starts, well before the 1000 ms delay in onRefreshBegin ends, so the first request uses
        // an empty cursor.
        this.ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
                ChatHistoryActivity.this.isAutoRefresh = true;
            }
        }, 150L);
        this.ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull waits 1000 ms on the main-thread handler before deciding what to
                // load.
                ChatHistoryActivity.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ChatHistoryActivity.this.isAutoRefresh) {
                            sendRequest("");
                        } else if (!StringUtils.isEmpty(ChatHistoryActivity.this.mcursor)) {
                            sendRequest(ChatHistoryActivity.this.mcursor);
                        } else {
                            // No cursor is left, so the refresh ends without a request.
                            ptrClassicFrameLayout.refreshComplete();
                        }
                    }
                }, 1000L);
            }
        });
        this.ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                ChatHistoryActivity.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000L);
            }
        });
    }
  }
