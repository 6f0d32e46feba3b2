package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.utils.AddressUtils;

class ShopAddressActivity$1$1 implements AddressUtils.AddressViewUtilsListener{
	
		final ShopAddressActivity$1 outer;
		
		ShopAddressActivity$1$1(ShopAddressActivity$1 outer) {
			this.outer = outer;
		}

		@Override
		public void onSubmitResult(int[] resultArr, String result) {
			outer.activity.tvProvinces.setText(result);
		}
		
	}
