/*
 * Receives the push SDK's callbacks and turns each one into a log line. Notification clicks and
 * pass-through messages are also saved to the local message database. Every callback builds a
 * description string, writes it to Logcat and passes it to updateContent, which appends it with a
 * time stamp to the shared Utils.logStringCache buffer. onBind and onUnbind also set or clear the
 * bound flag through Utils.setBind when the error code is 0, and onBind stores the channel id on
 * the application singleton. The three message callbacks parse the custom content as JSON; a parse
 * failure is printed and does not stop the rest of the callback.
 */
package com.evvovio.appplatform.common.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.db.MessageDatabaseHelper;
import com.evvovio.zgyjsp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver
 */
public class YunPushMessageReceiver extends PushMessageReceiver {
	/** TAG to Log */
	public static final String TAG = YunPushMessageReceiver.class.getSimpleName();

	/**
	 * Appends only to a buffer that already holds text, so a null or empty cache is left as it is
	 * and nothing is added. Each entry goes on a new line and starts with the current time in
	 * "HH-mm-ss" form, with dashes rather than colons, followed by ": " and the content.
	 */
	@SuppressLint("NewApi")
	private void updateContent(Context context, String content) {
		Log.d(TAG, "updateContent");
		StringBuffer logStringCache=Utils.logStringCache;
		SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
		// 只在已有日志内容时追加
		if (logStringCache != null&&!logStringCache.toString().isEmpty()){
			logStringCache.append("\n");
			logStringCache.append(sdf.format(new Date()) + ": " + content);
		}
		Utils.logStringCache=logStringCache;

		
	}
	
	/**
	 * Opens a new MessageDatabaseHelper on each call and stores the row with the current time to
	 * the minute, formatted as "yyyy-MM-dd HH:mm".
	 */
	public void insertData(Context context, String title, String description) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		MessageDatabaseHelper dbhelper = new MessageDatabaseHelper(context);
		dbhelper.insert(title, description, sdf.format(new Date()));
		
	}

	/**
	 * 调用PushManager.startWork 后，
	 * sdk将对push
	 * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		
		// The channel id is stored before errorCode is checked, so it is saved even when binding
		// failed.
		BaseApplication.getInstance().setChannelId(channelId);
		
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;
		Log.d(TAG, responseString);
		
		// Only errorCode 0 counts as success; any other value leaves the bound flag unchanged.
		if (errorCode == 0) {
			// 绑定成功
			Utils.setBind(context, true);
		}
		updateContent(context, responseString);
		
		
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = context.getString(R.string.passthrough_msg) +" message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.d(TAG, messageString);
		// Pass-through messages carry no title, so the app name resource is stored as the title
		// and the raw message as the description.
		insertData(context, context.getResources().getString(R.string.AppName), message);
		
		// 解析自定义内容（json格式）
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		updateContent(context, messageString);
		
		
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = context.getString(R.string.click_notice) + " title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);
		
		// The notification is recorded when the user taps it, using the pushed title and
		// description.
		insertData(context, title, description);
		
		// 解析自定义内容（json格式）
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		updateContent(context, notifyString);
		
		
	}

	/**
	 * 接收通知到达的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		// Unlike the click and pass-through callbacks, an arrived notification is only logged and
		// is not written to the message database.
		String notifyString = "onNotificationArrived  title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);
		
		
		// 解析自定义内容（json格式）
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		updateContent(context, notifyString);
		
		
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		
		// The tag lists are appended through List.toString, for example "[a, b]"; a null list is
		// printed as "null".
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags 
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
		
		
		updateContent(context, responseString);
		
		
		
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags 
				+ " requestId=" + requestId;
		
		Log.d(TAG, responseString);
		
		
		updateContent(context, responseString);
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		// Unlike the other tag callbacks, this log line leaves out the requestId.
		String responseString = "onListTags errorCode=" + errorCode + " tags=" + tags;
		Log.d(TAG, responseString);
		
		
		updateContent(context, responseString);
		
		
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
		Log.d(TAG, responseString);
		
		// Only errorCode 0 clears the bound flag; a failed unbind leaves it as it was.
		if (errorCode == 0) {
			// 解绑定成功
			Utils.setBind(context, false);
		}
		updateContent(context, responseString);
		
		
	}
}
