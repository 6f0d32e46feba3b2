/*
 * Robolectric tests of the local SQLite DAOs. Logging in twice must leave one user row holding the
 * second id. Push messages whose month-day times straddle a new year must list the January one
 * first. Rows are read or edited directly through DbOpenHelper and JPushDbOpenHelper on the
 * application context.
 */
package com.evtanor.yitangty.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.evtanor.yitangty.model.JPushMessge;
import com.evtanor.yitangty.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * delete runs before insert, so each call replaces whatever user was stored; the first test
	 * relies on this leaving exactly one row.
	 */
	private void login(String userId) {
		User user = new User();
		user.setUserId(userId);
		UserDao userDao = new UserDao(context);
		userDao.delete();
		userDao.insert(user);
	}

	@Test
	public void theUserTableKeepsOnlyTheLastLogin() {
		login("u1");
		login("u2");
		Cursor cursor = new DbOpenHelper(context).getReadableDatabase()
				.query(UserDao.TABLE_NAME, new String[] { UserDao.COLUMN_NAME_ID }, null, null, null, null, null);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("u2", cursor.getString(0));
		cursor.close();
	}

	@Test
	public void pushMessagesAreListedNewestFirstAcrossTheNewYear() {
		JPushMessgeDao dao = new JPushMessgeDao(context);
		// The nanoTime suffix keeps these ids apart from any rows already in the push table.
		String[] wids = { "dec-" + System.nanoTime(), "jan-" + System.nanoTime() };
		String[] times = { "12-28 20:00", "01-03 08:00" };// 去年十二月存的，今年一月存的
		for (int i = 0; i < wids.length; i++) {
			JPushMessge message = new JPushMessge();
			message.setType("1");
			message.setWonderfulOpinionId(wids[i]);
			int id = dao.saveMessage(message);
			// Rewrites the time of the row just saved, found by the id saveMessage returned, to a
			// fixed string that has no year.
			JPushDbOpenHelper.getInstance(context).getWritableDatabase().execSQL("UPDATE " + JPushMessgeDao.TABLE_NAME
					+ " SET " + JPushMessgeDao.COLUMN_NAME_TIME + " = ? WHERE " + JPushMessgeDao.COLUMN_NAME_ID + " = ?", new Object[] { times[i], id });
		}
		// Compared as text, 12-28 sorts after 01-03, so the test requires the list to put the
		// later January save, wids[1], at its head.
		assertEquals(wids[1], dao.getJPushMessagesList().get(0).getWonderfulOpinionId());
	}
}
