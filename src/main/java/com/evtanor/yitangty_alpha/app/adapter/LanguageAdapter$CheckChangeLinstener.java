/*
 * A callback that receives a row position and whether that row's compound button is now checked.
 */
package com.evtanor.yitangty_alpha.app.adapter;

interface CheckChangeLinstener {
    public void getItemMsg(int position, boolean isChecked);
}
