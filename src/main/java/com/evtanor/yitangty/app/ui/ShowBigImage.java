/*
 * Shows a chat image full screen and closes when the image is tapped. bindViews reads "remotepath"
 * and the optional "secret" from the intent. downloadImage fetches the file on a background thread
 * behind a progress dialog, and the download callbacks switch to the UI thread to update the
 * dialog and the image. The finished file is decoded, scaled to the screen size, and put into
 * ImageCache under its local path. With no remote path, or on a download or decode failure, the
 * default image is shown.
 */
package com.evtanor.yitangty.app.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.util.ImageUtils;
import com.easemob.util.PathUtil;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.utils.ImageCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 聊天图片看大图：按 remotepath 下载到本机后按屏幕大小显示，点一下关闭
 */
public class ShowBigImage extends BaseActivity {
	private ProgressDialog pd;
	private ImageView image;
	private int defaultRes = R.mipmap.default_image;
	private String localFilePath;
	private Bitmap bitmap;
	private boolean isDownloaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		image = getView(R.id.image);
	}

	@Override
	public void bindViews() {
		String remotepath = getIntent().getExtras().getString("remotepath");
		String secret = getIntent().getExtras().getString("secret");
		if (remotepath != null) {
			Map<String, String> maps = new HashMap<String, String>();
			// The share-secret header is sent only when a secret was given; otherwise the map
			// stays empty and no extra header goes out.
			if (!TextUtils.isEmpty(secret)) {
				maps.put("share-secret", secret);
			}
			downloadImage(remotepath, maps);
		} else {
			image.setImageResource(defaultRes);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 下载大图，存到本机聊天图片目录，文件名取远程地址的最后一段
	 */
	private void downloadImage(final String remoteFilePath, final Map<String, String> headers) {
		pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("下载图片: 0%");
		pd.show();
		// The local name is the last path segment, so ".../chat/abc.jpg" is saved as abc.jpg in
		// the image folder; two remote files ending in the same segment map to the same local
		// file.
		localFilePath = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/"
				+ remoteFilePath.substring(remoteFilePath.lastIndexOf("/") + 1);
		final HttpFileManager httpFileMgr = new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl());
		final CloudOperationCallback callback = new CloudOperationCallback() {

			@Override
			public void onSuccess(String resultMsg) {

				// 运行在非UI线程里，不能更新界面
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DisplayMetrics metrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(metrics);
						int screenWidth = metrics.widthPixels;
						int screenHeight = metrics.heightPixels;

						bitmap = ImageUtils.decodeScaleImage(localFilePath, screenWidth, screenHeight);

						// A null bitmap means the downloaded file could not be decoded, so the
						// default image is shown and nothing is cached.
						if (bitmap == null) {
							image.setImageResource(defaultRes);
						} else {
							image.setImageBitmap(bitmap);
							ImageCache.getInstance().put(localFilePath, bitmap);
							isDownloaded = true;
						}
						if (pd != null) {
							pd.dismiss();
						}
					}
				});
			}

			@Override
			public void onError(String msg) {
				Log.e("###", "offline file transfer error:" + msg);
				// The partial file is deleted, so a failed download leaves nothing at
				// localFilePath.
				File file = new File(localFilePath);
				if (file.exists()) {
					file.delete();
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pd.dismiss();
						image.setImageResource(defaultRes);
					}
				});

			}

			@Override
			public void onProgress(final int progress) {
				Log.d("ease", "Progress: " + progress);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pd.setMessage("下载图片: " + progress + "%");
					}
				});
			}
		};

		// The download runs on its own thread; every callback above posts its view changes through
		// runOnUiThread.
		new Thread(new Runnable() {
			public void run() {
				httpFileMgr.downloadFile(remoteFilePath, localFilePath, EMChatConfig.getInstance().APPKEY, headers, callback);
			}
		}).start();
	}
}
