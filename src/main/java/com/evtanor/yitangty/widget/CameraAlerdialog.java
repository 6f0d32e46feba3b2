package com.evtanor.yitangty.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.evtanor.yitangty.R;

/**
 * 选图片对话框：拍照或从相册选，取消自己关掉，其余交给监听
 */
public class CameraAlerdialog extends Dialog implements View.OnClickListener {
	private CammerDialogListener cammerDialogListener;

	public interface CammerDialogListener {
		void onCammerDialogItemListener(int id);
	}

	public CameraAlerdialog(Context context, CammerDialogListener cammerDialogListener) {
		super(context);
		this.cammerDialogListener = cammerDialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_camera);
		findViewById(R.id.camera_take).setOnClickListener(this);
		findViewById(R.id.camera_album).setOnClickListener(this);
		findViewById(R.id.camera_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.camera_cancel) {
			dismiss();
		} else {
			cammerDialogListener.onCammerDialogItemListener(v.getId());
		}
	}
}
