/*
 * Lets the user change their real name. The save button in the title bar validates the field,
 * writes the new name into AppContext.currentUser and sends that user to the server with
 * updateInfo. The old name is kept so it can be put back if the request fails or returns a false
 * status. Only on success is the user stored through AppContext.updateUser and the screen closed.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.TitleBar;

/*
 * 修改姓名
 */
public class ModifyNameActivity extends BaseActivity implements TitleBar.OnRightClickLinstener {
	private TitleBar headerBar;
	private EditText editTextContent;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyname);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		headerBar = getView(R.id.title);
		editTextContent = getView(R.id.feedback_content);

	}

	@Override
	public void bindViews() {
		headerBar.setTitle("真实姓名");
		headerBar.setBackBtn2FinishPage(this);
		headerBar.setRightText("保存", this);
	}

	@Override
	public void onclick() {
		if (checkInput()) {
			// The shared user object is changed before the request, so it already holds the new
			// name while the request is pending.
			final User user = AppContext.currentUser;
			final String realName = user.getRealName();
			user.setRealName(editTextContent.getText().toString());
			HttpRequest.getInstance(this).updateInfo(user, new CustomAsyncResponehandler() {
				@Override
				public void onSuccess(ResponeModel baseModel) {
					if (baseModel != null && baseModel.isStatus()) {
						AppContext.currentUser = user;
						AppContext.updateUser(user);
						finish();
					} else {
						user.setRealName(realName);
					}
				}

				@Override
				public void onFailure(Throwable error, String content) {
					user.setRealName(realName);
				}
			});
		}
	}

	// 判断是否为空
	private boolean checkInput() {
		boolean flag = true;
		// An empty field shows a long toast and blocks the save.
		if (StringUtils.isEmpty(editTextContent.getText().toString())) {
			Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
			flag = false;
		}
		return flag;

	}

}
