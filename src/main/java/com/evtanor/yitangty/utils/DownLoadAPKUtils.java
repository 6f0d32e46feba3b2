/*
 * Checks the server for a newer app version and, if the user agrees, downloads and installs it.
 * Construction reads the installed versionCode and at once sends a version request. Its callback
 * shows an update prompt, an up-to-date notice or a failure notice, and silent mode shows only the
 * prompt. Choosing to update opens a progress dialog and starts a background thread that writes
 * the APK to a .tmp file under external storage, renames it when the stream ends and reports each
 * stage through mHandler. Installation goes ahead only when the file's package name and signatures
 * match the running app.
 */
package com.evtanor.yitangty.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.AppVersionInfo;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.net.Urls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * 版本更新工具类
 * 
 * 提示用户下载
 */
public class DownLoadAPKUtils {
	/**
	 * Stays 0 when the package lookup fails, so any server version above 0 then counts as newer.
	 */
	private int curVersionCode;
	private AppVersionInfo update;
	private Context context;
	private ProgressBar mProgress;
	private TextView mProgressText;
	Dialog downloadDialog;
	private ProgressDialog mProDialog;
	private Dialog noticeDialog;
	private Dialog latestOrFailDialog;
	private Thread downLoadThread;
	private boolean interceptFlag;
	private String updateUrl;
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_NOSDCARD = 0;
	private static final int DOWN_ERR = 3;
	private String savePath = "";
	/**
	 * Written by the download thread and read by mHandler when DOWN_UPDATE arrives, together with
	 * tmpFileSize and apkFileSize.
	 */
	private int progress;
	private String tmpFileSize, apkFileSize;
	private String apkFilePath = "";
	private String tmpFilePath = "";
	private boolean silent = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				mProgressText.setText(tmpFileSize + "/" + apkFileSize);
				break;
			case DOWN_OVER:
				if (downloadDialog != null)
					downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_ERR:
				if (downloadDialog != null)
					downloadDialog.dismiss();
				Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
				break;
			case DOWN_NOSDCARD:
				if (downloadDialog != null)
					downloadDialog.dismiss();
				Toast.makeText(context, "无法下载安装文件，请检查SD卡是否挂载",
						Toast.LENGTH_LONG).show();
				break;
			}
		};
	};

	public DownLoadAPKUtils(Context context) {
		this.context = context;
		update();
	}

	/**
	 * When silent is true there is no checking dialog and no "latest" or
	 * failure dialog, only the update prompt.
	 */
	public DownLoadAPKUtils(Context context, boolean silent) {
		this.context = context;
		this.silent = silent;
		update();
	}

	private void update() {
		getCurrentVersion();
		// The checking dialog is created at most once per object and is skipped in silent mode,
		// leaving mProDialog null.
		if (!silent && mProDialog == null) {
			mProDialog = ProgressDialog.show(context, null, "正在检测，请稍后...",
					true, true);
		}
		getVersion();

	}

	private void getCurrentVersion() {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			curVersionCode = info.versionCode; // 当前版本号

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
	}

	public void getVersion() {
		// The first argument is a fixed value sent along with the installed version code; the
		// callback decides what, if anything, to show.
		HttpRequest.getInstance(context).getVersion("1", curVersionCode,
				new CustomAsyncResponehandler() {
					public void onSuccess(final ResponeModel baseModel) {

						// The checking dialog is dismissed here only on a successful status; other
						// paths rely on showLatestOrFailDialog to dismiss it.
						if (baseModel.isStatus() && mProDialog != null) {
							mProDialog.dismiss();
						}
						update = JsonUtil.convertJsonToObject(
								baseModel.getResult(), AppVersionInfo.class);
						// A failure status or an empty result carries no version: handled as a failure.
						if (update == null) {
							onFailure(null, baseModel.getMsg());
							return;
						}
						updateUrl = update.getPackageUrl();
						// Example: installed 5 and server 6 shows the prompt; installed 6 and
						// server 6 shows the up-to-date notice unless silent.
						if (curVersionCode < update.getVersion()) {
							showNoticeDialog(update);
						} else if (!silent) {
							showLatestOrFailDialog(true);
						}
					}

					public void onFailure(Throwable error, String content) {
						if (!silent)
							showLatestOrFailDialog(false);
					}
				});

	}

	/**
	 * 提示用户更新，点击立即更新将开始下载最新版本
	 * 
	 * @param update
	 */
	private void showNoticeDialog(AppVersionInfo update) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		if (update != null && !StringUtils.isEmpty(update.getRemarks())) {
			builder.setMessage("" + update.getRemarks());
		} else {

			builder.setMessage("新版本更新");
		}

		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		noticeDialog = builder.create();
		noticeDialog.show();
	}

	/**
	 * 获取url地址的文件名
	 * 
	 * @param url
	 * @return
	 */
	public String geturlfilename(String url) {
		// Example: a/b/Ty_2.APK gives ty_2.apk; with no slash, lastIndexOf gives -1, so the whole
		// string is returned lowercased.
		int first = url.lastIndexOf("/") + 1;// 找到字符串中的最后一个位置
		String filename = url.substring(first, url.length()).toLowerCase();// 截取url的子字符串就是文件名了
		return filename;
	}

	/**
	 * 提示用户无需更新或更新失败
	 * 
	 * @param isLatest
	 *            true, 用于提示用户无需更新， false，用于提示用户更新失败
	 */
	private void showLatestOrFailDialog(boolean isLatest) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("系统提示");
		if (isLatest) {
			builder.setMessage("您当前已经是最新版本");
		} else {
			builder.setMessage("无法获取版本更新信息");
		}
		builder.setPositiveButton("确定", null);
		latestOrFailDialog = builder.create();
		latestOrFailDialog.show();
		if (mProDialog != null) {
			mProDialog.dismiss();
		}
	}

	/**
	 * 显示下载进度界面
	 */
	public void showDownloadDialog() {

		View v = LayoutInflater.from(context).inflate(R.layout.update_progress,
				null);

		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		mProgressText = (TextView) v.findViewById(R.id.update_progress_text);

		Button cancel = (Button) v.findViewById(R.id.dialog_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downloadDialog.dismiss();
				// The download loop checks this flag only after each write, so cancelling stops it
				// at the next chunk and leaves the .tmp file unrenamed.
				interceptFlag = true;
			}
		});

		downloadDialog = new Dialog(context, R.style.MyDialogStyle);
		downloadDialog.setContentView(v);
		downloadDialog.show();
		// The dialog views must exist before the thread starts, because DOWN_UPDATE handling
		// writes to mProgress and mProgressText.
		downloadApk();
	}

	/**
	 * 下载线程
	 * 
	 */
	private Runnable mdownApkRunnable = new Runnable() {
		public void run() {
			try {
				// File names use the server version; for example, version 6 gives ty_6.apk and
				// ty_6.tmp.
				String apkName = "ty_" + update.getVersion() + ".apk";
				String tmpApk = "ty_" + update.getVersion() + ".tmp";
				String state = Environment.getExternalStorageState();
				if (state.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/ZT/Update/";
					File file = new File(savePath);
					if (!file.exists()) {
						file.mkdirs();
					}
					apkFilePath = savePath + apkName;
					tmpFilePath = savePath + tmpApk;
					// Clears the files in the update directory before the existence check below,
					// so earlier downloads are removed first.
					DeleteFile(file);
				}
				// apkFilePath is set only when external storage is mounted; otherwise it keeps its
				// earlier value, which starts empty and leads to DOWN_NOSDCARD.
				if (apkFilePath != null && apkFilePath != "") {
					File apkFile = new File(apkFilePath);
					if (!apkFile.exists()) {
						File tmpFile = new File(tmpFilePath);
						FileOutputStream fos = new FileOutputStream(tmpFile);
						URL url = new URL(Urls.TEST_IMAGE_URL1
								+ updateUrl);
						HttpURLConnection conn = (HttpURLConnection) url
								.openConnection();
						conn.connect();
						int length = conn.getContentLength();
						InputStream is = conn.getInputStream();
						int count = 0;
						DecimalFormat df = new DecimalFormat("0.00");

						// Sizes are shown in megabytes with two decimals; for example, 3145728
						// bytes gives 3.00MB.
						apkFileSize = df.format((float) length / 1024 / 1024)
								+ "MB";
						byte[] buf = new byte[1024];
						while (true) {
							int numread = is.read(buf);
							count += numread;
							tmpFileSize = df.format((float) count / 1024 / 1024)
									+ "MB";
							// Percentage of getContentLength received so far; for example, 512000
							// of 1024000 bytes gives 50.
							progress = (int) (((float) count / length) * 100);
							mHandler.sendEmptyMessage(DOWN_UPDATE);
							// A read of -1 marks the end of the stream; only a successful rename
							// to the .apk name sends DOWN_OVER and so leads to installation.
							if (numread <= 0) {
								if (tmpFile.renameTo(apkFile)) {
									mHandler.sendEmptyMessage(DOWN_OVER);
								}
								break;
							}
							fos.write(buf, 0, numread);
							if (interceptFlag) {
								break;
							}
						}
						fos.close();
						is.close();
					} else {
						downloadDialog.dismiss();
						installApk();
					}
				} else {
					mHandler.sendEmptyMessage(DOWN_NOSDCARD);
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWN_ERR);
			} catch (IOException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWN_ERR);
			}
		}
	};

	/**
	 * 下载apk，不能阻塞主线程
	 */
	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * Deletes only the direct children of a directory; nested directories that are not empty stay,
	 * and a plain file or a missing path is left alone.
	 */
	public void DeleteFile(File file) {
		if (file.exists() && file.isDirectory()) {
			File[] childFile = file.listFiles();
			for (File f : childFile) {
				f.delete();
			}
		}
	}

	/**
	 * Returns true only when the archive can be parsed, has signatures, carries this app's package
	 * name and has a signature array equal to the installed one, element by element in the same
	 * order.
	 */
	private boolean hasSameSigner(File apkfile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(
				apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			Signature[] own = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures;
			return own != null && Arrays.equals(own, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
			return false;
		}
	}

	private void installApk() {
		File apkfile = new File(apkFilePath);
		if (apkfile.exists()) {
			// A mismatched file is deleted and reported as a failed download instead of being
			// installed.
			if (!hasSameSigner(apkfile)) {
				apkfile.delete();
				mHandler.sendEmptyMessage(DOWN_ERR);
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(
					Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}

	}
}
