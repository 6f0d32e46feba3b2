package com.evtanor.yitangty;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import zhitang.ZhitangServer;

/** Base of the app's tests: the server replacement runs, and the main looper is run until a job is done. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static ZhitangServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once per test class, before any test in it runs.
		server = ZhitangServer.start();
	}

	/** Runs the main looper until the condition holds (the server answers on another thread). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Fails after 10 seconds if the condition never holds.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Callbacks posted from the server thread run only when the main looper is idled.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The short sleep gives the server thread time to answer.
			Thread.sleep(10);
		}
		fail("timed out");
	}
}
