package com.evtanor.yitangty.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.evtanor.yitangty.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
	private final Context context = RuntimeEnvironment.getApplication();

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
}
