package com.evtanor.yitangty_alpha.app.ui;

class ShowBigImage$2$2 implements Runnable {
	
		ShowBigImage$2$2(ShowBigImage$2 outer){
			this.outer= outer;
		}
		
		final ShowBigImage$2 outer;

		@Override
		public void run() {
			outer.image.pd.dismiss();
			outer.image.image.setImageResource(outer.image.defaultRes);
		}
	}
