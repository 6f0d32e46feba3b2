/*
 * Shows the current user's medication plan as a list of dose rows and lets the user add a drug,
 * edit one, or delete the whole plan. onCreate inflates the layout and runs initViews and then
 * bindViews, which look up and wire the views. onResume reloads the plan from the server each time
 * the screen becomes visible, so returning from AddMedicationActivity shows fresh data. The delete
 * button opens an ErroAlerDialog whose confirm item calls deleteAll. The rows container llDrugMore
 * is the state shared by the loader and the delete callback, and both clear it.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.DrugChildItem;
import com.evtanor.yitangty.model.DrugItem;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.ErroAlerDialog;

import java.util.List;

public class MedicationPlanActivity extends BaseActivity implements View.OnClickListener,ErroAlerDialog.ErroDialogListener {
	private TitleBar titleBar;
	private LinearLayout llDrugAdd;
	private LinearLayout llDrugMore;
	private Button btnDelete;
	private TextView tv_tips;

	@Override
	public void initViews() {
		titleBar = getView(R.id.medication_title);
		llDrugAdd= getView(R.id.ll_drud_add);
		llDrugMore= getView(R.id.ll_more);
		btnDelete= getView(R.id.btn_delete);
		tv_tips= getView(R.id.tv_tips);
	}


	@Override
	public void bindViews() {
		titleBar.setTitle("用药方案");
		titleBar.setBackBtn2FinishPage(this);
		llDrugAdd.setOnClickListener(this);
		btnDelete.setOnClickListener(this);
		// The list starts with no rows; onResume fills the container once the server answers.
		llDrugMore.removeAllViews();
		    
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medication_plan);
		initViews();
		bindViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_drud_add:
			jump2Activity(null, AddMedicationActivity.class);
			break;
		case R.id.btn_delete:
			// The dialog reports back through onErroDialogItemListener, so the delete request only
			// runs after the user confirms.
			erroAlerDialog=new ErroAlerDialog(this, this);
			erroAlerDialog.show();
			break;

		default:
			break;
		}

	}
	/**
	 * Asks the server to remove the current user's plan and clears the rows only when the response
	 * status is true; a failed request leaves the list as it was.
	 */
	private void  deleteAll(){
		HttpRequest.getInstance(this).deleteMedicationPlan(AppContext.currentUser.getUserId(), new CustomAsyncResponehandler(){
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if(baseModel != null && baseModel.isStatus()){
					showToast("删除成功");
					llDrugMore.removeAllViews();
				}
				
			}
			@Override
			public void onFailure(Throwable error, String content) {
			}
			
		});
	}
	@Override
	protected void onResume() {
		// With no user id nothing is requested and the list keeps its previous rows.
		if(!StringUtils.isEmpty(AppContext.currentUser.getUserId())){

		
		HttpRequest.getInstance(this).postAllMedicationInfo(AppContext.currentUser.getUserId(), new CustomAsyncResponehandler(){
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if(baseModel != null && baseModel.isStatus()){
					List<DrugItem>lists=(List<DrugItem>) baseModel.getResultObj();
					if(lists != null && lists.size()>0){
					tv_tips.setVisibility(View.GONE);
					btnDelete.setVisibility(View.VISIBLE);
					// The rows are cleared before rebuilding because onResume runs on every return
					// to this screen; without this the rows would be appended again.
					llDrugMore.removeAllViews(); 
					for (int i = 0; i < lists.size(); i++) {
						final DrugItem item= lists.get(i);
					// Each child of a drug becomes one dose row, so a drug with three children
					// adds three rows.
					for (int j = 0; j < lists.get(i).getChild().size(); j++) {
					final DrugChildItem childItem=lists.get(i).getChild().get(j);
					View view = getLayoutInflater().inflate(R.layout.activity_medication_child_layout, null);
					//一级
					TextView sum_tv1=(TextView) view.findViewById(R.id.sum_tv_1);
					TextView sum_tv2=(TextView) view.findViewById(R.id.sum_tv_2);
					TextView sum_tv3=(TextView) view.findViewById(R.id.sum_tv_3);
					//二级
					TextView tv1=(TextView) view.findViewById(R.id.tv_1);
					TextView tv2=(TextView) view.findViewById(R.id.tv_2);
					TextView tv3=(TextView) view.findViewById(R.id.tv_3);
					LinearLayout ly=(LinearLayout)view.findViewById(R.id.drug_title);
					// Only the first row of each drug gets the header and the click handler, so
					// the drug's totals appear once, above its doses.
					if(j==0){

					sum_tv1.setText(item.getDrugChemicalCategoryCnName()+"/"+item.getDrud_cn_name());
				   int sum=0;
					for (int k = 0; k < lists.get(i).getChildSize(); k++) {
						DrugChildItem doseItem=lists.get(i).getChild().get(k);
						// Doses are whole numbers. Example: doses 10, 10 and 5 sum to 25.
						sum +=Integer.valueOf(doseItem.getDose());
					}
					// Example: two doses of 2 and 3 with unit mg show 5mg here, and 2次 below,
					// where the count is the number of child rows.
					sum_tv2.setText(sum+item.getUnit());
					sum_tv3.setText(lists.get(i).getChild().size()+"次");
				    tv2.setText(childItem.getDose()+item.getUnit());
					tv3.setText(childItem.getMedicationTime());
					ly.setVisibility(View.VISIBLE);
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						Intent intent=new Intent(MedicationPlanActivity.this,AddMedicationActivity.class);
						// Passes the whole drug item and tag 1 to AddMedicationActivity; the add
						// button at the top opens the same screen without this data.
						intent.putExtra("data", item);
						intent.putExtra("tag", 1);
						startActivity(intent);
						}
					});
					}else{
						tv2.setText(childItem.getDose()+item.getUnit());
						tv3.setText(childItem.getMedicationTime());
					}
					llDrugMore.addView(view);	
					}
					}
					}else{
						// An empty or missing list shows the tips text and hides the delete
						// button.
						tv_tips.setVisibility(View.VISIBLE);
						llDrugMore.removeAllViews();
						btnDelete.setVisibility(View.GONE);
					}
				}
				
			}
			@Override
			public void onFailure(Throwable error, String content) {
				
			}
		});

		}
		super.onResume();
	}


	@Override
	public void onErroDialogItemListener(int id) {
		switch (id) {
		// Any other dialog item just closes the dialog.
		case R.id.tv_sure:
		deleteAll();
			break;
			
		}
		if(erroAlerDialog!=null){
			erroAlerDialog.dismiss();
		}
		
	}



}
