/*
 * Starts the system image picker or camera for a result that comes back through the activity's
 * onActivityResult with the given request code.
 */
package com.evtanor.yitangty.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 相册、拍照
 */
public class MediaUtil {

	/**
	 * Read once when the class loads.
	 */
	public static final String ROOTPATH = Environment.getExternalStorageDirectory().getAbsolutePath();

	/** 打开相册选图 */
	public static void searhcAlbum(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/** 拍照，照片存到 ROOTPATH + path + name */
	public static void takePhoto(Activity activity, int requestCode, String path, String name) {
		// The path is appended directly, so it needs a leading separator, e.g. "/app/img" gives
		// ROOTPATH + "/app/img".
		File dir = new File(ROOTPATH + path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full-size photo to that file, so the caller
		// reads it from there.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, name)));
		activity.startActivityForResult(intent, requestCode);
	}
}
