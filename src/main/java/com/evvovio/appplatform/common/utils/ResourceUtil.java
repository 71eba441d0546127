/*
 * Looks up resource ids by name and type in the app's own package through Resources.getIdentifier;
 * each public method fixes the type string.
 */
package com.evvovio.appplatform.common.utils;

import android.content.Context;

/**
 * 按名字查资源id
 */
public class ResourceUtil {

	private static int get(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource matches, so callers must check for 0 before
		// using the id.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getId(Context context, String name) {
		return get(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return get(context, name, "layout");
	}

	public static int getStringId(Context context, String name) {
		return get(context, name, "string");
	}

	public static int getStringArrayId(Context context, String name) {
		return get(context, name, "array");
	}

	public static int getDrawableId(Context context, String name) {
		return get(context, name, "drawable");
	}

	public static int getColorId(Context context, String name) {
		return get(context, name, "color");
	}

	public static int getDimenId(Context context, String name) {
		return get(context, name, "dimen");
	}

	public static int getStyleId(Context context, String name) {
		return get(context, name, "style");
	}
}
