/*
 * Shows a paged set of images with a row of dot indicators and optional timed advancing. Callers
 * build it from XML, call setImage to make one image and one dot per list item, then
 * setViewpageState to set swiping, auto play and repeat. setPageIndex can also jump to a page and
 * register a listener. Every page change, whether from a swipe or from the timer, passes through
 * onPageSelected into currentItem and the dots. A drag past the last page either wraps to the
 * first page or opens RegisterActivity and finishes the host activity.
 */
package com.evtanor.yitangty.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.MyPagerAdapter;
import com.evtanor.yitangty.app.ui.RegisterActivity;
import com.evtanor.yitangty.utils.ViewPageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 首页广告轮播控件，可以设置是否轮播，是否需要登录
 *
 */
public class SlideShowView extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * 图片轮播视图
     */
    private CustomViewPage viewPager;

    /**
     * 轮播是否自动
     */
    private boolean isAutoPlay;

    /**
     * 装点点的ImageView数组
     */
    private ArrayList<ImageView> dotimageviewlist;

    /**
     * 当前轮播页
     */
    private int currentItem = 0;

    /**
     * 定时任务
     */
    private ScheduledExecutorService scheduledExecutorService;

    private LinearLayout linearLayout;
    private Activity activity;
    /**
     * Filled in step with dotimageviewlist by initData, so index i of each list belongs to page i.
     */
    private ArrayList<ImageView> imageViewlist;
    private ViewPageUtils viewPageUtils;
    private List<?> list;
    private ViewPageScorllLietener viewPageScorllLietener;
    /**
     * Set on SETTLING and cleared on DRAGGING, so at IDLE it tells a drag that moved the pager
     * from one that did not.
     */
    private boolean isSwitch;
    private boolean isRepeat;
    /**
     * Created with no looper argument, so it runs on the thread that builds the view. It reads
     * currentItem when the message is handled, which applies the value SlideShowTask set on its
     * own thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(currentItem);
        }
    };

    private SlideShowView(Context context) {
        super(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Calling setImage again appends to both lists and to the dot row rather than replacing them.
     */
    private void initData(Context context, int imagetype) {
        for (int i = 0; i < list.size(); i++) {
            imageViewlist.add(viewPageUtils.setImage(list, i, imagetype));
            dotimageviewlist.add(viewPageUtils.setdotImage(i));
            linearLayout.addView(dotimageviewlist.get(i));
        }

        viewPager.setFocusable(true);
        viewPager.setAdapter(new MyPagerAdapter(context, imageViewlist));
        viewPager.setOnPageChangeListener(this);
    }

    private void initView(Context context) {
        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_slideshow, this, true);
        viewPageUtils = new ViewPageUtils(context);
        viewPager = (CustomViewPage) findViewById(R.id.viewPager);
        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        imageViewlist = new ArrayList<ImageView>();
        dotimageviewlist = new ArrayList<ImageView>();
        imageViewlist.clear();
        dotimageviewlist.clear();
        linearLayout.removeAllViews();
    }

    /**
     * The listener is stored after setthisdotimage runs, so it hears only later page changes, not
     * this one.
     */
    public void setPageIndex(int page, ViewPageScorllLietener viewPageScorllLietener) {
        viewPager.setCurrentItem(page);
        currentItem = page;
        setthisdotimage(page);
        this.viewPageScorllLietener = viewPageScorllLietener;
    }

    public void setUrl(List<String> url, boolean check) {
        viewPageUtils.setUrl(url, check);
    }


    /**
     * 设置需要轮播的图片列表
     *
     * @param list
     * @param context 如果设置点击进入登录界面，则需要用到context
     */
    public void setImage(List<?> list, Context context, int imagetype) {
        // The context must be an Activity or this cast throws; it is used later to open
        // RegisterActivity.
        activity = (Activity) context;
        this.list = list;
        initData(context, imagetype);
    }


    /**
     * @param isfingerscorll 是否支持手势滑动
     * @param isAutoPlay     是否自动轮播
     * @param isRepeat       是否从头重复播放
     */
    public void setViewpageState(boolean isfingerscorll, boolean isAutoPlay, boolean isRepeat) {
        viewPager.setTouchEvent(isfingerscorll);
        this.isAutoPlay = isAutoPlay;
        this.isRepeat = isRepeat;
        if (isAutoPlay) {
            startPlay();
        }
    }

    /**
     * The first advance comes 2 seconds after start and then one every 4 seconds, on the
     * executor's own thread.
     */
    private void startPlay() {
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 2, 4,
                TimeUnit.SECONDS);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        setthisdotimage(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // Acts only when a drag ended with no SETTLING phase in between. Example with 4
                // pages: a forward drag on page 3 that does not move jumps to 0 if isRepeat, else
                // it opens RegisterActivity and finishes the host. A backward drag on page 0 jumps
                // to page 3.
                if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isSwitch) {
                    if (isRepeat) {
                        viewPager.setCurrentItem(0);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, RegisterActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else if (viewPager.getCurrentItem() == 0 && !isSwitch) {
                    viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                isSwitch = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                isSwitch = true;
                break;

            default:
                break;
        }
    }

    /**
     * 将当前页对应的点点换成选中的图片
     */
    public void setthisdotimage(int position) {
        // Notifies the listener first, then marks the dot at position selected and every other dot
        // unselected. The loop bound is imageViewlist's size while it indexes dotimageviewlist,
        // which relies on initData filling both lists together.
        if (viewPageScorllLietener != null) {
            viewPageScorllLietener.viewpagelistener(position);
        }
        for (int a = 0; a < imageViewlist.size(); a++) {
            if (a == position) {
                dotimageviewlist.get(a).setBackgroundResource(R.mipmap.dot_yes);
            } else {
                dotimageviewlist.get(a).setBackgroundResource(R.mipmap.dot_no);
            }
        }
    }

    /**
     * 切换图片
     */
    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            synchronized (viewPager) {
                // Wraps to the first page after the last: with 3 images, 2 becomes (2 + 1) % 3 =
                // 0. The list must not be empty, since a size of 0 makes the modulo throw. Only
                // the handler moves the pager itself.
                currentItem = (currentItem + 1) % imageViewlist.size();
                handler.obtainMessage().sendToTarget();
            }
        }

    }


    /**
     * 滚动的监听器
     */
    public interface ViewPageScorllLietener {
        void viewpagelistener(int i);
    }

    /**
     * 停止自动轮播
     */
    public void stopPlay() {
        // Does nothing if auto play never started; shutdown keeps the periodic task from running
        // again.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }


}
