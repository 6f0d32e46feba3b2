package com.evtanor.yitangty_alpha.app.ui;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.evtanor.yitangty_alpha.utils.ImageCache;

class ShowBigImage$2$1 implements Runnable {
	
		ShowBigImage$2$1(ShowBigImage$2 outer){
			this.outer = outer; 
		}
		
		final ShowBigImage$2 outer;
		
		@Override
		public void run() {
			DisplayMetrics metrics = new DisplayMetrics();
			outer.image.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int screenWidth = metrics.widthPixels;
			int screenHeight = metrics.heightPixels;
			
			outer.image.bitmap = ImageUtils.decodeScaleImage(outer.image.localFilePath, screenWidth, screenHeight);

			if (outer.image.bitmap == null) {
				outer.image.image.setImageResource(outer.image.defaultRes);
			} else {
				outer.image.image.setImageBitmap(outer.image.bitmap);
				ImageCache.getInstance().put(outer.image.localFilePath, outer.image.bitmap);
				outer.image.isDownloaded = true;
			}
			if (outer.image.pd != null) {
				outer.image.pd.dismiss();
			}
		}
	}
