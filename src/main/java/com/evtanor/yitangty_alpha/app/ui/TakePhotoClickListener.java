package com.evtanor.yitangty_alpha.app.ui;

import android.content.DialogInterface;

/**
 * Dialog item for taking a photo; the action gets a null View because dialog items supply none.
 */
class TakePhotoClickListener
    implements DialogInterface.OnClickListener
  {
    final BaseActivity activity;
    final OnSurePress takePhotoDo;

    TakePhotoClickListener(BaseActivity paramBaseActivity, OnSurePress takePhotoDo)
    {
      this.activity = paramBaseActivity;
        this.takePhotoDo = takePhotoDo;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
      // Implementations must accept a null View here.
      takePhotoDo.onClick(null);
        paramDialogInterface.dismiss();
    }
  }
