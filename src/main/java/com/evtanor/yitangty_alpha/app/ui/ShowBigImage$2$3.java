package com.evtanor.yitangty_alpha.app.ui;

class ShowBigImage$2$3 implements Runnable {
	
		ShowBigImage$2$3(ShowBigImage$2 outer,int progress){
			this.outer = outer;
			this.progress = progress;
		}
	
		final ShowBigImage$2 outer;
		final int progress;

		@Override
		public void run() {
			outer.image.pd.setMessage("下载图片: " + progress + "%");
		}
	}
