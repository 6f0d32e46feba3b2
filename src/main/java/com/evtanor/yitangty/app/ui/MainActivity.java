/*
 * Hosts four tabs. Each tab is a child of pages with a matching TextView in tabs at the same
 * index. setTab shows one page, colours its tab and stores the index in
 * GlobleVariable.main_page_index. onCreate adds the doctor and knowledge fragments, picks a tab
 * from the "newmessagekey" extra, runs any profile task that key names and starts an update check.
 * onEntry, onSuger and onTab are layout click handlers that open feature pages or switch tabs.
 * onResume refreshes the profile header and fetches the points, tips and collection counts;
 * changing the nickname, binding WeChat and inviting friends all refresh them again.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.ui.fragment.KnowledgeFragment;
import com.evtanor.yitangty.app.ui.fragment.ReplyFragment;
import com.evtanor.yitangty.app.ui.fragment.DoctorNoticeFragment;
import com.evtanor.yitangty.app.ui.fragment.FindDoctorFragment;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.PersonalData;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.DownLoadAPKUtils;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.SetNickAlerDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;

/**
 * 主页：首页(记录)、医生、知识、我的 四个标签
 */
public class MainActivity extends BaseActivity {
	/**
	 * setTab indexes both groups with the same i, so tabs needs the same order as pages and at
	 * least as many children.
	 */
	ViewGroup pages, tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		bindViews();
		chooseTab(getIntent());
		mineTask(getIntent().getStringExtra("newmessagekey"));
		new DownLoadAPKUtils(this, true);
	}

	@Override
	public void initViews() {
		pages = getView(R.id.main_pages);
		tabs = getView(R.id.main_tabs);
		// 医生标签：我的医生（首次进来取一次）和医生公告；知识标签：知识和回复
		GlobleVariable.refreshMyDoctor = true;
		// All four fragments are added in one transaction into containers that sit inside the
		// pages.
		getSupportFragmentManager().beginTransaction().add(R.id.main_doctor_find, new FindDoctorFragment())
				.add(R.id.main_doctor_notice, new DoctorNoticeFragment()).add(R.id.main_know_list, new KnowledgeFragment())
				.add(R.id.main_know_reply, new ReplyFragment()).commit();
	}

	@Override
	public void bindViews() {
		((TextView) getView(R.id.tv_username)).setText(getUserInfo().getUserName());
	}

	/**
	 * newmessagekey 为 int 时即标签序号；为任务/推送的字符串时选相应标签；没有时用 main_page_index
	 */
	private void chooseTab(Intent intent) {
		// Reads the extra both ways: a String extra gives null from getIntExtra's side and the
		// default, an int extra gives a null key. E.g. "goknow" gives index 2, int 1 gives 1, and
		// an unknown string keeps the default.
		String key = intent.getStringExtra("newmessagekey");
		int index = intent.getIntExtra("newmessagekey", GlobleVariable.main_page_index);
		if ("gosuger".equals(key) || "gohelp".equals(key)) {
			index = 0;
		} else if ("goknow".equals(key)) {
			index = 2;
		} else if ("bangding".equals(key) || "nicheng".equals(key) || "yaoqing".equals(key)) {
			index = 3;
		}
		// An index of the number of pages or more hides every page.
		setTab(index);
	}

	/** 首页各记录入口和"我的"页各入口 android:onClick */
	public void onEntry(View v) {
		// The bundle stays empty except for the diary, common-sense and points pages.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.main_pressure:
			jump2Activity(bundle, BloodPressureActivity.class);
			break;
		case R.id.main_bmi:
			jump2Activity(bundle, BMIActivity.class);
			break;
		case R.id.main_hbac:
			jump2Activity(bundle, HbacActivity.class);
			break;
		case R.id.main_single:
			jump2Activity(bundle, Single_test_Activity.class);
			break;
		case R.id.main_records:
			jump2Activity(bundle, Record_details_Activity.class);
			break;
		case R.id.main_chart:
			jump2Activity(bundle, DateChartActivity.class);
			break;
		case R.id.main_diary:
			bundle.putString("date", "");
			jump2Activity(bundle, SugerDiaryActiivty.class);
			break;
		case R.id.main_control:
			jump2Activity(bundle, ControlSugarActivity.class);
			break;
		case R.id.main_sense:
			bundle.putString("intenttype", "0");
			jump2Activity(bundle, CommonSenseActivity.class);
			break;
		case R.id.main_my_coup:
			jump2Activity(bundle, MyCoupActivity.class);
			break;
		case R.id.main_my_collection:
			jump2Activity(bundle, MyCollectionActivity.class);
			break;
		case R.id.main_medication:
			jump2Activity(bundle, MedicationPlanActivity.class);
			break;
		case R.id.main_points:
			// Passes the points held in the saved user info.
			bundle.putInt("myIntegra", getUserInfo().getMyIntegra());
			jump2Activity(bundle, MyPointsActivity.class);
			break;
		case R.id.main_rule:
			jump2Activity(bundle, ScoreRuleActivity.class);
			break;
		case R.id.main_personal:
			jump2Activity(bundle, PersonalFileActivity.class);
			break;
		case R.id.main_sysmsg:
			jump2Activity(bundle, SystemMsgActivity.class);
			break;
		case R.id.main_help:
			jump2Activity(bundle, HelpActivity.class);
			break;
		case R.id.main_opinion:
			jump2Activity(bundle, OpinionActivity.class);
			break;
		case R.id.main_version:
			jump2Activity(bundle, VersionMsgActivity.class);
			break;
		case R.id.main_update:
			new DownLoadAPKUtils(this);
			break;
		}
	}

	/** 首页血糖各时段 android:onClick，tag 为 sugerType */
	public void onSuger(View v) {
		Bundle bundle = new Bundle();
		// The view's tag must be a String, or the cast throws.
		bundle.putString("sugerType", (String) v.getTag());
		jump2Activity(bundle, BloodSugarActivity.class);
	}

	/** 底部标签栏 android:onClick，tag 为标签序号 */
	public void onTab(View v) {
		// The tag must be numeric text, e.g. "3" selects the last tab.
		setTab(Integer.parseInt((String) v.getTag()));
	}

	private void setTab(int index) {
		// chooseTab falls back to this stored value when an intent carries no key.
		GlobleVariable.main_page_index = index;
		for (int i = 0; i < pages.getChildCount(); i++) {
			// E.g. four pages and index 2: only page 2 is visible, tab 2 gets tab_p and the others
			// tab_n.
			pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			((TextView) tabs.getChildAt(i)).setTextColor(getResColor(i == index ? R.color.tab_p : R.color.tab_n));
		}
	}

	// ---- 我的 ----
	private SetNickAlerDialog setNickAlerDialog;

	@Override
	protected void onResume() {
		super.onResume();
		showMine();
	}

	/** 我的：昵称（没有时用户名）、头像，积分、妙招、收藏数 */
	private void showMine() {
		User user = getUserInfo();
		((TextView) getView(R.id.tv_username)).setText(StringUtils.isEmpty(user.getNickName()) ? user.getUserName() : user.getNickName());
		AppContext.setImage(user.getPhoto(), (ImageView) getView(R.id.main_photo), this);
		HttpRequest.getInstance(this).getPersonalData(user.getUserId(), new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if (baseModel != null && baseModel.isStatus()) {
					// Counts are parsed from getResult and written to the three header labels.
					PersonalData data = JsonUtil.convertJsonToObject(baseModel.getResult(), PersonalData.class);
					((TextView) getView(R.id.main_integra)).setText("积分 " + data.getMyIntegra());
					((TextView) getView(R.id.main_wonderful)).setText("妙招 " + data.getWonderfulNumber());
					((TextView) getView(R.id.main_collect)).setText("收藏 " + data.getCollectNumber());
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

	/** 任务页转来的 nicheng 改昵称、bangding 绑定微信、yaoqing 邀请好友 */
	private void mineTask(String key) {
		if ("nicheng".equals(key)) {
			// The dialog is prefilled with the current nickname and dismissed on any button; only
			// setYes sends the change.
			setNickAlerDialog = new SetNickAlerDialog(this, new SetNickAlerDialog.SetNickDialogListener() {
				@Override
				public void onSetNickDialogListener(int id, String nickName) {
					setNickAlerDialog.dismiss();
					if (id == R.id.setYes) {
						final User user = getUserInfo();
						// The new name is set on the object from getUserInfo before the request;
						// AppContext.updateUser runs only when the server reports success.
						user.setNickName(nickName);
						HttpRequest.getInstance(MainActivity.this).updateInfoNickName(user, new CustomAsyncResponehandler() {
							@Override
							public void onSuccess(ResponeModel baseModel) {
								showToast(baseModel.getMsg());
								if (baseModel.isStatus()) {
									AppContext.updateUser(user);
									showMine();
								}
							}

							@Override
							public void onFailure(Throwable error, String content) {
								showToast(content);
							}
						});
					}
				}
			}, getUserInfo().getNickName());
			setNickAlerDialog.show();
		} else if (GlobleVariable.SWITCH_BangDing_TAG.equals(key)) {
			bindWx();
		} else if (GlobleVariable.SWITCH_YAOQING_TAG.equals(key)) {
			HttpRequest.getInstance(this).InviteFriends(getUserInfo().getUserId(), new MineHandler());
		}
	}

	/** 如注册页的微信登录取得 unionid、openid，绑到当前用户 */
	private void bindWx() {
		// Two steps: OAuth verification first, then a platform-info fetch, whose result is sent
		// for binding only on status 200 with non-null info.
		final UMSocialService mController = UMServiceFactory.getUMSocialService(getString(R.string.com_umeng_login));
		UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
		wxHandler.addToSocialSDK();
		mController.doOauthVerify(this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				showToast("授权错误");
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				mController.getPlatformInfo(MainActivity.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(int status, Map<String, Object> info) {
						if (status == 200 && info != null) {
							// String.valueOf turns a missing unionid or openid into the text
							// "null".
							HttpRequest.getInstance(MainActivity.this).accountBinding(getUserInfo().getUserId(),
									String.valueOf(info.get("unionid")), String.valueOf(info.get("openid")), new MineHandler());
						}
					}
				});
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				showToast("授权取消");
			}
		});
	}

	/** 绑定、邀请的结果：提示服务器的话，刷新积分 */
	private class MineHandler extends CustomAsyncResponehandler {
		@Override
		public void onSuccess(ResponeModel baseModel) {
			// Shows the server message and then reloads the header counts, whether or not the
			// status is true.
			showToast(baseModel.getMsg());
			showMine();
		}

		@Override
		public void onFailure(Throwable error, String content) {
			showToast(content);
		}
	}
}
