/*
 * Background service that receives XMPP chat messages and file transfers, stores them, and tells
 * the UI about them. onStartCommand prepares chat folders on external storage and then registers,
 * on a worker thread, the packet listener and the file-transfer listener, and fetches any offline
 * messages. Each incoming message goes through getMessage, which saves its message row and
 * chat-member row through the database helpers, sends broadcasts to OnLineMessageActivity and,
 * when that screen is not in front, posts a notification. The static handler lets other code turn
 * OTHER, NET or RESTART codes into the broadcasts that ExceptionBroadCast handles. onDestroy
 * removes the listeners and disconnects.
 */
package com.evvovio.appplatform.communication.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.communication.bean.ChatMembers;
import com.evvovio.appplatform.communication.bean.IMMessage;
import com.evvovio.appplatform.communication.bean.MessageJson;
import com.evvovio.appplatform.communication.db.DBManager;
import com.evvovio.appplatform.communication.db.MerchantsDBHelper;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;
import com.evvovio.appplatform.communication.ui.message.OnLineMessageActivity;
import com.evvovio.appplatform.communication.util.DataParserFactory;
import com.evvovio.appplatform.communication.util.ShowToast;
import com.evvovio.appplatform.communication.util.StreamAndByte;
import com.evvovio.appplatform.communication.util.UtilTools;
import com.evvovio.framework.util.ProcessException;
import com.evvovio.zgyjsp.R;

import java.io.File;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.OfflineMessageManager;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

public class IMMessageService extends Service {

	/**
	 * These three codes match the cases in the handler below: forced offline, network problem, and
	 * restart.
	 */
	public static final int OTHER = 1;
	public static final int NET = 2;
	public static final int RESTART = 3;
	/**
	 * Static and set in onCreate so code outside the service can post codes; it is null before the
	 * service starts and again after onDestroy, so callers must check it.
	 */
	public static Handler handler = null;
	
	private File imgFileDir;
	private File recordFileDir;
	private File fileFileDir;
	private File sdFile;
	private RecFileTransferListener recFileTransferListener;
	private FileTransferManager fileTransferManager;

	/**
	 * Bare JID of the logged-in user, used as the owner key for every message row written by this
	 * service.
	 */
	private String currChat = "";

	/**
	 * Stays null until initChatManager runs with a live connection; setNotiType depends on it.
	 */
	private NotificationManager notificationManager; // 服务器连着就是来消息了

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		con = this;
		// Each case turns one code into a broadcast with the matching action, which
		// ExceptionBroadCast handles; unknown codes are dropped.
		handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case OTHER :
					Intent otherIntent = new Intent("com.evvovio.appplatform.unline");
					IMMessageService.this.sendBroadcast(otherIntent);
					break;
				case NET :
					Intent netIntent = new Intent("com.evvovio.appplatform.onnet");
					IMMessageService.this.sendBroadcast(netIntent);
					break;
				case RESTART :
					Intent restartIntent = new Intent("com.evvovio.appplatform.restart");
					IMMessageService.this.sendBroadcast(restartIntent);
					break;
				default :
					break;
				}
				super.handleMessage(msg);
			}
		};
		
	}

	public Context con;

	/**
	 * Returns 1 when OnLineMessageActivity is the top activity of the most recent task and 0
	 * otherwise; getMessage notifies only on 0.
	 */
	private int getCurrActivityName() {
		ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		// Only one task is asked for, so the check looks at the foreground task alone.
		List<RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		ComponentName comName = runningTaskInfos.get(0).topActivity;
		String name = OnLineMessageActivity.class.getName();
		if (name.equals(comName.getClassName())) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public void onDestroy() {
		// The handler is cleared first so that no new status broadcasts are posted while the
		// service shuts down.
		handler = null;
		// Listener removal and disconnect happen on a worker thread so that network teardown does
		// not block the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (pListener != null && XmppConnectionManager.getInstance().getConnectionObject() != null) {
					XmppConnectionManager.getInstance().getConnectionObject().removePacketListener(pListener);
				}
				if (recFileTransferListener != null) {
					fileTransferManager.removeFileTransferListener(recFileTransferListener);
				}
				XmppConnectionManager.getInstance().disconnect(true);
				
			}
		}).start();
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without mounted external storage there is nowhere to save voice, image or file data, so
		// the listeners are not registered at all.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			ShowToast.showToast(this,getResources().getString(R.string.sd_not_mounted));
			return super.onStartCommand(intent, flags, startId);
		}
		// Voice, image and file messages go to separate subfolders of chat; mkdirs does nothing if
		// they already exist.
		sdFile = new File(Environment.getExternalStorageDirectory().getPath());
		imgFileDir = new File(sdFile.getAbsolutePath() + "/chat/image");
		recordFileDir = new File(sdFile.getAbsolutePath() + "/chat/record");
		fileFileDir = new File(sdFile.getAbsolutePath() + "/chat/file");
		imgFileDir.mkdirs();
		recordFileDir.mkdirs();
		fileFileDir.mkdirs();
		// initChatManager talks to the server, including the offline-message fetch, so it runs off
		// the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				initChatManager();
			}
		}).start();

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Needs an open and authenticated connection; if either check fails it returns without
	 * registering anything, and a later start command tries again.
	 */
	private void initChatManager() {
		if (XmppConnectionManager.getInstance().getConnectionObject() == null) {
			return; // 这里注册 chatManager 时要判断下连接空否
		}
		if (XmppConnectionManager.getInstance().getConnectionObject().getUser() == null) {
			return;
		}
		// The resource part is cut off, so "user@host/phone" becomes "user@host".
		currChat = XmppConnectionManager.getInstance().getConnectionObject().getUser().split("/")[0];
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Only chat-type messages reach pListener; the same listener object is added on each call.
		XmppConnectionManager.getInstance().getConnectionObject().addPacketListener(pListener, new MessageTypeFilter(Message.Type.chat));

		if (XmppConnectionManager.getInstance().getConnectionObject() != null) {
			XmppConnectionManager.getInstance().getConnectionObject().getChatManager();
			// The existing comment applies: the old listener is removed from the previous manager
			// before a new manager and listener are created.
			if (recFileTransferListener != null) { // 再次启动时撤下上次的监听, 否则同一文件收两遍
				fileTransferManager.removeFileTransferListener(recFileTransferListener);
			}
			fileTransferManager = new FileTransferManager(XmppConnectionManager.getInstance().getConnectionObject());
			recFileTransferListener = new RecFileTransferListener();
			fileTransferManager.addFileTransferListener(recFileTransferListener);

		}
		OfflineMessageManager offlineManager = null;
		// 接收离线消息
		try {
			// Offline messages go through getMessage just like live ones. The existing comment on
			// the catch explains why a failed fetch keeps them on the server.
			offlineManager = new OfflineMessageManager(XmppConnectionManager.getInstance().getConnectionObject());
			@SuppressWarnings("rawtypes")
			Iterator it = offlineManager.getMessages();
			while (it.hasNext()) {
				Message message = (Message) it.next();
				getMessage(message);
			}
		} catch (XMPPException e) {
			e.printStackTrace();
			offlineManager = null; // 没取回就不删除, 离线消息留在服务器上下次再取
		}
		// Deletion runs only after a fetch with no error; a failed delete is just logged, so the
		// same messages may be delivered again on the next start.
		try {
			if (offlineManager != null) {
				offlineManager.deleteMessages();
			}
		} catch (XMPPException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 消息监听器
	 */
	PacketListener pListener = new PacketListener() {
		@Override
		public void processPacket(Packet packet) {
			Message message = (Message) packet;
			// Messages with no body or with the literal text "null" are dropped before parsing.
			if (message == null || message.getBody() == null || message.getBody().equals("null")) {
				return;
			}
			if (message.getExtension("offline", "http://jabber.org/protocol/offline") != null) {
				return; // 离线消息由 initChatManager 取回后处理, 不重复保存
			}
			Log.i("pListener", "processPacket有新消息" + message.getBody());
			getMessage(message);
		}
	};

	/**
	 * The body is parsed as JSON into MessageJson; any parse or storage failure is caught and
	 * logged, so one bad message never stops the listener.
	 */
	public void getMessage(Message message) {
		try {
			MessageJson messageJson = (MessageJson) DataParserFactory.getDataParser("JSON").parseResptoObj(message.getBody(), MessageJson.class);
			IMMessage msg = new IMMessage();
			msg.setTime(messageJson.getTimeSend());

			String type = messageJson.getType();
			msg.setContent(messageJson.getContent());
			msg.setLogoimgs(messageJson.getHead());
			String frType = messageJson.getCategory();//获取发送方类型
			msg.setMsgType(0);//0消息为接收	
			ChatMembers chatMembers = new ChatMembers();
			// Messages whose sender category is "2" are dropped before anything is saved or
			// broadcast.
			if("2".equals(frType)){
				//发送方类型为2的消息不做处理
				return;
			}
			// For voice, the content carries the audio data; it is written to a .amr file, and the
			// stored text becomes the duration plus a quote mark, e.g. "5“".
			if (MessageJson.TYPE[2].equals(type)) {
				msg.setType(2);
				String[] paths = recieve(messageJson.getContent(), 2);
				if (paths != null) {
					msg.setFilePath(paths[0]);
					// The MessageJson type index and the stored type number differ: TYPE[2]
					// becomes message type 2 and chat type 3, while TYPE[1] becomes message type 3
					// and chat type 2.
					msg.setContent(messageJson.getTimeLen() + "“");
					msg.setLogoimgs(messageJson.getHead());
				}
				chatMembers.setType(3);
				chatMembers.setContent("voice");
			} else if (MessageJson.TYPE[1].equals(type)) {
				msg.setType(3);
				String[] paths = recieve(messageJson.getContent(), 3);
				if (paths != null) {
					msg.setFilePath(paths[0]);
					msg.setContent("图片消息");
					msg.setLogoimgs(messageJson.getHead());
				}
				chatMembers.setType(2);
				chatMembers.setContent("picture");
			} else {
				// Any other type is stored as text, and the text itself becomes the chat-list
				// preview.
				msg.setType(0);
				chatMembers.setType(1);
				chatMembers.setContent(messageJson.getContent());
				msg.setLogoimgs(messageJson.getHead());
			}
			// Error-type packets are still stored, but with an error status string.
			if (Message.Type.error == message.getType()) {
				msg.setStatus(this.getResources().getString(R.string.receive_status_error));
			} else {
				msg.setStatus(this.getResources().getString(R.string.receive_status_success));
			}

			String fromJid = message.getFrom().split("/")[0];
			msg.setFromSubJid(fromJid);
			// The message row is saved first, then broadcast with the message attached so an open
			// chat screen can add it at once.
			DBManager.insertFileMsg(msg, currChat);
			sendBroadCastToOnLineMessageActivity(msg);
			
			chatMembers.setHead(messageJson.getHead());
			chatMembers.setImID(messageJson.getImID());
			chatMembers.setName(messageJson.getName());
			chatMembers.setTime(UtilTools.getLongTime());
			chatMembers.setFrom(BaseApplication.getInstance().getLogId());
			chatMembers.setReciverId(messageJson.getReciverid());
			chatMembers.setSendertype(messageJson.getSendertype());
			// The chat-member row records the latest message per contact, and the broadcast
			// without extras tells the list screen to reload.
			MerchantsDBHelper.getInstance().insertChatMembers(chatMembers);
			sendBroadCastToOnLineMessageActivity();

			// The notification is skipped only while the chat screen is in the foreground.
			if (getCurrActivityName() == 0) {
				setNotiType(R.drawable.ic_launcher, messageJson.getName(), msg.getContent(), OnLineMessageActivity.class, fromJid);
			}
		} catch (ProcessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendBroadCastToOnLineMessageActivity() {
		Intent intent = new Intent("roster.newmessages");
		sendBroadcast(intent);
	}

	private void sendBroadCastToOnLineMessageActivity(IMMessage message) {
		Intent intent = new Intent("roster.newmessage");
		intent.putExtra("immessage.key", message);
		sendBroadcast(intent);
	}
	
	/**
	 * Every notification uses id 0, so a new one replaces the previous one instead of stacking.
	 */
	private void setNotiType(int iconId, String contentTitle,String contentText, Class<?> cls,String jid) {
		// 消息推送动作
		Intent notifyIntent = new Intent(this, cls);
		notifyIntent.putExtra("jid", jid);
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// With request code 0 and FLAG_UPDATE_CURRENT, the jid extra of the single pending intent
		// is overwritten by the latest sender.
		PendingIntent appIntent = PendingIntent.getActivity(this, 0,notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification myNoti = new Notification();
		myNoti.flags = Notification.FLAG_AUTO_CANCEL;
		myNoti.icon = iconId;
		myNoti.tickerText = contentTitle;
		myNoti.defaults = Notification.DEFAULT_SOUND;
		myNoti.setLatestEventInfo(this, contentTitle, contentText, appIntent);
		notificationManager.notify(0, myNoti);
	}
	
	/**
	 * Splits at the first occurrence of the text literally, not as a regular expression: ("a/b/c",
	 * "/") gives ["a", "b/c"]; it returns null if the separator is absent or either argument is
	 * null.
	 */
	private String[] split(String string, String regex) {
		String[] result = null;
		if (string != null && regex != null && string.indexOf(regex) != -1) {
			result = new String[] { string.substring(0, string.indexOf(regex)),string.substring(string.indexOf(regex) + regex.length()) };
		}
		return result;
	}
	
	/**
	 * 接收文件
	 */
	private class RecFileTransferListener implements FileTransferListener {

		/**
		 * The existing comment explains the worker thread: recieveFile polls until the transfer
		 * ends, and that must not block Smack's listener thread.
		 */
		@Override
		public void fileTransferRequest(final FileTransferRequest request) {
			// 在新线程里接收和等待: Smack 的监听线程被占住时消息和传输本身都停下
			new Thread(new Runnable() {
				@Override
				public void run() {
					recieveFile(request);
				}
			}).start();
		}

		private void recieveFile(FileTransferRequest request) {
			// Every request is accepted. The description is compared with IMMessage.TYPE, and if
			// it is null or empty the message type is left unset.
			IncomingFileTransfer inTransfer = request.accept();
			String type = request.getDescription();
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/chat/file");
			file.mkdirs();
			// Only the name part of the sent file name is kept, so "dir/a.txt" is saved as
			// chat/file/a.txt; a file with the same name is overwritten.
			String filePath = file.toString() + "/" + new File(request.getFileName()).getName();

			try {
				IMMessage msg = new IMMessage();
				msg.setTime(UtilTools.dateToStr(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));

				if (type != null && !("").equals(type)) {
					if (type.equals(IMMessage.TYPE[0])) {
						msg.setType(1);
					} else if (type.equals(IMMessage.TYPE[1])) {
						msg.setType(2);
					} else if (type.equals(IMMessage.TYPE[2])) {
						msg.setType(3);
					} else {
						msg.setType(0);
					}
				}

				String fromJid = request.getRequestor().split("/")[0];
				msg.setFromSubJid(fromJid);
				msg.setFileSize(String.valueOf(inTransfer.getFileSize()));
				msg.setStatus("正在接收…");
				msg.setContent("文件：" + inTransfer.getFileName() + " 状态：" + msg.getStatus());
				msg.setFilePath(filePath);
				msg.setMsgType(0);// 0消息为接收
				
				// The "receiving" row is broadcast, notified and inserted before any data arrives,
				// so the user sees the transfer right away.
				sendBroadCastToOnLineMessageActivity(msg);
				setNotiType(R.drawable.ic_launcher, "收到文件消息", inTransfer.getFileName(), OnLineMessageActivity.class,fromJid);
				DBManager.insertFileMsg(msg, currChat);

				// 开始接收文件
				inTransfer.recieveFile(new File(filePath));
				// Polls once per second; an interrupt is logged and the loop keeps waiting.
				while (!inTransfer.isDone()) {
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
				// Only error, refused and complete change the status; any other final state leaves
				// the "receiving" text in place.
				if (inTransfer.getStatus().equals(FileTransfer.Status.error)) {
					msg.setStatus("失败");
					if (inTransfer.getException() != null && inTransfer.getException().toString() != null) {
						
					}
				} else if (inTransfer.getStatus().equals(FileTransfer.Status.refused)) {
					msg.setStatus("拒绝");
					if (inTransfer.getException() != null && inTransfer.getException().toString() != null) {
						
					}
				} else if (inTransfer.getStatus() .equals(FileTransfer.Status.complete)) {
					msg.setStatus("成功");
				}
				if (inTransfer.getException() != null && inTransfer.getException().toString() != null) {
					
				}

				msg.setContent("文件：" + inTransfer.getFileName() + " 状态：" + msg.getStatus());
				sendBroadCastToOnLineMessageActivity(msg);
				setNotiType(R.drawable.ic_launcher, "接收文件" + msg.getStatus() , inTransfer.getFileName(), OnLineMessageActivity.class,fromJid);
				// The row is found by status-independent keys, path, time, sender and owner, so
				// msg's time must not change between the insert and this update.
				DBManager.update(msg.getStatus(), msg.getFilePath(), msg.getTime(), msg.getFromSubJid(), currChat);
			} catch (XMPPException e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * 接收语音或图片并保存
	 * 
	 * @param content
	 * @return 0-文件路径
	 */
	private String[] recieve(String content, int type) {
		// The file name comes from the current time in milliseconds, with .amr for voice (type 2)
		// and .jpg for anything else; callers pass only 2 or 3.
		if (type == 2) {
			String voice = save(System.currentTimeMillis() + ".amr", content, type).getAbsolutePath();
			return new String[] { voice };
		} else {
			String file = save(System.currentTimeMillis() + ".jpg", content, type).getAbsolutePath();
			return new String[] { file };
		}
	}

	/**
	 * The type selects the folder: 2 for the record folder, 3 for the image folder.
	 */
	private File save(String filename, String content, int type) {
		File file = null;
		if (type == 2)
			file = new File(recordFileDir.getAbsolutePath() + File.separator + filename);
		else if (type == 3)
			file = new File(imgFileDir.getAbsolutePath() + File.separator + filename);
		// The message content string is turned back into bytes and written to the file, and the
		// File is returned so its path can be stored.
		StreamAndByte.writeToFile(file, StreamAndByte.stringToByte(content));
		return file;
	}
	
}
