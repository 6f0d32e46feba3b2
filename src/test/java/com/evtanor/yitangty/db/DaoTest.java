package com.evtanor.yitangty.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.evtanor.yitangty.model.InviteMessage;
import com.evtanor.yitangty.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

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

	private InviteMessage invite(String from, long time) {
		InviteMessage msg = new InviteMessage();
		msg.setFrom(from);
		msg.setStatus(InviteMessage.InviteMesageStatus.WAIT);
		msg.setReason("{\"userId\":\"" + from + "\"}");
		msg.setTime(time);
		return msg;
	}

	@Test
	public void invitationsListNewestFirstUntilAnswered() {
		InviteMessgeDao dao = new InviteMessgeDao(context);
		dao.saveMessage(invite("d1", 1000));
		dao.saveMessage(invite("d2", 2000));
		List<InviteMessage> list = dao.getMessagesList();
		assertEquals("d2", list.get(0).getFrom());
		assertEquals("{\"userId\":\"d1\"}", list.get(1).getReason());
		assertEquals(InviteMessage.InviteMesageStatus.WAIT, list.get(1).getStatus());
		dao.deleteMessage("d2");
		list = dao.getMessagesList();
		assertEquals(1, list.size());
		assertEquals("d1", list.get(0).getFrom());
	}
}
