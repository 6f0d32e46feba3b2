/*
 * A no-argument callback that the adapter invokes after an invitation has been accepted or
 * refused.
 */
package com.evtanor.yitangty_alpha.app.adapter;

interface PopItemListener {
    public void onPopItemClick();
}
