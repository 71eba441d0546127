/*
 * A base activity with shared UI helpers. $ looks views up through a ViewHolder, one progress
 * dialog is created once and reused by every showProgress call, and one toast field makes each new
 * toast cancel the last. onCreate registers the activity with BaseApplication and makes it the
 * global context. onResume sets the global context again and reopens the XMPP connection when its
 * status is "no_connect". onDestroy closes the dialog and unregisters the activity. $ needs
 * onCreate to have run, and showToast does nothing once onDestroy has cleared cContext.
 */
package com.evvovio.appplatform.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.communication.manage.XmppConnectionManager;
import com.evvovio.zgyjsp.R;

/**
 * 带提示框的activity
 * */
public class AlertActivity extends FragmentActivity{
	
	private Context cContext;
	protected ViewHolder mHolder;
	/* 通用提示信息 */
    private Toast toast;
    /* 加载进度条 */
    private Dialog progressDialog;
    /** 通用dialog内容 */
    private TextView mTvDialogContent;
    
    @SuppressWarnings("unchecked")
	public <T> T $(int id){
    	// Unchecked cast to the caller's type, so a wrong target type fails with
    	// ClassCastException where the result is assigned.
    	return (T) mHolder.get(id);
    }
    
    /**
	 * 取消进度条.
	 */
	public void cancelProgress() {
		// The dialog is closed but kept, so the next showProgress call reuses it.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog.cancel();
		}
	}
	
	/**
	 * 取消Toast提示框
	 */
	public void cancelToast() {
		if (toast != null)
			toast.cancel();
	}
    
	@Override
	public void finish() {
		super.finish();
	}
    
    /**
	 * 判断进度条是否正在显示
	 */
	public boolean isProgressShowing() {
		if (progressDialog != null && progressDialog.isShowing())
			return true;
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Cleared in onDestroy; showToast checks it, so toasts requested after destruction are
		// dropped.
		cContext = this;
		mHolder = new ViewHolder(this);
		// 设置程序全局的Context
        BaseApplication.getInstance().setmContext(this);
        BaseApplication.getInstance().addCurrentActivity(this);
        
	}
	
	@Override
	protected void onDestroy() {
		cContext = null;
		// The dialog is closed before super.onDestroy runs and before the activity is removed from
		// the application.
		cancelProgress();
		super.onDestroy();
		BaseApplication.getInstance().remove(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 设置程序全局的Context
        BaseApplication.getInstance().setmContext(this);
        // The constant comes first in equals, so a null status does not match and no reconnect is
        // tried.
        if("no_connect".equals(XmppConnectionManager.status)){
        	XmppConnectionManager.getInstance().openConnection();
		}
	}
	
	/**
	 * 没有网络
	 */
	public void showNetNull() {
		// Only closes the progress dialog.
		cancelProgress();
	}
	
	public void showProgress() {
		showProgress(true);
	}

	public void showProgress(final int message){
		showProgress(this.getString(message),true);
	}
	
	public void showProgress(final int message,boolean isCancelable){
		showProgress(this.getString(message),isCancelable);
	}
	
	// 显示进度对话框，已存在时复用
	public void showProgress(String message, boolean isCancelable) {
		// The first call builds the dialog and keeps its text view. Later calls dismiss it if it
		// is showing, change the text and cancelability and show it again, so the activity never
		// holds more than one dialog.
		if (progressDialog == null) {
			progressDialog = new Dialog(this,R.style.DialogStyle);
			progressDialog.setContentView(R.layout.common_dialog_layout);
			mTvDialogContent = (TextView) progressDialog.findViewById(R.id.tv_dialog_content);
			mTvDialogContent.setText(message);
			progressDialog.setCancelable(isCancelable);
			progressDialog.show();
		} else{
			if(progressDialog.isShowing())
				progressDialog.dismiss();
			mTvDialogContent.setText(message);
			progressDialog.setCancelable(isCancelable);
			progressDialog.show();
		}
	}
	
	public void showProgress(boolean isCancelable) {
		// Uses the dialog_message_load string as the default message.
		showProgress(R.string.dialog_message_load, isCancelable);
	}
		
	public void showToast(String msg) {
		if (null != cContext) {
			// Cancels the previous toast so new messages replace it instead of queueing behind it.
			cancelToast();
			toast = Toast.makeText(cContext, msg, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
	public void showToast(int msg) {
		if (null != cContext) {
			cancelToast();
			toast = Toast.makeText(cContext, msg, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	
}
