package com.evvovio.appplatform.sell.ui;

import android.app.Activity;

/**
 * Test double of the order module's screen, which is not part of this program: with it on the
 * test classpath the goods detail's buy tap resolves the class by name and starts it, so a test
 * can read the intent.
 */
public class AddOrderActivity extends Activity {
}
