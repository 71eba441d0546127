/*
 * Search page fixed to the article search type from AppGrobalVars.
 */
package com.evvovio.appplatform.common.ui.fragment;

import com.evvovio.appplatform.application.AppGrobalVars;

/**
 * 查文章
 */
public class SearchArticleFragment extends SearchFragment {

	public SearchArticleFragment() {
		super(AppGrobalVars.SEARCH_ARTICLE);
	}
}
