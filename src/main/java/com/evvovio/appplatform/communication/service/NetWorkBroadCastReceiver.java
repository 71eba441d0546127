/*
 * Tracks connectivity changes, writes the current availability to BaseApplication and shows a
 * single toast each time the network goes down.
 */
package com.evvovio.appplatform.communication.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.communication.util.ShowToast;
import com.evvovio.zgyjsp.R;

public class NetWorkBroadCastReceiver extends BroadcastReceiver {

	/**
	 * lastState is either -1 for connected or unknown, or this value once the outage toast has
	 * been shown.
	 */
	private static final int DISCONNECTED = 3;
	// 最后一次网络的情况，断网后不重复提示
	private static int lastState = -1; 

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		// A missing active network is treated the same as an unavailable one.
		if (info == null || !info.isAvailable()) {
			BaseApplication.getInstance().setNetworkEnable(false);
			// 如果之前未处于断网状态
			if (lastState != DISCONNECTED && BaseApplication.getInstance().getmContext() != null) {
				// The state is set only when the toast is actually shown, so if no context is
				// registered, a later broadcast can still show it.
				ShowToast.showToast(BaseApplication.getInstance().getmContext(),context.getString(R.string.net_connecte));
				lastState = DISCONNECTED;
			}
		} else {
			// Resetting the state lets the next outage show the toast again.
			lastState = -1;
			BaseApplication.getInstance().setNetworkEnable(true);
		}

	}
}
