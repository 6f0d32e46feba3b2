/*
 * Social-sharing client listener tied to the settings activity; onStart and onComplete have empty
 * bodies, so start and completion events are ignored.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SettingActivity$1 implements SocializeListeners.SocializeClientListener {
	
		final SettingActivity activity;
		
		SettingActivity$1(SettingActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onStart() {

		}

		@Override
		public void onComplete(int status, SocializeEntity entity) {
		}
	}
