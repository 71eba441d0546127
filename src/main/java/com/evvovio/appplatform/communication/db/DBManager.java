/*
 * Static helpers that read and write the im_msg table. Each call gets a new MerchantsDBHelper,
 * does one insert, update or query, and closes the database in finally, so no connection is kept
 * between calls. Rows are scoped by owner and by jid, the other party.
 */
package com.evvovio.appplatform.communication.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evvovio.appplatform.communication.bean.IMMessage;

import java.util.ArrayList;

/**
 * 聊天消息的存取(按本机账号和对方JID)
 */
public class DBManager {

	/** 保存一条消息(收到的、发出的、文件) */
	public static void insertFileMsg(IMMessage msg, String owner) {
		ContentValues values = new ContentValues();
		values.put("owner", owner);
		values.put("jid", msg.getFromSubJid());
		values.put("msg_type", msg.getMsgType());
		values.put("type", msg.getType());
		values.put("content", msg.getContent());
		values.put("file_path", msg.getFilePath());
		values.put("status", msg.getStatus());
		values.put("time", msg.getTime());
		SQLiteDatabase db = MerchantsDBHelper.getInstance().getWritableDatabase();
		try {
			db.insert(MerchantsDBHelper.TABLE_MSG, null, values);
		} finally {
			// Closing here means every call reopens the database.
			db.close();
		}
	}

	/** 更新文件消息的状态 */
	public static void update(String status, String filePath, String time, String fromSubJid, String owner) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		SQLiteDatabase db = MerchantsDBHelper.getInstance().getWritableDatabase();
		try {
			// Only a row matching all four values changes; with no match, update changes nothing
			// and returns 0.
			db.update(MerchantsDBHelper.TABLE_MSG, values, "file_path=? AND time=? AND jid=? AND owner=?",
					new String[] { filePath, time, fromSubJid, owner });
		} finally {
			db.close();
		}
	}

	/** 和对方的全部消息, 按先后 */
	public static ArrayList<IMMessage> getMessages(String owner, String jid) {
		ArrayList<IMMessage> list = new ArrayList<IMMessage>();
		SQLiteDatabase db = MerchantsDBHelper.getInstance().getReadableDatabase();
		try {
			Cursor c = db.query(MerchantsDBHelper.TABLE_MSG, new String[] { "msg_type", "type", "content",
					"file_path", "status", "time" }, "owner=? AND jid=?", new String[] { owner, jid }, null, null, "_id");
			while (c.moveToNext()) {
				IMMessage msg = new IMMessage();
				msg.setMsgType(c.getInt(0));
				msg.setType(c.getInt(1));
				msg.setContent(c.getString(2));
				msg.setFilePath(c.getString(3));
				msg.setStatus(c.getString(4));
				msg.setTime(c.getString(5));
				// jid is not selected, so the argument fills fromSubJid. No match gives an empty
				// list.
				msg.setFromSubJid(jid);
				list.add(msg);
			}
			c.close();
		} finally {
			db.close();
		}
		return list;
	}
}
