package com.evtanor.yitangty_alpha.widget.wheelview;

import android.view.View;

/**
 * Click handler bound to one SoftInfoDialog; any click dismisses that dialog.
 */
class CancelClickListener implements View.OnClickListener
	{
		final SoftInfoDialog dialog;

		CancelClickListener(SoftInfoDialog dialog)
		{
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
		}
	};
