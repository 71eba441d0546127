/*
 * Stand-in for the Baidu Cloud Push SDK's receiver base class: turns the push service's
 * broadcasts (bind, unbind, pass-through message, notification arrived and clicked, tags)
 * into the callbacks the app overrides.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the error code (0 when absent), the request id and the tag lists from each broadcast,
 * turning absent tag lists into empty ones, then calls the one callback that matches the action;
 * an action not listed calls none. Because onReceive is final, subclasses see only the callbacks,
 * and the bind broadcast from PushManager.startWork arrives as onBind.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

	public static final String ACTION_BIND = "com.baidu.android.pushservice.action.BIND";
	public static final String ACTION_UNBIND = "com.baidu.android.pushservice.action.UNBIND";
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_NOTIFICATION_ARRIVED =
			"com.baidu.android.pushservice.action.notification.ARRIVED";
	public static final String ACTION_NOTIFICATION_CLICK =
			"com.baidu.android.pushservice.action.notification.CLICK";
	public static final String ACTION_SET_TAGS = "com.baidu.android.pushservice.action.SET_TAGS";
	public static final String ACTION_DEL_TAGS = "com.baidu.android.pushservice.action.DEL_TAGS";
	public static final String ACTION_LIST_TAGS = "com.baidu.android.pushservice.action.LIST_TAGS";

	public static final String EXTRA_ERROR_CODE = "error_code";
	public static final String EXTRA_APP_ID = "app_id";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_CHANNEL_ID = "channel_id";
	public static final String EXTRA_REQUEST_ID = "request_id";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_DESCRIPTION = "description";
	public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
	public static final String EXTRA_TAGS = "tags";
	public static final String EXTRA_FAIL_TAGS = "fail_tags";

	/** startWork没有api_key */
	public static final int ERROR_NO_API_KEY = 10001;

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
		String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
		List<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
		List<String> failTags = intent.getStringArrayListExtra(EXTRA_FAIL_TAGS);
		if (tags == null) {
			tags = new ArrayList<String>();
		}
		if (failTags == null) {
			failTags = new ArrayList<String>();
		}
		if (ACTION_BIND.equals(action)) {
			onBind(context, errorCode, intent.getStringExtra(EXTRA_APP_ID),
					intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_CHANNEL_ID),
					requestId);
		} else if (ACTION_UNBIND.equals(action)) {
			onUnbind(context, errorCode, requestId);
		} else if (ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra(EXTRA_MESSAGE),
					intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
		} else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
			onNotificationArrived(context, intent.getStringExtra(EXTRA_TITLE),
					intent.getStringExtra(EXTRA_DESCRIPTION),
					intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
		} else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra(EXTRA_TITLE),
					intent.getStringExtra(EXTRA_DESCRIPTION),
					intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
		} else if (ACTION_SET_TAGS.equals(action)) {
			onSetTags(context, errorCode, tags, failTags, requestId);
		} else if (ACTION_DEL_TAGS.equals(action)) {
			onDelTags(context, errorCode, tags, failTags, requestId);
		} else if (ACTION_LIST_TAGS.equals(action)) {
			// Only the success list is passed here; the fail_tags extra is read but not handed on.
			onListTags(context, errorCode, tags, requestId);
		}
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description,
			String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags,
			String requestId);
}
