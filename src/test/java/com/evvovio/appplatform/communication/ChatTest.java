package com.evvovio.appplatform.communication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evvovio.appplatform.AppTestCase;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.communication.bean.IMMessage;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;
import com.evvovio.appplatform.communication.service.IMMessageService;
import com.evvovio.appplatform.communication.ui.member.LoginActivity;
import com.evvovio.appplatform.communication.ui.message.OnLineMessageActivity;
import com.evvovio.appplatform.communication.ui.message.ShowImageActivity;
import com.evvovio.zgyjsp.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/** The customer-service chat against the chat server, with a second client as the shop's service. */
public class ChatTest extends AppTestCase {

	/**
	 * The app account's bare JID; messages are addressed without a resource, and file transfer
	 * adds "/android".
	 */
	private static final String USER = "13800000000@merchants";
	/**
	 * Only tests that open these connections set them, so tearDown skips nulls.
	 */
	private XMPPConnection service, other;
	/**
	 * JUnit makes a new instance for each test, so each test gets its own nonce even though the
	 * server keeps its history.
	 */
	private final String nonce = "#" + System.nanoTime();
	/** The app has sent its presence: messages reach it live, no longer as offline messages. */
	private volatile boolean appOnline;
	/** The message service the chat screen started. */
	private ServiceController<IMMessageService> chatService;

	@Before
	public void setUp() {
		// Marked as mounted because received files and picked pictures live under external
		// storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The theme from the served data is set directly, since these tests never pass through the
		// splash screen.
		BaseApplication.getInstance().setThemeStyle(
				new Gson().fromJson(server.data().get("theme"), ThemeStyle.class));
	}

	@After
	public void tearDown() {
		// The app's own connection is closed first, then whichever plain clients this test opened.
		XmppConnectionManager.getInstance().disconnect(true);
		for (XMPPConnection conn : new XMPPConnection[] { service, other }) {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** A plain client: the shop's service (zgyjsp) or a second login of the app's account. */
	private static XMPPConnection connect(String user, String password, String resource) throws Exception {
		// Plain connection without TLS to the "merchants" domain, the domain of USER.
		ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "merchants");
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection conn = new XMPPConnection(config);
		conn.connect();
		conn.login(user, password, resource);
		return conn;
	}

	private void serviceOnline() throws Exception {
		service = connect("zgyjsp", "service123", "test");
	}

	/** The service sends a text chat message (JSON body) to the app's user. */
	private void serviceSays(String content) {
		says(service, "在线客服", content);
	}

	/** A client sends a text chat message (JSON body) under the name to the app's user. */
	private static void says(XMPPConnection from, String name, String content) {
		Message message = new Message(USER, Message.Type.chat);
		// The JSON is built by concatenation, so name and content must not hold quotes or
		// backslashes; type "1" marks text, and the fixed timeSend is what the list later shows as
		// "05-01 10:20".
		message.setBody("{\"type\":\"1\",\"category\":\"1\",\"name\":\"" + name + "\",\"content\":\"" + content
				+ "\",\"timeSend\":\"2024-05-01 10:20:30\"}");
		from.sendPacket(message);
	}

	/** The next message from the app the service gets whose content holds the part. */
	private JsonObject serviceGets(PacketCollector collector, String part) {
		// Polls for up to 15 s. Each round idles the main looper so the app's main-thread work can
		// go on, then waits up to 100 ms for a packet. Non-JSON bodies and messages without the
		// part are dropped, not put back. The first match is checked as coming from the app's JID
		// under any resource.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Message message = (Message) collector.nextResult(100);
			JsonObject body = message == null || !message.getBody().startsWith("{") ? null
					: JsonParser.parseString(message.getBody()).getAsJsonObject();
			if (body != null && body.get("content").getAsString().contains(part)) {
				assertTrue(message.getFrom().startsWith(USER));
				return body;
			}
		}
		throw new AssertionError("the service got no message");
	}

	/** Fills the chat login screen and taps login. */
	private static ActivityController<LoginActivity> login(String password) {
		return login(password, false);
	}

	/** Fills the chat login screen, ticks the remember box or not and taps login. */
	private static ActivityController<LoginActivity> login(String password, boolean remember) {
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		((CheckBox) login.get().findViewById(R.id.regist_check)).setChecked(remember);
		EditText account = login.get().findViewById(R.id.userland_user);
		account.setText("13800000000");
		// Gives the activity a focused view, as after typing in the account field.
		shadowOf(login.get()).setCurrentFocus(account);
		((EditText) login.get().findViewById(R.id.userland_pass)).setText(password);
		login.get().findViewById(R.id.userland_button_land).performClick();
		return login;
	}

	/** Logs in to chat and opens the chat screen with the message service it starts. */
	private OnLineMessageActivity openChat() {
		// "123456" is the account's valid password; the other tests use "000000" to fail.
		ActivityController<LoginActivity> login = login("123456");
		OnLineMessageActivity chat = next(login.get(), OnLineMessageActivity.class);
		// The login screen is destroyed once the chat screen has started, so it does not stay
		// alive through the test.
		login.destroy();
		// Registered before the service starts, so the presence the service sends is not missed
		// and appOnline turns true.
		XmppConnectionManager.getInstance().getConnectionObject()
				.addPacketSendingListener(packet -> appOnline = true, new PacketTypeFilter(Presence.class));
		// Robolectric does not run started services itself, so the service is built from the
		// intent the chat screen queued, with startId 1.
		chatService = Robolectric.buildService(IMMessageService.class, shadowOf(chat).getNextStartedService()).create()
				.startCommand(0, 1);
		return chat;
	}

	private static List<String> shown(Activity chat) {
		return texts(chat.findViewById(R.id.chat_list));
	}

	/** Runs the main looper for a while (the offline fetch ends one reply timeout after the last message). */
	private static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// The busy wait goes through waitFor, so the main looper keeps running during the pause.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void chatLoginOpensChatAndRefusesBadPassword() {
		ActivityController<LoginActivity> bad = login("000000");
		waitFor(() -> text(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
		// A failed login starts no screen and leaves the log id empty.
		assertNull(shadowOf(bad.get()).getNextStartedActivity());
		assertEquals("", BaseApplication.getInstance().getLogId());

		openChat();
		assertEquals("13800000000", BaseApplication.getInstance().getLogId());
		// After a good login the service account is in the app's roster.
		assertTrue(XmppConnectionManager.getInstance().getConnection().getRoster().contains("zgyjsp@merchants"));
	}

	@Test
	public void chatPasswordIsKeptOnlyWhileRemembered() {
		login("000000", true);
		waitFor(() -> text(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("000000", shownPassword());
		// Cleared so the next wait cannot match the first login's toast.
		ShadowToast.reset();
		login("000000", false);
		waitFor(() -> text(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", shownPassword());
		// Unticking the box also removes the stored password, not just the one shown.
		assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("xmpp_account", Context.MODE_PRIVATE)
				.getString("password", null));
	}

	/** The password the chat login screen shows when it opens. */
	private static String shownPassword() {
		// A new screen each call, so the field shows what it loads at creation.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		return ((EditText) login.findViewById(R.id.userland_pass)).getText().toString();
	}

	@Test
	public void serviceMessageShowsInChatAndIsStored() throws Exception {
		serviceOnline();
		OnLineMessageActivity chat = openChat();
		// Waiting for the presence makes the message arrive live, not as an offline message.
		waitFor(() -> appOnline);
		serviceSays("您好" + nonce);
		waitFor(() -> shown(chat).contains("您好" + nonce));
		assertTrue(shown(chat).contains("05-01 10:20"));

		// A new chat screen has none of the first screen's views, so the text must come from
		// stored history.
		OnLineMessageActivity again = Robolectric.buildActivity(OnLineMessageActivity.class).setup().get();
		assertTrue(shown(again).contains("您好" + nonce));
	}

	@Test
	public void typedMessageReachesService() throws Exception {
		serviceOnline();
		// The collector exists before the app sends, so the message cannot pass by unseen.
		PacketCollector collector = service.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		OnLineMessageActivity chat = openChat();
		((EditText) chat.findViewById(R.id.chat_input)).setText("请问" + nonce);
		chat.findViewById(R.id.chat_send).performClick();

		JsonObject body = serviceGets(collector, nonce);
		assertEquals("请问" + nonce, body.get("content").getAsString());
		assertEquals("1", body.get("type").getAsString());
		// The input is emptied once the message is sent.
		assertEquals("", ((TextView) chat.findViewById(R.id.chat_input)).getText().toString());
		waitFor(() -> shown(chat).contains("请问" + nonce));
	}

	@Test
	public void messageSentWhileAwayArrivesOnceAsOfflineMessage() throws Exception {
		serviceOnline();
		// Sent before the app logs in, so the server keeps it as an offline message.
		serviceSays("离线" + nonce);
		OnLineMessageActivity chat = openChat();
		waitFor(() -> shown(chat).contains("离线" + nonce));
		// Outlasts the offline fetch, so a second copy, live or fetched, would have time to show.
		idle(7000);
		assertEquals(1, Collections.frequency(shown(chat), "离线" + nonce));

		OnLineMessageActivity again = Robolectric.buildActivity(OnLineMessageActivity.class).setup().get();
		// Stored history must hold one copy too.
		assertEquals(1, Collections.frequency(shown(again), "离线" + nonce));
	}

	@Test
	public void offlineMessageFetchedTooLateShowsAtNextLogin() throws Exception {
		serviceOnline();
		serviceSays("离线" + nonce);
		// Logs in without openChat, so the service can be started while the reply timeout is
		// shortened.
		OnLineMessageActivity chat = next(login("123456").get(), OnLineMessageActivity.class);
		int timeout = SmackConfiguration.getPacketReplyTimeout();
		SmackConfiguration.setPacketReplyTimeout(1); // the server's answer to the fetch comes too late
		try {
			Robolectric.buildService(IMMessageService.class, shadowOf(chat).getNextStartedService()).create()
					.startCommand(0, 1);
			idle(2000);
		} finally {
			// Restored in finally, since the reply timeout is global and would slow or break later
			// tests.
			SmackConfiguration.setPacketReplyTimeout(timeout);
		}
		XmppConnectionManager.getInstance().disconnect(true);
		// Clearing the log id and the connection makes openChat run a full new login.
		BaseApplication.getInstance().setLogId("");

		OnLineMessageActivity again = openChat();
		waitFor(() -> shown(again).contains("离线" + nonce));
	}

	@Test
	public void notificationOpensChatOfLatestSender() throws Exception {
		serviceOnline();
		// The server holds this account's password as the string Utils.get32MD5Str makes, the same
		// form used for the app's account below.
		other = connect("13900000000", Utils.get32MD5Str("654321"), "test");
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
		home.topActivity = new ComponentName(context, "com.evvovio.appplatform.common.ui.HomeActivity");
		// ActivityManager now reports a task with HomeActivity on top instead of the chat screen.
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(home));
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		openChat();
		waitFor(() -> appOnline);
		serviceSays("您好" + nonce);
		// Both senders' notifications use id 0, so the second replaces the first and its ticker
		// shows the new sender's name.
		waitFor(() -> shadowOf(notifications).getNotification(0) != null);
		says(other, "顾客", "你好" + nonce);
		waitFor(() -> "顾客".equals(shadowOf(notifications).getNotification(0).tickerText));

		Intent tapped = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
		// Tapping the notification opens the chat of the latest sender, not the first.
		assertEquals("13900000000@merchants", tapped.getStringExtra("jid"));
	}

	@Test
	public void pictureFromAppArrivesAtService() throws Exception {
		serviceOnline();
		PacketCollector collector = service.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
		// ISO-8859-1 maps each byte to one char and back unchanged, so the bytes are the PNG file
		// with the nonce appended, which makes the picture unique.
		byte[] bytes = (new String(Files.readAllBytes(new File("src/main/res/drawable/chat_head_user.png").toPath()),
				"ISO-8859-1") + nonce).getBytes("ISO-8859-1");
		OnLineMessageActivity chat = openChat();
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
		image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// Inserting into MediaStore gives a row whose DATA column names the file path; the bytes
		// are written there so the picker can find them.
		Cursor cursor = chat.getContentResolver().query(chat.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image), null, null, null, null);
		cursor.moveToNext();
		File picture = new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
		picture.getParentFile().mkdirs();
		Files.write(picture.toPath(), bytes);
		chat.findViewById(R.id.chat_picture).performClick();
		ShowImageActivity picker = next(chat, ShowImageActivity.class);
		GridView grid = picker.findViewById(R.id.child_grid);
		// Only the one inserted picture shows in the grid.
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		// Robolectric does not return results by itself, so the picker's result is handed back to
		// the chat screen.
		shadowOf(chat).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());

		String content = Base64.getEncoder().encodeToString(bytes);
		// A picture goes out as the Base64 of its bytes, with type "2".
		assertEquals("2", serviceGets(collector, content).get("type").getAsString());
	}

	@Test
	public void fileFromServiceIsReceivedOnce() throws Exception {
		serviceOnline();
		OnLineMessageActivity chat = openChat();
		XMPPConnection app = XmppConnectionManager.getInstance().getConnectionObject();
		// File transfer needs the stream initiation feature; waiting until the app's discovery
		// manager lists it avoids a transfer that would be refused.
		waitFor(() -> ServiceDiscoveryManager.getInstanceFor(app).includesFeature("http://jabber.org/protocol/si"));
		// The second start, with startId 2, checks that the file is still handled only once.
		chatService.startCommand(0, 2); // the chat screen opened again starts the service again
		idle(500);
		File file = File.createTempFile("price", ".txt");
		Files.write(file.toPath(), ("价目表" + nonce).getBytes("UTF-8"));
		// File transfer needs a full JID, so the app's "android" resource is appended.
		new FileTransferManager(service).createOutgoingFileTransfer(USER + "/android").sendFile(file, IMMessage.TYPE[0]);

		waitFor(() -> shown(chat).contains("文件：" + file.getName() + " 状态：成功"));
		File got = new File(Environment.getExternalStorageDirectory(), "chat/file/" + file.getName());
		// The saved copy under chat/file must match the sent bytes exactly.
		assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(got.toPath()));
		OnLineMessageActivity again = Robolectric.buildActivity(OnLineMessageActivity.class).setup().get();
		// Stored history holds exactly one entry for the file, even after the repeated start.
		assertEquals(1, shown(again).stream().filter(text -> text.contains(file.getName())).count());
	}

	@Test
	public void loginElsewhereShowsDialogAndLeadsBackToLogin() throws Exception {
		OnLineMessageActivity chat = openChat();
		// Same account and same "android" resource as the app, so the server ends the app's
		// session.
		other = connect("13800000000", Utils.get32MD5Str("123456"), "android");
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(text(R.string.offline_details),
				((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		// Being logged in elsewhere clears the log id before the user taps anything.
		assertEquals("", BaseApplication.getInstance().getLogId());
		dialog.findViewById(R.id.dialog_positive).performClick();
		assertTrue(chat.isFinishing());
		// The positive button closes the chat screen and leads to the login screen.
		next(chat, LoginActivity.class);
	}

	@Test
	public void lostChatConnectionNoticeGoesWhenItReturns() {
		openChat();
		// The handler is static, so the test posts NET straight to it without breaking the
		// connection.
		IMMessageService.handler.sendEmptyMessage(IMMessageService.NET);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals(text(R.string.xmpp_network_status), shadowOf((AlertDialog) notice).getMessage().toString());
		// RESTART hides the same dialog that NET showed.
		IMMessageService.handler.sendEmptyMessage(IMMessageService.RESTART);
		waitFor(() -> !notice.isShowing());
	}

	@Test
	public void networkLossIsToldOnceAndReturnIsNoted() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after the loss.
		NetworkInfo network = manager.getActiveNetworkInfo();
		shadowOf(manager).setActiveNetworkInfo(null);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcasts run once the looper idles; two loss broadcasts must still give one toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(text(R.string.net_connecte), ShadowToast.getTextOfLatestToast());
		assertFalse(BaseApplication.getInstance().isNetworkEnable());

		shadowOf(manager).setActiveNetworkInfo(network);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// The returning network is noted in the application's state.
		assertTrue(BaseApplication.getInstance().isNetworkEnable());
	}
}
