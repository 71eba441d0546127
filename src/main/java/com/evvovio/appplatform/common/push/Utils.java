/*
 * Reads and writes the push bind flag in shared preferences, looks up application meta-data from
 * the manifest, and holds a static log buffer.
 */
package com.evvovio.appplatform.common.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evvovio.appplatform.application.AppGrobalVars;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;

/**
 * 推送的绑定状态、manifest中的推送参数和推送日志
 */
public class Utils {

	/** 推送回调的日志 */
	public static StringBuffer logStringCache = new StringBuffer();

	public static boolean hasBind(Context context) {
		// hasBind and setBind use the same key, AppGrobalVars.PUSH_MESSAGE_BIND_FLAG, so hasBind
		// reads what setBind last stored.
		return SharedPreferencesUtils.getInstance(context).getValueByKey(
				AppGrobalVars.PUSH_MESSAGE_BIND_FLAG, false);
	}

	public static void setBind(Context context, boolean flag) {
		SharedPreferencesUtils.getInstance(context).put(
				AppGrobalVars.PUSH_MESSAGE_BIND_FLAG, flag, false);
	}

	/**
	 * manifest中application的meta-data值, 没有时返回null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			// An application with no meta-data has a null bundle, so that case gives null just as
			// a missing key does. Bundle.getString also returns null when the value is stored as a
			// number rather than a string.
			return metaData == null ? null : metaData.getString(metaKey);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
