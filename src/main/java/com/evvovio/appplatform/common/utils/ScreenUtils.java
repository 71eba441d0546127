/*
 * Reads the status bar height from the platform's status_bar_height dimension resource, looked up
 * by name in the android package.
 */
package com.evvovio.appplatform.common.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

	/**
	 * 状态栏高度(像素), 系统没有给出时为0
	 */
	public static int getStatusHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
