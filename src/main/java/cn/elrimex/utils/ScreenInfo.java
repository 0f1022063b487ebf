package cn.elrimex.utils;

import cn.elrimex.activities.App;

/**
 * The device's display size in pixels, for use before a surface size is known.
 */
public final class ScreenInfo {
	public static int getWidth() {
		return App.getInstance().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight() {
		return App.getInstance().getResources().getDisplayMetrics().heightPixels;
	}
}
