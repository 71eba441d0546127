/*
 * Search screen: the submit button sends the keyword, the subclass's search type and the app token
 * to the getAppSearch endpoint without cache, and the results fill a SearchResultAdapter list.
 * Progress is shown on submit and cancelled in both the success callback and the error callback.
 * When the result list is empty or the request fails, the unexpected frame shows an empty-content
 * or error picture with a message; otherwise the frame is hidden.
 */
package com.evvovio.appplatform.common.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.evvovio.appplatform.application.AppGrobalVars;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.SearchResult;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.ui.ViewHolder;
import com.evvovio.appplatform.common.ui.adapter.SearchResultAdapter;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索页: 按关键词调用getAppSearch, 列出结果; 子类给出搜索类型(企业/文章)
 */
public class SearchFragment extends Fragment implements Response.Listener<SearchResult>,
		Response.ErrorListener, View.OnClickListener {

	private final String searchType;
	private BaseActivity mActivity;
	private ViewHolder mHolder;
	private EditText keyword;
	private FrameLayout unexpected;
	private SearchResultAdapter adapter;

	protected SearchFragment(String searchType) {
		this.searchType = searchType;
	}

	/**
	 * Unchecked cast to whatever type the caller assigns to; valid only after onCreateView has
	 * created mHolder.
	 */
	@SuppressWarnings("unchecked")
	public <T> T $(int id) {
		return (T) mHolder.get(id);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (BaseActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		mHolder = new ViewHolder(view);
		keyword = $(R.id.search_keyword);
		unexpected = $(R.id.search_unexpected);
		// The adapter starts with null data and is filled only by the search callbacks below.
		adapter = new SearchResultAdapter(mActivity, null);
		ListView listView = $(R.id.search_list);
		listView.setAdapter(adapter);
		view.findViewById(R.id.search_submit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new parameter map; an empty keyword is still sent, as an empty
		// string.
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", getString(R.string.Token));
		param.put(AppGrobalVars.G_REQUEST_PARAM_KEYWORD, keyword.getText().toString());
		param.put(AppGrobalVars.G_SEARCH_TYPE, searchType);
		mActivity.showProgress(true);
		// The fragment is passed as both the success listener and the error listener, so the
		// callbacks below end the progress shown above.
		BaseApplication.getInstance().getVolleyHttpClient().getWithoutCache(
				Utils.createServerUrl(AppGrobalVars.G_URL_GETAPPSEARCH), SearchResult.class,
				null, this, null, this, param);
	}

	@Override
	public void onResponse(SearchResult response) {
		mActivity.cancelProgress();
		adapter.refreshData(response.getResultList());
		// Emptiness is judged by the adapter's count after the refresh, not by the response list
		// itself.
		if (adapter.getCount() == 0) {
			mActivity.initUnexpectedLayout(unexpected, R.drawable.empty_content,
					getString(R.string.search_no_result));
		} else {
			unexpected.setVisibility(View.GONE);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		mActivity.cancelProgress();
		// Clearing the adapter removes the results of an earlier search, so the error page does
		// not sit over old rows.
		adapter.refreshData(null);
		mActivity.initUnexpectedLayout(unexpected, Utils.errorImg(error.mStatus),
				Utils.error(error.mStatus, mActivity, error.message));
	}
}
