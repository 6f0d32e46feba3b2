package com.evtanor.yitangty_alpha.widget.wheel;

class WheelView$1
    implements com.evtanor.yitangty_alpha.widget.wheel.WheelScroller.ScrollingListener
{

    final WheelView wheel;

    public void onFinished()
    {
        // The end notification is sent only when _access$000 reports true. Passing false
        // afterwards keeps a second onFinished from repeating it.
        if(WheelView._access$000(wheel))
        {
            wheel.notifyScrollingListenersAboutEnd();
            WheelView._access$002(wheel, false);
        }
        // Passes 0 to _access$202 after every finish, whether or not the notification fired.
        WheelView._access$202(wheel, 0);
        wheel.invalidate();
    }

    public void onJustify()
    {
        // Values from -1 to 1 are left alone. A larger magnitude is scrolled by that amount.
        if(Math.abs(WheelView._access$200(wheel)) > 1)
            WheelView._access$300(wheel).scroll(WheelView._access$200(wheel), 0);
    }

    public void onScroll(int distance)
    {
        WheelView._access$100(wheel, distance);
        int height = wheel.getHeight();
        // keep the scrolling offset within one wheel height in either direction
        if(WheelView._access$200(wheel) > height)
        {
            // With a height of 300, a value of 350 is set to 300 and the scroller stops.
            WheelView._access$202(wheel, height);
            WheelView._access$300(wheel).stopScrolling();
        } else if(WheelView._access$200(wheel) < -height)
        {
            WheelView._access$202(wheel, -height);
            WheelView._access$300(wheel).stopScrolling();
        }
    }

    public void onStarted()
    {
        // Passes true to _access$002 before notifying, which lets onFinished send the end
        // notification.
        WheelView._access$002(wheel, true);
        wheel.notifyScrollingListenersAboutStart();
    }

    WheelView$1(WheelView view)
    {
        wheel = view;
    }
}
