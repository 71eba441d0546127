/*
 * One page of categories; setCateList stores the given list itself, so later changes to that list
 * show through getCateList.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 分类翻页中的一页分类
 */
public class CateList {

	private List<Category> cateList;

	public List<Category> getCateList() {
		return cateList;
	}

	public void setCateList(List<Category> cateList) {
		this.cateList = cateList;
	}
}
