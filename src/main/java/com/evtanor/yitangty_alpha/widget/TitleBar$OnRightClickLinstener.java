package com.evtanor.yitangty_alpha.widget;

/**
 * Takes no arguments. TitleBar$3 and TitleBar$4 call it on click.
 */
interface OnRightClickLinstener {

	void onclick();

}
