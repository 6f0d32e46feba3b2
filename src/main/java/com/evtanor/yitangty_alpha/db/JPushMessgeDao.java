/*
 * Stores pushed message records in the table created by JPushDbOpenHelper, one row per saved
 * message holding its type, wid, title and a save-time string. saveMessage inserts a row and reads
 * back its row id, and getIsSaveOnly counts rows matching a type and wid pair. The delete methods
 * remove rows by that pair or by wid alone, and getJPushMessagesList reads every row into
 * JPushMessge objects. Each method first checks that the database is open and otherwise returns
 * its default or does nothing.
 */
package com.evtanor.yitangty_alpha.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtanor.yitangty_alpha.model.JPushMessge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JPushMessgeDao {

    /**
     * Taken from getInstance at construction; a DAO made before closeDB keeps using the old
     * helper.
     */
    private JPushDbOpenHelper dbHelper;
    public static final String TABLE_NAME = "jpush_msgs";
    public static final String COLUMN_NAME_ID = "id";

    /**
     * 类型
     */
    public static final String COLUMN_NAME_TYPE = "type";
    /**
     * 慧言id
     */
    public static final String COLUMN_NAME_WID = "wid";
    /**
     * 慧言时间
     */
    public static final String COLUMN_NAME_TIME = "time";

    public static final String COLUMN_NAME_TITLE = "title";


    public JPushMessgeDao(Context context) {
        dbHelper = JPushDbOpenHelper.getInstance(context);
    }

    /**
     * 保存慧言
     */
    public synchronized Integer saveMessage(JPushMessge jPushMessge) {
        // synchronized only guards this DAO instance, keeping the insert and the rowid read
        // together for callers sharing it.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Stays -1 when the database is not open or the id query returns no row.
        int _id = -1;
        if (db.isOpen()) {

            ContentValues values = new ContentValues();
            values.put(JPushMessgeDao.COLUMN_NAME_TYPE, jPushMessge.getType());
            values.put(JPushMessgeDao.COLUMN_NAME_WID, jPushMessge.getWonderfulOpinionId());
            values.put(JPushMessgeDao.COLUMN_NAME_TITLE, jPushMessge.getKnowledgeDetailsName());

            // The time holds only month, day, hour and minute in the default time zone, such as
            // 03-07 14:05, with no year.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            String time = format.format(new Date(System.currentTimeMillis()));

            values.put(JPushMessgeDao.COLUMN_NAME_TIME, time);

            // The return value of insert is not used; the id comes from the query that follows.
            db.insert(JPushMessgeDao.TABLE_NAME, null, values);
            // last_insert_rowid() is per connection, and selecting it from the table yields one
            // identical row per table row, so reading the first row is enough.
            Cursor cursor = db.rawQuery("select last_insert_rowid() from " + JPushMessgeDao.TABLE_NAME, null);
            if (cursor.moveToFirst()) {
                _id = cursor.getInt(0);
            }
            cursor.close();
        }
        return _id;
    }

    /**
     * 根据类型加wid一起判断唯一性
     */
    public int getIsSaveOnly(String type, String wid) {
        // -1 means the database was not open, 0 means no match, and any higher count means the
        // pair is already stored.
        int count = -1;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // String.valueOf turns a null type or wid into the text null, so a null argument only
            // matches rows that store that text.
            Cursor cursor = db.rawQuery("select * from " + JPushMessgeDao.TABLE_NAME + " WHERE " +
                    JPushMessgeDao.COLUMN_NAME_TYPE + " = ? " +
                    "AND " + JPushMessgeDao.COLUMN_NAME_WID + " = ?",
                    new String[]{String.valueOf(type), String.valueOf(wid)});
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }


    public void deleteJpushByTypeWithWid(String type, String wid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // Removes every row with both the given type and wid, using the same null-to-text
            // conversion as getIsSaveOnly.
            db.execSQL("DELETE   " +
                    " from " + JPushMessgeDao.TABLE_NAME + " WHERE " +
                    JPushMessgeDao.COLUMN_NAME_TYPE + " = ? " +
                    "AND " + JPushMessgeDao.COLUMN_NAME_WID + " = ?",
                    new Object[]{String.valueOf(type), String.valueOf(wid)});
        }
    }

    /**
     * 获取全部推送消息
     */
    public List<JPushMessge> getJPushMessagesList() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<JPushMessge> allMessages = new ArrayList<>();
        if (db.isOpen()) {
            // Rows are sorted by the time text in descending order; since it has no year, 12-31
            // 23:59 comes before 01-02 08:00 even when it was saved earlier.
            Cursor cursor = db.rawQuery("select * from " + JPushMessgeDao.TABLE_NAME + "  ORDER BY "+COLUMN_NAME_TIME+" desc", null);
            while (cursor.moveToNext()) {
                JPushMessge message = new JPushMessge();

                // Column indexes are looked up by name on each row, so the column order of select
                // * does not matter.
                int id = cursor.getInt(cursor.getColumnIndex(JPushMessgeDao.COLUMN_NAME_ID));
                String type = cursor.getString(cursor.getColumnIndex(JPushMessgeDao.COLUMN_NAME_TYPE));
                String wid = cursor.getString(cursor.getColumnIndex(JPushMessgeDao.COLUMN_NAME_WID));
                String time = cursor.getString(cursor.getColumnIndex(JPushMessgeDao.COLUMN_NAME_TIME));
                String title = cursor.getString(cursor.getColumnIndex(JPushMessgeDao.COLUMN_NAME_TITLE));
                message.setId(id);
                message.setType(type);
                message.setWonderfulOpinionId(wid);
                message.setTime(time);
                message.setKnowledgeDetailsName(title);

                allMessages.add(message);
            }
            cursor.close();
        }
        return allMessages;
    }

    public void deleteMessage(String wid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Deletes every row with this wid whatever its type, unlike deleteJpushByTypeWithWid.
            db.delete(JPushMessgeDao.TABLE_NAME, JPushMessgeDao.COLUMN_NAME_WID + " = ?", new String[]{wid});
        }
    }
}
