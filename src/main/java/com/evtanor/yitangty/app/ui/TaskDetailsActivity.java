/*
 * Shows one task's details and sends the user to act on it. bindViews takes the task status entity
 * and the two sign-in counts from the intent extras, then asks the server for task info by task
 * code. The success callback fills the title and description, then sets the hint text, progress
 * text and bottom-bar state from the entity's completion flag and task number. goTask either posts
 * a sign-in for the "qiandao" code or hands the code to getGoIntent, which opens a matching screen
 * and usually finishes this one.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.TaskDetailResult;
import com.evtanor.yitangty.model.TaskResult;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

/**
 * 任务详情
 */
public class TaskDetailsActivity extends BaseActivity {
	// 标题栏
	private TitleBar titleBar;
	private TextView tv_title, tv_finish, tv_taskDescribe, tx_gotips;
	private LinearLayout ll_buttom;
	
	/**
	 * Read from the "model" extra; its completion flag, task number, complete count and task code
	 * drive every branch in the request callback and in goTask.
	 */
	private TaskResult.TaskStatusEntity taskStatusEntity;
	/**
	 * 累计签到天数
	 */
	private String signedInNumber;
	/**
	 * 连续签到天数
	 */
	private String continueNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task);
		// initViews must run first, because bindViews starts the request whose callback writes
		// into the views it looks up.
		initViews();
		bindViews();
	}

	// 数据请求
	private void getHttp(String code) {
		// The fetched detail supplies only the name, description and code; completion state and
		// counts come from taskStatusEntity passed in by the caller.
		HttpRequest.getInstance(this).getTaskInfo(code, new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				// Any exception from parsing or from the branches below is caught and printed, so
				// the views keep whatever was set before the failure.
				try {
					TaskDetailResult detailResult = JsonUtil.convertJsonToObject(baseModel.getResult(), TaskDetailResult.class);
					tv_title.setText(detailResult.getTaskName());
					tv_taskDescribe.setText(detailResult.getTaskDescribe());
					// 任务完成
					if (taskStatusEntity.getIsCompleted() == 1) {
						tx_gotips.setText("已完成");
						// Both counts must be non-empty to show the streak line; for example
						// continueNumber "3" and signedInNumber "10" give "连续签到3天，累计签到10天。",
						// otherwise only "已完成" is shown.
						boolean hasSignedInNumber = !StringUtils.isEmpty(signedInNumber);
						boolean hasContinueNumber = !StringUtils.isEmpty(continueNumber);
						if (hasSignedInNumber & hasContinueNumber) {
							tv_finish.setText("连续签到" + continueNumber + "天，累计签到" + signedInNumber + "天。");
						} else {
							tv_finish.setText("已完成");
						}
						setclickable(false);
					} else {
						// getTextTis returns an empty string for codes it does not list, and then
						// the hint keeps its current text.
						String text = getTextTis(detailResult.getCode());
						if (!StringUtils.isEmpty(text)) {
							tx_gotips.setText(text);
						}
						// 次数无限制
						if ("-".equals(taskStatusEntity.getTaskNumber())) {
							setclickable(true);
							tx_gotips.setText("马上签到");
							boolean hasSignedInNumber = !StringUtils.isEmpty(signedInNumber);
							boolean hasContinueNumber = !StringUtils.isEmpty(continueNumber);
							if (hasSignedInNumber & hasContinueNumber) {
								tv_finish.setText("连续签到" + continueNumber + "天，累计签到" + signedInNumber + "天。");
							}
						} else {
							// For these six codes no count is shown, only "未完成".
							String taskCode=taskStatusEntity.getTaskCode();
							boolean b1=taskCode.equals("qiandao");
							boolean b2=taskCode.equals("bangding");
							boolean b3=taskCode.equals("dangan");
							boolean b4=taskCode.equals("touxiang");
							boolean b5=taskCode.equals("nicheng");
							boolean b6=taskCode.equals("yongyao");
							boolean iscontinu=b1|b2|b3|b4|b5|b6; 
							if(iscontinu){
								tv_finish.setText("未完成");
							}else{
								// Worked example: taskNumber "5" and completeNumber 2 give
								// remaining 3, shown as "已完成 2 次，剩 3 次"; a non-numeric task number
								// throws NumberFormatException here, which the outer catch prints.
								int total = Integer.parseInt(taskStatusEntity.getTaskNumber());
								int completed = taskStatusEntity.getCompleteNumber();
								int remaining = total - completed;
								tv_finish.setText("已完成 " + completed + " 次，剩 " + remaining + " 次");
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(content);
			}
		});
	}

	/**
	 * Enables the bottom bar with the theme color, or disables it with the cancel color.
	 */
	public void setclickable(boolean clickable) {
		if (clickable) {
			ll_buttom.setClickable(true);
			ll_buttom.setBackgroundColor(getResColor(R.color.app_theme_color));
		} else {
			ll_buttom.setClickable(false);
			ll_buttom.setBackgroundColor(getResColor(R.color.cancel));
		}
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.titleBar);
		ll_buttom = getView(R.id.ll_buttom);
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setTitle(getString(R.string.task_title));
		tv_title = getView(R.id.tv_title);
		tv_finish = getView(R.id.tv_finish);
		tx_gotips = getView(R.id.tx_gotips);
		tv_taskDescribe = getView(R.id.tv_taskDescribe);
	}

	@Override
	public void bindViews() {
		try {
			Bundle bundle = getIntent().getExtras();
			// If the extras or the entity are absent, the exception is caught and printed and no
			// request is sent.
			taskStatusEntity = (TaskResult.TaskStatusEntity) bundle.getSerializable("model");
			signedInNumber=bundle.getString("signedInNumber");
			continueNumber=bundle.getString("continueNumber");
			getHttp(taskStatusEntity.getTaskCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void goTask(View v) {
		try {
			// Only "qiandao" is handled in place: on a true status the hint becomes "已完成" and the
			// bar is disabled the same way setclickable(false) does it; every other code goes to
			// getGoIntent.
			if(taskStatusEntity.getTaskCode().equals("qiandao")){
				HttpRequest.getInstance(this).SignInAdd(getUserInfo().getUserId(), new CustomAsyncResponehandler() {
					@Override
					public void onSuccess(ResponeModel baseModel) {
						if (baseModel.isStatus()) {
							showToast("签到成功");
							tx_gotips.setText("已完成");
							findViewById(R.id.ll_buttom).setClickable(false);
							findViewById(R.id.ll_buttom).setBackgroundColor(getResColor(R.color.cancel));
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						showToast(content);
					}
				});
			}else{
				getGoIntent(taskStatusEntity.getTaskCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getTextTis(String taskCode) {
		// Maps a task code to its button hint; unknown or null codes return "".
		String s="";
		if ("qiandao".equals(taskCode)) {
			s="马上签到";
		} else if ("bangding".equals(taskCode)) {
			s="马上绑定我的微信";
		} else if ("dangan".equals(taskCode)) {
			s="马上完善个人档案";
		} else if ("touxiang".equals(taskCode)) {
			s="立刻上传我的头像";
		} else if ("nicheng".equals(taskCode)) {
			s="立刻修改我的昵称";
		} else if ("xuetang".equals(taskCode)) {
			s="记录血糖";
		} else if ("xueya".equals(taskCode)) {
			s="记录血压";
		} else if ("tizhong".equals(taskCode)) {
			s="记录BMI";
		} else if ("danbai".equals(taskCode)) {
			s="记录糖化血红蛋白";
		} else if ("yandan".equals(taskCode)) {
			s="上传验单";
		} else if ("yongyao".equals(taskCode)) {
			s="记用药方案";
		} else if ("yihu".equals(taskCode)) {
			s="马上去绑定医护";
		} else if ("dianzan".equals(taskCode)) {
			s="去点赞";
		} else if ("pinglun".equals(taskCode)) {
			s="去评论";
		} else if ("miaozhao".equals(taskCode)) {
			s="去发表妙招";
		} else if ("yaoqing".equals(taskCode)) {
			s="去邀请好友";
		}
		return s;
	}

	/**
	 * "qiandao:签到;bangding:绑定微信;dangan:完善个人档案;touxiang:上传头像;nicheng:填写昵称"
	 * xuetang:测试血糖 xueya:测试血压 tizhong:测BMI danbai:测糖化血红蛋白 yongyao:用药方案 yihu:绑定医护
	 * dianzan:点赞 miaozhao:发表妙招 pinglun:评论 yaoqing:邀请好友 yandan:上传验单
	 */

	public void goMINE(String type) {
		// Opens MainActivity with the "newmessagekey" extra set to the given type and closes this
		// screen; goMain and goKnow do the same with "gosuger" and "goknow".
		Intent intent = new Intent();
		intent.putExtra("newmessagekey", type);
		intent.setClass(this, MainActivity.class);
		this.startActivity(intent);
		finish();
	}
	public void goMain() {
		Intent intent = new Intent();
		intent.putExtra("newmessagekey", "gosuger");
		intent.setClass(this, MainActivity.class);
		this.startActivity(intent);
		finish();
	}
	public void goKnow() {
		Intent intent = new Intent();
		intent.putExtra("newmessagekey","goknow");
		intent.setClass(this, MainActivity.class);
		this.startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Dismisses the app-wide loading dialog each time the screen returns to the foreground.
		AppContext.getApplication().dismissLoadingDialog();
	}

	/**
	 * 业务类型：qiandao:签到;bangding:绑定微信;dangan:完善个人档案;touxiang:上传头像;nicheng:填写昵称
	 * xuetang:测试血糖 xueya:测试血压 tizhong:测BMI danbai:测糖化血红蛋白 yongyao:用药方案 yihu:绑定医护
	 * dianzan:点赞 miaozhao:发表妙招 pinglun:评论 yaoqing:邀请好友 yandan:上传验单
	 */
	public void getGoIntent(String buniessType) {
		// Each listed code opens its target screen, and most also finish this one; "qiandao" and
		// unknown codes do nothing, and the bundle passed to some screens is always empty.
		Bundle bundle = new Bundle();
		if ("qiandao".equals(buniessType)) {
			
		} else if ("bangding".equals(buniessType)) {
			goMINE("bangding");
		} else if ("dangan".equals(buniessType)) {
			jump2Activity(null, PersonalFileActivity.class);
			finish();
		} else if ("touxiang".equals(buniessType)) {
			jump2Activity(null, PersonalFileActivity.class);
			finish();
		} else if ("nicheng".equals(buniessType)) {
			goMINE(buniessType);
		} else if ("xuetang".equals(buniessType)) {
			goMain();
		} else if ("xueya".equals(buniessType)) {
			jump2Activity(bundle, BloodPressureActivity.class);
			finish();
		} else if ("tizhong".equals(buniessType)) {
			jump2Activity(bundle, BMIActivity.class);
			finish();
		} else if ("danbai".equals(buniessType)) {
			jump2Activity(bundle, HbacActivity.class);
			finish();
		} else if ("yandan".equals(buniessType)) {
			jump2Activity(bundle, Single_test_Activity.class);
			finish();
		} else if ("yongyao".equals(buniessType)) {
			jump2Activity(null, MedicationPlanActivity.class);
			finish();
		} else if ("yihu".equals(buniessType)) {
			jump2Activity(null, SearchActivity.class);
			finish();
		} else if ("dianzan".equals(buniessType)) {
			goKnow();
		} else if ("pinglun".equals(buniessType)) {
			goKnow();
		} else if ("miaozhao".equals(buniessType)) {
			goKnow();
		} else if ("yaoqing".equals(buniessType)) {
			goMINE(buniessType);
		} 
	}
}
