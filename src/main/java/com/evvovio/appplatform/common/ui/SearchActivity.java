/*
 * Chooses between a shop search fragment and an article search fragment, using an intent extra or
 * the app theme. The chosen fragment is added once to the order_show container.
 */
package com.evvovio.appplatform.common.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.fragment.SearchArticleFragment;
import com.evvovio.appplatform.common.ui.fragment.SearchShopFragment;
import com.evvovio.zgyjsp.R;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends BaseActivity {

	private FragmentTransaction fragmentTransaction;
	/**
	 * Fragments stored by tab type, so each one is created and added at most once per activity
	 * instance.
	 */
	private final Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	private static final int TYPE_ARTICLE = 0;
	private static final int TYPE_SHOP = 1;
	private String searchType = "";

	/**
	 * Adds the article fragment in its own committed transaction, and only when none is stored
	 * under this key.
	 */
	private void addArticleTab(int position) {
		Fragment fragment = fragments.get(position);
		if (fragment == null) {
			fragment = new SearchArticleFragment();
			fragments.put(position, fragment);
			fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.add(R.id.order_show, fragment);
			fragmentTransaction.commit();
		}
	}

	private void addShopTab(int position) {
		Fragment fragment = fragments.get(position);
		if (fragment == null) {
			fragment = new SearchShopFragment();
			fragments.put(position, fragment);
			fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.add(R.id.order_show, fragment);
			fragmentTransaction.commit();
		}
	}

	private void initView() {
		// The intent extra takes priority. Without it, the theme's service type is used; without a
		// theme (its download failed), the type stays empty.
		if (getIntent().getStringExtra("searchType") != null) {
			searchType = getIntent().getStringExtra("searchType");
		} else if (BaseApplication.getInstance().getThemeStyle() != null) {
			searchType = BaseApplication.getInstance().getThemeStyle()
					.getServiceType();
		}

		// Only the last character decides the choice. Example: "1" or "21" picks the shop search,
		// while "", "0" or "10" picks articles.
		if (searchType.endsWith("1")) {
			// 查企业
			addShopTab(TYPE_SHOP);
		} else {
			// 查文章
			addArticleTab(TYPE_ARTICLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search);
		super.onCreate(savedInstanceState);
		// A recreated screen gets its search fragment back from the fragment manager.
		if (savedInstanceState == null) {
			initView();
		}
		super.setLeftButton();
		super.setTitleText(R.string.search);
	}
}
