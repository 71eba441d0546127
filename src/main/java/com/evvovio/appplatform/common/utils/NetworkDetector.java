/*
 * Delegates to Utils.isNetworkConnected, which checks whether the active network is connected.
 */
package com.evvovio.appplatform.common.utils;

import android.content.Context;

/**
 * 网络是否可用
 */
public class NetworkDetector {

	public static boolean isNetworkAvailable(Context context) {
		return Utils.isNetworkConnected(context);
	}
}
