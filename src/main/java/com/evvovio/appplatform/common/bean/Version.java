/*
 * newVersion is a String, so the no-update marker arrives as the text "0" rather than a number.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 版本检查(checkUpgrade)的应答: newVersion为0表示没有新版本
 */
public class Version {

	private String newVersion;
	private String downloadurl;

	public String getNewVersion() {
		return newVersion;
	}

	public String getDownloadurl() {
		return downloadurl;
	}
}
