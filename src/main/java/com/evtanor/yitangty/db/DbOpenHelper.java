/*
 * Creates the local SQLite database with two tables: users, keyed by a text id, and friend-request
 * messages, keyed by an auto-incrementing integer id. Both DAOs build their own instance of this
 * helper and supply the table and column names it uses.
 */
package com.evtanor.yitangty.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地用户表与好友申请表
 */
public class DbOpenHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "yitangty.db";

	/**
	 * Column names come from UserDao. The text id is the primary key, which is why UserDao's
	 * replace overwrites a row with the same id instead of adding one.
	 */
	private static final String USER_TABLE_CREATE = "CREATE TABLE "
			+ UserDao.TABLE_NAME + " ("
			+ UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
			+ UserDao.COLUMN_NAME_USERNAME + " TEXT, "
			+ UserDao.COLUMN_NAME_REALNAME + " TEXT, "
			+ UserDao.COLUMN_NAME_PHOTO + " TEXT); ";

	private static final String INIVTE_MESSAGE_TABLE_CREATE = "CREATE TABLE "
			+ InviteMessgeDao.TABLE_NAME + " ("
			+ InviteMessgeDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ InviteMessgeDao.COLUMN_NAME_FROM + " TEXT, "
			+ InviteMessgeDao.COLUMN_NAME_GROUP_ID + " TEXT, "
			+ InviteMessgeDao.COLUMN_NAME_REASON + " TEXT, "
			+ InviteMessgeDao.COLUMN_NAME_STATUS + " INTEGER, "
			+ InviteMessgeDao.COLUMN_NAME_TIME + " INTEGER); ";

	public DbOpenHelper(Context context) {
		// The application context is passed instead of the caller's context, so the helper does
		// not hold on to a short-lived screen. A null factory selects the default cursor.
		super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This runs only when the database file is first created, so existing installs keep the
		// tables they got then.
		db.execSQL(USER_TABLE_CREATE);
		db.execSQL(INIVTE_MESSAGE_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
