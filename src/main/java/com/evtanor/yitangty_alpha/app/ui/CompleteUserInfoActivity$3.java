/*
 * Click listener for the name-entry popup. It trims the typed text and rejects empty input or more
 * than six characters with a toast. Otherwise it closes the popup and copies the text into the
 * real-name field.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;
import android.widget.EditText;

import com.evtanor.yitangty_alpha.utils.StringUtils;

class CompleteUserInfoActivity$3 implements View.OnClickListener {

	final CompleteUserInfoActivity activity;
	final EditText nameEdit;

	CompleteUserInfoActivity$3(CompleteUserInfoActivity owner, EditText edit) {
		activity = owner;
		nameEdit = edit;
	}

	public void onClick(View v) {
		String content = nameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(content)) {
			activity.showToast("请输入内容");
		} else if (content.length() > 6) {
			activity.showToast("字数超出限制");
		} else {
			activity.popupWindow.dismiss();
			activity.tvrealname.setText(nameEdit.getText().toString());
		}
	}
}
