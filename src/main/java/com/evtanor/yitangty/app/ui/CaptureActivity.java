/*
 * Scans a QR code from the camera preview and opens the matching doctor. The camera starts once
 * the surface exists and the activity is resumed, and it is released in onPause. Each preview
 * frame is decoded with zxing's QRCodeReader while scanning is true. The first decoded text turns
 * scanning off and goes to MyDoctorServer.getDoctorByWx; a doctor in the response opens
 * DoctorDetailActivity with the scanned text and a flag for whether the doctor is already in the
 * user's list, and any failure turns scanning back on.
 */
package com.evtanor.yitangty.app.ui;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.service.MyDoctorServer;
import com.evtanor.yitangty.widget.TitleBar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫一扫：相机预览的每一帧用 zxing 找二维码，扫到后按二维码地址取医生资料，进医生详情
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private TitleBar titleBar;
	private SurfaceView surfaceView;
	Camera camera;
	/**
	 * Lets onResume start the camera itself when the surface already exists, and keeps
	 * surfaceCreated from opening it a second time.
	 */
	private boolean hasSurface;
	// 取医生资料时不再解码
	private boolean scanning;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.titlebar);
		titleBar.setTitle(getString(R.string.scan_doctor));
		titleBar.setBackBtn2FinishPage(this);
		surfaceView = getView(R.id.preview_view);
	}

	@Override
	public void bindViews() {
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (hasSurface) {
			startCamera(surfaceView.getHolder());
		}
	}

	@Override
	protected void onPause() {
		// The camera is released before super.onPause, so it is not held while this page is
		// hidden.
		stopCamera();
		super.onPause();
	}

	private void startCamera(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
			// Decoding begins only once the preview is running.
			scanning = true;
		} catch (Exception e) {
			e.printStackTrace();
			showToast(getString(R.string.capture_fail));
		}
	}

	private void stopCamera() {
		if (camera != null) {
			// The callback is removed before stopping, so no frame reaches onPreviewFrame after
			// release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			startCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** 预览帧是 NV21，前 width*height 字节即亮度 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (!scanning) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The whole frame is the crop area, with no horizontal flip.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			String url = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			// Cleared before the request, so later frames are ignored while it is in flight.
			scanning = false;
			getDoctor(url);
		} catch (ReaderException e) {
			// 这一帧没有二维码，等下一帧
		} finally {
			// Resets the reader after every attempt, hit or miss, so each frame is decoded on its
			// own.
			reader.reset();
		}
	}

	private void getDoctor(final String url) {
		MyDoctorServer.getInstance(this).getDoctorByWx(url, new CustomAsyncResponehandler() {
			@Override
			public void onSuccess(ResponeModel baseModel) {
				if (baseModel != null && baseModel.isStatus()) {
					Doctor doctor = (Doctor) baseModel.getResultObj();
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", doctor);
					// type is 1 for a doctor already in the list and -1 for one that is not.
					bundle.putInt("type", isMyDoctor(doctor) ? 1 : -1);
					bundle.putString("scan", url);
					jump2Activity(bundle, DoctorDetailActivity.class);
					// The scanner page closes once the detail page is opened.
					finish();
				} else {
					if (baseModel != null) {
						showToast(baseModel.getMsg());
					}
					// On a false status the scan resumes so the next frame can be tried; onFailure
					// does the same.
					scanning = true;
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				showToast(content);
				scanning = true;
			}
		});
	}

	/** 已绑定的医生在本地的我的医生列表里 */
	private boolean isMyDoctor(Doctor doctor) {
		// Compares ids against the list held in AppContext; an empty list means no doctor counts
		// as bound.
		for (Doctor d : AppContext.getApplication().getMyDoctorList()) {
			if (d.getId().equals(doctor.getId())) {
				return true;
			}
		}
		return false;
	}
}
