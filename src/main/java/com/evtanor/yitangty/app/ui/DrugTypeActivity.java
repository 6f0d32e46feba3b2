/*
 * Shows drug categories from the "data" extra as an expandable list, with top-level DrugType
 * entries as groups and their getChild() lists as children. Tapping a child queries getDrug by
 * that category's id, and a search submits the typed keyword instead. A non-empty Drug list opens
 * DrugActivity for result. When DrugActivity returns an Intent, this page passes the same Intent
 * up as its own result and closes, so the selection reaches whoever opened this page. An empty
 * list shows a toast; failure callbacks do nothing.
 */
package com.evtanor.yitangty.app.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Drug;
import com.evtanor.yitangty.model.DrugType;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.widget.PullToRefreshBase;
import com.evtanor.yitangty.widget.TitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 药品分类：大类展开为小类，点小类或按药名搜索进入 DrugActivity，选中的药品以 1001 带回 AddMedicationActivity
 */
public class DrugTypeActivity extends BaseActivity {
	private TitleBar titleBar;
	private EditText etSearch;
	/**
	 * Read by position from the adapter and the click listener, so it must be non-null and every
	 * group's getChild() must be non-null.
	 */
	private List<DrugType> dataList;
	private PullToRefreshBase<ExpandableListView> refreshView;
	private ExpandableListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_type);
		initViews();
		bindViews();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initViews() {
		titleBar = getView(R.id.title);
		etSearch = getView(R.id.et_search);
		refreshView = (PullToRefreshBase<ExpandableListView>) getView(R.id.pull_refresh_list);
		listView = refreshView.getRefreshableView();
		// Unchecked cast; the caller must put a Serializable list of DrugType under "data".
		dataList = (List<DrugType>) getIntent().getSerializableExtra("data");
	}

	@Override
	public void bindViews() {
		titleBar.setTitle("药品分类");
		titleBar.setBackBtn2FinishPage(this);
		listView.setAdapter(new DrugTypeAdapter());
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// Only IME_ACTION_SEARCH sends a request and returns true to consume the action;
				// any other action returns false and keeps the default handling.
				String searchKey = etSearch.getText().toString();
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// getDrug takes a keyword and a category id: search passes the keyword with an
					// empty id, and the child click passes an empty keyword with the id.
					HttpRequest.getInstance(DrugTypeActivity.this).getDrug(searchKey, "", new CustomAsyncResponehandler() {
						@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
						public void onSuccess(ResponeModel baseModel) {
							if ((baseModel != null) && (baseModel.isStatus())) {
								// Raw cast; the handler must already have turned the reply into a
								// List of Drug.
								List<Drug> lists = (List) baseModel.getResultObj();
								if ((lists != null) && (lists.size() > 0)) {
									Intent intent = new Intent();
									intent.putExtra("data", (Serializable) lists);
									intent.setClass(DrugTypeActivity.this, DrugActivity.class);
									// Uses the caller's request code so onActivityResult can
									// recognise the return.
									DrugTypeActivity.this.startActivityForResult(intent, AddMedicationActivity.DRUGCODE);
									return;
								}
								DrugTypeActivity.this.showToast("无搜索结果");
							}
						}

						public void onFailure(Throwable error, String content) {
						}
					});
					return true;
				}
				return false;
			}
		});
		// The pull-to-refresh and group-expand listeners do nothing; the list only ever shows the
		// data passed in.
		refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
			}
		});
		listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			public void onGroupExpand(int groupPosition) {
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
				// The category is found by position, e.g. group 1, child 0 reads
				// dataList.get(1).getChild().get(0).getId().
				HttpRequest.getInstance(DrugTypeActivity.this).getDrug("", dataList.get(groupPosition).getChild().get(childPosition).getId(), new CustomAsyncResponehandler() {
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					public void onSuccess(ResponeModel baseModel) {
						if ((baseModel != null) && (baseModel.isStatus())) {
							List<Drug> lists = (List) baseModel.getResultObj();
							if ((lists != null) && (lists.size() > 0)) {
								Intent intent = new Intent();
								intent.putExtra("data", (Serializable) lists);
								intent.setClass(DrugTypeActivity.this, DrugActivity.class);
								DrugTypeActivity.this.startActivityForResult(intent, AddMedicationActivity.DRUGCODE);
								return;
							}
							DrugTypeActivity.this.showToast("暂无药品");
						}
					}

					public void onFailure(Throwable error, String content) {
					}
				});
				// Returns false whether or not the request succeeds, leaving the list's default
				// child-click handling in place.
				return false;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// DrugActivity 选中的药品原样带回
		if ((requestCode == AddMedicationActivity.DRUGCODE) && (data != null)) {
			// resultCode is not checked: any non-null returned Intent is forwarded as DRUGCODE. A
			// plain back press returns null data, so this page stays open.
			setResult(AddMedicationActivity.DRUGCODE, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Maps dataList onto the ExpandableListView. Group and child rows both go through bind, and
	 * their ids are simply their positions.
	 */
	class DrugTypeAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			return dataList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return dataList.get(groupPosition).getChild().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return dataList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return dataList.get(groupPosition).getChild().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions, so they would change whenever the list changes.
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			return bind(convertView, R.layout.item_drug_type_group, (DrugType) getGroup(groupPosition));
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			return bind(convertView, R.layout.item_drug_type_child, (DrugType) getChild(groupPosition, childPosition));
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Reuses convertView through a ViewHolder tag. The list hands group rows only to
		 * getGroupView and child rows only to getChildView, so each layout just needs its own
		 * tv_type.
		 */
		private View bind(View convertView, int layout, DrugType type) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(layout, null);
				holder = new ViewHolder();
				holder.cText = (TextView) convertView.findViewById(R.id.tv_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Group and child rows alike show the DrugType's Chinese category name.
			holder.cText.setText(type.getDrugChemicalCategoryCnName());
			return convertView;
		}
	}

	class ViewHolder {
		TextView cText;
	}
}
