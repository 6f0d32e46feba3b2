/*
 * Fetches the user's records from the server and lays them out as a table with one inflated row
 * per calendar day. onCreate sets the layout, then initViews finds the title bar and row container
 * and reads the intent's "date" extra, and then bindViews sends the request. The success callback
 * drops records whose second value is "8" and walks the rest in order. A record that starts a new
 * day inflates a fresh row and sets its day label, while a record on the same day as the one
 * before it writes into that row's cells. Each record's second value picks the cell, and its first
 * value is the text shown there.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SugerDiaryActiivty extends BaseActivity {

    private TitleBar titleBar;
    private LinearLayout lyMore;
    private String date;

    /**
     * Filtered records from the latest successful response, replaced by a new list on each success
     * and read only inside that callback.
     */
    private List<Record> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suger_diary);
        // initViews must run before bindViews, because the success callback writes into lyMore,
        // which initViews assigns.
        initViews();
        bindViews();
    }
    @Override
    public void initViews() {
        titleBar = getView(R.id.title);
        lyMore = (LinearLayout) findViewById(R.id.ll_more);
        titleBar.setTitle("血糖日记");
        titleBar.setBackBtn2FinishPage(this);

        // getExtras() is dereferenced directly, so this screen must be started with an intent that
        // carries extras; the "date" string is kept in the field.
        date = getIntent().getExtras().getString("date");

    }
    @Override
    public void bindViews() {

        // With an empty user id no request is sent, and the row container keeps whatever the
        // layout gives it.
        if(StringUtils.isEmpty(AppContext.currentUser.getUserId())) {

        } else {
            HttpRequest.getInstance(SugerDiaryActiivty.this).getSugerChart(AppContext.currentUser.getUserId(),
                    "1", "0", null, new CustomAsyncResponehandler() {

                        // On failure nothing is shown and any rows already built stay in place.
                        @Override
                        public void onFailure(Throwable error, String content) {
                        }

                        @Override
                        public void onSuccess(ResponeModel baseModel) {
                            // A null model or a false status leaves the screen unchanged.
                            if (baseModel != null && baseModel.isStatus()) {
                                lists = new ArrayList<Record>();
                                // The result object is cast unchecked to a list of Record, so its
                                // element type is not verified here.
                                List<Record> resultObj = (List<Record>) baseModel.getResultObj();

                                for (Record r : resultObj) {
                                    // Records whose second value is "8" are left out of the table
                                    // entirely; every other value is kept, including values that
                                    // no cell matches.
                                    if (!r.getLogVal2().equals("8")) {
                                        lists.add(r);
                                    }
                                }


                                // Rows are rebuilt from scratch, so old rows are removed before
                                // the loop adds new ones.
                                lyMore.removeAllViews();

                                // The cell references live outside the loop so they keep pointing
                                // at the most recently inflated row, which the same-day branch
                                // writes into. Record 0 always takes the else branch because i > 0
                                // is false, so these are set before the same-day branch first uses
                                // them.
                                TextView tv1 = null, tv2 = null, tv3 = null, tv4 = null, tv5 = null, tv6= null, tv7 = null, tv8 = null, tv9 = null;

                                for (int i = 0; i < lists.size(); i++) {

                                    // key is the record's day string, used only for the row label
                                    // when a new row starts.
                                    Date date = DateUtil.parseDate(lists.get(i).getLogTime(), "yyyy-MM-dd HH:mm:ss");
                                    String key = DateUtil.getDate(date);

                                    // date1 is the current record's time parsed again and date2 is
                                    // the previous record's time; both stay null for record 0, and
                                    // the i > 0 check guards them before use.
                                    Date date1 = null;
                                    if (i > 0) {
                                        date1 = DateUtil.parseDate(lists.get(i).getLogTime(), "yyyy-MM-dd HH:mm:ss");
                                    }

                                    Date date2 = null;
                                    if (i > 0) {
                                        date2 = DateUtil.parseDate(lists.get(i - 1).getLogTime(), "yyyy-MM-dd HH:mm:ss");
                                    }

                                    // 如果数据在同一天
                                    if (i > 0 && DateUtil.getDate(date1).equals(DateUtil.getDate(date2))) {

                                        // Grouping compares only with the previous record, so the
                                        // list must keep each day's records adjacent. Example:
                                        // days A, A, B give one row for A with two records in it
                                        // and one row for B, but days A, B, A give two separate
                                        // rows for A. Cell mapping by second value: "0" to tv2,
                                        // "1" to tv3, "3" to tv4, "4" to tv5, "6" to tv6, "7" to
                                        // tv7, "5" to tv8, "2" to tv9. The order is not numeric.
                                        if ("0".equals(lists.get(i).getLogVal2())) {
                                            tv2.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv2, lists.get(i));
                                        }
                                        if ("1".equals(lists.get(i).getLogVal2())) {
                                            tv3.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv3, lists.get(i));
                                        }
                                        if ("3".equals(lists.get(i).getLogVal2())) {
                                            tv4.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv4, lists.get(i));
                                        }
                                        // tv5 to tv9 are made visible for every record whether or
                                        // not that record fills them. A later same-day record with
                                        // the same second value overwrites the earlier one's cell.
                                        tv5.setVisibility(View.VISIBLE);
                                        if ("4".equals(lists.get(i).getLogVal2())) {
                                            tv5.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv5, lists.get(i));
                                        }
                                        tv6.setVisibility(View.VISIBLE);
                                        if ("6".equals(lists.get(i).getLogVal2())) {
                                            tv6.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv6, lists.get(i));
                                        }
                                        tv7.setVisibility(View.VISIBLE);
                                        if ("7".equals(lists.get(i).getLogVal2())) {
                                            tv7.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv7, lists.get(i));
                                        }
                                        tv8.setVisibility(View.VISIBLE);
                                        if ("5".equals(lists.get(i).getLogVal2())) {
                                            tv8.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv8, lists.get(i));
                                        }
                                        tv9.setVisibility(View.VISIBLE);
                                        if ("2".equals(lists.get(i).getLogVal2())) {
                                            tv9.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv9, lists.get(i));
                                        }
                                    } else {

                                        // The new row is inflated without a parent and is attached
                                        // to lyMore only after its cells are filled.
                                        View itemView = getLayoutInflater().inflate(R.layout.layout_suger_diary_item, null);

                                        tv1 = (TextView) itemView.findViewById(R.id.tv_1);
                                        tv2 = (TextView) itemView.findViewById(R.id.tv_2);
                                        tv3 = (TextView) itemView.findViewById(R.id.tv_3);
                                        tv4 = (TextView) itemView.findViewById(R.id.tv_4);
                                        tv5 = (TextView) itemView.findViewById(R.id.tv_5);
                                        tv6 = (TextView) itemView.findViewById(R.id.tv_6);
                                        tv7 = (TextView) itemView.findViewById(R.id.tv_7);
                                        tv8 = (TextView) itemView.findViewById(R.id.tv_8);
                                        tv9 = (TextView) itemView.findViewById(R.id.tv_9);

                                        // Drops the first five characters of the day key; a key in
                                        // yyyy-MM-dd form leaves MM-dd.
                                        tv1.setText(key.substring(5, key.length()));


                                        // The new row's cells use the same value-to-cell mapping
                                        // as the same-day branch, so any change to the mapping
                                        // must be made in both branches.
                                        if ("0".equals(lists.get(i).getLogVal2())) {
                                            tv2.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv2, lists.get(i));
                                        }
                                        if ("1".equals(lists.get(i).getLogVal2())) {
                                            tv3.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv3,lists.get(i));
                                        }
                                        if ("3".equals(lists.get(i).getLogVal2())) {
                                            tv4.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv4, lists.get(i));
                                        }
                                        tv5.setVisibility(View.VISIBLE);
                                        if ("4".equals(lists.get(i).getLogVal2())) {
                                            tv5.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv5, lists.get(i));
                                        }
                                        tv6.setVisibility(View.VISIBLE);
                                        if ("6".equals(lists.get(i).getLogVal2())) {
                                            tv6.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv6, lists.get(i));
                                        }
                                        tv7.setVisibility(View.VISIBLE);
                                        if ("7".equals(lists.get(i).getLogVal2())) {
                                            tv7.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv7, lists.get(i));
                                        }
                                        tv8.setVisibility(View.VISIBLE);
                                        if ("5".equals(lists.get(i).getLogVal2())) {
                                            tv8.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv8, lists.get(i));
                                        }
                                        tv9.setVisibility(View.VISIBLE);
                                        if ("2".equals(lists.get(i).getLogVal2())) {
                                            tv9.setText(lists.get(i).getLogVal1());
                                            CommonUtils.setSugerTextColor(SugerDiaryActiivty.this, tv9, lists.get(i));
                                        }
                                        // Rows are added in list order, so the table follows the
                                        // server's record order.
                                        lyMore.addView(itemView);
                                    }

                                }
                            }
                        }
                    });
        }


    }
}
