package com.evtanor.yitangty_alpha.widget.wheel;

import android.database.DataSetObserver;

class WheelView$2 extends DataSetObserver
{

    final WheelView wheel;

    public void onChanged()
    {
        // A data change passes false. onInvalidated passes true.
        wheel.invalidateWheel(false);
    }

    public void onInvalidated()
    {
        wheel.invalidateWheel(true);
    }

    WheelView$2(WheelView view)
    {
        super();
        wheel = view;
    }
}
