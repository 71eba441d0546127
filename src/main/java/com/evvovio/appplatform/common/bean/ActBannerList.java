/*
 * setActList writes the same field that getCateList returns, so activities and categories share
 * one storage list.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 活动翻页中的一页活动(每页4个, 活动也是分类)
 */
public class ActBannerList extends CateList {

	@SuppressWarnings("unchecked")
	public void setActList(List actList) {
		setCateList(actList);
	}
}
