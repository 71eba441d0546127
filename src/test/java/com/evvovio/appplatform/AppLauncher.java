/*
 * Walks the app's screens one after another. Each loop lets the current activity settle, records
 * it through show, taps the guide's skip control if it is visible, and then polls up to 100 settle
 * periods for the next activity it starts. settle spends about 300 ms running the main looper
 * through AppTestCase.waitFor, so each screen gets roughly 30 s before the walk ends. show lays
 * the window out at a fixed 480 by 800 before drawing, so the picture does not depend on an
 * earlier layout pass.
 */
package com.evvovio.appplatform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.evvovio.appplatform.common.ui.SplashActivity;
import com.evvovio.zgyjsp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of the start command: runs the launcher activity under Robolectric against the
 * shop server stand-in, follows each screen it starts until the home screen, prints every screen
 * reached (activity and visible texts) and saves a picture of it under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestCase {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		int n = 0;
		while (screen != null) {
			settle();
			show(screen, ++n);
			View guide = screen.findViewById(R.id.guide_skip);
			if (guide != null && guide.isShown()) {
				guide.performClick();
			}
			Intent next = null;
			for (int i = 0; i < 100 && next == null; i++) {
				settle();
				next = shadowOf(screen).getNextStartedActivity();
			}
			// The next screen is built from the class name in the started intent's component, with
			// that intent. No intent within the polling window ends the loop.
			screen = next == null ? null : Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
					next).setup().get();
		}
	}

	private static void settle() {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	private static void show(Activity screen, int n) throws Exception {
		System.out.println("Screen " + n + ": " + screen.getClass().getName());
		System.out.println("  texts: " + texts(screen));
		View root = screen.getWindow().getDecorView();
		int width = 480;
		int height = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// Files are named by visit order and class, e.g. 1-SplashActivity.png, so a screen visited
		// twice gets two pictures.
		File file = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("  picture: " + file.getPath());
	}
}
