/*
 * Wraps the app_config preferences file in private mode; getInstance builds a new wrapper on each
 * call, but all of them open the same named file through the application context.
 */
package com.evvovio.appplatform.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的键值存储
 */
public class SharedPreferencesUtils {

	private final SharedPreferences preferences;

	private SharedPreferencesUtils(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("app_config",
				Context.MODE_PRIVATE);
	}

	public static SharedPreferencesUtils getInstance(Context context) {
		return new SharedPreferencesUtils(context);
	}

	public boolean getValueByKey(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public String getValueByKey(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	/**
	 * 保存字符串或布尔值. async为true时后台写入, 否则立即写入.
	 */
	public void put(String key, Object value, boolean async) {
		SharedPreferences.Editor editor = preferences.edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Any value that is not a Boolean is stored as its String.valueOf text, so null is
			// saved as the string null and numbers must be parsed back by the reader.
			editor.putString(key, String.valueOf(value));
		}
		if (async) {
			editor.apply();
		} else {
			editor.commit();
		}
	}
}
