package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

class ShowBigImage$1 implements View.OnClickListener {
	
		ShowBigImage$1(ShowBigImage image){
			this.image = image;
		}
		
		final ShowBigImage image;
		
		@Override
		public void onClick(View v) {
			image.finish();
		}
	}
