/*
 * Forwards a Runnable to View.postOnAnimation, which needs API level 16, as the TargetApi
 * annotation on the class marks.
 */
package com.evtanor.yitangty.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

}
