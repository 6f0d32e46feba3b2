/*
 * Keeps user rows in the local users table through its own DbOpenHelper: insert writes one user
 * keyed by id, and delete clears the table.
 */
package com.evtanor.yitangty.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evtanor.yitangty.model.User;

/**
 * 本地保存当前登录的用户，调用方先delete再insert，表中只留一人
 */
public class UserDao {
	public static final String TABLE_NAME = "users";
	public static final String COLUMN_NAME_ID = "userid";
	public static final String COLUMN_NAME_USERNAME = "username";
	public static final String COLUMN_NAME_REALNAME = "realname";
	public static final String COLUMN_NAME_PHOTO = "photo";
	private DbOpenHelper dbHelper;

	public UserDao(Context context) {
		dbHelper = new DbOpenHelper(context);
	}

	/**
	 * 保存用户
	 * @param user
	 */
	public void insert(User user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_NAME_ID, user.getUserId());
			values.put(COLUMN_NAME_USERNAME, user.getUserName());
			values.put(COLUMN_NAME_REALNAME, user.getRealName());
			values.put(COLUMN_NAME_PHOTO, user.getPhoto());
			// replace overwrites any row with the same userid, since that column is the primary
			// key, instead of failing on the duplicate.
			db.replace(TABLE_NAME, null, values);
		}
	}

	/**
	 * 删除所有用户
	 */
	public void delete() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// A null where clause with null arguments deletes every row in the table.
			db.delete(TABLE_NAME, null, null);
		}
	}
}
