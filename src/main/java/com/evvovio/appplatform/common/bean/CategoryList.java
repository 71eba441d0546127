/*
 * Category response whose slides use the Banner type; CategoryListTwo has the same shape with
 * BannerTwo slides.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 分类接口(getCategorysV3)的应答: 分类和轮播图
 */
public class CategoryList {

	private List<Category> cateList;
	private List<Banner> slides;

	public List<Category> getCateList() {
		return cateList;
	}

	public List<Banner> getSlides() {
		return slides;
	}
}
