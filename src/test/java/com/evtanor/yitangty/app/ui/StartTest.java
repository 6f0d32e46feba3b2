/*
 * Robolectric tests for the start, register, login and password-reset flows. They drive each
 * screen through its widgets and follow every screen it starts with next(), which waits because
 * server answers arrive asynchronously. Verification codes come from UserApi.code(phone), so no
 * code is typed by hand. Each test that registers uses its own phone number.
 */
package com.evtanor.yitangty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zhitang.UserApi;

public class StartTest extends AppTest {

	@Test
	public void firstStartShowsTheWelcomeSlides() throws Exception {
		Robolectric.buildActivity(StartActivity.class).setup();
		// Advances two seconds of main-looper time so the start screen's delayed step runs and
		// starts the welcome screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotNull(next(WelcomeActivity.class).findViewById(R.id.slideview));
	}

	@Test
	public void registeredUserLogsInToTheMainScreen() throws Exception {
		register("13800000001", "123456");
		login("13800000001", "123456");
		next(MainActivity.class);
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		register("13800000002", "123456");
		login("13800000002", "654321");
		// The refusal comes back asynchronously, so the test waits for the server's message to
		// become the latest toast.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void resetPasswordLogsInWithTheNewOne() throws Exception {
		register("13800000003", "123456");
		Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_findpwd).performClick();
		FindPwdActivity find = next(FindPwdActivity.class);
		type(find, R.id.edt_phone, "13800000003");
		find.findViewById(R.id.btn_next).performClick();
		SetNewPwdActivity set = next(SetNewPwdActivity.class);
		type(set, R.id.edt_vcode, UserApi.code("13800000003"));
		type(set, R.id.edt_pwd, "abcdef");
		set.findViewById(R.id.btn_sure).performClick();
		// After setting the new password, the app returns to the login screen.
		next(LoginActivity.class);
		login("13800000003", "abcdef");
		next(MainActivity.class);
	}

	@Test
	public void emptyPhoneIsRefused() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.btn_register).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
	}

	/** Registers through the register screens with the code the server sent. */
	private void register(String phone, String pwd) throws Exception {
		// Ticks cbox_relate before submitting. It ends once the first-use screen has been started
		// after the code step.
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.edt_phone, phone);
		type(register, R.id.edt_pwd, pwd);
		((CheckBox) register.findViewById(R.id.cbox_relate)).setChecked(true);
		register.findViewById(R.id.btn_register).performClick();
		RegisterVcodeActivity vcode = next(RegisterVcodeActivity.class);
		type(vcode, R.id.edt_vcode, UserApi.code(phone));
		vcode.findViewById(R.id.btn_next).performClick();
		next(RegisterFirstUseActivity.class);
	}

	/**
	 * Does not wait; callers follow with next() or waitFor() to see the outcome.
	 */
	private void login(String phone, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.edt_phone, phone);
		type(login, R.id.edt_pwd, pwd);
		login.findViewById(R.id.btn_login).performClick();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Waits until the app starts the next screen, and starts it as the system would. */
	private static <T extends Activity> T next(Class<T> cls) throws Exception {
		// Peeks first so the intent is not consumed while waiting; getNextStartedActivity then
		// takes it.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
