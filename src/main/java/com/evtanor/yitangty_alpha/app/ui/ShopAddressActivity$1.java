package com.evtanor.yitangty_alpha.app.ui;

import android.view.View;

import com.evtanor.yitangty_alpha.utils.AddressUtils;

class ShopAddressActivity$1 implements View.OnClickListener {
	
		final ShopAddressActivity activity;
		
		ShopAddressActivity$1(ShopAddressActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			AddressUtils addressUtils = new AddressUtils(
					activity, activity.tvProvinces.getText().toString());
			addressUtils.setAddressViewUtilsListener(new ShopAddressActivity$1$1(this));
		}
	}
