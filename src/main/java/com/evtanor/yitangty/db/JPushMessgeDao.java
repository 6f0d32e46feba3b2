/*
 * Stores, looks up and deletes pushed-message records in the jpush_msgs table, which has columns
 * for id, wid, type, title and time. Every instance takes its database from the shared
 * JPushDbOpenHelper singleton, so all of them work on the same file. saveMessage stamps the
 * current time and returns the new id, and getJPushMessagesList reads every row back. The other
 * methods match rows on wid alone or on type and wid together. Each method first checks that the
 * database is open; if it is not, it returns its default: -1, an empty list, or no change.
 */
package com.evtanor.yitangty.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtanor.yitangty.model.JPushMessge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JPushMessgeDao {
	public static final String TABLE_NAME = "jpush_msgs";
    public static final String COLUMN_NAME_WID = "wid";
    public static final String COLUMN_NAME_TYPE = "type";
    public static final String COLUMN_NAME_TIME = "time";
    public static final String COLUMN_NAME_TITLE = "title";
    public static final String COLUMN_NAME_ID = "id";
    private JPushDbOpenHelper dbHelper;

    public JPushMessgeDao(Context context) {
        dbHelper = JPushDbOpenHelper.getInstance(context);
    }

	/**
	 * 保存推送消息，返回新插入行的id
	 * 
	 * @param message
	 */
	public synchronized Integer saveMessage(JPushMessge message) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Stays -1 when the database is not open or the id query returns no row.
		Integer lastInsertId = -1;
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			values.put(JPushMessgeDao.COLUMN_NAME_TYPE, message.getType());
			values.put(JPushMessgeDao.COLUMN_NAME_WID,
					message.getWonderfulOpinionId());
			values.put(JPushMessgeDao.COLUMN_NAME_TITLE,
					message.getKnowledgeDetailsName());

			// The stored time has no year, so the list is ordered by id (the order of saving).
			SimpleDateFormat sdf = new SimpleDateFormat(
					"MM-dd HH:mm");
			// Only month, day, hour and minute are kept, so two messages saved in the same minute
			// get equal time strings.
			String date = sdf.format(new Date(System.currentTimeMillis()));
			values.put(JPushMessgeDao.COLUMN_NAME_TIME, date);

			db.insert(TABLE_NAME, null, values);
			
			// last_insert_rowid() gives the rowid of the latest insert on this connection, and
			// because id is INTEGER PRIMARY KEY that rowid is the new id. Selecting it from the
			// table repeats the value once per row; only the first row is read.
			Cursor cursor = db.rawQuery("select last_insert_rowid() from "
					+ TABLE_NAME, null);
			if (cursor.moveToFirst()) {
				lastInsertId = cursor.getInt(0);
			}
			cursor.close();
		}

		return lastInsertId;
	}
	
	/**
	 * 根据type和wid去查询数据库里是否存在同名的消息
	 * @param type
	 * @param wid
	 * @return
	 */
	public int getIsSaveOnly(String type , String wid){
		// Ends as the number of rows matching both type and wid: 0 means none are stored, and -1
		// means the database was not open.
		int count = -1;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			// String.valueOf turns a null type or wid into the text null before it is bound.
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
					+ " WHERE "+JPushMessgeDao.COLUMN_NAME_TYPE
					+" = ? AND "+JPushMessgeDao.COLUMN_NAME_WID
					+" = ?", new String[] { String.valueOf(type), String.valueOf(wid) });
			count = cursor.getCount();
			cursor.close();
		}
		return count ;
	}
	
	/**
	 * 根据type和wid删除消息
	 * @param type
	 * @param wid
	 */
	public void deleteJpushByTypeWithWid(String type , String wid){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			db.execSQL("DELETE    from " + TABLE_NAME
					+ " WHERE "+JPushMessgeDao.COLUMN_NAME_TYPE
					+" = ? AND "+JPushMessgeDao.COLUMN_NAME_WID
					+" = ?", new Object[] { String.valueOf(type), String.valueOf(wid) });
		}
	}
	
	/**
	 * 获得所有的消息
	 * @return
	 */
	public List<JPushMessge> getJPushMessagesList(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<JPushMessge> mMessageList = new ArrayList<JPushMessge>();
		if (db.isOpen()) {
			// Descending id puts the most recently saved message first.
			Cursor cursor = db.rawQuery("select * from " + TABLE_NAME
					+ " " + "ORDER BY " + JPushMessgeDao.COLUMN_NAME_ID + " desc", null);
			while (cursor.moveToNext()) {
				JPushMessge jPushMessge = new JPushMessge();
				int id = cursor.getInt(cursor
						.getColumnIndex(JPushMessgeDao.COLUMN_NAME_ID));
				String type = cursor.getString(cursor
						.getColumnIndex(JPushMessgeDao.COLUMN_NAME_TYPE));
				String wid = cursor.getString(cursor
						.getColumnIndex(JPushMessgeDao.COLUMN_NAME_WID));
				String time = cursor.getString(cursor
						.getColumnIndex(JPushMessgeDao.COLUMN_NAME_TIME));
				String title = cursor.getString(cursor
						.getColumnIndex(JPushMessgeDao.COLUMN_NAME_TITLE));
				jPushMessge.setId(id);
				jPushMessge.setType(type);
				jPushMessge.setWonderfulOpinionId(wid);
				jPushMessge.setTime(time);
				jPushMessge.setKnowledgeDetailsName(title);
				mMessageList.add(jPushMessge);
			}
			cursor.close();
		}
		return mMessageList;
	}
	
	/**
	 * 删除消息
	 * 
	 * @param wid
	 */
	public void deleteMessage(String wid) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Removes every row with this wid, whatever its type.
			db.delete(TABLE_NAME, COLUMN_NAME_WID + " = ?",
					new String[] { wid });
		}
	}
}
