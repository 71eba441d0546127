/*
 * Keeps received push messages in one SQLite table whose title, description and time columns are
 * all text, with an auto-increment row id. insert opens a writable database, adds one row and
 * closes the database again in a finally block, so each call opens and closes its own connection.
 */
package com.evvovio.appplatform.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvovio.appplatform.application.AppGrobalVars;

/**
 * 推送消息库(push.db): 收到的消息和点开的通知
 */
public class MessageDatabaseHelper extends SQLiteOpenHelper {

	public static final String TABLE = "message";
	private static final int VERSION = 1;

	public MessageDatabaseHelper(Context context) {
		super(context, AppGrobalVars.DB_NAME_PUSH, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " title TEXT, description TEXT, time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insert(String title, String description, String time) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("description", description);
		values.put("time", time);
		SQLiteDatabase db = getWritableDatabase();
		try {
			// SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
			// inserted.
			return db.insert(TABLE, null, values);
		} finally {
			db.close();
		}
	}
}
