/*
 * Tests that a saved user is restored when the application is created again, and that two back
 * presses on the login screen close every open screen.
 */
package com.evtanor.yitangty.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evtanor.yitangty.app.ui.LoginActivity;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

	/** 保存的用户在应用重启后恢复为当前用户，页面读到的也是它 */
	@Test
	public void savedUserSurvivesRestart() {
		User user = new User();
		user.setUserName("13800138000");
		user.setPassword("pw");
		AppContext.updateUser(user);
		AppContext.currentUser = null; // 进程结束，静态量清空
		((AppContext) RuntimeEnvironment.getApplication()).onCreate();
		assertEquals("13800138000", AppContext.currentUser.getUserName());
		// A freshly created login screen must read the same restored user.
		assertEquals("pw", Robolectric.setupActivity(LoginActivity.class).getUserInfo().getPassword());
	}

	/** 登录页连按两次返回：第一次提示，第二次关闭全部页面 */
	@Test
	public void secondBackOnLoginClosesAllScreens() {
		// The flag is static and shared across tests, so it is reset before the first press.
		GlobleVariable.isBackPress = false;
		LoginActivity first = Robolectric.setupActivity(LoginActivity.class);
		// A second login screen is opened so the test can check that the final back press also
		// finishes the earlier one.
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(login.isFinishing() && first.isFinishing());
	}
}
