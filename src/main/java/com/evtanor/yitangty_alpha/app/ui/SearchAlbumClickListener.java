/*
 * Dialog button listener that runs the given OnSurePress action with a null view and then
 * dismisses the dialog, so the action cannot use its view argument.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.content.DialogInterface;

class SearchAlbumClickListener
    implements DialogInterface.OnClickListener
  {
    final BaseActivity activity;
    final OnSurePress searchAlbumDo;

    SearchAlbumClickListener(BaseActivity activity, OnSurePress searchAlbumDo)
    {
      this.activity = activity;
        this.searchAlbumDo = searchAlbumDo;
    }

    public void onClick(DialogInterface dialog, int which)
    {
      this.searchAlbumDo.onClick(null);
        dialog.dismiss();
    }
  }
