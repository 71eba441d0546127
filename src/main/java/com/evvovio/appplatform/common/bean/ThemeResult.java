/*
 * Wraps one ThemeStyle under the field themeInfo.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 主题接口(getAppThemeV5)的应答
 */
public class ThemeResult {

	private ThemeStyle themeInfo;

	public ThemeStyle getThemeInfo() {
		return themeInfo;
	}
}
