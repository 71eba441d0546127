/*
 * Gives one ListFragment page per category, titled with the category name. Each Page gets its
 * category from a serializable argument and, once its activity exists, lists that category's
 * children with ShopListAdapter.
 */
package com.evvovio.appplatform.common.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.bean.Category;

import java.util.List;

/**
 * 网易样式首页的分类页: 每个分类一页, 标题是分类名
 */
public class ClassifyPagerAdaprter extends FragmentPagerAdapter {

	private final List<Category> cateList;

	public ClassifyPagerAdaprter(FragmentManager fm, List<Category> cateList) {
		super(fm);
		this.cateList = cateList;
	}

	@Override
	public Fragment getItem(int position) {
		Page page = new Page();
		Bundle args = new Bundle();
		// The category goes into the fragment arguments rather than a field, so a fragment
		// recreated by the system still gets the same category.
		args.putSerializable("category", cateList.get(position));
		page.setArguments(args);
		return page;
	}

	@Override
	public int getCount() {
		// A null category list gives no pages.
		return cateList == null ? 0 : cateList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return cateList.get(position).getCateName();
	}

	/**
	 * 一页: 该分类的子分类, 各带其子分类的格子
	 */
	public static class Page extends ListFragment {

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			Category category = (Category) getArguments().getSerializable("category");
			setListAdapter(new ShopListAdapter(getActivity(), category.getChildList(),
					BaseApplication.getInstance().getImageLoader()));
		}
	}
}
