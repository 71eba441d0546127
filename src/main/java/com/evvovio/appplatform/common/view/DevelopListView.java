/*
 * A ListView subclass with only the layout-inflation constructor and no behaviour of its own.
 */
package com.evvovio.appplatform.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 通用列表界面的列表, 放在PullToRefreshView中
 */
public class DevelopListView extends ListView {

	public DevelopListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
