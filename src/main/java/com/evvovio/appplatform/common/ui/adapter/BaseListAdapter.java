package com.evvovio.appplatform.common.ui.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类. 通用列表界面用(Context, List)构造方法反射创建子类, 换数据时调用refreshData.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	public abstract void refreshData(List<T> list);
}
