/*
 * Shows the user's saved items in two tabs, one fragment each, held in a CustomViewPage that the
 * SlidingTabLayout follows. initViews builds the fragment list and bindViews attaches it through
 * TabLayoutAdapter, so initViews must run first.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.adapter.TabLayoutAdapter;
import com.evtanor.yitangty.app.ui.fragment.MCCoupFragment;
import com.evtanor.yitangty.app.ui.fragment.MCKnowledgeFragment;
import com.evtanor.yitangty.widget.CustomViewPage;
import com.evtanor.yitangty.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
	/**
	 * Tab titles are in the same order as collectionFragmentList: index 0 is MCKnowledgeFragment
	 * and index 1 is MCCoupFragment.
	 */
	private final String[] mTitles = {"知识","妙招"};
	public  ArrayList<Fragment> collectionFragmentList; 
	private MCKnowledgeFragment mcKnowledgeFragment;
	private SlidingTabLayout tablayout;
	private List<TextView> tvList;
	private List<ImageView> ivList;
	private CustomViewPage customViewPage;
	private TitleBar titleBar;
	private MCCoupFragment mcCoupFragment;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivty_my_collection);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar= getView(R.id.title);
		tablayout= getView(R.id.tl);
		tvList=new ArrayList<TextView>();
		ivList=new ArrayList<ImageView>();
		ivList.add((ImageView)getView(R.id.line1));
		ivList.add((ImageView)getView(R.id.line2));
		customViewPage= getView(R.id.my_collection_contexn);
		collectionFragmentList=new ArrayList<Fragment>();
		mcKnowledgeFragment =new MCKnowledgeFragment();
		mcCoupFragment=new MCCoupFragment();
		collectionFragmentList.add(mcKnowledgeFragment);
		collectionFragmentList.add(mcCoupFragment);

		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void bindViews() {
		titleBar.setTitle("我的收藏");
		titleBar.setBackBtn2FinishPage(this);
		customViewPage.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(),collectionFragmentList,mTitles));
		// The limit equals the fragment count, 2 here, so both tabs stay loaded while the user
		// switches between them.
		customViewPage.setOffscreenPageLimit(collectionFragmentList.size());
		customViewPage.setTouchEvent(true);
		// The tab layout is linked after the adapter is set, since it reads its tabs from the
		// pager's adapter.
		tablayout.setViewPager(customViewPage);
	
	}
}
