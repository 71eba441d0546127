/*
 * Chat screen with one peer: it loads the stored history from DBManager, shows new messages that
 * arrive by broadcast, and sends text or pictures over the XMPP connection. Outgoing text goes as
 * a MessageJson body. A picture comes back from ShowImageActivity as a path, and its file content
 * goes as Base64, while a placeholder text and the path are stored locally. Every sent or received
 * message is appended to the list through show(). IMMessageService is started so that incoming
 * messages are received.
 */
package com.evvovio.appplatform.communication.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.communication.bean.IMMessage;
import com.evvovio.appplatform.communication.bean.MessageJson;
import com.evvovio.appplatform.communication.db.DBManager;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;
import com.evvovio.appplatform.communication.service.IMMessageService;
import com.evvovio.appplatform.communication.ui.adapter.ChatAdapter;
import com.evvovio.appplatform.communication.util.StreamAndByte;
import com.evvovio.zgyjsp.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;

/**
 * 在线客服: 和对方(默认商家客服)的聊天记录, 发文字和图片
 */
public class OnLineMessageActivity extends BaseActivity {

	private static final int PICK_IMAGE = 1;

	/** 对方和本机的JID */
	private String to, owner;
	private ArrayList<IMMessage> list;
	private ChatAdapter adapter;
	private ListView listView;
	private EditText input;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only messages whose sender equals the current peer are added; broadcasts from other
			// chats are ignored.
			IMMessage msg = (IMMessage) intent.getSerializableExtra("immessage.key");
			if (to.equals(msg.getFromSubJid())) {
				show(msg);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_online_message);
		super.onCreate(savedInstanceState);
		setLeftButton();
		setTitleText(R.string.chat_title);
		BaseApplication.getInstance().setXmppContext(this);
		// The peer JID comes from the "jid" extra; if there is none, it is built from the app
		// token.
		to = getIntent().getStringExtra("jid");
		if (to == null) {
			to = BaseApplication.getInstance().getmToken() + "@merchants";
		}
		owner = BaseApplication.getInstance().getLogId() + "@merchants";
		list = DBManager.getMessages(owner, to);
		adapter = new ChatAdapter(this, list);
		listView = $(R.id.chat_list);
		listView.setAdapter(adapter);
		// Scrolls to the newest message.
		listView.setSelection(list.size() - 1);
		input = $(R.id.chat_input);
		View send = $(R.id.chat_send);
		send.setOnClickListener(this);
		View picture = $(R.id.chat_picture);
		picture.setOnClickListener(this);
		// Registered here and unregistered in onDestroy, so the receiver lives only as long as
		// this screen.
		registerReceiver(receiver, new IntentFilter("roster.newmessage"));
		startService(new Intent(this, IMMessageService.class));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.chat_send) {
			String text = input.getText().toString().trim();
			// The input box is cleared only when the text was actually sent.
			if (text.length() > 0 && send(MessageJson.TYPE[0], text, 0, text, null)) {
				input.setText("");
			}
		} else if (view.getId() == R.id.chat_picture) {
			// The picker receives every gallery path, newest first, and returns the chosen one as
			// "path".
			startActivityForResult(new Intent(this, ShowImageActivity.class).putStringArrayListExtra("data", images()),
					PICK_IMAGE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {
			String path = data.getStringExtra("path");
			// fileToString returns null when the file cannot be read, and then nothing is sent.
			String content = StreamAndByte.fileToString(new File(path));
			if (content != null) {
				// A picture is sent as Base64 file content, but stored with type 3, a placeholder
				// text and the local path.
				send(MessageJson.TYPE[1], content, 3, getString(R.string.chat_picture_msg), path);
			}
		}
	}

	/** 手机里的图片 */
	private ArrayList<String> images() {
		// Queries the MediaStore file path column of external images, sorted by modification time
		// with the newest first.
		ArrayList<String> paths = new ArrayList<String>();
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
		return paths;
	}

	/** 发给对方(正文是MessageJson), 发出后存下并显示 */
	private boolean send(String jsonType, String jsonContent, int type, String content, String filePath) {
		XMPPConnection conn = XmppConnectionManager.getInstance().getConnectionObject();
		// Sending requires an authenticated connection; this never opens one, it only shows a
		// failure toast.
		if (conn == null || !conn.isAuthenticated()) {
			showToast(getString(R.string.chat_send_fail));
			return false;
		}
		MessageJson json = new MessageJson(jsonType, jsonContent, BaseApplication.getInstance().getLogId());
		Message message = new Message(to, Message.Type.chat);
		message.setBody(new Gson().toJson(json));
		conn.sendPacket(message);
		IMMessage msg = new IMMessage();
		// The stored record keeps the time from the MessageJson, so the local copy and the sent
		// body carry the same time.
		msg.setMsgType(1);
		msg.setType(type);
		msg.setContent(content);
		msg.setFilePath(filePath);
		msg.setTime(json.getTimeSend());
		msg.setFromSubJid(to);
		DBManager.insertFileMsg(msg, owner);
		show(msg);
		return true;
	}

	private void show(IMMessage msg) {
		list.add(msg);
		adapter.notifyDataSetChanged();
		listView.setSelection(list.size() - 1);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
