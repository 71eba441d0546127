/*
 * Builder collects a title, a message and up to two button labels with listeners, reading texts
 * from string resources. create then puts the custom_dialog layout into a new DialogStyle dialog
 * and fills it. Each create call builds a fresh dialog from the builder's current values.
 */
package com.evvovio.appplatform.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvovio.zgyjsp.R;

/**
 * 提示对话框: 标题、内容、取消和确定按钮, 点按钮先关闭对话框再回调
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context, R.style.DialogStyle);
	}

	public static class Builder {

		private final Context context;
		private String title;
		private String message;
		private String negativeText;
		private String positiveText;
		private DialogInterface.OnClickListener negativeListener;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int title) {
			this.title = context.getString(title);
			return this;
		}

		public Builder setMessage(int message) {
			return setMessage(context.getString(message));
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			negativeText = context.getString(text);
			negativeListener = listener;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			positiveText = context.getString(text);
			positiveListener = listener;
			return this;
		}

		/**
		 * The layout must contain all four ids looked up here; for a missing one findViewById
		 * gives null and a NullPointerException follows.
		 */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.setContentView(R.layout.custom_dialog);
			((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
			((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
			button(dialog, R.id.dialog_negative, negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			button(dialog, R.id.dialog_positive, positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			return dialog;
		}

		private void button(final CustomDialog dialog, int id, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = (Button) dialog.findViewById(id);
			// A null label means the matching set...Button call was never made, so the button is
			// removed with GONE rather than shown blank.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing first closes the dialog even when the listener is null. which
					// tells the listener which button was tapped.
					dialog.dismiss();
					if (listener != null) {
						listener.onClick(dialog, which);
					}
				}
			});
		}
	}
}
