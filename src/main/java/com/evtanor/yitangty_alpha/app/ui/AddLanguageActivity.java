/*
 * Screen where the user types a new common phrase and saves it with the title bar's right button.
 * onclick checks the text, and addLanguage sends it with the current user's id through
 * HttpRequest. On a successful response the screen closes and OftenLanguageActivity's instance
 * reloads its list.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.net.CustomAsyncResponehandler;
import com.evtanor.yitangty_alpha.net.HttpRequest;
import com.evtanor.yitangty_alpha.utils.StringUtils;
import com.evtanor.yitangty_alpha.widget.TitleBar;

/**
 * 常用语增加页面
 */
public class AddLanguageActivity extends BaseActivity implements TitleBar.OnRightClickLinstener {
    private EditText    editText; //编辑常用语
    private TitleBar    titleBar; //标题
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_add_language);
        // initViews must run before bindViews, which uses the title bar that initViews finds.
        initViews();
        bindViews();
    }

    public void initViews() {
        editText = (EditText) getView(R.id.et_add);
        titleBar = (TitleBar) getView(R.id.title);
    }

    public void bindViews() {
        titleBar.setBackBtn2FinishPage(this);
        titleBar.setTitle(" 新增常用语");
        // Passing this makes the activity's onclick the save handler.
        titleBar.setRightText("保存",this);
    }
    /**
     * 增加常用语方法
     */
    private void addLanguage(String content) {
        HttpRequest.getInstance(this).addLanguageList(AppContext.currentUser.getUserId(), content,new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel)
            {
                // A false status keeps the screen open with no message.
                if (baseModel.isStatus())
                {
                    showToast("添加成功");
                    finish();
                    // The reload runs on the instance returned by
                    // OftenLanguageActivity.getInstance().
                    OftenLanguageActivity.getInstance().getLanguage();  //获取常用语列表
                }

            }

            // A failed request shows nothing and keeps the screen open.
            @Override
            public void onFailure(Throwable error, String content) {
            }
        });
    }
    @Override
    public void onclick() {
        // Empty input shows a prompt instead of sending a request.
        if (!StringUtils.isEmpty(editText.getText().toString())){
            addLanguage(editText.getText().toString());
        }else {
            showToast("请输入内容");
        }

    }
}
