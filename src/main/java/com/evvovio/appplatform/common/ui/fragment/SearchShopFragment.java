package com.evvovio.appplatform.common.ui.fragment;

import com.evvovio.appplatform.application.AppGrobalVars;

/**
 * 查企业
 */
public class SearchShopFragment extends SearchFragment {

	public SearchShopFragment() {
		super(AppGrobalVars.SEARCH_SHOP);
	}
}
