package com.evvovio.appplatform.communication.manage;

import android.util.Log;

import org.jivesoftware.smack.Roster;

/**
 * XMPP 花名册(好友)操作。
 */
public class XmppService {

	private static final String TAG = "XmppService";

	/**
	 * 添加好友(花名册条目), 同时向对方请求订阅出席。已在花名册里的直接算成功。
	 * 
	 * @param roster 花名册
	 * @param userJid 对方JID, 如 token@merchants
	 * @param name 显示名
	 * @return 是否成功
	 */
	public static boolean addUser(Roster roster, String userJid, String name) {
		if (roster == null || userJid == null || userJid.trim().length() == 0) {
			return false;
		}
		// Lowercased so lookups match regardless of case. An existing entry counts as success and
		// sends no new subscription request.
		String jid = userJid.trim().toLowerCase();
		try {
			if (roster.getEntry(jid) != null) {
				return true;
			}
			// null groups leave the entry outside any group.
			roster.createEntry(jid, name, null);
			return true;
		} catch (Exception e) {
			Log.e(TAG, "addUser " + jid + ": " + e);
			return false;
		}
	}
}
