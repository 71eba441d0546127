/*
 * Checks under Robolectric that the main screen's ad labels appear, disappear and reappear on a
 * timer while it is open, and stay gone once it is destroyed. Time moves forward by idling the
 * main looper for whole seconds. Ads are counted as the visible texts equal to the ad label.
 */
package com.evvovio.adssdk.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evvovio.appplatform.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

public class MainActivityTest extends AppTestCase {

	private static int ads(Activity activity) {
		return Collections.frequency(texts(activity.getWindow().getDecorView()), "广告");
	}

	private static void pass(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void adsRotateWhileOpenAndStopWhenClosed() {
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = screen.get();
		assertEquals(2, ads(activity));
		// At 21 s both labels are gone, and 40 s later (61 s in all) the rotation brings both
		// back.
		pass(21);
		assertEquals(0, ads(activity));
		pass(40);
		assertEquals("the rotation shows them again", 2, ads(activity));
		screen.pause().stop().destroy();
		// After destroy, a further minute passes and no label comes back, so the rotation must
		// stop with the screen.
		pass(60);
		assertEquals(0, ads(activity));
	}
}
