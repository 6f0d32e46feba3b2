/*
 * Opens a SQLite database for pushed messages, creating its single table the first time the file
 * is opened. The file name comes from the current user name, so each user gets a separate file.
 * One helper instance is kept in a static field: getInstance builds it lazily, and closeDB closes
 * the database and clears the field. The next getInstance then builds a fresh helper, which reads
 * the user name again. JPushMessgeDao gets its helper through getInstance and uses the column
 * names declared there.
 */
package com.evtanor.yitangty.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evtanor.yitangty.app.AppContext;

public class JPushDbOpenHelper extends SQLiteOpenHelper {
	    private static final int DATABASE_VERSION = 1;

	    /**
	     * Joins the current user name to a fixed suffix; it is read again at each call and not
	     * cached.
	     */
	    private static String getUserDatabaseName() {
	        return AppContext.getApplication().getUserName() + "_" + "jpush.db";
	    }
	    
	    private static JPushDbOpenHelper instance;
	    
	    private static final String JPUSH_MESSAGE_TABLE_CREATE = "CREATE TABLE "
	            + JPushMessgeDao.TABLE_NAME
	            + " ("
	            + JPushMessgeDao.COLUMN_NAME_ID +            " INTEGER PRIMARY KEY AUTOINCREMENT, "
	            + JPushMessgeDao.COLUMN_NAME_WID +      " TEXT, "
	            + JPushMessgeDao.COLUMN_NAME_TYPE +         " TEXT, "
	            + JPushMessgeDao.COLUMN_NAME_TITLE +      " TEXT, "
	            + JPushMessgeDao.COLUMN_NAME_TIME +         " TEXT); ";

	    public static JPushDbOpenHelper getInstance(Context context) {
	        if (instance == null) {
	            instance = new JPushDbOpenHelper(context.getApplicationContext());
	        }
	        return instance;
	    }

	    private JPushDbOpenHelper(Context context) {
	        super(context, getUserDatabaseName(), null, DATABASE_VERSION);

	    }

	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        db.execSQL(JPUSH_MESSAGE_TABLE_CREATE);
	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	    }
	    

	    /**
	     * close db
	     */
	    public void closeDB() {
	        if (instance != null) {
	            try {
	                SQLiteDatabase db = instance.getWritableDatabase();
	                db.close();
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	            // JPushMessgeDao objects made before this call keep their reference to the old
	            // helper.
	            instance = null;
	        }
	    }

	    /**
	     * delete db
	     */
	    public boolean deleteDatabase(Context context) {
	        return context.deleteDatabase(getUserDatabaseName());
	    }
}
