/*
 * Write-only holder with setters and no getters, so its values leave only through serialization to
 * JSON. The int page fields stay 0 when not set, and unset string fields stay null. The field
 * names become the JSON keys, so renaming one changes the request.
 */
package com.evvovio.appplatform.sell.bean;

/**
 * 商品列表的查询条件, 整体转成JSON作为params参数发送
 */
public class SearchConditionBean {

	private String key;
	private String cateId;
	private String brandId;
	private String token;
	private String sorttype;
	private String sort;
	private int pagenow;
	private int pagecount;
	private String userid;

	public void setKey(String key) {
		this.key = key;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setSorttype(String sorttype) {
		this.sorttype = sorttype;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setPagenow(int pagenow) {
		this.pagenow = pagenow;
	}

	public void setPagecount(int pagecount) {
		this.pagecount = pagecount;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
