/*
 * Writes and removes friend-request rows in the table DbOpenHelper creates, opening a writable
 * database through its own helper on each call. A save adds one row with the status reduced to its
 * ordinal, and a delete removes rows by sender name.
 */
package com.evtanor.yitangty.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evtanor.yitangty.model.InviteMessage;

/**
 * 好友申请消息
 */
public class InviteMessgeDao {
	/**
	 * These names are public because DbOpenHelper builds the table from them.
	 */
	public static final String TABLE_NAME = "new_friends_msgs";
	public static final String COLUMN_NAME_ID = "id";
	public static final String COLUMN_NAME_FROM = "username";
	public static final String COLUMN_NAME_GROUP_ID = "groupid";
	public static final String COLUMN_NAME_REASON = "reason";
	public static final String COLUMN_NAME_STATUS = "status";
	public static final String COLUMN_NAME_TIME = "time";
	private DbOpenHelper dbHelper;

	public InviteMessgeDao(Context context) {
		dbHelper = new DbOpenHelper(context);
	}

	/**
	 * 保存申请消息
	 * @param message
	 */
	public synchronized void saveMessage(InviteMessage message) {
		// Each save inserts a new row with a fresh id, so saving the same sender twice leaves two
		// rows, and deleteMessage with that name removes both.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_NAME_FROM, message.getFrom());
			values.put(COLUMN_NAME_GROUP_ID, message.getGroupId());
			values.put(COLUMN_NAME_REASON, message.getReason());
			values.put(COLUMN_NAME_TIME, message.getTime());
			// The status is stored as its ordinal, so reordering InviteMesageStatus changes the
			// meaning of saved rows. With only WAIT declared, this writes 0.
			values.put(COLUMN_NAME_STATUS, message.getStatus().ordinal());
			db.insert(TABLE_NAME, null, values);
		}
	}

	/**
	 * 删除某人的申请消息
	 * @param from
	 */
	public void deleteMessage(String from) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[] { from });
		}
	}
}
