package com.evtanor.yitangty_alpha.widget.wheelview;

import android.view.View;

/**
 * Click handler bound to one SoftInfoDialog; reads the start wheel, then the end wheel.
 */
class ConfirmClickListener implements View.OnClickListener

	{
		final SoftInfoDialog dialog;

		ConfirmClickListener(SoftInfoDialog dialog)
		{

			this.dialog = dialog;

		}

		@Override
		public void onClick(View v)
		{
		SoftInfoDialog.getStartWheel(dialog).getValues();
		SoftInfoDialog.getEndWheel(dialog).getValues();

		}
	};
