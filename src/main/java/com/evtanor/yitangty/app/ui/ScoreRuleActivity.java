/*
 * Lists score rules fetched from the server and opens a rule's detail page on tap. bindViews hands
 * ruleList to RuleAdapter before getListHttp runs, so the adapter exists when the response arrives
 * and notifyDataSetChanged is called. The list is refilled in place rather than reassigned, and
 * item taps read from that same list by position.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.RuleAdapter;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.RuleResult;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ScoreRuleActivity extends BaseActivity{
    private TitleBar titleBar;

    private ListView listView;

    private RuleAdapter ruleAdapter;

    private List<RuleResult.ResultEntity> ruleList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorerule);
        initViews();
        bindViews();

        getListHttp();

    }

    private void getListHttp() {
        HttpRequest.getInstance(this).getIntegralRule("0", new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                // Any exception, such as a null response or JSON that cannot be converted, is
                // printed and leaves the list as it was; a null result list also leaves it
                // unchanged.
                try{
                    String json = baseModel.getJson();
                    RuleResult ruleResult = JsonUtil.convertJsonToObject(json, RuleResult.class);
                    List<RuleResult.ResultEntity> result = ruleResult.getResult();

                    if (result!=null){

                        ruleList.clear();
                        ruleList.addAll(result);
                        ruleAdapter.notifyDataSetChanged();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, so the list stays empty or keeps its earlier rows.
            @Override
            public void onFailure(Throwable error, String content) {

            }
        });
    }

    @Override
    public void initViews() {
        listView= getView(R.id.list_view);
        titleBar= (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.rule));
    }

    @Override
    public void bindViews() {
        ruleAdapter=new RuleAdapter(this,ruleList);
        listView.setAdapter(ruleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    RuleResult.ResultEntity resultEntity = ruleList.get(position);
                    String ruleId = resultEntity.getRuleId();
                    // The rule id must be a numeric string: "12" becomes rid 12, while a
                    // non-numeric id throws NumberFormatException, which is caught, so no detail
                    // page opens.
                    int rid=Integer.parseInt(ruleId);
                    // RuleDetailsActivity receives the id under "rid" and the rule title under
                    // "title".
                    Bundle bundle=new Bundle();
                    bundle.putInt("rid",rid);
                    bundle.putString("title",resultEntity.getTitle());
                    jump2Activity(bundle,RuleDetailsActivity.class);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }
}
