/*
 * Callback for checkbox changes, with a title and optionally a list position.
 */
package com.evtanor.yitangty.utils;

public interface OnCheckBoxListenerBack {
	
	public void onCheckBoxListener(String title, boolean isChecked);
	
	public void onCheckBoxListener(String title, boolean isChecked,int position);
}
