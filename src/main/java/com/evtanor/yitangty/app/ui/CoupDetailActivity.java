/*
 * Shows one shared opinion on a knowledge item, with its author, praise and favourite state and a
 * paged comment list, and lets the user praise, favourite, comment and reply. Startup runs
 * onCreate, then initViews, then bindViews, which requests the detail; that response fills the
 * header and then starts the first comment page. Comment loads, refresh gestures and successful
 * posts all go through initComments, which reads the shared pageIndex and showState fields. Praise
 * and favourite buttons call the server first and change their look only on a success response.
 * The more menu's action depends on the coupMore label chosen when the detail arrives.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.adapter.CommentAdapter;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Comment;
import com.evtanor.yitangty.model.CoupDetail;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.MorePopWindow;
import com.evtanor.yitangty.utils.MyListView;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.CircleImageView;
import com.evtanor.yitangty.widget.PullToRefreshView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringEscapeUtils;

public class CoupDetailActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, MorePopWindow.MorePopWindowListeren {
    /**
     * List of comments, driven by commentAdapter over commentList; an item tap opens a reply
     * window for that comment.
     */
    MyListView listView;
    Button btn_more, btn_praise, btn_reply;
    TextView tvtitle, tvname, tvprofession, tvpushtime, tvcontent, tv_pNum, tv_commentnums, tv_title, tv_collect;
    ImageView imgBack, ivShare;
    LinearLayout topll;
    CircleImageView avatar;
    PopupWindow popupWindow;
    private ScrollView sv;
    /**
     * Comment filter passed to initComments: 1 adds no filter, 2 sends commentUserType "2", and 3
     * limits comments to the author's user id.
     */
    private int showState;
    /**
     * Offset of the next comment request. It is 0 for a fresh load and otherwise the number of
     * comments already held, so footer refresh continues where the last page ended.
     */
    private int pageIndex;
    private PullToRefreshView pullToRefreshView;
    CommentAdapter commentAdapter;
    String wonderfulOpinionId;
    List<Comment> commentList = new ArrayList<>();
    /**
     * Flags for setPraiseStatus and setCollectStatus. Only the YES values are checked, so any
     * other value gives the not-praised or not-collected look.
     */
    private final static int PRAISE_YES = 4;
    private final static int PRAISE_NO = 5;
    private final static int COLLECT_YES = 6;
    private final static int COLLECT_NO = 7;
    /**
     * Praise count shown in tv_pNum. setPraiseStatus moves it by one, and each detail load
     * replaces it with the server count.
     */
    private int currPnum = 0;
    List<CoupDetail.Praise> praises = new ArrayList<>();
    /**
     * Starts as a new instance so early clicks have an object to read. getCoupDetail replaces it
     * with the parsed detail, which may be null if parsing fails.
     */
    private CoupDetail coupDetail = new CoupDetail();
    private MorePopWindow morePopWindow;
    /**
     * Label for the second more-menu entry. It stays "..." until a detail loads, and popListeren
     * picks its action by comparing it with the three more_coup strings.
     */
    private String coupMore = "...";
    /**
     * Count of top-level comments posted on this screen, added to the server comment number
     * because that number is only read when the detail loads.
     */
    int postedCommentCount=0;
    /**
     * Runs refresh work one second after a pull gesture. The what value 0 comes from header
     * refresh and 1 from footer refresh.
     */
    Handler delayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A header refresh restarts at offset 0, so initComments clears the list
                    // before the first page is added again.
                    pageIndex = 0;
                    pullToRefreshView.onHeaderRefreshComplete("正在刷新"
                                    + Calendar.getInstance().getTime()
                                    .toLocaleString()
                    );
                    pullToRefreshView.onHeaderRefreshComplete();
                    initComments(showState, pageIndex, wonderfulOpinionId);
                    break;
                case 1:
                    // Footer refresh keeps pageIndex, so the next ten comments are requested after
                    // the ones already shown.
                    pullToRefreshView.onFooterRefreshComplete();
                    initComments(showState, pageIndex, wonderfulOpinionId);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupdetail_layout);
        initViews();
        bindViews();
    }

    @Override
    public void initViews() {
        sv = getView(R.id.scrollView);
        // Starts with the unfiltered comment view and the first page.
        showState = 1;
        pageIndex = 0;
        imgBack = getView(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvtitle = (TextView) findViewById(R.id.tv_title);
        btn_more = (Button) findViewById(R.id.btn_more);
        btn_more.setOnClickListener(this);
        topll = (LinearLayout) findViewById(R.id.top_ll);
        avatar = (CircleImageView) findViewById(R.id.avatar);
        tvname = (TextView) findViewById(R.id.tv_name);
        tvprofession = (TextView) findViewById(R.id.tv_profession);
        tvpushtime = (TextView) findViewById(R.id.tv_pushtime);
        tvcontent = (TextView) findViewById(R.id.tv_content);
        tv_pNum = (TextView) findViewById(R.id.tv_pNum);
        btn_praise = getView(R.id.btn_praise);
        btn_praise.setOnClickListener(this);
        btn_reply = getView(R.id.btn_reply);
        btn_reply.setOnClickListener(this);
        ivShare = getView(R.id.imgShare);
        listView = getView(R.id.listView);
        tv_commentnums = getView(R.id.tv_commentnums);
        tv_title = getView(R.id.tv_title);
        tv_collect = getView(R.id.tv_collect);
        pullToRefreshView = getView(R.id.pull_refresh_view);
        listView.setOnItemClickListener(this);
        ivShare.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        tv_collect.setOnClickListener(this);
    }

    /**
     * Any status other than PRAISE_YES takes the else branch. Example: with currPnum 3, PRAISE_YES
     * shows 4 and the selected icon, and a later PRAISE_NO shows 3 again. The button's selected
     * state is what onClick reads to choose between praising and cancelling.
     */
    public void setPraiseStatus(int status) {
        if (status == PRAISE_YES) {
            btn_praise.setText("已赞");
            btn_praise.setSelected(true);
            btn_praise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pr_p, 0, 0, 0);
            currPnum++;
            tv_pNum.setText(currPnum + "");
        } else {
            btn_praise.setText("点赞");
            btn_praise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.pr_n, 0, 0, 0);
            btn_praise.setSelected(false);
            currPnum--;
            tv_pNum.setText(currPnum + "");
        }
    }

    /**
     * Builds the filter from showtype and asks for ten comments starting at index. Results are
     * appended, so paging depends on callers passing index 0 only for a fresh list. commentAdapter
     * must already exist, because an index of 0 notifies it right away.
     */
    private void initComments(int showtype, int index, String opinionId) {
        String commentUserId = "";
        String commentUserType = "";
        // Clearing here empties the list at once, before the new page arrives from the server.
        if (index == 0) {
            commentList.clear();
            commentAdapter.notifyDataSetChanged();
        }
        if (showtype == 1) {
        } else if (showtype == 2) {
            commentUserType = "2";

        } else if (showtype == 3) {
            commentUserId = coupDetail.getUserId();
        }

        // The two empty strings are unused filter arguments, index becomes the offset and "10" is
        // the page size. opinionId is the opinion being shown.
        HttpRequest.getInstance(this).getCommentList(opinionId, "", "", commentUserId, commentUserType, index + "", "10", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    GlobleVariable.isKonwDetails = true;
                    String result = baseModel.getResult();
                    List<Comment> comments = JsonUtil.convertJsonToList(result, Comment.class);
                    if (comments != null && comments.size() > 0) {
                        commentList.addAll(comments);
                        commentAdapter.notifyDataSetChanged();
                        // Uses the list size as the next offset. Example: after two pages of 10,
                        // pageIndex is 20.
                        pageIndex = commentList.size();
                        // The shown total adds comments this screen posted to the server's
                        // number from the last detail load, since that number is not refetched
                        // after posting.
                        tv_commentnums.setText((coupDetail.getCommentNum()+postedCommentCount) + "");
                    } else {
                        // Only filtered views report an empty result, so an opinion with no
                        // comments stays silent in the default view.
                        if (showtype != 1)
                            showToast("暂无数据...");
                    }
                } else if (baseModel != null)
                    showToast(baseModel.getMsg());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast("网络超时，加载评论列表失败");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a comment or reply window that is still open when the screen comes back, for
        // example after leaving it during input.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    @Override
    public void bindViews() {
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        pullToRefreshView.setLastUpdated((new Date()).toLocaleString());
        // The opinion id must be in the launching intent's extras under "wonderfulOpinionId";
        // without extras, getExtras returns null and this line throws.
        wonderfulOpinionId = getIntent().getExtras().getString("wonderfulOpinionId");
        commentList.clear();
        // The adapter is created before the detail request, so it receives the user id of the
        // field's first CoupDetail instance. It must exist before getCoupDetail, whose success
        // path calls initComments.
        commentAdapter = new CommentAdapter(this, commentList, coupDetail.getUserId());
        listView.setAdapter(commentAdapter);
        listView.setFocusableInTouchMode(false);
        sv.smoothScrollTo(0, 0);
        getCoupDetail(wonderfulOpinionId);
    }


    /**
     * Stores the requested id in wonderfulOpinionId, so later comment loads and refreshes target
     * this opinion. On a success status it fills the header from the parsed detail and then loads
     * the first comment page. Failures only show a message.
     */
    private void getCoupDetail(String detailOpinionId) {
        wonderfulOpinionId = detailOpinionId;
        HttpRequest.getInstance(this).getCoupDetailById(detailOpinionId, new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    GlobleVariable.isKonwDetails = true;
                    String result = baseModel.getResult();
                    coupDetail = JsonUtil.convertJsonToObject(result, CoupDetail.class);
                    if (coupDetail != null) {
                        tv_title.setText(Html.fromHtml(coupDetail.getTitle()));
                        int isPraise = coupDetail.getIsPraise();
                        //0为没赞过  1为赞过
                        if (isPraise == 1) {
                            setPraiseStatus(PRAISE_YES);
                        } else {
                            setPraiseStatus(PRAISE_NO);
                        }
                        tv_pNum.setText(coupDetail.getPraiseNum() + "");
                        currPnum = coupDetail.getPraiseNum();
                        // Picks the more-menu action. If the server's getIsMywfId equals this
                        // opinion, the user's own opinion is open and the entry leads to editing.
                        // If isPublish is 0, it leads to writing a new opinion. Otherwise it
                        // reloads the screen with the id from getIsMywfId. getIsMywfId must not be
                        // null here.
                        if(coupDetail.getIsMywfId().equals(detailOpinionId)){
                            coupMore =  getResources().getString(R.string.more_coup1);
                        }else if (coupDetail.getIsPublish() == 0){
                            //0为没有mywfId  1为有
                            coupMore =  getResources().getString(R.string.more_coup2);
                        }else{
                            coupMore =  getResources().getString(R.string.more_coup3);
                        }
                        int isCollect = coupDetail.getIsCollect();
                        if (isCollect == 1) {
                            setCollectStatus(COLLECT_YES);
                        } else {
                            setCollectStatus(COLLECT_NO);
                        }
                        // Avatar falls back in steps: the user photo if present, then a doctor
                        // default chosen by sex ("1" selects 1, anything else 0), then the generic
                        // default image.
                        if (coupDetail.getUserPhoto() != null)
                            AppContext.getApplication().setImage(coupDetail.getUserPhoto(), avatar, CoupDetailActivity.this);
                        else {
                            // A userType of "2" marks a doctor; the single & evaluates both sides.
                            if (!StringUtils.isEmpty(coupDetail.getSex()) & "2".equals(coupDetail.getUserType()))
                                CommonUtils.setDoctorDefaultHead(CoupDetailActivity.this, coupDetail.getSex().equals("1") ? 1 : 0, avatar);
                            else
                                Picasso.with(CoupDetailActivity.this).load(R.mipmap.defult_image).into(avatar);
                        }
                        tvname.setText(coupDetail.getUserName());
                        tvprofession.setText(coupDetail.getProfessionLabel());
                        // A create date of 0 leaves the publish time text unchanged. Otherwise
                        // only month and day are shown, in the device's default time zone.
                        if (coupDetail.getCreateDate() != 0) {
                            Date startday = new Date(coupDetail.getCreateDate());
                            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                            tvpushtime.setText("发表于 " + sdf.format(startday));
                        }
                        tvcontent.setText(coupDetail.getContent());
                        tv_commentnums.setText(coupDetail.getCommentNum() + "");
                    }
                    // Runs for every success status, even when parsing gave a null detail, so the
                    // comment list still loads.
                    initComments(showState, pageIndex, wonderfulOpinionId);
                }}

            @Override
            public void onFailure(Throwable error, String content) {
                showToast("网络超时，请检查网络后刷新");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more://更多
                // Builds a new MorePopWindow on each tap, passing this activity as listener. Its
                // button taps come back through popListeren.
                morePopWindow = new MorePopWindow(CoupDetailActivity.this,btn_more,"查看知识原文",coupMore,CoupDetailActivity.this);
                break;
            case R.id.tv_collect://收藏||取消收藏
                // The selected state set by setCollectStatus decides whether a tap cancels or adds
                // the favourite.
                if (tv_collect.isSelected()) {
                    cancelCollect();
                } else {
                    setCollect();
                }
                break;
            case R.id.tv_title://标题，查看原文
                go_KonwledgeDetailsActivity(coupDetail);
                break;
            case R.id.btn_praise://点赞||取消点赞
                // The button's selected state, set only by setPraiseStatus, chooses between
                // cancelling and adding a praise.
                if (btn_praise.isSelected())
                    cancelGood(this, coupDetail);
                else
                    setGood(this, coupDetail);

                break;
            case R.id.btn_reply://给精彩观点回复
                openCommentWindow();
                break;
            default:
                break;
        }
    }

    public void setCollectStatus(int status) {
        if (status == COLLECT_YES) {
            tv_collect.setText("已收藏");
            tv_collect.setSelected(true);
        } else {
            tv_collect.setText("收藏");
            tv_collect.setSelected(false);
        }
    }

    /**
     * Reads the knowledge id from the coupDetail field and sends it under both the "Id" and
     * "title" keys to KonwledgeDetailsActivity.
     */
    private void go_KonwledgeDetailsActivity(CoupDetail coupDetail) {
        String knowledgeDetailsId = this.coupDetail.getKnowledgeDetailsId();
        Bundle bundle = new Bundle();
        bundle.putString("Id", knowledgeDetailsId);
        bundle.putString("title", knowledgeDetailsId);
        jump2Activity(bundle, KonwledgeDetailsActivity.class);
    }

    private void cancelCollect() {
        // Type "2" marks a favourite, the same code setCollect sends. The look changes only after
        // a success status, and a null response changes nothing.
        HttpRequest.getInstance(this).cancelPriseOrCollection(coupDetail.getId(), AppContext.currentUser.getUserId(), "2", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    Toast.makeText(CoupDetailActivity.this, "取消收藏成功", Toast.LENGTH_LONG).show();
                    setCollectStatus(COLLECT_NO);
                } else if (baseModel != null)
                    Toast.makeText(CoupDetailActivity.this, baseModel.getMsg(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast("取消收藏失败");
            }
        });
    }

    private void setCollect() {
        // Third argument "2" asks for a favourite, where setGood sends "1" for a praise. The
        // fourth argument is "2" in both calls.
        HttpRequest.getInstance(this).priseOrCollection(coupDetail.getId(), AppContext.currentUser.getUserId(), "2", "2", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    Toast.makeText(CoupDetailActivity.this, "收藏成功", Toast.LENGTH_LONG).show();
                    setCollectStatus(COLLECT_YES);
                } else if (baseModel != null) {
                    Toast.makeText(CoupDetailActivity.this, baseModel.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast("收藏失败");
            }
        });
    }

    public void openReplyWindow(final Comment comment) {
        View popv = getLayoutInflater().inflate(R.layout.pop_reply_layout, null);
        final EditText edt_reply = (EditText) popv.findViewById(R.id.edt_reply);
        edt_reply.setHint("回复 @" + comment.getUserName());
        popv.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String content = "回复 @" + comment.getUserName() + ":  " + edt_reply.getText().toString();

                // The empty check uses only the typed text, so a reply made of the prefix alone is
                // refused.
                if (StringUtils.isEmpty(edt_reply.getText().toString())) {
                    showToast("回复不能为空");
                    return;
                } else {

                    String toServerUnicodeEncoded = StringEscapeUtils.escapeJava(content);

                    HttpRequest.getInstance(CoupDetailActivity.this).commentInsert(2, coupDetail.getId(), AppContext.currentUser.getUserId(), "1", toServerUnicodeEncoded, comment.getId(), new CustomAsyncResponehandler() {
                        @Override
                        public void onSuccess(ResponeModel baseModel) {
                            if (baseModel != null && baseModel.isStatus()) {
                                showToast("回复成功");
                                GlobleVariable.isKonwDetails = true;
                                pageIndex = 0;
                                showState = 1;
                                initComments(showState, pageIndex, wonderfulOpinionId);
                            } else if (baseModel != null)
                                showToast(baseModel.getMsg());
                        }

                        @Override
                        public void onFailure(Throwable error, String content) {
                            showToast("回复失败");
                        }
                    });

                    // The window closes as soon as the request is sent, without waiting for the
                    // result, so typed text is lost if the request fails.
                    popupWindow.dismiss();
                }
            }
        });
        // Focusable lets the EditText receive input. The transparent background drawable is what
        // lets outside touches close the window.
        popupWindow = new PopupWindow(popv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//点击窗口外面,窗口消失
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // btn_praise only supplies a window token here; the window is placed at the bottom of the
        // screen.
        popupWindow.showAtLocation(btn_praise, Gravity.BOTTOM, 0, 0);
        setDelayKeyboard(edt_reply);
        // R.id.ll is the window's outer area, so a tap outside the input box closes the window.
        popv.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
    }

    /**
     * Same window as openReplyWindow, but it posts a top-level comment with parent id "0" and
     * raises postedCommentCount on success.
     */
    public void openCommentWindow() {

        View popv = getLayoutInflater().inflate(R.layout.pop_reply_layout, null);
        final EditText edt_reply = (EditText) popv.findViewById(R.id.edt_reply);
        edt_reply.setHint("评论妙招作者");
        popv.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Escapes the typed text before the empty check, so the check works on the raw
                // input, not on the escaped string.
                String toServerUnicodeEncoded = StringEscapeUtils.escapeJava(edt_reply.getText().toString());
                if (StringUtils.isEmpty(edt_reply.getText().toString())) {
                    showToast("评论不能为空");
                    return;
                } else {


                    HttpRequest.getInstance(CoupDetailActivity.this).commentInsert(2, coupDetail.getId(), AppContext.currentUser.getUserId(), "1", toServerUnicodeEncoded, "0", new CustomAsyncResponehandler() {
                        @Override
                        public void onSuccess(ResponeModel baseModel) {
                            if (baseModel != null && baseModel.isStatus()) {
                                showToast("评论成功");
                                // postedCommentCount only grows for top-level comments, so replies do not
                                // change the shown total.
                                postedCommentCount++;
                                GlobleVariable.isKonwDetails = true;
                                pageIndex = 0;
                                showState = 1;
                                initComments(showState, pageIndex, wonderfulOpinionId);
                            } else if (baseModel != null)
                                showToast(baseModel.getMsg());
                        }

                        @Override
                        public void onFailure(Throwable error, String content) {
                            showToast("网络超时，回复失败");
                        }
                    });

                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(popv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);//点击窗口外面,窗口消失
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(btn_praise, Gravity.BOTTOM, 0, 0);
        setDelayKeyboard(edt_reply);
        popv.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });
    }

    /**
     * Waits 100 ms before toggling the soft keyboard, which gives the popup time to appear and
     * give the EditText focus. The task runs on the Timer's background thread, and a new Timer is
     * created for each call.
     */
    public void setDelayKeyboard(final EditText edt_reply) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                InputMethodManager imm = (InputMethodManager) edt_reply.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 100);

    }

    /**
     * Sends a praise for the given detail. Any non-success response, including null, is shown as
     * already praised, and only a success status updates the button and count.
     */
    public void setGood(final Context context, CoupDetail coupDetail) {
        HttpRequest.getInstance(context).priseOrCollection(coupDetail.getId(), AppContext.currentUser.getUserId(), "1", "2", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                    setPraiseStatus(PRAISE_YES);
                } else {
                    Toast.makeText(context, "你已赞过", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast("点赞失败");
            }
        });
    }

    public void cancelGood(final Context context, CoupDetail coupDetail) {


        // Type "1" cancels a praise. A failure status from the server leaves the button unchanged
        // and shows nothing.
        HttpRequest.getInstance(context).cancelPriseOrCollection(coupDetail.getId(), AppContext.currentUser.getUserId(), "1", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    Toast.makeText(context, "取消点赞成功", Toast.LENGTH_SHORT).show();
                    GlobleVariable.isKonwDetails = true;
                    setPraiseStatus(PRAISE_NO);

                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                showToast("取消点赞失败");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position is used directly as an index into commentList, so list rows and commentList
        // entries must stay in the same order.
        Comment comment = commentList.get(position);
        // Only comments written by another user open a reply window; tapping one's own comment
        // does nothing. AppContext.currentUser must be set.
        if (!AppContext.currentUser.getUserId().equals(comment.getCommentUserId()))
            openReplyWindow(comment);

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The one second delay runs through delayHandler, which finishes the footer animation and
        // loads the next page.
        delayHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Posts what=0, which resets the offset and reloads the first page after one second.
        delayHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void popListeren(int id) {
        switch (id){
            case R.id.btn_pop_know://"查看知识原文"
                go_KonwledgeDetailsActivity(coupDetail);
                break;
            case R.id.btn_pop_push:
                // Compares coupMore with the same resource strings getCoupDetail chose from. The
                // first two cases open the edit or create screen and close this one. The third
                // clears the comments and reloads with the user's own opinion id. While coupMore
                // is "...", no case matches and the menu only closes.
                if(coupMore.equals(getResources().getString(R.string.more_coup1))){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coupData",coupDetail);
                    jump2Activity(bundle,UpdateCoupActivity.class);
                    finish();
                }else if(coupMore.equals(getResources().getString(R.string.more_coup2))){
                    String knowledgeDetailsId = coupDetail.getKnowledgeDetailsId();
                    Bundle bundle = new Bundle();
                    bundle.putString("knowledgeId", knowledgeDetailsId);
                    bundle.putSerializable("strtitle", coupDetail.getTitle());
                    jump2Activity(bundle, AddCoupActivity.class);
                    finish();
                }else if(coupMore.equals(getResources().getString(R.string.more_coup3))){
                    // The list and offset are reset before the new request, so comments from the
                    // previous opinion are not mixed with the new one.
                    commentList.clear();
                    commentAdapter.notifyDataSetChanged();
                    pageIndex = 0;
                    getCoupDetail(coupDetail.getIsMywfId());
                }
                if (morePopWindow!=null){
                    morePopWindow.closePop();
                }
                break;
            default:
                break;

        }

    }

}
