/*
 * Base for the app's activities, giving them shared helpers and registration with AppManager.
 * onCreate either finishes at once, when the activity was only brought to the front without a
 * "newmessagekey" extra, or records the context and debug TAG and adds the activity to AppManager;
 * onDestroy hands it back to AppManager. Subclasses implement initViews and bindViews. Three
 * Handlers, bound to the looper of the thread that builds the activity, carry delayed work:
 * msgHandler shows toasts posted from other threads and performs delayed finishes, shakeHandler
 * stops the shake animation, and BackHandler resets the double-press-to-exit flag in
 * GlobleVariable.
 */
package com.evtanor.yitangty.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppManager;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.SharedPreferencesUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.zrclist.ErroAlerDialog;
import com.evtanor.yitangty.widget.zrclist.ZrcListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Debug调试专用变量TAG,代表所有继承该类的Activity名称
	 */
	public static String TAG;
	// Every loading dialog that showLoadingDialog has shown, so dismissLoadingDialog can close
	// them all; created on first use.
	private List<Dialog> dialogList;
	// Shared with subclasses, which store their confirmation dialog here so they can dismiss it
	// later.
	protected ErroAlerDialog erroAlerDialog;
	private Dialog loadingDialog;

	// Set in onCreate and again in onResume, and stays null when onCreate finishes the activity
	// early; jump2Activity and onKeyDown depend on it.
	private Context mContext;
	public abstract void initViews();

	public abstract void bindViews();
	public User getUserInfo() {
		// Returns the object saved by saveUserInfo under the same name and key, or a new User when
		// nothing is stored, so callers never get null.
		User user= (User) SharedPreferencesUtil.getObjectFromShare(this, "userinfo_name", "userinfo_key");
		if (user==null) {
			user=new User();
		}
		return user;
	}
	public void saveUserInfo(User userinfo){
		SharedPreferencesUtil.saveObjectToShare(this, "userinfo_name", "userinfo_key",userinfo);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String newMessageId = getIntent().getStringExtra("newmessagekey");
		// 非新消息推送且Activity是被带到前台时直接关闭
		if (StringUtils.isEmpty(newMessageId)
				&& (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			mContext = this;
			// 取得Debug变量TAG的值
			String clsName = getClass().getName().toString();
			// The leading dot is kept, so a class named com.x.FooActivity gives ".FooActivity".
			// TAG is static and holds the name of the most recently created activity.
			TAG = clsName.substring(clsName.lastIndexOf("."), clsName.length());
			// add Activity to Stack
			AppManager.getAppManager().addActivity(this);
		}

	}

	@Override
	protected void onResume() {
      mContext=this;
		super.onResume();
	}
	
	/**
	 * 根据输入的值不同显示不同的颜色
	 * @param context
	 * @param editText 具体哪一个EditText
	 * @param value 用来比较的值
	 * @param lowscale 比较基准
	 * @param highscale 比较基准
	 */
	public void showtextcolor(Context context,EditText editText,String value,Float lowscale,float highscale){
		// With positive scales, values above zero up to lowscale turn blue, larger ones up to
		// highscale turn green (the lowscale/3 bound is always passed by then), and values above
		// highscale turn red; zero or negative values keep their color. With lowscale 4 and
		// highscale 7, 3 is blue, 5 green and 8 red. value must parse as a float.
		if (Float.valueOf(value)>0&&Float.valueOf(value)<=lowscale) {
		 editText.setTextColor(context.getResources().getColor(R.color.blue));
		}else if (Float.valueOf(value)>lowscale/3&&Float.valueOf(value)<=highscale) {
		 editText.setTextColor(context.getResources().getColor(R.color.green));
		}else if (Float.valueOf(value)>highscale) {
		 editText.setTextColor(context.getResources().getColor(R.color.red));
		}
	}
	/**
	 * find the Activity's child widget with the specified id.
	 * 
	 * @param viewId
	 *            the view's id which you want to find
	 *            获取当前Activity中子元素的对象
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T getView(int viewId) {

		// The cast is unchecked, so asking for the wrong view type throws ClassCastException where
		// the result is assigned, and an unknown id gives null.
		return (T) findViewById(viewId);
	}

	/**
	 * find the Activity's child widget with the specified id.
	 * 
	 * @param viewId
	 *            the view's id which you want to find
	 *	              获取逐渐中的某一个元素
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T getView(View viewParent, int viewId) {

		return (T) viewParent.findViewById(viewId);
	}

	/** The MSG_TOAST. */
	protected final int MSG_TOAST = 0x100;
	/** The DELAY_FINISH. */
	protected final int DELAY_FINISH = 0x101;
	/** The toast. */
	private Toast toast;

	/**
	 * show the Toast in Thread.
	 * 
	 * @param str
	 *            the string you want to show
	 */
	public void showToastInThread(String str) {
		// Goes through msgHandler so a toast can be requested from a background thread and still
		// be shown on the handler's thread.
		msgHandler.obtainMessage(MSG_TOAST, str).sendToTarget();
	}

	public void showToastInThread(int strId) {
		showToastInThread(getString(strId));

	}

	/**
	 * 消息处理器Handler对象
	 */
	Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// MSG_TOAST comes from showToastInThread with the text in obj; DELAY_FINISH comes from
			// finish(int).
			switch (msg.what) {
			case MSG_TOAST:
				// Uses the application context so the toast does not hold on to the activity; the
				// latest toast is kept in the toast field.
				toast = Toast.makeText(getApplicationContext(),
						msg.obj.toString(), Toast.LENGTH_SHORT);
				toast.show();
				break;
			case DELAY_FINISH:
				finish();
				break;
			default:
				break;
			}
		}
	};
	Animation shake;

	/**
	 * 显示Toast
	 * 
	 * @param str
	 *            提示文字
	 */
	public void showToast(String str) {
		// Empty text is ignored instead of showing a blank toast.
		if (!StringUtils.isEmpty(str)) {
			Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		}
	}
/**
 * 加载进度条
 * @param context
 * @param msg
 * @param CancleAble be Cancle
 */
	public void showLoadingDialog(Context context, String msg,
			boolean CancleAble) {
		if (dialogList==null) {
			dialogList=new ArrayList<Dialog>();
		}
		// Each call makes a new dialog; loadingDialog points only at the newest one, while
		// dialogList keeps them all.
		loadingDialog = CommonUtils.createLoadingDialog(context, msg, CancleAble);
		dialogList.add(loadingDialog);
		loadingDialog.show();
	}
	public void dismissLoadingDialog(){
		// Dismissed dialogs are never removed from the list.
		if (dialogList == null) {
			return;
		}
		// Dismisses every recorded dialog, including those that are already closed.
		for (Dialog dialog : dialogList) {
			dialog.dismiss();
		};
	}

	public void jump2Login(Bundle bundle) {
	}

	/**
	 * 跳转Activity
	 * 
	 * @param bundle
	 *            bundle对象
	 * @param targetActivity
	 *            跳转的Activity
	 */
	public void jump2Activity(Bundle bundle, Class targetActivity) {
		Intent intent = new Intent();
		
		// Does nothing while mContext is null, which is the case when onCreate finished the
		// activity early.
		if (mContext != null) {
			intent.setClass(mContext, targetActivity);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// setFlags replaces the flags instead of adding to them, so the intent is left with
			// FLAG_ACTIVITY_CLEAR_TOP only.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (null != bundle) {
				intent.putExtras(bundle);
			}
			startActivity(intent);
		}
	}


	
	
	Handler shakeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Cancels whatever animation the shake field holds when the delayed message arrives,
			// which is the one started by the latest shakeView call.
			shake.cancel();
		};
	};

	public void shakeView(View view,long delaymillis) {
		shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		view.startAnimation(shake);
		// With a delay of zero or less, nothing cancels the animation here and it runs to its own
		// end.
		if(delaymillis>0){
			shakeHandler.sendEmptyMessageDelayed(0, delaymillis);	
		}
	}
    /**
     * 校验一个EditText是否有值
     * @param edt
     * @return 
     */
	public boolean checkEditText(EditText edt) {
		String str = edt.getText().toString();
		boolean isok=true;
		// Empty text shakes the field for one second and returns false; any non-empty text passes,
		// even text made only of spaces.
		if (!TextUtils.isEmpty(str)) {
			isok=true;
		} else {
			shakeView(edt,1000);
			isok=false;
		}
		return isok;
	}
	
	Handler BackHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Posted by onKeyDown with a 2000 ms delay, which sets how long the window for a
			// second back press stays open.
			GlobleVariable.isBackPress = false;
		}
	};
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent keyevent) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			// A fragment is popped only when more than one entry is on the back stack, so the last
			// entry is never popped this way.
			if (getSupportFragmentManager().getBackStackEntryCount()>1) {
				getSupportFragmentManager().popBackStack();
				return true;
			}else {
				
			// mContext holds this activity, so this tests the activity's own type. In MainActivity
			// or LoginActivity a first press shows a toast and sets the flag; a second press
			// within two seconds calls AppManager's finishAllActivity.
			if (mContext instanceof MainActivity
					|| mContext instanceof LoginActivity) {
				if (GlobleVariable.isBackPress ) {
					AppManager.getAppManager().finishAllActivity();
				} else {
					GlobleVariable.isBackPress= true;
					showToast("再按一次退出应用");
					BackHandler.sendEmptyMessageDelayed(0, 2000);
					
				}
			}else{
				finish();
			}

			}
		}
		// Returns false on every path except the fragment pop.
		return false;
	}
	public void setVisiblly(boolean isVisiable, View view) {

		if (isVisiable) {
			view.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden view also takes no space in the layout.
			view.setVisibility(View.GONE);
		}
	}

	public void restartApp() {
	}

	public void finish(int delaytime) {
		// Finishes after delaytime milliseconds, through msgHandler's DELAY_FINISH case.
		msgHandler.sendEmptyMessageDelayed(DELAY_FINISH, delaytime);
	}

	public int getResColor(int resColorId) {
		return getResources().getColor(resColorId);
	}

	// Callback for the dialog helpers below; showPhotoDialog calls it with a null view.
	public interface OnSurePress {
		
		public void onClick(View v);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hands this activity to AppManager's finishActivity, the counterpart of the addActivity
		// call in onCreate.
		AppManager.getAppManager().finishActivity(this);
	}

	/**
	 * 显示确认对话框
	 * 
	 * @param context
	 *            the context
	 * @param msg
	 *            the msg
	 * @param btn
	 *            the btn
	 * @param sureDo
	 *            the sure do
	 * @param cancel
	 *            the cancel
	 */
	@SuppressLint("InflateParams")
	public void showSureDialog(Context context, String msg, String btn,
			final OnSurePress sureDo, DialogInterface.OnCancelListener cancel) {

		final Dialog dialog = new Dialog(context, R.style.MySureDialog);

		View view = getLayoutInflater().inflate(R.layout.dialog_sure, null);
		dialog.setContentView(view);
		TextView titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(msg);
		Button sureButton = (Button) view.findViewById(R.id.btn_show);
		Button cancelButton = (Button) view.findViewById(R.id.btn_cannel);
		sureButton.setText(btn);
		sureButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Runs the caller's action before closing. Neither this button nor the cancel
				// button runs the cancel listener, because dismiss does not trigger
				// OnCancelListener; only a cancel, such as the back key or an outside touch, does.
				sureDo.onClick(v);
				dialog.dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		if (cancel != null) {
			dialog.setOnCancelListener(cancel);
		}
		// An outside touch cancels the dialog, and that does run the cancel listener when one was
		// given.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	public void showPhotoDialog(final OnSurePress searchAlbumDo,
			final OnSurePress takePhotoDo) {
		// Album is the neutral button and taking a photo is the positive one; each runs its
		// callback with a null view and then dismisses. The cancel button only closes the dialog.
		new android.app.AlertDialog.Builder(this)

				.setTitle(getResources().getString(R.string.photo_set))

				.setNeutralButton(
						getResources().getString(R.string.photo_album),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								searchAlbumDo.onClick(null);
								dialog.dismiss();
							}
						})
				.setPositiveButton(
						getResources().getString(R.string.photo_takephoto),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								takePhotoDo.onClick(null);
								dialog.dismiss();

							}
						})
				.setNegativeButton(getResources().getString(R.string.cancle),
						null).show().setCanceledOnTouchOutside(true);
	}

	public static void setListViewHeightBasedOnChildren(ZrcListView listView) {  
	     if(listView == null) return;  
	   
	     ListAdapter listAdapter = listView.getAdapter();   
	     if (listAdapter == null) {  
	         // pre-condition  
	         return;  
	     }  
	   
	     int totalHeight = 0;  
	     // Measures each row with an unspecified size to get its natural height and adds them up;
	     // getView gets no convertView, so the adapter is asked for every row afresh.
	     for (int i = 0; i < listAdapter.getCount(); i++) {  
	         View listItem = listAdapter.getView(i, null, listView);  
	         listItem.measure(0, 0);  
	         totalHeight += listItem.getMeasuredHeight();  
	     }  
	   
	     android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();  
	     // Adds one divider between each pair of rows: three rows of 100 px with 2 px dividers
	     // give 300 + 2 × 2 = 304 px.
	     params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
	    
	     listView.setLayoutParams(params);  
	  
	}  

}
