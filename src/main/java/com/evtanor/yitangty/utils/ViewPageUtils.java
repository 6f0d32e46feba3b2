/*
 * Builds the page ImageViews and indicator dots for an image carousel, from resource ids or server
 * image paths.
 */
package com.evtanor.yitangty.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.globle.GlobleConstant;
import com.evtanor.yitangty.net.Urls;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 轮播图的图片和圆点
 */
public class ViewPageUtils {

	private Context context;
	private List<String> urls;
	private boolean check;

	public ViewPageUtils(Context context) {
		this.context = context;
	}

	/** imagetype：GlobleConstant.LOCAL_IMAGE 资源id，NETWORK_IMAGE 服务器图片路径 */
	public ImageView setImage(List<?> list, int i, int imagetype) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// LOCAL_IMAGE requires Integer resource ids in the list, or the cast fails with
		// ClassCastException.
		if (imagetype == GlobleConstant.LOCAL_IMAGE) {
			imageView.setImageResource((Integer) list.get(i));
		} else {
			// Picasso loads the image asynchronously from Urls.IMAGE_URL plus the list item.
			Picasso.with(context).load(Urls.IMAGE_URL + list.get(i)).into(imageView);
		}
		return imageView;
	}

	/** 第一个点为选中 */
	public ImageView setdotImage(int i) {
		ImageView dot = new ImageView(context);
		// Size and margins are raw pixels: 20×20 with 8 px on each side.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
		params.setMargins(8, 0, 8, 0);
		dot.setLayoutParams(params);
		dot.setBackgroundResource(i == 0 ? R.mipmap.dot_yes : R.mipmap.dot_no);
		return dot;
	}

	public void setUrl(List<String> urls, boolean check) {
		this.urls = urls;
		this.check = check;
	}
}
