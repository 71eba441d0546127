/*
 * Drives the app's push receiver with broadcasts shaped like the push service's and checks the
 * bind flag, the channel id and the stored message table. push builds an intent for the app's own
 * package from an action and alternating extra keys and values. Each check then waits on the main
 * looper, because the broadcast's effects show only after it has been delivered and handled.
 */
package com.evvovio.appplatform.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.db.MessageDatabaseHelper;
import com.evvovio.appplatform.common.ui.HomeActivity;
import com.evvovio.appplatform.common.ui.SplashActivity;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class YunPushMessageReceiverTest extends AppTestCase {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Sends what the push service sends to the app's package. */
	private void push(String action, String... extras) {
		Intent intent = new Intent(action).setPackage(context.getPackageName());
		// Extras are read as key, value pairs, so an odd count makes extras[i + 1] run past the
		// end and throw.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		context.sendBroadcast(intent);
	}

	@Test
	public void startBindsOnceAndSetsTheFlag() {
		// Clearing the first-entry flag sends the splash screen straight to home, past the guide.
		SharedPreferencesUtils.getInstance(context).put("ISFISRTENTRY", false, false);
		assertFalse(Utils.hasBind(context));
		next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
		waitFor(() -> Utils.hasBind(context));
		// The test expects the channel id to be the hexadecimal form of String.hashCode of that
		// key string.
		assertEquals(Integer.toHexString("zgyjsp_push_key".hashCode()),
				BaseApplication.getInstance().getChannelId());

		push(PushMessageReceiver.ACTION_UNBIND);
		waitFor(() -> !Utils.hasBind(context));
	}

	@Test
	public void messageAndClickedNotificationAreStoredInPushDb() {
		push(PushMessageReceiver.ACTION_MESSAGE, PushMessageReceiver.EXTRA_MESSAGE, "今晚八点秒杀");
		push(PushMessageReceiver.ACTION_NOTIFICATION_CLICK, PushMessageReceiver.EXTRA_TITLE,
				"优惠券到账", PushMessageReceiver.EXTRA_DESCRIPTION, "满100减20");
		Cursor[] rows = new Cursor[1];
		// The query runs again on each looper pass until both rows exist. The plain message has no
		// title extra, yet its row is expected to hold 掌上商城 as its title.
		waitFor(() -> (rows[0] = new MessageDatabaseHelper(context).getReadableDatabase()
				.rawQuery("SELECT title, description FROM message ORDER BY _id", null))
				.getCount() == 2);
		rows[0].moveToFirst();
		assertEquals("掌上商城", rows[0].getString(0));
		assertEquals("今晚八点秒杀", rows[0].getString(1));
		rows[0].moveToNext();
		assertEquals("优惠券到账", rows[0].getString(0));
		assertEquals("满100减20", rows[0].getString(1));
	}
}
