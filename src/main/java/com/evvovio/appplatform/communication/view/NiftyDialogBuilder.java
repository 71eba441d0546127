/*
 * Dialog subclass that only passes the context to Dialog.
 */
package com.evvovio.appplatform.communication.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 聊天提示对话框
 */
public class NiftyDialogBuilder extends Dialog {

	public NiftyDialogBuilder(Context context) {
		super(context);
	}
}
