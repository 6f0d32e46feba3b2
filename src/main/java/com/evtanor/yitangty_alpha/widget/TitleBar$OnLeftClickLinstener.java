package com.evtanor.yitangty_alpha.widget;

/**
 * Takes no arguments. TitleBar$1 calls it when its view is clicked.
 */
interface OnLeftClickLinstener {

	void onclick();

}
