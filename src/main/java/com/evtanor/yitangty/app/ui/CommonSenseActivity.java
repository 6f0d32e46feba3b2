/*
 * Shows one of six explanatory texts, chosen by the "intenttype" extra, after turning its
 * full-width characters into half-width ones.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.widget.TitleBar;

public class CommonSenseActivity extends BaseActivity {

	private TitleBar titleBar;
	private String intentType;
	private TextView tvContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commonsense);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.title);
		tvContent= getView(R.id.tv_content);
		// Must be non-null, because bindViews switches on it; the starting intent needs extras
		// with "intenttype".
		intentType = getIntent().getExtras().getString("intenttype");
	}

	/**
	 * 字符串 全角转半角
	 */
	public static String ToDBC(String input) {
		// Maps U+3000 to a plain space and U+FF01..U+FF5E to ASCII by subtracting 65248; for
		// example 65313 (full-width A) becomes 65, 'A'. Other characters are kept as they are.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	@Override
	public void bindViews() {
		titleBar.setTitle("小知识");
		titleBar.setBackBtn2FinishPage(this);
		switch (intentType) {
		case "0":
			tvContent.setText(ToDBC(getResources().getString(R.string.choose)));
			break;
		case "1":
			tvContent.setText(ToDBC(getResources().getString(R.string.suger_konw)));
			break;
		case "2":
			tvContent.setText(ToDBC(getResources().getString(R.string.hba1c_konw)));
			break;
		case "3":
			tvContent.setText(ToDBC(getResources().getString(R.string.single_konw)));
			break;
		case "4":
			tvContent.setText(ToDBC(getResources().getString(R.string.pressure_konw)));
			break;
		case "5":
			tvContent.setText(ToDBC(getResources().getString(R.string.bmi_konw)));
			break;
		// Any other value leaves the text view as the layout defines it.
		default:
			break;
		}
	}

}
