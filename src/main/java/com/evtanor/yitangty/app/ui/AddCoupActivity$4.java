package com.evtanor.yitangty.app.ui;

import android.graphics.Bitmap;

import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;

import org.json.JSONException;
import org.json.JSONObject;

class AddCoupActivity$4
  extends CustomAsyncResponehandler
{
  final AddCoupActivity activity;
  final Bitmap bitmap;

  AddCoupActivity$4(AddCoupActivity activity, Bitmap bitmap)
  {
    this.activity = activity;
    this.bitmap = bitmap;
  }
  
  @Override
  public void onFailure(Throwable error, String content) {}
  
  @Override
  public void onSuccess(ResponeModel baseModel)
  {
    // A failed status adds nothing, so strList and the shown images stay in step.
    if (baseModel.isStatus())
    {
      String url = "";
      try
      {
        // If the result is not JSON or lacks "url", an empty string is still added below, so the
        // list keeps one entry per image.
        url = new JSONObject(baseModel.getResult()).getString("url");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      this.activity.strList.add(url);
      this.activity.AddView(this.bitmap);
    }
  }
}
