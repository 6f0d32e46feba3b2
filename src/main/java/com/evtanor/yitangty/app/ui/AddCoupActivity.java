/*
 * Lets the user post a tip for a knowledge item whose id and title arrive in the intent, with text
 * from an edit box and at most one picture. The picture is chosen through CameraAlerdialog, then a
 * camera or album result. It is uploaded at once, and on a successful response its returned url
 * goes into imageUrls and a thumbnail is inserted before the add button. Submitting sends the user
 * id, knowledge id, text and joined urls, then closes the page and sets
 * GlobleVariable.isKonwDetails.
 */
package com.evtanor.yitangty.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.FileUtils;
import com.evtanor.yitangty.utils.MediaUtil;
import com.evtanor.yitangty.widget.CameraAlerdialog;
import com.evtanor.yitangty.widget.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 说说我的妙招：就一篇知识（"knowledgeId"，标题 "strtitle"）写妙招，可带一张图片（拍照或相册，选好即上传）
 */
public class AddCoupActivity extends BaseActivity implements TitleBar.OnRightClickLinstener, CameraAlerdialog.CameraDialogListener {
	/**
	 * A camera photo is written to MediaUtil.ROOTPATH + appPath + photoName; the album copy reuses
	 * photoName inside the cache directory.
	 */
	private static final String appPath = "/ty/";
	private static final String photoName = "coup.jpg";
	private TitleBar titleBar;
	private EditText edtContent;
	private LinearLayout imageLayout;
	private CameraAlerdialog cameraDialog;
	private String knowledgeId;
	/** 已上传图片的地址 */
	List<String> imageUrls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_coup);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.title);
		edtContent = getView(R.id.edt_content);
		imageLayout = getView(R.id.ll_images);
		knowledgeId = getIntent().getStringExtra("knowledgeId");
	}

	@Override
	public void bindViews() {
		titleBar.setTitle("说说我的妙招");
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setRightText("提交", this);
		((TextView) getView(R.id.tv_title)).setText(Html.fromHtml((String) getIntent().getSerializableExtra("strtitle")));
		getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add button is itself a child of imageLayout, so subtracting one gives the
				// number of attached pictures. With none attached the count is 0 and the dialog
				// opens; with one it is 1 and the toast shows.
				int count = imageLayout.getChildCount() - 1;
				if (count<1) {
					cameraDialog = new CameraAlerdialog(AddCoupActivity.this,AddCoupActivity.this);
					cameraDialog.show();
				} else {
					showToast("只能选择一张图");
				}
			}
		});
	}

	@Override
	public void onclick() {
		// imageUrls is joined by CommonUtils.listToString and is an empty list when no picture was
		// added. Only a true status closes the page; a false status or a failure leaves the user
		// here with no message.
		HttpRequest.getInstance(this).addCoup(AppContext.currentUser.getUserId(), "1", knowledgeId, edtContent.getText().toString(),
				CommonUtils.listToString(imageUrls), "", new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel)
			{
				if (baseModel.isStatus()) {
					showToast("提交成功");
					finish();
					// finish only schedules the close, so this flag is still set.
					GlobleVariable.isKonwDetails = true;
				}
			}
			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

	@Override
	public void onCameraDialogItemListener(int viewid) {
		// tv_canner closes the dialog with no action; the other two choices need external storage
		// first.
		if (viewid == R.id.tv_canner) {
			return;
		}
		if (!FileUtils.isSDCardExisd()) {
			showToast("SDCARD不存在！");
		} else if (viewid == R.id.tv_camera) {
			// Request code 2 marks a camera result and 1 an album result in onActivityResult.
			MediaUtil.takePhoto(this, 2, appPath, photoName);
		} else {
			MediaUtil.searhcAlbum(this, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves imageUrls and the layout unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		try {
			if (requestCode == 1 && data != null) {
				// 相册选的图片先存成文件再上传
				File file = new File(getCacheDir(), photoName);
				// The album image is decoded and re-encoded as JPEG at quality 80 into the cache
				// file, so a plain file can be uploaded.
				final Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(file));
				HttpRequest.getInstance(this).uploadImg(file, new CustomAsyncResponehandler()
				{
					@Override
					public void onFailure(Throwable error, String content) {}

					@Override
					public void onSuccess(ResponeModel baseModel)
					{
						// A failed status adds nothing, so imageUrls and the shown images stay in step.
						if (baseModel.isStatus())
						{
							String url = "";
							try
							{
								url = new JSONObject(baseModel.getResult()).getString("url");
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
							// A JSON error still adds the empty url, keeping the list in step with
							// the thumbnail added next.
							imageUrls.add(url);
							AddView(bitmap);
						}
					}
				});
			} else if (requestCode == 2) {
				// The camera was told to write to this same path in onCameraDialogItemListener, so
				// the photo is read back from here.
				File file = new File(MediaUtil.ROOTPATH + appPath + photoName);
				final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
				HttpRequest.getInstance(this).uploadImg(file, new CustomAsyncResponehandler()
				{
					@Override
					public void onFailure(Throwable error, String content) {}

					@Override
					public void onSuccess(ResponeModel baseModel)
					{
						// A failed status adds nothing, so imageUrls and the shown images stay in step.
						if (baseModel.isStatus())
						{
							String url = "";
							try
							{
								url = new JSONObject(baseModel.getResult()).getString("url");
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
							imageUrls.add(url);
							AddView(bitmap);
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Covers a failed stream open, decode or compress; in that case nothing is uploaded.
			showToast("图片读取失败");
		}
	}

	/** 图片加在添加按钮前面 */
	public void AddView(Bitmap bitmap) {
		ImageView imageView = new ImageView(this);
		// 80 dp converted to pixels, e.g. 160 px at a density of 2.0.
		int size = (int) (80 * getResources().getDisplayMetrics().density);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageBitmap(bitmap);
		// Inserting at childCount - 1 keeps the add button last.
		imageLayout.addView(imageView, imageLayout.getChildCount() - 1);
	}
}
