package com.evtanor.yitangty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanor.yitangty.app.ui.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Properties;

/**
 * The start command (mvn -B test -Dtest=Launcher): the host's part only. Starts the app at its
 * launcher with the server replacement running, starts each screen the app asks for, as the system
 * would, until the app settles; then prints the screen reached with its visible texts and saves it
 * as start-screen.png in the build folder.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher extends AppTest {
	@Test
	public void launch() throws Exception {
		// setup runs create, start and resume, as the system would for a launched screen.
		Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Stops once 3 seconds pass with no new screen started. Each new screen restarts that
		// wait.
		for (long quiet = System.currentTimeMillis() + 3000; System.currentTimeMillis() < quiet; Thread.sleep(20)) {
			// Runs 100ms of posted and delayed work, so timed moves to another screen happen.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				// The class is found from the intent's component name. The intent itself is passed
				// on, so the screen gets its extras.
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				screen = Robolectric.buildActivity(cls, next).setup().get();
				quiet = System.currentTimeMillis() + 3000;
			}
		}
		View root = screen.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("Screen reached: " + screen.getClass().getSimpleName() + "\nVisible texts:" + texts);
		// root has a size only because setup laid the window out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		Properties config = new Properties();
		config.load(Launcher.class.getResourceAsStream("/com/android/tools/test_config.properties"));
		// The image goes next to the resource apk named in the test config, which is in the build
		// folder.
		File png = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png);
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// isShown also checks the parents, so hidden subtrees are skipped entirely.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
