/*
 * Shows and edits the current user's profile and diabetes case record on one screen. onCreate
 * wires every row to onClick and loads the case from the server into AppContext.aCase, and
 * onResume redraws the profile fields from the shared user object. Each row opens a picker, a
 * dialog or a child activity, and results come back through picker callbacks or onActivityResult.
 * Profile edits are written into user and sent with updateInfo, case years go into
 * AppContext.aCase and are sent with update, and type-list results only change their text views.
 * The avatar flows from album or camera, to crop, to upload, and then to a profile update carrying
 * the returned URL.
 */
package com.evtanor.yitangty.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.SexOptionPicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.NewCase;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.utils.AddressUtils;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.FileUtils;
import com.evtanor.yitangty.utils.MediaUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.CircleImageView;
import com.evtanor.yitangty.widget.SexChoseDialog;
import com.evtanor.yitangty.widget.TimeAlerDialog;
import com.evtanor.yitangty.widget.TitleBar;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the click listener for every row and the listener for TimeAlerDialog button
 * presses.
 */
public class PersonalFileActivity extends BaseActivity implements View.OnClickListener,TimeAlerDialog.TimeAlerDialogListeter{

	/**
	 * Set in onCreate and returned by getInstant, so it refers to the most recently created
	 * instance of this screen.
	 */
	public static PersonalFileActivity instance;
	/**
	 * Its result carries an "address" extra that, when not empty, becomes the user's area and is
	 * sent to the server.
	 */
	private static final  int requestCode_updateAddress=100;

	public static PersonalFileActivity getInstant(){
		return instance;
	}
	/**设置个人档案中的类型**/
	public static final  int BIRTHDAY_TYPE=2001;
	/**
	 * Passed to ShowYears to choose whether the picked year becomes the birthday or the diagnosis
	 * time.
	 */
	public static final  int DIAGNOSE_TYPE=2002;
	/**
	 * Request codes whose results count only when resultCode equals GlobleVariable.setResult_Time
	 * and a non-empty "year" extra is present.
	 */
	public final int requestCode_Age_Time=200;
	public final int requestCode_Diagnose_Time=201;


	public static final int CODE1=1001;
	public static final int CODE2=1002;
	public static final int CODE3=1003;
	public static final int CODE4=1004;
	public static final int CODE5=1005;

	/**
	 * Each of these request codes maps to exactly one text view in onActivityResult.
	 */
	public static final int TYPECASE_1_REQUEST=2701;
	public static final int TYPECASE_2_REQUEST=2702;
	public static final int TYPECASE_3_REQUEST=2703;
	public static final int TYPECASE_4_REQUEST=2704;
	/**
	 * Directory under MediaUtil.ROOTPATH where the camera photo and the cropped output are kept.
	 */
	public static String appPath="/ty/";

	/**
	 * Read in OnDialogListener, where 1 means the dialog time is a birthday and any other value
	 * means a diagnosis time.
	 */
	private int chosse;
	private TitleBar titleBar;
	private RelativeLayout rl_icon,rl_name,rl_sex,rl_data,rl_address,rl_patient,rl_time,rl_symptom,rl_health_status,rl_plan;
	private TextView tv_name,tv_sex,tv_data,tv_address,tv_patient,tv_time,tv_symptom,tv_health_status,tv_plan;
	private CircleImageView iv_icon;


	/**
	 * Holds the same object as AppContext.currentUser at construction, so edits made through this
	 * field change that shared user.
	 */
	private User user=AppContext.currentUser;
	/**
	 * Built from the user id, so id 42 gives "42img.jpg"; camera capture, crop output and upload
	 * all use this one file.
	 */
	private  String userPhotoName=AppContext.currentUser.getUserId()+"img.jpg";
	private TimeAlerDialog timeAlerDialog;
	private SexChoseDialog sexChoseDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_layout);
		instance=this;
		initViews();
		bindViews();
		getCaseInfo();
	}
	@Override
	protected void onResume() {
		setUserInfo();
		super.onResume();
	}

	@Override
	public void initViews() {
		titleBar= getView(R.id.title);
		rl_icon= getView(R.id.rl_icon);
		rl_name= getView(R.id.rl_name);
		rl_sex= getView(R.id.rl_sex);
		rl_data= getView(R.id.rl_data);
		rl_address= getView(R.id.rl_address);
		rl_patient= getView(R.id.rl_patient);
		rl_time= getView(R.id.rl_time);
		rl_symptom= getView(R.id.rl_symptom);
		rl_health_status= getView(R.id.rl_health_status);
		rl_plan= getView(R.id.rl_plan);

		tv_name= getView(R.id.tv_name);
		tv_sex= getView(R.id.tv_sex);
		tv_data= getView(R.id.tv_data);
		tv_address= getView(R.id.tv_address);
		tv_patient= getView(R.id.tv_patient);
		tv_time= getView(R.id.tv_time);
		tv_symptom= getView(R.id.tv_symptom);
		tv_health_status= getView(R.id.tv_health_status);
		tv_plan= getView(R.id.tv_plan);

		iv_icon= getView(R.id.iv_icon);

	}
	@Override
	public void bindViews() {
		titleBar.setTitle("个人档案");
		titleBar.setBackBtn2FinishPage(this);
		rl_icon.setOnClickListener(this);
		rl_name.setOnClickListener(this);
		rl_sex.setOnClickListener(this);
		rl_data.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		rl_patient.setOnClickListener(this);
		rl_time.setOnClickListener(this);
		rl_symptom.setOnClickListener(this);
		rl_health_status.setOnClickListener(this);
		rl_plan.setOnClickListener(this);
	}

	/**
	 * Keeps the loaded case in AppContext.aCase, where update() and the diagnosis-year handlers
	 * later edit it; on failure nothing changes.
	 */
	public void getCaseInfo(){

		HttpRequest.getInstance(this).getCase(AppContext.currentUser.getUserId(), new CustomAsyncResponehandler(){
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if(baseModel!=null&&baseModel.isStatus()){

					AppContext.aCase=(NewCase)baseModel.getResultObj();
					tv_patient.setText(AppContext.aCase.getDiabetesType());
					// Shows only the part before the first '-'; "2010-01-01" becomes "2010年", and a
					// year without '-', such as "2010", is shown whole.
					tv_time.setText(AppContext.aCase.getDiagnosisTime()==null?"":AppContext.aCase.getDiagnosisTime().split("-")[0]+"年");
					tv_symptom.setText(AppContext.aCase.getConcurrentType());
					tv_health_status.setText(AppContext.aCase.getHealthType());
					tv_plan.setText(AppContext.aCase.getSolutionType());
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
			}
		}); 
	}

	/**
	 * 1 means male, 0 female and -1 not yet known; it preselects the sex picker and is stored on
	 * the user as "0" or "1".
	 */
	int currsex=-1;
	@Override
	public void onClick(View v) {
		Bundle bundle=new Bundle();
		switch (v.getId()) {
		case R.id.rl_time:
			ShowYears(DIAGNOSE_TYPE);
			break;
		case R.id.rl_sex:	
			SexOptionPicker picker = new SexOptionPicker(this);
			final String[] sexarry=new String[]{"男","女"};
			            	picker.setOptions(sexarry);
			            	// Option index 0 is male and index 1 is female, so only a known female
			            	// value moves the wheel off its default.
			            	if (currsex==0) {
								picker.setSelectedOption(1);
			            	}
			            	picker.setOnWheelListener(new WheelPicker.OnWheelListener<int[]>() {
								
								@Override
								public void onSubmit(int[] result) {
									
									// result[0] is the chosen index: "女" maps to currsex 0, and
									// anything else maps to 1, matching the "1" check in
									// setUserInfo.
									if (sexarry[result[0]].equals("女")) {
										
										tv_sex.setText("女");
										currsex=0;
									}else{
										tv_sex.setText("男");
										currsex=1;
									}
									user.setSex(""+currsex);
									updateInfo();
								}

								
							});
							picker.showAtBottom();


			break;
		case R.id.rl_icon:
			// The first callback opens the album with request code 1, and the second starts the
			// camera with code 2, writing to appPath plus userPhotoName. Both need the SD card.
			showPhotoDialog(new OnSurePress(){
				@Override
				public void onClick(View v) {
					if (FileUtils.isSDCardExisd()) {
						MediaUtil.searhcAlbum(PersonalFileActivity.this, 1);	
					}else{
						showToast("SDCARD不存在！");
					}
				}}, 
				new OnSurePress(){
					@Override
					public void onClick(View v) {
						if (FileUtils.isSDCardExisd()) {
							MediaUtil.takePhoto(PersonalFileActivity.this, 2,appPath,userPhotoName);
						}else{
							showToast("SDCARD不存在！");
						}
					}});
			break;
		case R.id.rl_name:
			jump2Activity(null, ModifyNameActivity.class);
			break;
		case R.id.rl_data:
			ShowYears(BIRTHDAY_TYPE);

			break;
		case R.id.rl_address:

			// Starts from the address currently shown; on submit the new address is set on the
			// user, sent, and then displayed.
			AddressUtils addressUtils=new AddressUtils(PersonalFileActivity.this,tv_address.getText().toString());
			addressUtils.setAddressViewUtilsListener(new AddressUtils.AddressViewUtilsListener() {

				@Override
				public void onSubmitResult(int[] result,String address) {
					user.setArea(address);
					updateInfo();
					tv_address.setText(address);
				}
			});

			break;
		case R.id.rl_patient:
			// Sends the current text as "checkText"; the chosen value comes back under
			// TYPECASE_1_REQUEST.
			bundle=new Bundle();
			bundle.putString("checkText", tv_patient.getText().toString());
			Intent intent=new Intent(this,TypeActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, TYPECASE_1_REQUEST);
			break;
		case R.id.rl_symptom:
			bundle=new Bundle();
			// TypeCaseActivity is used for both complications (type 2) and health status (type 3),
			// with a separate request code for each.
			bundle.putInt("type", 2);
			bundle.putString("title", "选择并发症情况");
			bundle.putString("checkText", tv_symptom.getText().toString());
			intent=new Intent(this,TypeCaseActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, TYPECASE_2_REQUEST);
			break;
		case R.id.rl_health_status:
			bundle=new Bundle();
			bundle.putInt("type", 3);
			bundle.putString("title", "选择健康情况");
			bundle.putString("checkText", tv_health_status.getText().toString());
			intent=new Intent(this,TypeCaseActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, TYPECASE_3_REQUEST);
			break;
		case R.id.rl_plan:
			bundle=new Bundle();
			bundle.putString("checkText", tv_plan.getText().toString());
			intent=new Intent(this,TypeRadioActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, TYPECASE_4_REQUEST);
			break;
		default:
			break;
		}
	}

	/**
	 * The wheel covers 101 years, from 100 years ago up to the current year inclusive. Birthday
	 * starts at 1965 and diagnosis starts at the current year.
	 */
	private void ShowYears(final int type) {
	
		String yyyy=DateUtil.getLong2FormatDate( System.currentTimeMillis(), "yyyy");
		int maxy=Integer.parseInt(yyyy);
		int miny=maxy-100;
		NumberPicker picker = new NumberPicker(this);
		picker.setRange(miny, maxy);
		if (type==BIRTHDAY_TYPE) {
						
			picker.setSelectedNumber(1965);
		}else{
			picker.setSelectedNumber(Integer.parseInt(DateUtil.getCurrentTimeFormat("yyyy")));
		}
				picker.setLabel("年");
				picker.setOnWheelListener(new WheelPicker.OnWheelListener<Integer>() {

					@Override
					public void onSubmit(Integer result) {
						// A birthday goes through updateYears; a diagnosis year is stored on the
						// loaded case and sent with update.
						if (type==BIRTHDAY_TYPE) {
							
							updateYears(result);
						}else if (type==DIAGNOSE_TYPE && AppContext.aCase!=null) {
							String year=result+"";
							// Stored as January 1 of the chosen year, because the screen only
							// edits years. A year picked before the case has loaded is dropped.
							AppContext.aCase.setDiagnosisTime(year+"-01-01");
							update();
							tv_time.setText(year+"年");
						}
						
					}
				});
				picker.showAtBottom();
	}

	/**
	 * Parsing just the year gives January 1 of that year, and DateUtil.getAge computes the age
	 * from that date. If parsing fails, the age and the server update are skipped, but the text
	 * view and birthday are already changed.
	 */
	private void updateYears(Integer result){

		String year=result+"";
		tv_data.setText(year+"年");
		user.setBirthday(year+"-01-01");
		try {
			SimpleDateFormat  format =new SimpleDateFormat("yyyy");
			Date	date=format.parse(year);
			int age=DateUtil.getAge(date);
			user.setAge(age);
			updateInfo();

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The avatar URL is Urls.IMAGE_URL plus the stored photo name, with the default image used
	 * while loading and on error. Sex "1" shows male, any other non-empty value shows female, and
	 * the birthday shows only its part before the first '-'.
	 */
	public void setUserInfo(){

		Picasso.with(this).load(Urls.IMAGE_URL+user.getPhoto()).placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(iv_icon);
		tv_name.setText(user.getRealName());
		if (!StringUtils.isEmpty(user.getSex())) {

			tv_sex.setText(user.getSex().equals("1")?"男":"女");
			currsex=Integer.parseInt(user.getSex());
		}
		if (user.getBirthday()!=null) {
			String date[]=user.getBirthday().split("-");
			tv_data.setText(date[0]+"年");
		}
		tv_address.setText(user.getArea());
	}
	@Override
	public void OnDialogListener(int id, String time) {

		switch (id) {
		case R.id.dialog_ok:
			if (chosse==1) {
				tv_data.setText(time);
				user.setBirthday(time);
				try {
					SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
					Date date=format.parse(time);
					int age=DateUtil.getAge(date);
					user.setAge(age);

				} catch (ParseException e) {
					e.printStackTrace();
				}
				updateInfo();

			}else{
				AppContext.aCase.setDiagnosisTime(time);
				update();
				tv_time.setText(time+"年");
			}
			break;
		}
		if (timeAlerDialog!=null) {
			timeAlerDialog.dismiss();
		}
	}


	/**
	 * Sends the whole AppContext.aCase, not just the changed field, and reports the outcome with a
	 * toast.
	 */
	public void update(){
		HttpRequest.getInstance(this).updateCase(AppContext.aCase, new CustomAsyncResponehandler(){
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if(baseModel!=null&&baseModel.isStatus()){
					showToast("修改成功");
				}else{
					showToast("修改失败");
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
				showToast("网络超时，修改失败");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if(data == null || resultCode!=Activity.RESULT_OK){
				break;
			}
			startPhotoZoom(data.getData());
			break;
		// The camera result carries no image data, so the photo is read back from the path it was
		// told to write to.
		case 2://相机
			if(resultCode == Activity.RESULT_OK){
				File temp = new File(MediaUtil.ROOTPATH+appPath+userPhotoName);
				startPhotoZoom(Uri.fromFile(temp));
			}
			break;	
		case 3://设置图片
			// The cropped bitmap arrives in the extras, so a missing intent means there is nothing
			// to show or upload.
			if(data == null || resultCode!=Activity.RESULT_OK){
				break;
			}
			setPicToView(data);
			break;
			case requestCode_updateAddress:
				switch (resultCode) {
				case Activity.RESULT_OK:
					String address=data.getStringExtra("address");
					if (address!=null&&!"".equals(address)) {
						user.setArea(address);
						updateInfo();
						tv_address.setText(address);
					}
					break;

				default:
					break;
				}
				break;
				case requestCode_Age_Time:
					if (resultCode==GlobleVariable.setResult_Time&&data!=null&&!StringUtils.isEmpty(data.getStringExtra("year"))) {
						String year=data.getStringExtra("year");
						tv_data.setText(year+"年");
						user.setBirthday(year+"-01-01");
						try {
							SimpleDateFormat  format =new SimpleDateFormat("yyyy");
							Date	date=format.parse(year);
							int age=DateUtil.getAge(date);
							user.setAge(age);
							updateInfo();

						} catch (ParseException e) {
							e.printStackTrace();
						}

					}
					break;
				case requestCode_Diagnose_Time:
					// The year is stored on the case as January 1 of that year, the same form the
					// year picker uses.
					if (resultCode==GlobleVariable.setResult_Time&&data!=null&&!StringUtils.isEmpty(data.getStringExtra("year"))) {
						String year=data.getStringExtra("year");
						AppContext.aCase.setDiagnosisTime(year+"-01-01");
						update();
						tv_time.setText(year);
					}
					break;
				case TYPECASE_1_REQUEST:
					// These results only update the shown text; nothing is sent to the server from
					// here.
					if (data!=null) {
						String value=data.getStringExtra("value");
						if (!StringUtils.isEmpty(value)) {
							
							tv_patient.setText(value);
						}
					}
					break;
				case TYPECASE_2_REQUEST:
					if (data!=null) {
						String value=data.getStringExtra("value");
						if (!StringUtils.isEmpty(value)) {
							
							tv_symptom.setText(value);
						}
					}
					break;
				case TYPECASE_3_REQUEST:
					if (data!=null) {
						String value=data.getStringExtra("value");
						if (!StringUtils.isEmpty(value)) {
							
							tv_health_status.setText(value);
						}
					}
					break;
				case TYPECASE_4_REQUEST:
					if (data!=null) {
						String value=data.getStringExtra("value");
						if (!StringUtils.isEmpty(value)) {
							
							tv_plan.setText(value);
						}
					}
					break;
		default:
			break;
		}
	}

	/**
	 * Only after the server accepts the change is the user written back to AppContext and the
	 * views redrawn. A failure is silent, and the local edits stay on the user.
	 */
	public void updateInfo(){
		HttpRequest.getInstance(this).updateInfo(user, new CustomAsyncResponehandler(){
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if(baseModel!=null&&baseModel.isStatus()){
					AppContext.updateUser(user);
					setUserInfo();
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}
	/**
	 * Asks a crop activity for a square 150 by 150 JPEG, both returned inline through
	 * "return-data" and written to the shared photo file. The directory is created first so that
	 * output file can be written, and the result comes back as request code 3.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		File dir = new File(MediaUtil.ROOTPATH + appPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		intent.putExtra("output",
				Uri.fromFile(new File(MediaUtil.ROOTPATH + appPath+ userPhotoName)));
		intent.putExtra("outputFormat", "JPEG");
		Intent it = Intent.createChooser(intent, "剪裁图片");
		startActivityForResult(it, 3);
	}
	
	/**
	 * The inline bitmap is shown at once, while the upload reads the file on disk. The server
	 * reply's JSON "url" becomes the user's photo, and updateInfo then saves the profile.
	 */
	private void setPicToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap img = extras.getParcelable("data");
			iv_icon.setImageBitmap(img);
			HttpRequest.getInstance(this).uploadImg(new File(MediaUtil.ROOTPATH
					+ appPath +userPhotoName), new CustomAsyncResponehandler(){
						@Override
						public void onSuccess(ResponeModel baseModel) {
							if (baseModel.isStatus()) {
								String url="";
								try {
									url=new JSONObject(baseModel.getResult()).getString("url");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								user.setPhoto(url);
								updateInfo();
							}
						}
						@Override
						public void onFailure(Throwable error, String content) {
						}
					});
		}
	}
}
