/*
 * One home-page module; bindType is a string naming what the bound id refers to, and bindList
 * holds the goods shown for it.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 首页模块绑定的推荐: 名称、绑定类型(NewsestGood, GoodCate, GoodTag, WAPArticle, WAPProduct)、绑定id和内容
 */
public class GoodsHomeItem {

	private String bindName;
	private String bindType;
	private String bindid;
	private List<GoodsItem> bindList;

	public String getBindName() {
		return bindName;
	}

	public String getBindType() {
		return bindType;
	}

	public String getBindid() {
		return bindid;
	}

	public List<GoodsItem> getBindList() {
		return bindList;
	}
}
