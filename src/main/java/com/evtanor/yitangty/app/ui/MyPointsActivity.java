/*
 * Points-centre screen: a ListView with an inflated header that shows the user's points and two
 * tabs. One tab lists point tasks and the other lists the points history. The header score first
 * comes from the launching intent, then from getMyIntegra in initScore, which also saves the value
 * into the stored user. On every resume initPull auto-refreshes after 150 ms. The refresh handler
 * reads currChoosePage to choose getTaskListByHttp or getScoreDetail, while load-more only pages
 * the history. Both lists share taskStatusEntityList and one MyTaskAdapter, so switching tabs
 * replaces the rows.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.commonpulltorefresh.PtrClassicFrameLayout;
import com.chanven.commonpulltorefresh.PtrDefaultHandler;
import com.chanven.commonpulltorefresh.PtrFrameLayout;
import com.chanven.commonpulltorefresh.loadmore.OnLoadMoreListener;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.MyTaskAdapter;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.TaskResult;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyPointsActivity extends BaseActivity {

    /**
     * Created on the main thread, so the delayed Runnables posted on it run on the UI thread.
     */
    Handler handler = new Handler();
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private ListView mListView;
    private TextView tx_rule;
    private TitleBar titleBar;
    /**
     * false while the task tab is active, true while the history tab is active. Each tab listener
     * acts only when it flips this value.
     */
    boolean select_flag = false;
    TextView taskTab, detailTab;
    private MyTaskAdapter myTaskAdapter;
    private TextView headMyScore;
    List<TaskResult.TaskStatusEntity> taskStatusEntityList = new ArrayList<>();
    //签到数据
    private String signedInNumber, continueNumber;
    /**
     * Added to mListView as a header, which shifts adapter rows by one in item clicks.
     */
    private View headView;
    //1 任务列表  2 积分明细
    private int currChoosePage = 1;
    /**
     * Offset for the history request: 0 for the first page, then the number of records already
     * loaded.
     */
    private int currPageNo = 0;
    int pagesize = GlobleVariable.pageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypoints);
        initViews();
        bindViews();
        // headView only exists after initViews, so the score view is looked up here. A missing
        // myIntegra extra gives 0. A missing extras bundle throws and is caught, leaving the text
        // unchanged.
        headMyScore = (TextView)headView.findViewById(R.id.tv_score);
        try {
            Bundle bundle = getIntent().getExtras();
            int myIntegra = bundle.getInt("myIntegra");
            headMyScore.setText(""+myIntegra);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so coming back from a task or exchange page fetches the score
        // again and reloads the current tab.
        initScore();
        initPull();
    }

    private void initScore() {
        //积分
        HttpRequest.getInstance(MyPointsActivity.this).getMyIntegra(getUserInfo().getUserId(), "1", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                try {
                    // A null response, a missing result or JSON that cannot be parsed throws here
                    // and is caught, leaving the shown score as it was.
                    TaskResult taskResult = JsonUtil.convertJsonToObject(baseModel.getResult(), TaskResult.class);
                    int myIntegra = taskResult.getMyIntegra();
                    headMyScore.setText(""+myIntegra);
                    // The saved value is what onFailure and goEx fall back on.
                    User userInfo = getUserInfo();
                    userInfo.setMyIntegra(myIntegra);
                    saveUserInfo(userInfo);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                try {
                    // Shows the score stored by the last successful request.
                    int myIntegra = getUserInfo().getMyIntegra();
                    headMyScore.setText(""+myIntegra);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    private void initPull() {
        // Runs 150 ms later, after the handler below is registered. The offset is reset first, so
        // an auto-refresh on the history tab reloads from the first page.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                currPageNo = 0;
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        // Registered again on each resume. The request for the active tab starts 500 ms after the
        // refresh begins.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Listening to pull-down, this method of codes will be carried out
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currChoosePage == 2) {
                            getScoreDetail();
                        } else {
                            //积分中心任务列表
                            getTaskListByHttp();
                        }
                    }
                }, 500);
            }
        });
        //监听加载更多事件
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more always requests history. It is only switched on by LoadMore(true), on
                // the history tab or after a full history page.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getScoreDetail();
                    }
                }, 500);
            }
        });

    }

    //积分明细
    public void getScoreDetail() {
        // Sends the offset and page size as strings. The refresh is completed before parsing, so
        // it stops even if parsing throws.
        HttpRequest.getInstance(this).getMyRecord(getUserInfo().getUserId(), currPageNo + "", pagesize + "", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                ptrClassicFrameLayout.refreshComplete();
                try {
                    // Every occurrence of "result" in the raw JSON becomes "TaskStatus". The
                    // record list then parses into the same TaskStatus field the task list uses,
                    // so both tabs feed one adapter.
                    String json = baseModel.getJson().replace("result", "TaskStatus");
                    TaskResult taskResult = JsonUtil.convertJsonToObject(json, TaskResult.class);
                    List<TaskResult.TaskStatusEntity> resultList = taskResult.getTaskStatus();
                    if (resultList != null) {
                        // Offset 0 means a refresh or tab switch, so earlier rows are dropped. A
                        // null list leaves both rows and offset untouched.
                        if (currPageNo == 0) {
                            taskStatusEntityList.clear();
                        }
                        // Example with a page size of 10: 10 records move currPageNo from 0 to 10
                        // and keep load-more on. A next page of 3 makes it 13 and turns load-more
                        // off.
                        taskStatusEntityList.addAll(resultList);
                        myTaskAdapter.notifyDataSetChanged();
                        //更新当前数据最新位置
                        currPageNo = taskStatusEntityList.size();
                        //判断返回值  是否超过请求数  超过才设置加载更多
                        if (resultList.size() < pagesize) {
                            LoadMore(false);
                        } else {
                            LoadMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable error, String content) {
                try {
                    //停止刷新
                    ptrClassicFrameLayout.refreshComplete();
                    showToast(content);
                    // Only a failed load-more (offset above 0) calls loadMoreComplete(true). A
                    // failed first page only ends the refresh and shows the message.
                    if (currPageNo != 0) {
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getTaskListByHttp() {
        // Loads the whole task list in one request, so the rows are always replaced and no offset
        // is sent. It also stores the sign-in counts that the item click passes on.
        HttpRequest.getInstance(this).getMyIntegra(getUserInfo().getUserId(), "", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                try {
                    TaskResult taskResult = JsonUtil.convertJsonToObject(baseModel.getResult(), TaskResult.class);
                    List<TaskResult.TaskStatusEntity> resultList = taskResult.getTaskStatus();
                    if (resultList != null) {
                        taskStatusEntityList.clear();
                        taskStatusEntityList.addAll(resultList);
                        myTaskAdapter.notifyDataSetChanged();

                    }
                    // Updated only on success. The previous values stay if the request fails or
                    // parsing throws before this point.
                    signedInNumber = taskResult.getSignedInNumber();
                    continueNumber = taskResult.getContinueNumber();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //请求完成  停止刷新
                ptrClassicFrameLayout.refreshComplete();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast(content);
                //停止刷新
                ptrClassicFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.mypoint));
        titleBar.setBackBtn2FinishPage(this);
        // The right title action opens ExchangeActivity with no extras.
        titleBar.setRightText(getString(R.string.ex_record), new TitleBar.OnRightClickLinstener() {
            @Override
            public void onclick() {
                jump2Activity(null, ExchangeActivity.class);
            }
        });
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.test_list_view_frame);
        mListView = (ListView) findViewById(R.id.test_list_view);
        //添加头部文件
        headView = getLayoutInflater().inflate(R.layout.head_mypoints, null);
        // Added before bindViews sets the adapter, so the header is position 0 and task rows start
        // at position 1.
        mListView.addHeaderView(headView);
        mListView.setDivider(getResources().getDrawable(R.drawable.line));
        taskTab = (TextView) headView.findViewById(R.id.news_blog);
        detailTab = (TextView) headView.findViewById(R.id.hots_blog);
        tx_rule = (TextView) headView.findViewById(R.id.tx_rule);
        tx_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2Activity(null, RuleDetailsActivity.class);
            }
        });
        taskTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when leaving the history tab. Load-more is turned off, the task list
                // replaces the rows, and currChoosePage makes later refreshes load tasks.
                if (select_flag) {
                    select_flag = !select_flag;
                    taskTab.setSelected(select_flag);
                    detailTab.setSelected(select_flag);
                    //积分中心任务列表
                    LoadMore(false);
                    getTaskListByHttp();
                    currChoosePage = 1;
                }
            }
        });
        detailTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when leaving the task tab. currPageNo is reset before the request so
                // the first history page clears the task rows.
                if (!select_flag) {
                    select_flag = !select_flag;
                    taskTab.setSelected(select_flag);
                    detailTab.setSelected(select_flag);
                    //进入积分明细页面 默认加载积分明细
                    currPageNo = 0;
                    LoadMore(true);
                    getScoreDetail();
                    currChoosePage = 2;
                }
            }
        });
    }

    //控制加载更多
    public void LoadMore(boolean flag) {
        try {
            // The same flag goes to both setLoadMoreEnable and loadMoreComplete; any exception
            // from the layout is caught and printed.
            if (flag) {
                ptrClassicFrameLayout.setLoadMoreEnable(true);
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                ptrClassicFrameLayout.loadMoreComplete(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //页面数据加载
    @Override
    public void bindViews() {
        ptrClassicFrameLayout.setEnabled(false);
        myTaskAdapter = new MyTaskAdapter(this, taskStatusEntityList);
        mListView.setAdapter(myTaskAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //减去头部视图 1个
                try {
                    // Subtracts the header row. Tapping the header gives -1, and the resulting
                    // exception from get is caught.
                    int currpos = (position - 1);
                    // TaskDetailsActivity opens only when StringUtils.isEmpty reports the tapped
                    // row's task name as empty.
                    if (StringUtils.isEmpty(taskStatusEntityList.get(currpos).getTaskName())) {
                        Bundle bundle = new Bundle();
                        TaskResult.TaskStatusEntity taskStatusEntity = taskStatusEntityList.get(currpos);

                        bundle.putSerializable("model", taskStatusEntity);
                        //如果是签到任务 传递签到次数
                        if (taskStatusEntity.getTaskCode().equals("qiandao")) {
                            boolean signedInNumberFlag = (!StringUtils.isEmpty(signedInNumber));
                            boolean continueNumberFlag = (!StringUtils.isEmpty(continueNumber));
                            if (signedInNumberFlag & continueNumberFlag) {
                                bundle.putString("signedInNumber", signedInNumber);
                                bundle.putString("continueNumber", continueNumber);
                            }
                        }
                        jump2Activity(bundle, TaskDetailsActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //跳转积分兑换页面
    public void goEx(View view) {
        try {
            Bundle bundle = new Bundle();
            // Passes the cached points as a string under SCORE_KEY. Any exception here is caught
            // and no page opens.
            bundle.putString(GlobleVariable.SCORE_KEY, "" + getUserInfo().getMyIntegra());
            jump2Activity(bundle, PointsMallActivity.class);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
