/*
 * Mall category home response, holding one template of slides and categories.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 商城分类首页(getMallCategoryListHomeV2)的应答
 */
public class MallCategoryResult {

	private MallCategoryTelemplate mallCategoryTelemplate;

	public MallCategoryTelemplate getMallCategoryTelemplate() {
		return mallCategoryTelemplate;
	}

	/** 轮播图、功能宫格和带子分类的分类列表 */
	public static class MallCategoryTelemplate {

		/**
		 * Slides, the function grid and the category list are separate lists; categories nest
		 * through Category.childList.
		 */
		private List<Banner> slides;
		private List<Category> funcList;
		private List<Category> categoryList;

		public List<Banner> getSlides() {
			return slides;
		}

		public List<Category> getFuncList() {
			return funcList;
		}

		public List<Category> getCategoryList() {
			return categoryList;
		}
	}
}
