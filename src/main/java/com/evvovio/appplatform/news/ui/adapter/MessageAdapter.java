/*
 * Base for message list adapters that holds an edit-mode flag, false at first.
 */
package com.evvovio.appplatform.news.ui.adapter;

import android.widget.BaseAdapter;

/**
 * 推送消息列表的适配器: 编辑模式下可删除消息
 */
public abstract class MessageAdapter extends BaseAdapter {

	private boolean editMode = false;

	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * Only stores the flag; the caller must refresh the list for the change to show.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}
}
