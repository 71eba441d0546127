/*
 * Turns three app-wide broadcasts into user-facing reactions: a forced-offline notice, a
 * network-problem notice, and dismissal of that network notice. onReceive picks the branch by
 * action string and shows each dialog on the context kept by BaseApplication, not on the
 * receiver's own context. The network dialog is kept in the static field so that a later restart
 * broadcast can close it. Both notices clear the stored log id, and their buttons finish the chat
 * screen registered as the XMPP context before optionally opening a login screen.
 */
package com.evvovio.appplatform.communication.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.UserLogin;
import com.evvovio.appplatform.common.utils.SharedPreferencesUtils;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.common.view.CustomDialog;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;
import com.evvovio.appplatform.communication.ui.member.LoginActivity;
import com.evvovio.appplatform.communication.view.NiftyDialogBuilder;
import com.evvovio.zgyjsp.R;

public class ExceptionBroadCast extends BroadcastReceiver{
	
	/**
	 * Static so the restart branch can reach the dialog created by an earlier broadcast; only the
	 * network notice is stored here, so the other-device dialog is never dismissed through it.
	 */
	public static AlertDialog dialog = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Every branch but restart needs this context; if the application has none registered, the
		// broadcast is silently ignored.
		Context con = BaseApplication.getInstance().getmContext();
		// The forced-offline action is sent by IMMessageService when its handler gets OTHER.
		if("com.evvovio.appplatform.unline".equals(intent.getAction())) {
			if(con != null) {
				showNotifyOther(con);
			}
		} else if ("com.evvovio.appplatform.onnet".equals(intent.getAction())) {
			if(con != null) {
				// Adding a dialog window can fail when the context can no longer host one, so the
				// failure is only logged and the receiver keeps running.
				try {
					showNotifyNet(con);
				} catch(Exception e) {
					Log.e("ExceptionBroadCast", "Unable to add window");
				}
			}
		} else if ("com.evvovio.appplatform.restart".equals(intent.getAction())) {
			// Restart only closes the pending network notice; it does not reconnect or log in
			// again.
			dismissDialog();
		}
	}

	
	private void dismissDialog() {
		if(dialog != null) {
			dialog.dismiss();
		}
	}
	
	/**
	 * 展示网络提醒信息
	 * @param c
	 */
	private void showNotifyNet(Context c) {
		// The log id is cleared as soon as the notice appears, before the user picks a button.
		BaseApplication.getInstance().setLogId("");
		// The returned dialog replaces any earlier one in the static field, so only the newest
		// network notice can be dismissed by a restart broadcast.
		dialog = Utils.creatCustomDialog(c, c.getString(R.string.network_status_notification), c.getString(R.string.xmpp_network_status), c.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel logs the user out without opening a login screen, and this cleanup runs
				// whether or not a chat screen is open.
				Context context = BaseApplication.getInstance().getXmppContext();
				if(context != null) {
					((Activity)context).finish();
				}
				SharedPreferencesUtils su = SharedPreferencesUtils.getInstance(BaseApplication.getInstance().getmContext());
				// Turning off the remember flag keeps the login screen from signing in again on
				// its own with the stored account.
				su.put("STORE_LOGIN_REMEMBER", Boolean.FALSE, false);
				BaseApplication.getInstance().clearUser();
				BaseApplication.getInstance().setNotifyMenuChange(true);
				BaseApplication.getInstance().setLogId("");
			}
		}, c.getString(R.string.confirm), new DialogInterface.OnClickListener() {
			// Confirm clears the stored login only when a chat screen exists, then always opens
			// UserLogin.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//清除登录信息
				if(BaseApplication.getInstance().getXmppContext() != null) {
					((Activity)BaseApplication.getInstance().getXmppContext()).finish();//退掉所有Android本地聊天界面、ＸＭＰＰ界面
					SharedPreferencesUtils su = SharedPreferencesUtils.getInstance(BaseApplication.getInstance().getmContext());
					su.put("STORE_LOGIN_REMEMBER", Boolean.FALSE, false);
					BaseApplication.getInstance().clearUser();
					BaseApplication.getInstance().setNotifyMenuChange(true);
					BaseApplication.getInstance().setLogId("");
				}
				
				//回到用户登录界面,重新登录
				BaseApplication.getInstance().getmContext().startActivity(new Intent(BaseApplication.getInstance().getmContext(), UserLogin.class));
				
			}
		});
	}
	
	
	/**
	 * 账号在其他设备上登陆了
	 * @param c
	 */
	private void showNotifyOther(final Context c) {
		// The XMPP connection is dropped before the dialog is built, so the session is already
		// closed whichever button the user picks.
		BaseApplication.getInstance().setLogId("");
		XmppConnectionManager.getInstance().disconnect(true);
		CustomDialog.Builder builder = new CustomDialog.Builder(c);
		// This dialog is built and shown directly and is not stored in the static field; cancel
		// only closes the chat screen, while confirm also opens LoginActivity so the user can
		// enter the password again.
		builder.setTitle(R.string.logoff_notification).setMessage(c.getString(R.string.offline_details)).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(BaseApplication.getInstance().getXmppContext() != null) {
					((Activity)BaseApplication.getInstance().getXmppContext()).finish();//退掉所有Android本地聊天界面、ＸＭＰＰ界面
				}
			}
		}).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(BaseApplication.getInstance().getXmppContext() != null) {
					((Activity)BaseApplication.getInstance().getXmppContext()).finish();//退掉所有Android本地聊天界面、ＸＭＰＰ界面
				}
				//再次输入密码登录
				BaseApplication.getInstance().getmContext().startActivity(new Intent(BaseApplication.getInstance().getmContext(), LoginActivity.class));
			}
		}).create().show();
	}
}
