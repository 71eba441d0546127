/*
 * Keeps a single XMPP connection for the app and logs it in, while holding off the user's presence
 * until offline messages are fetched. openConnection() and login() both go through connect(),
 * which runs under a shared lock and reuses one ChatConnection object, so a reconnect after a drop
 * lets Smack log back in with the old account. Each connection owns a Watcher. The Watcher sends
 * presence just before the first offline-message request, turns deletion requests into SET, and
 * reports closes and reconnects to IMMessageService.handler. ChatConnection wraps its reader in
 * StreamErrorReader so that a conflict stream error is recognised. The connection field and status
 * are written both under the lock and, without it, by disconnect() and the Watcher callbacks.
 */
package com.evvovio.appplatform.communication.manage;

import android.os.Looper;
import android.util.Log;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.communication.service.IMMessageService;
import com.evvovio.zgyjsp.R;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;

import javax.net.SocketFactory;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketInterceptor;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.OfflineMessageManager;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.packet.OfflineMessageRequest;

/**
 * XMPP连接管理(单例): 连接、登录、断开聊天服务器。
 * 服务器地址、端口和域名是 res/values/xmpp.xml 里的设置(xmpp_host, xmpp_port, xmpp_service)。
 * <p>
 * 上线(出席)时机: 登录时不发出席(sendPresence=false), 只问一下离线消息数(XEP-0013 disco#info),
 * 这样服务器不会在上线时把离线消息直接推过来。IMMessageService 注册好消息监听后用
 * OfflineMessageManager 取离线消息, 本类在它发出取消息请求之前替它发出出席, 用户随即上线
 * (ejabberd 只把取出的离线消息投递给已上线的会话)。没有启动 IMMessageService 时用户保持不在线,
 * 别人发来的消息存为离线消息, 不会丢。
 * <p>
 * 连接监听: 账号在别处登录(stream error conflict)时 IMMessageService.handler 收到 OTHER(1),
 * 连接意外断开时收到 NET(2), 断线后经 openConnection() 重连并自动重新登录成功时收到 RESTART(3)。
 */
public class XmppConnectionManager {

	/** status: 连接断开或连接失败, AlertActivity.onResume 会调用 openConnection() 重连 */
	public static final String NO_CONNECT = "no_connect";
	/** status: 已连接 */
	public static final String CONNECT = "connect";
	/** 连接状态: "no_connect" / "connect", 从未连接或主动断开时为 "" */
	public static String status = "";

	private static final String TAG = "XmppConnectionManager";
	/** 登录用的资源名, 同一账号第二次登录会把前一个挤下线(conflict) */
	private static final String RESOURCE = "android";
	/** 建立TCP连接的超时(毫秒) */
	private static final int CONNECT_TIMEOUT = 10000;
	/**
	 * Namespace that StreamErrorReader requires inside a <conflict> tag before it counts the tag
	 * as a stream error.
	 */
	private static final String STREAMS_NS = "urn:ietf:params:xml:ns:xmpp-streams";

	private static XmppConnectionManager instance;

	/**
	 * Serializes connect() and login(), so that concurrent callers never build two connections;
	 * connect() re-enters it from login().
	 */
	private final Object lock = new Object();
	/**
	 * Volatile because the getters read it without the lock, and because disconnect() and the
	 * Watcher callbacks clear it outside the lock.
	 */
	private volatile ChatConnection connection;

	static {
		// 不开本机SOCKS5代理(手机的地址对方一般连不上, 还要占用7777端口):
		// 文件经服务器的SOCKS5代理(mod_proxy65)传, 不行再用IBB
		SmackConfiguration.setLocalSocks5ProxyEnabled(false);
	}

	private XmppConnectionManager() {
	}

	/**
	 * Lazy singleton; synchronized so that two first callers cannot create two managers.
	 */
	public static synchronized XmppConnectionManager getInstance() {
		if (instance == null) {
			instance = new XmppConnectionManager();
		}
		return instance;
	}

	/**
	 * 打开连接(不登录)。已连接时直接返回; 断线后的连接会用原账号自动重新登录。
	 * 在主线程调用时(AlertActivity.onResume)在后台线程连接, 返回当前的连接对象。
	 * 
	 * @return 连接, 失败时为null
	 */
	public XMPPConnection openConnection() {
		// Network work is not allowed on the Android main thread, so a background thread connects,
		// and the caller gets the current object, which may be null or not yet connected.
		if (isMainThread()) {
			ChatConnection current = connection;
			if (current == null || !current.isConnected()) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						connect();
					}
				}).start();
			}
			return current;
		}
		// Off the main thread the connect is synchronous: the result is connected, or null on
		// failure.
		return connect();
	}

	/**
	 * 登录(阻塞, 在后台线程调用)。
	 * 
	 * @param account 账号(Utils.resetUserName 处理过的用户名)
	 * @param md5Password 密码的32位MD5
	 * @return 是否登录成功
	 */
	public boolean login(String account, String md5Password) {
		// Blank account or null password fails without touching the connection.
		if (account == null || account.trim().length() == 0 || md5Password == null) {
			return false;
		}
		synchronized (lock) {
			ChatConnection conn = connection;
			// Same account already logged in: parseName takes the local part of the full JID, e.g.
			// "abc@merchants/android" gives "abc", compared ignoring case.
			if (conn != null && conn.isAuthenticated()
					&& account.trim().equalsIgnoreCase(StringUtils.parseName(conn.getUser()))) {
				status = CONNECT;
				return true;
			}
			if (conn != null) {
				// 未登录的或别的账号的连接: 关掉重新建立
				connection = null;
				// discard() marks the watcher closed first, so this deliberate close is not
				// reported as a network drop.
				discard(conn);
			}
			conn = connect();
			if (conn == null) {
				return false;
			}
			try {
				// The fixed resource means a second login of the same account elsewhere produces a
				// conflict for one of the sessions.
				conn.login(account.trim(), md5Password, RESOURCE);
			} catch (Exception e) {
				// XMPPException: 账号或密码错误; IllegalStateException: 登录途中被断开
				Log.e(TAG, "login failed: " + e);
				// Fields are cleared only if no other thread has already replaced or cleared this
				// connection.
				if (connection == conn) {
					connection = null;
					status = "";
				}
				discard(conn);
				return false;
			}
			// disconnect() or a Watcher callback dropped the connection while login ran, so login
			// reports failure even though authentication went through.
			if (connection != conn) {
				return false;
			}
			try {
				// 问一下离线消息数(XEP-0013): 之后出席时服务器不再推送离线消息, 由 OfflineMessageManager 去取
				new OfflineMessageManager(conn).getMessageCount();
			} catch (Exception e) {
				Log.e(TAG, "offline message count: " + e);
			}
			status = CONNECT;
			return true;
		}
	}

	/**
	 * 当前连接, 没有或已断开时先打开连接。
	 */
	public XMPPConnection getConnection() {
		XMPPConnection conn = connection;
		if (conn != null && conn.isConnected()) {
			return conn;
		}
		XMPPConnection opened = openConnection();
		// On the main thread openConnection() may return null while the background connect runs;
		// the field is read again in case that thread has already stored a connection, and may
		// still be null.
		return opened != null ? opened : connection;
	}

	/**
	 * 当前连接, 可能为null(不打开连接)。
	 */
	public XMPPConnection getConnectionObject() {
		return connection;
	}

	/**
	 * 断开并丢弃当前连接。
	 * 
	 * @param clearStatus true: 主动断开, status 清空, 不再自动重连; false: status 置为 "no_connect",
	 *            AlertActivity 下次显示时会重新连接(不登录)
	 */
	public void disconnect(boolean clearStatus) {
		// The field and status are cleared before closing, so other threads stop handing out this
		// connection at once.
		final ChatConnection conn = connection;
		connection = null;
		status = clearStatus ? "" : NO_CONNECT;
		if (conn == null) {
			return;
		}
		if (isMainThread()) {
			// Marked closed right away on the main thread so the Watcher ignores the close events;
			// the blocking disconnect runs on a background thread.
			conn.watcher.closed = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					close(conn);
				}
			}).start();
		} else {
			discard(conn);
		}
	}

	/**
	 * Under the lock a second caller waits, then finds the first caller's connection connected and
	 * returns it.
	 */
	private ChatConnection connect() {
		synchronized (lock) {
			ChatConnection conn = connection;
			if (conn != null && conn.isConnected()) {
				return conn;
			}
			try {
				// A new object is created only when none exists; reconnecting the existing one
				// keeps its login data for the automatic re-login.
				if (conn == null) {
					conn = createConnection();
					connection = conn;
				}
				// Reset so that a conflict seen in the previous session does not make a later
				// ordinary drop look like a conflict.
				conn.conflict = false;
				// 断线后再连同一个连接对象时 Smack 会用原账号自动重新登录(监听器收到 reconnectionSuccessful)
				conn.connect();
				// attach() registers listeners only once per connection object, however often it
				// reconnects.
				conn.watcher.attach();
				// One discovery manager per connection; created only if Smack has none for it yet.
				if (ServiceDiscoveryManager.getInstanceFor(conn) == null) {
					new ServiceDiscoveryManager(conn);
				}
				status = CONNECT;
				return conn;
			} catch (Exception e) {
				// The connection object stays in the field, so the next attempt reconnects the
				// same object; a non-numeric xmpp_port from createConnection() also ends up here.
				Log.e(TAG, "connect failed: " + e);
				status = NO_CONNECT;
				return null;
			}
		}
	}

	/**
	 * Builds a configuration from the three string resources; login presence and Smack
	 * reconnection are both off, so the Watcher and openConnection() control presence and
	 * reconnects.
	 */
	private ChatConnection createConnection() {
		BaseApplication app = BaseApplication.getInstance();
		String host = app.getString(R.string.xmpp_host).trim();
		int port = Integer.parseInt(app.getString(R.string.xmpp_port).trim());
		String service = app.getString(R.string.xmpp_service).trim();
		ConnectionConfiguration config = new ConnectionConfiguration(host, port, service);
		config.setSecurityMode(SecurityMode.disabled); // 明文连接, SASL PLAIN
		config.setSASLAuthenticationEnabled(true);
		config.setCompressionEnabled(false);
		config.setSendPresence(false); // 先取离线消息(XEP-0013)再上线
		config.setReconnectionAllowed(false); // 不用Smack自动重连, 由 openConnection() 重连
		config.setSocketFactory(new TimeoutSocketFactory());
		return new ChatConnection(config);
	}

	/** 关闭连接, 不再报告它的事件 */
	private static void discard(ChatConnection conn) {
		// Closed is set before disconnecting, so none of the callbacks it triggers is reported.
		conn.watcher.closed = true;
		close(conn);
	}

	/**
	 * Errors while disconnecting are only logged.
	 */
	private static void close(XMPPConnection conn) {
		try {
			conn.disconnect();
		} catch (Exception e) {
			Log.e(TAG, "disconnect: " + e);
		}
	}

	private static boolean isMainThread() {
		Looper main = Looper.getMainLooper();
		// getMainLooper() is checked for null before its thread is compared with the current one.
		return main != null && main.getThread() == Thread.currentThread();
	}

	private static void notifyService(int what) {
		// When the service is not running its handler is null and the event is dropped.
		if (IMMessageService.handler != null) {
			IMMessageService.handler.sendEmptyMessage(what);
		}
	}

	/**
	 * 连接监听和离线消息请求的拦截, 每个连接一个。
	 */
	private class Watcher implements ConnectionListener, PacketInterceptor {

		private final ChatConnection conn;
		/**
		 * Guards attach() so that reconnects of the same object do not add the listener and
		 * interceptor twice.
		 */
		private boolean attached = false;
		/** 已发出出席(在线) */
		private volatile boolean online = false;
		/** 已主动断开, 不再报告 */
		private volatile boolean closed = false;

		Watcher(ChatConnection conn) {
			this.conn = conn;
		}

		void attach() {
			if (!attached) {
				attached = true;
				conn.addConnectionListener(this);
				conn.addPacketInterceptor(this, new PacketTypeFilter(OfflineMessageRequest.class));
			}
		}

		/** 发出出席, 用户上线 */
		private void sendOnline() {
			// The flag is set before the send, and a failed send is only logged, so later requests
			// do not send presence again.
			online = true;
			try {
				conn.sendPacket(new Presence(Presence.Type.available));
			} catch (Exception e) {
				Log.e(TAG, "presence: " + e);
			}
		}

		@Override
		public void interceptPacket(Packet packet) {
			// The cast holds because attach() registers this interceptor only with a filter for
			// OfflineMessageRequest packets.
			OfflineMessageRequest request = (OfflineMessageRequest) packet;
			// 取离线消息之前上线: ejabberd 只把取出的离线消息投递给在线的会话
			if (!online && !closed) {
				sendOnline();
			}
			// Smack 3.2.1 删除离线消息的请求用了 type=get, 服务器要求 set
			boolean remove = request.isPurge();
			for (Iterator<?> it = request.getItems(); it.hasNext();) {
				OfflineMessageRequest.Item item = (OfflineMessageRequest.Item) it.next();
				if ("remove".equals(item.getAction())) {
					remove = true;
				}
			}
			if (remove && IQ.Type.GET.equals(request.getType())) {
				request.setType(IQ.Type.SET);
			}
		}

		@Override
		public void connectionClosed() {
			// 服务器正常关闭了流(本类主动断开时 closed 已为true)
			if (closed) {
				return;
			}
			// Closed and dropped: the next connect() builds a new object, so there is no automatic
			// re-login after the server ends the stream.
			closed = true;
			if (connection == conn) {
				connection = null;
			}
			status = NO_CONNECT;
			notifyService(IMMessageService.NET);
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			if (closed) {
				return;
			}
			// A non-conflict error keeps the connection in the field, so openConnection() later
			// reconnects it, Smack logs back in, and reconnectionSuccessful reports RESTART.
			status = NO_CONNECT;
			if (isConflict(e)) {
				// 账号在别处登录: 丢弃这个连接, 免得重连时自动登录把对方挤下去
				closed = true;
				if (connection == conn) {
					connection = null;
				}
				notifyService(IMMessageService.OTHER);
			} else {
				notifyService(IMMessageService.NET);
			}
		}

		private boolean isConflict(Exception e) {
			// Conflict is detected either by StreamErrorReader having seen the element, or by
			// Smack's parsed stream error having code "conflict".
			if (conn.conflict) {
				return true;
			}
			if (e instanceof XMPPException) {
				StreamError error = ((XMPPException) e).getStreamError();
				return error != null && "conflict".equals(error.getCode());
			}
			return false;
		}

		@Override
		public void reconnectionSuccessful() {
			if (closed) {
				return;
			}
			status = CONNECT;
			// A reconnected session starts without presence because sendPresence is off, so
			// presence is re-sent only if the user was online before the drop.
			if (online && conn.isAuthenticated()) {
				sendOnline();
			}
			notifyService(IMMessageService.RESTART);
		}

		@Override
		public void reconnectingIn(int seconds) {
		}

		@Override
		public void reconnectionFailed(Exception e) {
		}
	}

	/**
	 * 聊天连接: 记下服务器发来的流错误是否为 conflict。
	 * (Smack 3.2.1 解析流错误时取最后一个子元素, ejabberd 的 conflict 后面带 text, 错误码就成了 "text"。)
	 */
	private class ChatConnection extends XMPPConnection {

		/**
		 * Each connection has exactly one Watcher, created together with it.
		 */
		final Watcher watcher = new Watcher(this);
		/**
		 * Set by StreamErrorReader and cleared by connect() before each connect.
		 */
		volatile boolean conflict = false;

		ChatConnection(ConnectionConfiguration config) {
			super(config);
		}

		@Override
		protected void initDebugger() {
			// Wraps the reader before the base class continues, so every character from the server
			// passes through scan(); the instanceof check stops a second call from wrapping it
			// twice.
			if (reader != null && !(reader instanceof StreamErrorReader)) {
				reader = new StreamErrorReader(reader, this);
			}
			super.initDebugger();
		}
	}

	/**
	 * 读入时查找 &lt;conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/&gt;。
	 */
	private static class StreamErrorReader extends FilterReader {

		private final ChatConnection owner;
		/**
		 * Keeps the most recent characters read, so a tag split across two reads is still matched.
		 */
		private final StringBuilder tail = new StringBuilder();

		StreamErrorReader(Reader in, ChatConnection owner) {
			super(in);
			this.owner = owner;
		}

		@Override
		public int read() throws IOException {
			// Single-character reads are scanned too, so no character bypasses the check.
			int c = super.read();
			if (c >= 0) {
				scan(new char[] { (char) c }, 0, 1);
			}
			return c;
		}

		@Override
		public int read(char[] buf, int off, int len) throws IOException {
			int n = super.read(buf, off, len);
			if (n > 0) {
				scan(buf, off, n);
			}
			return n;
		}

		/**
		 * Example: one read ends with "<confl" and the next brings "ict
		 * xmlns='urn:ietf:params:xml:ns:xmpp-streams'/>"; the joined tail contains the whole tag
		 * and sets conflict; a tag without its closing ">" waits for more input.
		 */
		private void scan(char[] buf, int off, int n) {
			tail.append(buf, off, n);
			int i = tail.indexOf("<conflict");
			while (i >= 0) {
				int end = tail.indexOf(">", i);
				if (end < 0) {
					break;
				}
				if (tail.substring(i, end).indexOf(STREAMS_NS) >= 0) {
					owner.conflict = true;
				}
				i = tail.indexOf("<conflict", end);
			}
			// Trimmed to the last 256 characters, which bounds memory while still covering a
			// conflict tag cut across reads.
			if (tail.length() > 256) {
				tail.delete(0, tail.length() - 256);
			}
		}
	}

	/**
	 * 带连接超时的 socket。
	 */
	private static class TimeoutSocketFactory extends SocketFactory {

		@Override
		public Socket createSocket(String host, int port) throws IOException {
			// An unconnected socket is created first so that connect() can take the 10-second
			// timeout instead of blocking for the system default.
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			return socket;
		}

		@Override
		public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
			Socket socket = new Socket();
			// The local address is bound before connecting, as these overloads require.
			socket.bind(new InetSocketAddress(localHost, localPort));
			socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			return socket;
		}

		@Override
		public Socket createSocket(InetAddress host, int port) throws IOException {
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			return socket;
		}

		@Override
		public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
				throws IOException {
			Socket socket = new Socket();
			socket.bind(new InetSocketAddress(localAddress, localPort));
			socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT);
			return socket;
		}
	}
}
