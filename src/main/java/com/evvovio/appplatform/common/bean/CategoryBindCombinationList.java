/*
 * Combination-category response whose slides use the BannerTwo type; activities and categories are
 * both plain Category lists, told apart only by which field holds them.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 绑定组合分类接口(getBindCombinationCategorys)的应答: 轮播图、门店logo、活动和按showType展示的分类
 */
public class CategoryBindCombinationList {

	private List<BannerTwo> slides;
	private String mallLogo;
	private List<Category> actList;
	private List<Category> cateList;

	public List<BannerTwo> getSlides() {
		return slides;
	}

	public String getMallLogo() {
		return mallLogo;
	}

	public List<Category> getActList() {
		return actList;
	}

	public List<Category> getCateList() {
		return cateList;
	}
}
