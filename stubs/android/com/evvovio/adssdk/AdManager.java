/*
 * Stand-in for the ads SDK's AdManager (the ad service's setup). There is no ad server here, so
 * init has nothing to set up; the ads are AdRotateManager's placeholders.
 */
package com.evvovio.adssdk;

import android.content.Context;

public class AdManager {

	private static AdManager instance;

	public static AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	public void init(boolean debug) {
	}
}
