/*
 * Wraps chat text as a SpannableString for display; null becomes an empty span and any other text
 * is kept unchanged.
 */
package com.evvovio.appplatform.communication.util;

import android.content.Context;
import android.text.SpannableString;

/**
 * 聊天文字的显示
 */
public class XMPPHelper {

	/** 消息文字转成可显示的文本(应用里没有表情图, 文字原样) */
	public static CharSequence convertNormalStringToSpannableString(Context context, String text, boolean small) {
		return new SpannableString(text == null ? "" : text);
	}
}
