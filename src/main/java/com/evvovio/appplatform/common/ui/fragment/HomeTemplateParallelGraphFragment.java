/*
 * Shows the top-level categories as a list, with each row drawn by ParallelGraphAdapter.
 * onCreateView inflates the layout, and initViews finds the list and sends the request with the
 * fragment as listener. Both the cached and the network reply store banners and categories on the
 * application object, then rebuild the list in paddingData. Only the network reply notifies the
 * activity. Tapping a row opens its category.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;
import com.evvovio.appplatform.common.bean.CategoryList;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.ParallelGraphAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.cachefoundation.http.VolleyHttpClient;
import com.evvovio.framework.volley.Response;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * parallelgraph template fragment
 * 
 */
public class HomeTemplateParallelGraphFragment extends HomeFragment implements
		Response.CacheListener<Object>, Response.Listener<Object>, Response.ErrorListener,
		AdapterView.OnItemClickListener {

	/**
	 * Found in initViews and filled by paddingData on each reply.
	 */
	private ListView mListView;

	private List<Category> categories;

	private void initViews(View view) {
		mHolder = new ViewHolder(view);
		unexpected = $(R.id.home_unexpected_layout);
		mListView = $(R.id.home_listview);

		// Sent on every view creation, so a recreated view fetches again.
		requestMallHome();

	}

	/**
	 * 获取首页信息
	 */
	private void requestMallHome() {
		// Requests categories under parent 0 with the app's token, showing progress until a reply
		// handler cancels it.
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

	@Override
	public void onCacheResponse(Object response) {
		mActivity.cancelProgress();
		// hasCache records that cached content has been shown; this path does not notify the
		// activity.
		hasCache = true;
		CategoryList mallHome = (CategoryList) response;
		BaseApplication.getInstance().setBanner(mallHome.getSlides());
		paddingData(response);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle savedInstanceState) {
		View layout = LayoutInflater.from(mActivity).inflate(
				R.layout.activity_common_home_template_parallelgraph,
				viewGroup, false);
		initViews(layout);
		return layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item at the tapped row is the Category handed to the activity.
		Category category = (Category) parent.getItemAtPosition(position);
		// 跳转打开分类
		mActivity.itemSwitchTag(category);
	}

	@Override
	public void onResponse(Object response) {
		mActivity.cancelProgress();
		CategoryList mallHome = (CategoryList) response;
		BaseApplication.getInstance().setBanner(mallHome.getSlides());
		paddingData(response);

		super.notifyActivityChange();
	}

	// listview数据源填充
	private void paddingData(Object response) {
		CategoryList mallHome = (CategoryList) response;
		// Stores this reply's categories, then reads the general list back for the adapter.
		BaseApplication.getInstance().resolveCategory(mallHome.getCateList());
		categories = BaseApplication.getInstance().getGeneralCates();

		ParallelGraphAdapter parallelGraphAdapter = new ParallelGraphAdapter(
				categories, mActivity);
		// A new adapter on each reply replaces the previous rows.
		mListView.setAdapter(parallelGraphAdapter);
		// The listener is registered here, so taps are handled only after the first reply fills
		// the list.
		mListView.setOnItemClickListener(this);
	}

}
