/*
 * Opens chat.db with two tables: im_msg for messages, accessed through DBManager, and
 * chat_members, with one row per local account and partner. onCreate builds both tables the first
 * time the file is opened, and insertChatMembers writes chat_members directly.
 */
package com.evvovio.appplatform.communication.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.communication.bean.ChatMembers;

/**
 * 聊天库(chat.db): 聊天消息(DBManager)和聊天对象
 */
public class MerchantsDBHelper extends SQLiteOpenHelper {

	/**
	 * Package-visible so that DBManager can name the table.
	 */
	static final String TABLE_MSG = "im_msg";
	private static final String TABLE_MEMBERS = "chat_members";
	/**
	 * onCreate runs only when chat.db does not yet exist. A schema change reaches existing
	 * installs only if VERSION rises and onUpgrade migrates the tables.
	 */
	private static final int VERSION = 1;

	private MerchantsDBHelper(Context context) {
		super(context, "chat.db", null, VERSION);
	}

	/**
	 * Builds a new helper on the application context on every call.
	 */
	public static MerchantsDBHelper getInstance() {
		return new MerchantsDBHelper(BaseApplication.getInstance());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_MSG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " owner TEXT, jid TEXT, msg_type INTEGER, type INTEGER, content TEXT,"
				+ " file_path TEXT, status TEXT, time TEXT)");
		// UNIQUE (from_id, im_id) is the key that insertChatMembers' replace keys on.
		db.execSQL("CREATE TABLE " + TABLE_MEMBERS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " from_id TEXT, im_id TEXT, name TEXT, head TEXT, type INTEGER, content TEXT,"
				+ " time INTEGER, reciver_id TEXT, sendertype TEXT, UNIQUE (from_id, im_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 保存聊天对象, 已有的换成这条最新的 */
	public void insertChatMembers(ChatMembers member) {
		ContentValues values = new ContentValues();
		values.put("from_id", member.getFrom());
		values.put("im_id", member.getImID());
		values.put("name", member.getName());
		values.put("head", member.getHead());
		values.put("type", member.getType());
		values.put("content", member.getContent());
		values.put("time", member.getTime());
		values.put("reciver_id", member.getReciverId());
		values.put("sendertype", member.getSendertype());
		SQLiteDatabase db = getWritableDatabase();
		try {
			// On a clash with that pair, SQLite deletes the old row and inserts this one with a
			// new _id. Fields left null in member become null in the row.
			db.insertWithOnConflict(TABLE_MEMBERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} finally {
			db.close();
		}
	}
}
