/*
 * Lets the user fill in real name, sex, birth year and diabetes type, then uploads the edited
 * profile. initViews fills the labels from AppContext.currentUser and the "type" extra. Each row
 * opens its own editor: a popup for the name, an option picker for sex, a year picker, or
 * TypeActivity for the type. The editors write only into the labels, currsex, currDate and
 * tempUser. The save button reads the labels back into tempUser and calls updateUserInfo, which on
 * success stores the user in AppContext and then uploads AppContext.aCase.
 */
package com.evtanor.yitangty.app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.SexChoseDialog;
import com.evtanor.yitangty.widget.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Form for real name, sex, birth year and diabetes type; saving uploads an edited copy of
 * AppContext.currentUser, which becomes the current user once the server accepts it.
 */
public class CompleteUserInfoActivity extends BaseActivity implements View.OnClickListener{
	
	TitleBar titlebar;
	RelativeLayout rlrealname;
	RelativeLayout rlsex;
	RelativeLayout rlborn;
	RelativeLayout rltype;
	Button btnnext;
	TextView tvrealname;
	TextView tvsex;
	TextView tvborn;
	TextView tvtype;
	PopupWindow popupWindow;
	SexChoseDialog sexChoseDialog;
	/**
	 * The diabetes type passed in the "type" extra; onResume runs after initViews and overwrites
	 * the label with AppContext.aCase's type when that is non-empty.
	 */
	String bundleType;
	/**
	 * Birth date as "yyyy-01-01", keeping only the year, whether it comes from the stored birthday
	 * or the year picker. Empty means no year is known, and then saving leaves the birthday
	 * unchanged.
	 */
	String currDate="";
	/**
	 * -1 means the stored sex has not been read yet; 1 and 0 follow the stored "1"/"0" codes.
	 */
	int currsex=-1;
	User tempUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_userinfo_layout);
		
		initViews();
		bindViews();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Set back to true on every return to this screen; the type row sets it to false just
		// before opening TypeActivity.
		GlobleVariable.isPer=true;
		if(AppContext.aCase!=null){
			String diabetesType=AppContext.aCase.getDiabetesType();
			if(!StringUtils.isEmpty(diabetesType)){
				 tvtype.setText(diabetesType);
			}
		}
	}

	@Override
	public void initViews() {
		// A copy of currentUser: it replaces currentUser only once the server accepts the save.
		tempUser=JsonUtil.convertJsonToObject(JsonUtil.convertObjectToJson(AppContext.currentUser), User.class);
		initView();
		// A null real name shows the placeholder 请填写, which the save step treats as no name.
		tvrealname.setText(AppContext.currentUser.getRealName()==null?"请填写":AppContext.currentUser.getRealName());
		if(!StringUtils.isEmpty(AppContext.currentUser.getSex())){
			// Code "1" shows 男; any other non-empty code shows 女.
			tvsex.setText(AppContext.currentUser.getSex().equals("1")?"男":"女");
		}
		String birthday = AppContext.currentUser.getBirthday();
		if(!StringUtils.isEmpty(birthday)){
			 // Only the year part is used: "1980-05-12" shows "1980年" and sets currDate to
			 // "1980-01-01".
			 String[] date = birthday.split("-");
			 tvborn.setText(date[0]+"年");
			 currDate=date[0]+"-01-01";
		}
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			bundleType = bundle.getString("type");
		}
		if(!StringUtils.isEmpty(bundleType)){
			tvtype.setText(bundleType);
		}
	}

	@Override
	public void bindViews() {
		
	}
	
	private void initView() {
		titlebar = (TitleBar) findViewById(R.id.titlebar);
		titlebar.setTitle("完善基本资料");
		titlebar.setBackBtn2FinishPage(this);
		tvrealname=(TextView) findViewById(R.id.tv_realname);
		rlrealname=(RelativeLayout) findViewById(R.id.rl_realname);
		rlrealname.setOnClickListener(this);
		tvsex=(TextView) findViewById(R.id.tv_sex);
		rlsex=(RelativeLayout) findViewById(R.id.rl_sex);
		rlsex.setOnClickListener(this);
		tvborn=(TextView) findViewById(R.id.tv_born);
		rlborn=(RelativeLayout) findViewById(R.id.rl_born);
		rlborn.setOnClickListener(this);
		tvtype=(TextView) findViewById(R.id.tv_type);
		rltype=(RelativeLayout) findViewById(R.id.rl_type);
		rltype.setOnClickListener(this);
		btnnext=(Button) findViewById(R.id.btn_next);
		btnnext.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	
		switch (v.getId()) {
		case R.id.rl_realname:
			openPup();
			break;
		case R.id.rl_sex:
			openSexDialog();
			break;
		case R.id.rl_born:
			ShowYears(0);
			break;
		case R.id.rl_type:
			GlobleVariable.isPer=false;
			Bundle bundle = new Bundle();
			bundle.putString("checkText", tvtype.getText().toString());
			// The current label goes along as checkText; the chosen type is read back in onResume
			// from AppContext.aCase.
			jump2Activity(bundle,TypeActivity.class);
			break;
		case R.id.btn_next:
			String realname = tvrealname.getText().toString();
			String sex = tvsex.getText().toString();
			String bornTime = tvborn.getText().toString();
			String type = tvtype.getText().toString();
			// The placeholder counts as empty, so saving stops here until a name has been entered.
			if(StringUtils.isEmpty(realname)|realname.equals("请填写")){
			     showToast("请填写真实姓名");
			     break;
			}
			tempUser.setRealName(realname);
			// Any label other than 男, including an empty one, is saved as "0".
			if(sex.equals("男")){
				tempUser.setSex("1");
			}else{
				tempUser.setSex("0");
			}
			// The birthday is overwritten only when a year is known; the age in tempUser changes
			// only through the year picker.
			if(!StringUtils.isEmpty(currDate)){
				tempUser.setBirthday(currDate);
			}
			updateUserInfo(tempUser);
			break;
			

		default:
			break;
		}
	
	
	}
	
	   /**
	    * 完善个人资料
	    */
		public void updateUserInfo(final User user){
			
		       HttpRequest.getInstance(this).updateInfo(user, new  CustomAsyncResponehandler() {
				
				@Override
				public void onSuccess(ResponeModel baseModel) {
					if(baseModel!=null&&baseModel.isStatus()){
						// tempUser becomes the current user only after the server accepts it; a
						// failed save leaves currentUser as it was.
						AppContext.currentUser=user;
						AppContext.updateUser(user);
						//更新用户完善信息后，还要更新病症
						if(!StringUtils.isEmpty(tvtype.getText().toString())){
							updateCase();
						}
						finish();
						showToast("保存成功");
					}else{
						showToast("保存失败");
					}
				}
				
				@Override
				public void onFailure(Throwable error,String content) {
					showToast(content);
				}
			});
	    }
		
		  /**更新用户个人病症
	     */
		public void updateCase(){
			
		       // Sends AppContext.aCase as it stands; this screen never edits it.
		       HttpRequest.getInstance(this).updateCase(AppContext.aCase, new CustomAsyncResponehandler() {
				
				@Override
				public void onSuccess(ResponeModel baseModel) {
				}
				@Override
				public void onFailure(Throwable error,String content) {
					showToast(content);
				}
			});
			 
		}
		
		public void openPup(){
			View popv=this.getLayoutInflater().inflate(R.layout.pop_userinfo_layout,null);   
			final EditText edt_name = (EditText) popv.findViewById(R.id.edt_name);
			View btn_yes = popv.findViewById(R.id.btn_yes);
			btn_yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checks run on the trimmed text and allow at most 6 characters; the label
					// then receives the text as typed.
					String content = edt_name.getText().toString().trim();
				    if(StringUtils.isEmpty(content)){
				    	showToast("请输入内容");
				    	return;
				    }
				    if(content.length()>6){
				    	showToast("字数超出限制");
				    	return;
				    }
					popupWindow.dismiss();
					tvrealname.setText(edt_name.getText().toString());
				}
			});
			
			// Fills the whole window; rlborn only supplies the window to attach to, and focus lets
			// the EditText take keyboard input.
			popupWindow = new PopupWindow(popv,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);   
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setFocusable(true);  
			popupWindow.setOutsideTouchable(true);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.showAtLocation(rlborn, Gravity.CENTER, 0, 0); 
		}
		
		public void openSexDialog(){
			// The stored code is parsed only on the first open; later opens reuse the last choice
			// made here.
			if(currsex==-1&&!StringUtils.isEmpty(AppContext.currentUser.getSex())){
				currsex=Integer.parseInt(AppContext.currentUser.getSex());
			}
			OptionPicker picker = new OptionPicker(this);
			final String[] sex={"男","女"};
			picker.setOptions(sex);
			// Option 0 is 男 and option 1 is 女; only a current 0 moves the selection, otherwise the
			// picker's initial option stays.
			if(currsex==0){
				picker.setSelectedOption(1);
		    }
			picker.setOnWheelListener(new WheelPicker.OnWheelListener<int[]>() {
				@Override
				public void onSubmit(int[] result) {
					if(sex[result[0]].equals("女")){
						tvsex.setText("女");
						currsex=0;
					}else{
						tvsex.setText("男");
						currsex=1;
					}
				}
			});
			picker.showAtBottom();
		}
		
	    private void ShowYears(int type) {

	        String yyyy = DateUtil.getLong2FormatDate(System.currentTimeMillis(), "yyyy");//获取系统时间 然后自动获取年这个属性

	        // In year Y the picker offers Y-100 to Y and starts at 1965 when no year is known.
	        int maxy = Integer.parseInt(yyyy);;
	        int miny = maxy-100;
	        NumberPicker picker = new NumberPicker(this);
	        picker.setRange(miny, maxy);
			if(StringUtils.isEmpty(currDate)){
		          picker.setSelectedNumber(1965);
			}else{
				  String s = currDate.split("-")[0];
		          picker.setSelectedNumber(Integer.parseInt(s));
			}
	        picker.setLabel("年");
	        picker.setOnWheelListener(new WheelPicker.OnWheelListener<Integer>() {
	        	
	            @Override
	            public void onSubmit(Integer result) {
	                String time=result+"";
	                tvborn.setText(time + "年");
	                // The age is computed from 1 January of the chosen year; a parse failure only
	                // prints the trace and keeps the previous age.
	                currDate=time+"-01-01";
	                try {
						SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd");
						Date date = sdf.parse(time+"-01-01");
						int age = DateUtil.getAge(date);
						tempUser.setAge(age);
					} catch (ParseException e) {
						e.printStackTrace();
					}
	            }
	        });
	        picker.showAtBottom();

	}

}
