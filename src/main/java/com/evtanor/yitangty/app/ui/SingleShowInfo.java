/*
 * Shows one lab-report record passed as "data": its test time, and one square image for each entry
 * in the comma-separated logVal3 list, loaded with Picasso from Urls.IMAGE_URL. The title bar's
 * edit action hands the same record to Single_test_Activity and closes this page.
 */
package com.evtanor.yitangty.app.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.widget.TitleBar;
import com.squareup.picasso.Picasso;

/**
 * 查看一条验单记录（"data"）：化验时间和全部图片，右上角"编辑"进入 Single_test_Activity
 */
public class SingleShowInfo extends BaseActivity implements TitleBar.OnRightClickLinstener {
	private TitleBar titleBar;
	private TextView tvTime;
	private LinearLayout llImages;
	private Record data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_show);
		initViews();
		bindViews();
	}

	@Override
	public void initViews() {
		titleBar = getView(R.id.header);
		tvTime = getView(R.id.tv_time);
		llImages = getView(R.id.ll_images);
		data = (Record) getIntent().getSerializableExtra("data");
	}

	@Override
	public void bindViews() {
		titleBar.setTitle("验单");
		titleBar.setBackBtn2FinishPage(this);
		titleBar.setRightText("编辑", this);
		tvTime.setText("化验时间：" + data.getLogTime());
		// Each image is a square as wide as the screen in pixels; logVal3 "a.jpg,b.jpg" gives two
		// views loading IMAGE_URL + "a.jpg" and IMAGE_URL + "b.jpg".
		int size = getResources().getDisplayMetrics().widthPixels;
		for (String url : data.getLogVal3().split(",")) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			llImages.addView(imageView);
			Picasso.with(this).load(Urls.IMAGE_URL + url).into(imageView);
		}
	}

	@Override
	public void onclick() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		jump2Activity(bundle, Single_test_Activity.class);
		// Because this page is finished, going back from the editor does not return to this copy
		// of the record.
		finish();
	}
}
