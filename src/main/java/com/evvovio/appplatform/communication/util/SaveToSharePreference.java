/*
 * Stores the chat account and password in the private "xmpp_account" preferences, writing
 * synchronously with commit().
 */
package com.evvovio.appplatform.communication.util;

import android.content.Context;

/**
 * 聊天账号和密码存到本地
 */
public class SaveToSharePreference {

	public void saveAccount(Context context, String account, String password) {
		context.getSharedPreferences("xmpp_account", Context.MODE_PRIVATE).edit()
				.putString("account", account).putString("password", password).commit();
	}
}
