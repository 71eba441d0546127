/*
 * Stand-in for the Baidu Cloud Push SDK (the push service is not available here).
 * startWork "binds" at once: it answers with a bind broadcast to the app's PushMessageReceiver.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		Intent intent = new Intent(PushMessageReceiver.ACTION_BIND);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE,
				TextUtils.isEmpty(apiKey) ? PushMessageReceiver.ERROR_NO_API_KEY : 0);
		intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
		intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, context.getPackageName());
		intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID,
				TextUtils.isEmpty(apiKey) ? null : Integer.toHexString(apiKey.hashCode()));
		intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID,
				String.valueOf(System.currentTimeMillis()));
		context.sendBroadcast(intent);
	}

	public static void setNotificationBuilder(Context context, int id,
			CustomPushNotificationBuilder builder) {
		// 通知样式只在真实推送服务显示通知时使用
	}
}
