/*
 * Confirmation dialog with a title, an optional message and two buttons. The strings are stored at
 * construction and applied in onCreate. The cancel button dismisses the dialog itself, while the
 * confirm button goes to the listener, which then decides whether to close it.
 */
package com.evtanor.yitangty.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;

/**
 * 通用确认对话框：标题、说明（可空）、确定和取消；取消自己关掉，确定交给监听
 */
public class CommonAlerDialog extends Dialog implements View.OnClickListener {
	private String title, content;
	private CommonDialogListener commonDialogListener;

	public interface CommonDialogListener {
		void onCammerDialogItemListener(int id);
	}

	public CommonAlerDialog(String title, String content, Context context, CommonDialogListener commonDialogListener) {
		super(context);
		this.title = title;
		this.content = content;
		this.commonDialogListener = commonDialogListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_common);
		((TextView) findViewById(R.id.common_title)).setText(title);
		TextView tvContent = (TextView) findViewById(R.id.common_content);
		tvContent.setText(content);
		// Null or empty content hides the message view entirely, so no blank gap is left under the
		// title.
		tvContent.setVisibility(content == null || content.length() == 0 ? View.GONE : View.VISIBLE);
		findViewById(R.id.countersign).setOnClickListener(this);
		findViewById(R.id.common_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.common_cancel) {
			dismiss();
		} else {
			// The dialog stays open here; the listener receives the confirm button's id and must
			// dismiss the dialog itself if needed.
			commonDialogListener.onCammerDialogItemListener(v.getId());
		}
	}
}
