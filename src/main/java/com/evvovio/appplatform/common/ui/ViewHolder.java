/*
 * Finds views by id in either a root view or an activity and caches each one found in a
 * SparseArray, so repeated lookups of the same id skip findViewById.
 */
package com.evvovio.appplatform.common.ui;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;

/**
 * 按id查找并缓存界面或布局中的控件
 */
public class ViewHolder {

	private final SparseArray<View> views = new SparseArray<View>();
	private Activity activity;
	private View root;

	public ViewHolder(Activity activity) {
		this.activity = activity;
	}

	public ViewHolder(View root) {
		this.root = root;
	}

	public View get(int id) {
		View view = views.get(id);
		if (view == null) {
			// The root is used whenever it is set. Only non-null results are cached, so an id that
			// is not found is searched again on every call.
			view = root != null ? root.findViewById(id) : activity.findViewById(id);
			if (view != null) {
				views.put(id, view);
			}
		}
		return view;
	}

	public void setText(int id, CharSequence text) {
		((TextView) get(id)).setText(text);
	}

	public void setImageUrl(int id, String url) {
		BaseApplication.getInstance().getImageLoader().displayImage(url, (ImageView) get(id));
	}
}
