/*
 * Shows a picture-source dialog with three tappable rows. Any tap closes the dialog and passes the
 * tapped view's id to the listener given at construction, so the caller tells camera, album and
 * cancel apart by id.
 */
package com.evtanor.yitangty.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evtanor.yitangty.R;

/**
 * 选图片：拍照、从相册选择、取消，点中的控件 id 交给监听器
 */
public class CameraAlerdialog extends Dialog implements View.OnClickListener {
	/**
	 * Called directly on every click, so it must not be null.
	 */
	private CameraDialogListener cameraDialogListener;

	public CameraAlerdialog(Context context, CameraDialogListener cameraDialogListener) {
		super(context);
		this.cameraDialogListener = cameraDialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_camera);
		setTitle("选择图片");
		findViewById(R.id.tv_camera).setOnClickListener(this);
		findViewById(R.id.tv_album).setOnClickListener(this);
		findViewById(R.id.tv_canner).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Dismisses before notifying, so the dialog is already closing when the listener runs, and
		// this includes the cancel row.
		dismiss();
		cameraDialogListener.onCameraDialogItemListener(view.getId());
	}

	public interface CameraDialogListener {
		void onCameraDialogItemListener(int viewid);
	}
}
