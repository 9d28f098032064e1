/*
 * Sets a SlidingMenu's mode from a position among count pages: position 0 opens only the left menu
 * with full-screen swiping, the last position only the right menu, and any middle position both
 * menus with swiping over the content turned off.
 */
package com.cyraren.help;

import com.ab.view.slidingmenu.SlidingMenu;

public class SlidingViewPagerHelp {

	/**
	 * 设置左右划出左面或右面菜单
	 * @param position
	 * @param count
	 * @param slidingMenu
	 */
	public static void resetSlidingMode(int position,int count,SlidingMenu slidingMenu){
		// Position 0 is tested first, so with a count of 1 the left-only mode wins.
		if(position==0){
			slidingMenu.setMode(SlidingMenu.LEFT);
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		}else if(position==count-1){
			slidingMenu.setMode(SlidingMenu.RIGHT);
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		}else{
			slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		}
	}
	
}
