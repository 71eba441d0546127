/*
 * Builds a home screen of colored blocks from the category list the server returns, four
 * categories per block. onCreateView inflates the layout and hands it to initViews, which finds
 * the root, the block container and the theme, then calls requestMallHome. The fragment itself
 * receives the cached and network replies. Each reply stores categories and banners on the
 * application object, then reads the general categories back and rebuilds the blocks through
 * buildCustomNewsList. Taps on any block cell reach onClick, which opens the category stored in
 * that cell's tag.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.bean.ThemeStyle;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.utils.ScreenUtils;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * cubeColor template fragment
 * 
 */
public class HomeTemplateNewsListFragment extends HomeFragment implements
		Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener,
		View.OnClickListener {
	// 显示底部导航时的取值
	private static final int ISSHOWBOTTOMMENU = 1;
	/**
	 * Container that receives one inflated block per four categories; it is emptied at the start
	 * of every rebuild.
	 */
	private LinearLayout cubeColorList;
	/**
	 * Set in onCreateView from the activity and reused for every block in buildCustomNewsList, so
	 * it must exist before any reply arrives.
	 */
	private LayoutInflater layoutinflater;
	private LinearLayout homeRootLayout;

	private ThemeStyle themeStyle;

	/**
	 * Lays out the categories four at a time. The first of each four fills the large cell with
	 * color, name, image and description, and the next three fill the bottom row. Each block takes
	 * a third of the space left below the status bar and title bar, minus the bottom menu when the
	 * theme shows one.
	 */
	@SuppressLint("NewApi")
	private void buildCustomNewsList(List<Category> categories) {
		// Stays 0 when the theme has no bottom menu, so nothing is subtracted for it.
		int bottomHeight = 0;
		if (null != themeStyle
				&& ISSHOWBOTTOMMENU == themeStyle.getBottomMenu()) {
			// Inflates a bottom menu item off-screen and measures it with unspecified sizes, only
			// to learn its natural height.
			View item = layoutinflater.inflate(
					R.layout.common_bottom_item_layout, null);
			// 计算宽高
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			bottomHeight = item.getMeasuredHeight();
		}
		homeRootLayout.setVisibility(View.VISIBLE);
		// Both the cached and the network reply call this method, so blocks from an earlier reply
		// are removed first to keep them from stacking.
		if (cubeColorList.getChildCount() > 0) {
			cubeColorList.removeAllViews();
		}

		// Running position in categories; each block advances it by four.
		int index = 0;
		if (categories != null && categories.size() > 1) {

			int size = categories.size();
			if (size % 4 == 0)
				size = (size / 4) * 4;
			int viewIndex = 0;
			// Each pass uses four categories and the loop stops when fewer than four remain. For
			// example, size 10 builds two blocks from items 0 to 7, size 7 builds one block, and
			// sizes 2 or 3 build none.
			while (size - 4 >= 0) { // 图片 文字
				View cubeChildItem = null;
				// Even-numbered blocks use the left-hand layout and odd ones the right-hand
				// layout, so the big cell alternates sides.
				if (viewIndex % 2 == 0)// 左侧的
					cubeChildItem = layoutinflater.inflate(
							R.layout.custom_leftnew_adapter, null);
				else
					// 右侧的
					cubeChildItem = layoutinflater.inflate(
							R.layout.custom_rightnew_adapter, null);
				// 设置ViewHolder
				mHolder = new ViewHolder(cubeChildItem);
				// 头部第一个大图
				RelativeLayout topitem = $(R.id.top_left);
				LinearLayout topitemtext = $(R.id.left_top_item);
				Category category = categories.get(index++);
				// 初始化大图item的数据与事件
				topitemtext.setTag(category);
				topitemtext.setOnClickListener(this);
				String bgcolor = category.getBgcolor();
				// Without a color string the cell keeps the layout's background.
				if(!TextUtils.isEmpty(bgcolor)){
					topitem.setBackgroundColor(Utils.getSimpleColor(bgcolor));
				}
				String name = category.getCateName();
				if(name != null && !name.isEmpty()){
					// length keeps the original size. A name longer than four characters is cut to
					// its first four on one line. Only a name of exactly four is split two and
					// two, so ABCD becomes AB, a newline, then CD.
					int length = name.length();
					if(length > 4){
						name = name.substring(0, 4);
					}
					if(length == 4){
						name = name.substring(0, length/2)+"\n"+name.substring(length/2, length);
					}
				}
				mHolder.setText(R.id.cate_name, name);
				mHolder.setImageUrl(R.id.cate_img, category.getImageUrl());

				final TextView newsTitle = $(R.id.news_title);
				// 设置标题透明度
				 newsTitle.getBackground().setAlpha(100);
				newsTitle.setText(category.getDes());

				// The next three categories fill the bottom row: left, center, then right.
				category = categories.get(index++);
				TextView bottomitem0 = $(R.id.bottom_left_item);
				bottomitem0.setText(category.getCateName());
				// 存放到tag中
				bottomitem0.setTag(category);
				bottomitem0.setOnClickListener(this);

				category = categories.get(index++);
				TextView bottomitem1 = $(R.id.bottom_center_item);
				bottomitem1.setText(category.getCateName());
				// 存放到tag中
				bottomitem1.setTag(category);
				bottomitem1.setOnClickListener(this);

				category = categories.get(index++);
				TextView bottomitem2 = $(R.id.bottom_right_item);
				bottomitem2.setText(category.getCateName());
				// 存放到tag中
				bottomitem2.setTag(category);
				bottomitem2.setOnClickListener(this);
				// Counts these four as used, so the loop condition sees only what is left.
				size = size - 4;
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				// Space left for content: screen height minus the status bar, the title bar and
				// the measured bottom menu height.
				float height = BaseApplication.getInstance().getScreenHeight()
						- ScreenUtils.getStatusHeight(this.mActivity)
						// 标题栏
						- getResources().getDimension(R.dimen.common_title_height)
						//底部菜单
						- bottomHeight;
				// The float is cast to int before the division, so the third is rounded down; 1640
				// px of space gives blocks of 546 px.
				lp.height = (int) height / 3;

				cubeChildItem.setLayoutParams(lp);

				// viewIndex equals the number of blocks already added, so each new block is
				// appended after the previous ones.
				cubeColorList.addView(cubeChildItem, viewIndex);

				viewIndex++;
			}

		}

	}

	/**
	 * Finds the views and the theme, then sends the request. Because the request goes out here,
	 * every newly created view triggers a fresh fetch.
	 */
	private void initViews(View view) {
		mHolder = new ViewHolder(view);
		unexpected = $(R.id.home_unexpected_layout);
		// 获取主题样式
		themeStyle = BaseApplication.getInstance().getThemeStyle();
		// 根布局
		homeRootLayout = $(R.id.home_layout);
		// 列表
		cubeColorList = $(R.id.cube_color_list);

		requestMallHome();

	}

	/**
	 * 获取首页信息
	 */
	private void requestMallHome() {
		// Asks for categories under parent 0 with the app's token. The progress indicator shown
		// here is cancelled by the reply handlers, and the fragment is passed as the cache,
		// success and error listener.
		String url = Utils
				.createServerUrl("/index.php?g=Api&m=WapIndex&a=getCategorysV3");
		Map<String, String> requestParams = new HashMap<String, String>();
		// 查询条件
		int parentId = 0;
		requestParams.put("parentId", String.valueOf(parentId));
		requestParams.put("token", getString(R.string.Token));

		VolleyHttpClient request = BaseApplication.getInstance()
				.getVolleyHttpClient();
		mActivity.showProgress(true);
		request.get(url, CategoryList.class, this, this, this, requestParams);
	}

	/**
	 * Shows cached data and records hasCache; unlike onResponse, it does not notify the activity.
	 */
	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();
		hasCache = true;
		// The reply must be a CategoryList. Its categories are stored on the application object
		// first, and the blocks are then built from the list the application returns.
		CategoryList mallHome = (CategoryList) response;
		// 设置分类
		BaseApplication.getInstance().resolveCategory(mallHome.getCateList());
		// 设置首页大图
		BaseApplication.getInstance().setBanner(mallHome.getSlides());
		// 定义自定义界面方法
		buildCustomNewsList(BaseApplication.getInstance().getGeneralCates());
	}

	@Override
	public void onClick(View view) {
		// All four cell ids do the same thing: they open the Category placed in the tag by
		// buildCustomNewsList.
		switch (view.getId()) {
		case R.id.left_top_item:
			// 大图点击事件, 跳转打开分类
			mActivity.itemSwitchTag((Category) view.getTag());
			break;
		case R.id.bottom_left_item:
		case R.id.bottom_center_item:
		case R.id.bottom_right_item:
			// 底部点击事件
			// 跳转打开分类
			mActivity.itemSwitchTag((Category) view.getTag());
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle savedInstanceState) {
		// Uses an inflater from the activity rather than the one passed in, and keeps it for
		// building blocks later.
		layoutinflater = LayoutInflater.from(mActivity);
		View layout = layoutinflater.inflate(
				R.layout.activity_common_home_template_newslistview, viewGroup,
				false);
		initViews(layout);
		return layout;
	}

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		CategoryList mallHome = (CategoryList) response;
		// 设置分类
		BaseApplication.getInstance().resolveCategory(mallHome.getCateList());
		// 设置首页大图
		BaseApplication.getInstance().setBanner(mallHome.getSlides());
		// 定义自定义界面方法
		buildCustomNewsList(BaseApplication.getInstance().getGeneralCates());

		// Only the network reply notifies the activity through the base class.
		super.notifyActivityChange();
	}
}
