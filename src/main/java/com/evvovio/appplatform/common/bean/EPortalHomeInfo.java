/*
 * Each section carries its own category id and name plus a list of EPortalItemInfo articles;
 * content and extendone stay plain strings, and listType picks the list layout by its string
 * value.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 门户首页的一个栏目: 栏目分类、介绍、图片、列表样式(generalList, titleList, gridList)和内容
 */
public class EPortalHomeInfo {

	private int cateId;
	private String cateName;
	private String content;
	private String extendone;
	private String listType;
	private List<EPortalItemInfo> contentList;

	public int getCateId() {
		return cateId;
	}

	public String getCateName() {
		return cateName;
	}

	public String getContent() {
		return content;
	}

	public String getExtendone() {
		return extendone;
	}

	public String getListType() {
		return listType;
	}

	public List<EPortalItemInfo> getContentList() {
		return contentList;
	}
}
