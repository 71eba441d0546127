/*
 * Same shape as CategoryList, but slides are BannerTwo; BaseApplication keeps one of these through
 * setCategoryListTwo.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 分类接口(getCategorys)的应答: 分类和轮播图(BannerTwo)
 */
public class CategoryListTwo {

	private List<Category> cateList;
	private List<BannerTwo> slides;

	public List<Category> getCateList() {
		return cateList;
	}

	public List<BannerTwo> getSlides() {
		return slides;
	}
}
