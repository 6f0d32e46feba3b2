/*
 * Adds or edits a lab-report record of logType "4", made of up to nine uploaded images and a test
 * time. Each picked or taken picture is uploaded at once. Its returned URL is appended to
 * imageUrls just as its thumbnail is inserted before the add button in llImages, so the list and
 * the thumbnails stay in the same order. In edit mode the incoming "data" fills the time and
 * images and copies its id into record, which is what save and delete send. Save and delete set
 * GlobleVariable.isDetails on success.
 */
package com.evtanor.yitangty.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.FileUtils;
import com.evtanor.yitangty.utils.MediaUtil;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.ErroAlerDialog;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传验单：最多9张图片（相册或拍照，选好即上传），没有 "data" 时新增，有 "data"（logType "4" 的记录）时编辑、删除
 */
public class Single_test_Activity extends BaseActivity implements TitleBar.OnRightClickLinstener, ErroAlerDialog.ErroDialogListener {
	/**
	 * The camera writes to MediaUtil.ROOTPATH + "/ty/single.jpg"; the same file name is used for
	 * the album copy in the cache folder.
	 */
	private static final String appPath = "/ty/";
	private static final String photoName = "single.jpg";
	private TitleBar titleBar;
	private LinearLayout llImages;
	private TextView tvTime;
	private Button btnDelete;
	/**
	 * data is the record passed in and is only read; record is the one built for saving, and
	 * carries data's id in edit mode.
	 */
	private Record data, record;
	/** 记录的全部图片地址 */
	List<String> imageUrls = new ArrayList<String>();
	/** 本次新上传的图片地址 */
	private List<String> upList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_test);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.header);
		llImages = getView(R.id.ll_images);
		tvTime = getView(R.id.tv_time);
		btnDelete = getView(R.id.btn_delete);
		data = (Record) getIntent().getSerializableExtra("data");
	}

	@Override
	public void bindViews() {
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setRightText("保存", this);
		record = new Record();
		if (data != null) {
			record.setId(data.getId());
			titleBar.setTitle("编辑验单");
			// The stored time is parsed as yyyy-MM-dd HH:mm and shown again without seconds.
			tvTime.setText(DateUtil.getDateNoSecond(DateUtil.parseDate(data.getLogTime(), "yyyy-MM-dd HH:mm")));
			for (String url : data.getLogVal3().split(",")) {
				imageUrls.add(url);
				AddView(null);
				// AddView inserts before the add button, so with one image already shown the
				// children become [image1, image2, add], and index getChildCount() - 2 = 1 is the
				// empty view just added.
				Picasso.with(this).load(Urls.IMAGE_URL + url).into((ImageView) llImages.getChildAt(llImages.getChildCount() - 2));
			}
			btnDelete.setVisibility(View.VISIBLE);
			getView(R.id.ll_more_info).setVisibility(View.GONE);
		} else {
			titleBar.setTitle("上传验单");
			tvTime.setText(DateUtil.getLong2FormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
		}
		getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 容器里除图片外还有添加按钮
				if (llImages.getChildCount() - 1 < 9) {
					// With eight images the container holds nine children and 8 < 9 allows
					// another; with nine it holds ten and the toast is shown.
					showPicDialog();
				} else {
					showToast("选择图片不能超过9张");
				}
			}
		});
		getView(R.id.btn_more_know).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("intenttype", "3");
				jump2Activity(bundle, CommonSenseActivity.class);
			}
		});
		getView(R.id.rl_week).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonUtils.shoPopTime(Single_test_Activity.this, tvTime);
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				erroAlerDialog = new ErroAlerDialog(Single_test_Activity.this, Single_test_Activity.this);
				erroAlerDialog.show();
			}
		});
	}

	private void deleteRecord() {
		// record's id is set only in edit mode, the only mode in which the delete button is
		// visible. A failed request or a false status leaves the page open with no message.
		HttpRequest.getInstance(this).deleteRecort(record.getId(), new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if (baseModel.isStatus()) {
					showToast("删除成功");
					GlobleVariable.isDetails = true;
					finish();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

	private void showPicDialog() {
		new AlertDialog.Builder(this).setTitle("选择图片")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setItems(new String[] { "相册", "拍照" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						// Album uses request code 1 and camera uses request code 2;
						// onActivityResult tells the two apart by these codes.
						case 0:
							if (FileUtils.isSDCardExisd()) {
								MediaUtil.searhcAlbum(Single_test_Activity.this, 1);
							} else {
								showToast("SDCARD不存在！");
							}
							break;
						case 1:
							takePhoto();
						}
					}
				}).show();
	}

	private void takePhoto() {
		if (FileUtils.isSDCardExisd()) {
			MediaUtil.takePhoto(this, 2, appPath, photoName);
		} else {
			showToast("SDCARD不存在！");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		try {
			// Any result other than an album pick with data, such as the camera's code 2, uploads
			// the camera file.
			File file = new File(MediaUtil.ROOTPATH + appPath + photoName);
			if (requestCode == 1 && data != null) {
				// 相册选的图片先存成文件再上传
				file = new File(getCacheDir(), photoName);
				// The picked content is decoded and re-encoded as JPEG at quality 80 into the
				// cache file; if it cannot be decoded, decodeStream returns null and the catch
				// below shows the read-failure toast.
				BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()))
						.compress(Bitmap.CompressFormat.JPEG, 80, new FileOutputStream(file));
			}
			uploadImg(file, BitmapFactory.decodeFile(file.getPath()));
		} catch (Exception e) {
			e.printStackTrace();
			showToast("图片读取失败");
		}
	}

	private void uploadImg(File file, final Bitmap bitmap) {
		HttpRequest.getInstance(this).uploadImg(file, new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				// On an upload failure or a false status nothing is added and no message is shown;
				// if "url" is missing, an empty URL is still added alongside its thumbnail.
				if (baseModel.isStatus()) {
					String url = "";
					try {
						url = new JSONObject(baseModel.getResult()).getString("url");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					imageUrls.add(url);
					upList.add(url);
					AddView(bitmap);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
			}
		});
	}

	/** 图片加在添加按钮前面 */
	public void AddView(Bitmap bitmap) {
		ImageView imageView = new ImageView(this);
		// The thumbnail side is 80 dp converted to pixels: at density 2.0 that is 160 px.
		int size = (int) (80 * getResources().getDisplayMetrics().density);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageBitmap(bitmap);
		// Inserting at getChildCount() - 1 keeps the add button as the last child, which the count
		// checks above rely on.
		llImages.addView(imageView, llImages.getChildCount() - 1);
	}

	@Override
	public void onclick() {
		if (imageUrls.isEmpty()) {
			showToast("请上传验单图片");
		} else if ("".equals(tvTime.getText().toString())) {
			showToast("请选择时间");
		} else {
			record.setLogTime(tvTime.getText().toString());
			// The time saved is the text in tvTime, and the images are joined from imageUrls in
			// display order.
			record.setLogVal3(CommonUtils.listToString(imageUrls));
			record.setLogType("4");
			HttpRequest.getInstance(this).saveData(record, new CustomAsyncResponehandler() {
				@Override
				public void onSuccess(ResponeModel baseModel) {
					if (baseModel != null && baseModel.isStatus()) {
						showToast("操作成功");
						// The page closes and Record_details_Activity is opened with isDetails
						// already set.
						finish();
						GlobleVariable.isDetails = true;
						jump2Activity(null, Record_details_Activity.class);
					}
				}

				@Override
				public void onFailure(Throwable error, String content) {
					showToast("网络不好，请重新添加");
				}
			});
		}
	}

	@Override
	public void onErroDialogItemListener(int id) {
		// Any dialog item closes the dialog; only tv_sure triggers the delete request.
		if (id == R.id.tv_sure) {
			deleteRecord();
		}
		if (erroAlerDialog != null) {
			erroAlerDialog.dismiss();
		}
	}
}
