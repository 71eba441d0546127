/*
 * A GridViewAdapter with the home_second_item cell that takes the ImageLoader from the application
 * itself. Its constructor takes the list before the context.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.content.Context;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.zgyjsp.R;

import java.util.List;

/**
 * 栏目列表首页的分类行: 图标和名称
 */
public class HomeSecondAdapter extends GridViewAdapter {

	public HomeSecondAdapter(List<Category> categories, Context context) {
		super(context, categories, BaseApplication.getInstance().getImageLoader(), R.layout.home_second_item);
	}
}
