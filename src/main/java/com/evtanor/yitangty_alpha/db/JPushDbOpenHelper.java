/*
 * Keeps one shared SQLiteOpenHelper for a per-user SQLite file, named from the application's
 * current user name followed by _jpush.db. Its onCreate builds the single message table, whose
 * name and columns come from JPushMessgeDao, so both classes must agree on the schema. getInstance
 * creates the helper lazily. closeDB closes the database and drops the instance, so the next
 * getInstance opens the file for whichever user is current then.
 */
package com.evtanor.yitangty_alpha.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtanor.yitangty_alpha.app.AppContext;

public class JPushDbOpenHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    /**
     * Lazily created shared helper; its file name is fixed when the constructor runs.
     */
    private static JPushDbOpenHelper instance;

    private final static String INIVTE_MESSAGE_TABLE_CREATE =
            "CREATE TABLE " + JPushMessgeDao.TABLE_NAME + " (" +
                    JPushMessgeDao.COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    JPushMessgeDao.COLUMN_NAME_WID + " TEXT, " +
                    JPushMessgeDao.COLUMN_NAME_TYPE + " TEXT, " + ""
                    + JPushMessgeDao.COLUMN_NAME_TITLE + " TEXT, " +
                    JPushMessgeDao.COLUMN_NAME_TIME + " TEXT); ";


    private JPushDbOpenHelper(Context context) {
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
    }

    public static JPushDbOpenHelper getInstance(Context context){
        if (instance == null) {
            // Only the first call's context is used, and taking the application context keeps the
            // helper from holding a shorter-lived one.
            instance = new JPushDbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 用户名作为数据库名
     *
     */
    private static String getUserDatabaseName() {
        return AppContext.getApplication().getUserName() + "_jpush.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file is first created.
        db.execSQL(INIVTE_MESSAGE_TABLE_CREATE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

    public void closeDB() {

        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    public boolean deleteDatabase(Context context){
        // The name is recomputed from the current user name, so after a user change it can differ
        // from the file the live instance opened.
        return context.deleteDatabase(getUserDatabaseName());
    }

}
