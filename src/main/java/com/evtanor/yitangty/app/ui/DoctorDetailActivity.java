/*
 * Shows one doctor's profile from the intent and lets the current user bind to or unbind from that
 * doctor, send a flower, or open a chat. onCreate finds the views, then bindViews loads the doctor
 * and the bound state, then initFlower asks the server whether a flower was already sent;
 * initFlower needs currdoctor, so it must run after bindViews. Binding goes through validateCase,
 * goCompleteUserInfoActivity and addContact, which sends an Easemob contact request and saves a
 * waiting invite locally. Unbinding goes through deleteFriends and then handler, which updates the
 * cached doctor list in AppContext and resets the buttons.
 */
package com.evtanor.yitangty.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.db.InviteMessgeDao;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.model.HXContecter;
import com.evtanor.yitangty.model.InviteMessage;
import com.evtanor.yitangty.model.NewCase;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.service.MyDoctorServer;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.CircleImageView;
import com.evtanor.yitangty.widget.CommonAlerDialog;
import com.evtanor.yitangty.widget.TitleBar;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class DoctorDetailActivity extends BaseActivity implements View.OnClickListener {
	private TitleBar titleBar;
	/**
	 * Whether the user is bound to this doctor; it picks between the unbind and bind dialogs and
	 * changes together with the btn_talk label.
	 */
	private boolean isBind = false;
	CircleImageView photo;
	TextView name, profession, hospital, department, btn_talk, tvSpecialty, tv_friends,tv_flower;
	LinearLayout ll_talk;
	
	Doctor currdoctor;
	CommonAlerDialog alerDialog;
	CommonAlerDialog commonAlerDialog;
	/**
	 * The "type" extra; -1, which is also the value when the extra is missing, means not bound.
	 */
	int type;
	private InviteMessgeDao inviteMessgeDao;
	/**
	 * Created with the activity, so it handles messages on the main thread. It runs the UI changes
	 * that follow a successful unbind, and it does the same work for any message number it gets.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			List<Doctor> myDoctorList = AppContext.getApplication()
					.getMyDoctorList();
			// Drops every cached entry whose id matches this doctor, so the AppContext list no
			// longer lists them as bound.
			for (int i = 0; i < myDoctorList.size(); i++) {
				if (myDoctorList.get(i).getId().equals(currdoctor.getId())) {
					myDoctorList.remove(i);
				}
			}
			AppContext.getApplication().setMyDoctorList(myDoctorList);
			tv_friends.setBackgroundResource(R.mipmap.dd_nomal_icon);
			showToast("解除绑定成功");
			GlobleVariable.refreshMyDoctor = true;
			// Shows the count from before, minus one for the user who just unbound.
			tv_friends.setText("    管理糖友 ("+(currdoctor.getNumber() - 1)+")");
			isBind = false;
			btn_talk.setText(getString(R.string.bind_add));
		};

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctordetail_layout);
		initViews();
		bindViews();
		initFlower();
	}
	/**
	 * Asks the server whether this user has already sent this doctor a flower; if so, the flower
	 * button shows its pressed icon.
	 */
	private void initFlower() {
		String id = currdoctor.getId();
		String userId = AppContext.currentUser.getUserId();
		HttpRequest.getInstance(this).getuserIsFlower(id, userId, new CustomAsyncResponehandler() {

			@Override
			public void onSuccess(ResponeModel baseModel) {
				if (baseModel != null && baseModel.isStatus()) {
					String result = baseModel.getJson();
					if (!StringUtils.isEmpty(result)) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							String status =  jsonObject.getString("status");
							// The reply JSON's "status" is read as an int, and any nonzero value
							// counts as already sent; text that is not a number raises an
							// exception that is caught below.
							if (!StringUtils.isEmpty(status) && Integer.parseInt(status)!=0) {
								tv_flower.setBackgroundResource(R.mipmap.dd_right_press_icon);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				
			}
		});
		
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.titlebar);
		titleBar.setTitle(this.getResources().getString(R.string.dotordel));
		titleBar.setBackBtn2FinishPage(this);
		photo = getView(R.id.avatar);
		name = getView(R.id.name);
		profession = getView(R.id.rename);
		department = getView(R.id.signature);
		hospital = getView(R.id.hospital);
		btn_talk = getView(R.id.btn_talk);
		tvSpecialty = getView(R.id.tv_zc);
		tv_friends = getView(R.id.tv_friends);
		tv_flower = getView(R.id.tv_flower);
		ll_talk = getView(R.id.ll_buttom);
		ll_talk.setOnClickListener(this);
		tv_friends.setOnClickListener(this);
		tv_flower.setOnClickListener(this);

	}

	@Override
	public void bindViews() {
		Bundle bundle = getIntent().getExtras();
		// Read before the doctor is loaded; it decides both the icon on the friends button and the
		// text on the bottom button.
		type = getIntent().getIntExtra("type", -1);
		currdoctor = (Doctor) bundle.getSerializable("data");
		initData();
		
		if (type == -1) {
			isBind = false;
			tv_friends.setBackgroundResource(R.mipmap.dd_nomal_icon);
			btn_talk.setText(getString(R.string.bind_add));
		}else{
			isBind = true;
			tv_friends.setBackgroundResource(R.mipmap.dd_press_icon);
			btn_talk.setText(getString(R.string.bind_talk));
		}
	}


	public void initData() {
		if (currdoctor != null) {
			name.setText(currdoctor.getDoctorName());
			profession.setText(currdoctor.getProfessionLabel());
			// subject_id is an index into the study string array, so "2" shows the third
			// department name.
			if (currdoctor.getSubject_id() != null) {
				department.setText(getResources().getStringArray(R.array.study)[Integer
						.valueOf(currdoctor.getSubject_id())]);
			}

			hospital.setText(currdoctor.getHospitalName());
			if (!StringUtils.isEmpty(currdoctor.getPhoto())) {
				Picasso.with(this)
						.load(Urls.IMAGE_URL + currdoctor.getPhoto())
						.into(photo);
			}else{
				CommonUtils.setDoctorDefaultHead(this, currdoctor.getSex(), photo);
			}
			tvSpecialty.setText(currdoctor.getSpecialty());
			String otime = currdoctor.getOutTime();
			if (otime!=null&& !otime.equals("")) {
				setoutTime(currdoctor.getOutTime());
			}
			// The count shown depends on the "scan" extra: getNumber without it, getFriendsNumber
			// when it is present.
			if (StringUtils.isEmpty(getIntent().getStringExtra("scan"))) {
				tv_friends.setText("    管理糖友 ("+currdoctor.getNumber()+")");
			} else {
				tv_friends.setText("    管理糖友 ("+currdoctor.getFriendsNumber()+")");
			}
				tv_flower.setText("收到鲜花 ("+currdoctor.getFlowerNumber()+")"+"    ");
		}
	}

	/**
	 * otime is split on ";" and segment i controls marker i, in order v1 to v21; for example
	 * "selected;;selected" shows v1 and v3. Only segments exactly equal to "selected" show a
	 * marker, so the string is expected to have at most 21 segments.
	 */
	public void setoutTime(String otime) {
		int[] markerIds = {R.id.v1,R.id.v2,R.id.v3,R.id.v4,R.id.v5,R.id.v6,R.id.v7
				,R.id.v8,R.id.v9,R.id.v10,R.id.v11,R.id.v12,R.id.v13,R.id.v14
				,R.id.v15,R.id.v16,R.id.v17,R.id.v18,R.id.v19,R.id.v20,R.id.v21};
		ImageView[] markers = new ImageView[markerIds.length];
		for (int i = 0; i < markerIds.length; i++) {
			markers[i] = (ImageView) findViewById(markerIds[i]);
		}
		String[] slots = otime.split(";");
		for (int i = 0; i < slots.length; i++) {
			if (slots[i].equals("selected")) {
				markers[i].setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_buttom:
			//申请医生发起
			if(currdoctor.getDelFlag() == 2 ){
				showToast(getString(R.string.no_service));
			}else{
				// While not bound, this button reuses the friends button's bind flow through
				// performClick instead of repeating it.
				if (btn_talk.getText().equals(getString(R.string.bind_add))) {//申请绑定
					tv_friends.performClick();
				} else {// 聊天
					// The chat page gets the doctor's user name and mobile, plus a HXContecter
					// that holds both sides' mobile, photo and name.
					Intent intent = new Intent(this, ChatActivity.class);
					intent.putExtra("tagUser", currdoctor.getUserName());
					intent.putExtra("userId", currdoctor.getMobile());
					Bundle bundle = new Bundle();
					HXContecter hxcontacter = new HXContecter();
					hxcontacter.setUserMobile(AppContext.currentUser.getMobile());
					hxcontacter.setPhoto(AppContext.currentUser.getPhoto());
					hxcontacter.setNickName(AppContext.currentUser.getRealName());
					hxcontacter.setTargetNickName(currdoctor.getDoctorName());
					hxcontacter.setTargetMobile(currdoctor.getMobile());
					hxcontacter.setTargetPhoto(currdoctor.getPhoto());
					bundle.putSerializable("hxcontacter", hxcontacter);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			
			break;
		case R.id.tv_friends:
			if (currdoctor.getDelFlag() == 2) {
				showToast(getString(R.string.no_service));
			}else {
				// Bound users get an unbind confirmation; the others get the bind dialog, and its
				// confirm button starts validateCase.
				if (isBind) {
					commonAlerDialog = new CommonAlerDialog(
							getString(R.string.bind_tis_delete), "", this,new CommonAlerDialog.CommonDialogListener() {
										
										@Override
										public void onCammerDialogItemListener(int id) {
											switch (id) {
												case R.id.countersign:
													deleteFriends(currdoctor);
													commonAlerDialog.dismiss();
													break;
											
											}
										}
									});
					commonAlerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					commonAlerDialog.show();
				} else {
					alerDialog = new CommonAlerDialog(
							getString(R.string.bind_tis_add), "公测期间免费体验", this,new CommonAlerDialog.CommonDialogListener() {
										
										@Override
										public void onCammerDialogItemListener(int id) {
											switch (id) {
											case R.id.countersign:
												alerDialog.dismiss();
												validateCase();
												break;
												
											}
										}
									});
					alerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					alerDialog.show();
				}
			}
			break;
			
		case R.id.tv_flower:
			// Sends a flower from the current user to this doctor.
			MyDoctorServer.getInstance(DoctorDetailActivity.this)
					.toFlower(AppContext.currentUser.getUserId(),currdoctor.getId(), new CustomAsyncResponehandler() {
						
						@Override
						public void onSuccess(ResponeModel baseModel) {
							if (baseModel != null && baseModel.isStatus()) {
								// The label is raised by one locally, and
								// AppContext.isFirstRefresh is set so another screen can reload.
								tv_flower.setText("收到鲜花 ("+(currdoctor.getFlowerNumber()+1)+")"+"    ");
								tv_flower.setBackgroundResource(R.mipmap.dd_right_press_icon);
								AppContext.isFirstRefresh = true;
								showToast("送花成功");
							
							}else{
								// Any reply that is not a success is treated as a flower already
								// sent, and the button is marked pressed anyway.
								showToast("已经送过花了");
								tv_flower.setBackgroundResource(R.mipmap.dd_right_press_icon);
							}
						}
						
						@Override
						public void onFailure(Throwable error, String content) {
							
						}
					});
			
			break;
		}
	}

	/**
	 * Stops early when the cached bound doctor list already holds this doctor's id; otherwise it
	 * sends the request off the main thread.
	 */
	public void addContact(final Doctor member) {
		List<Doctor> myDoctorList = AppContext.getApplication().getMyDoctorList();
		for (Doctor d: myDoctorList) {
			if (d.getId().equals(member.getId())) {
				showToast("此用户已是你的好友");
				return;
			}
		}
		// The Easemob contact request runs on its own thread, and the UI work is posted back with
		// runOnUiThread.
		new Thread(new Runnable() {
			public void run() {
				try {
					Date nowdate = new Date();
					SimpleDateFormat dateformat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String format = dateformat.format(nowdate);
					// The current user's create date is stamped with the present time just before
					// the user is sent as JSON, as the reason for the request.
					AppContext.currentUser.setCreateDate(format);
					EMContactManager.getInstance().addContact(
							member.getUserName(),JsonUtil.convertObjectToJson(AppContext.currentUser));
					// Runs only if addContact did not throw. It saves an invite from the doctor
					// with WAIT status and the doctor's JSON as its reason.
					runOnUiThread(new Runnable() {
						public void run() {
							inviteMessgeDao = new InviteMessgeDao(
									DoctorDetailActivity.this);
							InviteMessage msg = new InviteMessage();
							msg.setFrom(member.getUserName());
							msg.setStatus(InviteMessage.InviteMesageStatus.WAIT);
							msg.setReason(JsonUtil.convertObjectToJson(member));
							msg.setTime(System.currentTimeMillis());
							inviteMessgeDao.saveMessage(msg);
							showToast("发送请求成功,等待对方验证");
						}
					});
				} catch (final EaseMobException e) {
					e.printStackTrace();
					showToastInThread("请求添加好友失败:" + e.getMessage());
				}
			}
		}).start();
	}

	/**
	 * The server unbind must succeed before the Easemob contact is removed; if Easemob throws,
	 * handler is never messaged and the page keeps showing the bound state.
	 */
	public void deleteFriends(final Doctor tobeDeleteUser) {
		MyDoctorServer.getInstance(DoctorDetailActivity.this).deleteFriend(AppContext.currentUser.getUserId(), tobeDeleteUser.getId(),new CustomAsyncResponehandler() {

			@Override
			public void onSuccess(ResponeModel baseModel) {
				if (baseModel != null && baseModel.isStatus()) {
					try {
						EMContactManager.getInstance().deleteContact(tobeDeleteUser.getUserName());
						handler.sendEmptyMessage(1);
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
				} else {
					showToast("解除绑定失败");
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				
			}
		});
	}

	/**
	 * An empty real name, or the placeholder "请填写", sends the user to complete their profile, with
	 * the diabetes type if one is known; otherwise the contact request goes out.
	 */
	public void goCompleteUserInfoActivity(String realName,String diabetesType) {

		boolean isEmpty = StringUtils.isEmpty(realName);
		if ((realName!=null&&realName.equals("请填写"))|isEmpty) {//去完善信息
			Bundle bundle = new Bundle();
			bundle.putString("type", diabetesType);
			jump2Activity(bundle, CompleteUserInfoActivity.class);
		} else {
			addContact(currdoctor);
		}
	}

	/**
	 * Loads the user's case before binding. On success the case is cached in AppContext.aCase and
	 * its diabetes type is passed on; on a non-success reply the type is null.
	 */
	public void validateCase() {
		HttpRequest.getInstance(DoctorDetailActivity.this).getCaseANDshowDialog(AppContext.currentUser.getUserId(), new CustomAsyncResponehandler() {

			@Override
			public void onSuccess(ResponeModel baseModel) {
				if (baseModel != null && baseModel.isStatus()) {
					AppContext.aCase = (NewCase) baseModel.getResultObj();
					String diabetesType = AppContext.aCase.getDiabetesType();
					goCompleteUserInfoActivity(AppContext.currentUser.getRealName(),diabetesType);
					
				}else{
					goCompleteUserInfoActivity(AppContext.currentUser.getRealName(),null);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(content);
			}
		});
	}
}
