/*
 * Title bar that inflates its layout into this RelativeLayout and keeps references to the back
 * text, title, right text and right image. Setters fill in content and make the back and right
 * controls visible when a click handler is attached. Each handler is wrapped so that the caller's
 * one-method interface runs on click.
 */
package com.evtanor.yitangty.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;

/**
 * 页面顶部标题栏：左边返回，中间标题，右边文字或图片按钮
 */
public class TitleBar extends RelativeLayout {
	private TextView tvBack, tvTitle, tvRight;
	private ImageView ivRight;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing true for attachToRoot puts the inflated views directly under this bar, so the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
		tvBack = (TextView) findViewById(R.id.title_back);
		tvTitle = (TextView) findViewById(R.id.title_text);
		tvRight = (TextView) findViewById(R.id.title_right_text);
		ivRight = (ImageView) findViewById(R.id.title_right_img);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setBackBtnClick(final OnLeftClickLinstener onLeftClickListener) {
		// Shows the back button and replaces any earlier handler, so the later of this and
		// setBackBtn2FinishPage decides what a tap does.
		tvBack.setVisibility(VISIBLE);
		tvBack.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				onLeftClickListener.onclick();
			}
		});
	}

	/**
	 * 返回按钮关闭当前页面
	 */
	public void setBackBtn2FinishPage(final Activity activity) {
		tvBack.setVisibility(VISIBLE);
		tvBack.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	public void setRightText(String text, final OnRightClickLinstener click) {
		tvRight.setText(text);
		tvRight.setVisibility(VISIBLE);
		tvRight.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				click.onclick();
			}
		});
	}

	public void setRightImgRes(int resId, final OnRightClickLinstener click) {
		ivRight.setImageResource(resId);
		ivRight.setVisibility(VISIBLE);
		ivRight.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				click.onclick();
			}
		});
	}

	/**
	 * 右边按钮可否点击，提交请求期间关掉以免重复提交
	 */
	public void setRightEnabled(boolean enabled) {
		// Applies to both right controls at once, whichever of them is showing.
		tvRight.setEnabled(enabled);
		ivRight.setEnabled(enabled);
	}

	public interface OnLeftClickLinstener {
		void onclick();
	}

	public interface OnRightClickLinstener {
		void onclick();
	}
}
