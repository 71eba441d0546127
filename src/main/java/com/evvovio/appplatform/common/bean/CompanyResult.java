/*
 * Portal home page response: slides, categories, one base-info object with the logo and a list of
 * EPortalHomeInfo sections in received order. Any field absent from the data stays null.
 */
package com.evvovio.appplatform.common.bean;

import java.util.List;

/**
 * 企业门户首页(getEPortalHomeInfoV3)的应答: 轮播图、分类、门户logo和各栏目
 */
public class CompanyResult {

	private List<Banner> slides;
	private List<Category> cateList;
	private EportalBaseInfo eportalBaseInfo;
	private List<EPortalHomeInfo> eportalHomeInfo;

	public List<Banner> getSlides() {
		return slides;
	}

	public List<Category> getCateList() {
		return cateList;
	}

	public EportalBaseInfo getEportalBaseInfo() {
		return eportalBaseInfo;
	}

	public List<EPortalHomeInfo> getEportalHomeInfo() {
		return eportalHomeInfo;
	}

	/** 门户基本信息 */
	public static class EportalBaseInfo {

		/**
		 * The logo is the only field of the base info; null when absent.
		 */
		private String eportalLogo;

		public String getEportalLogo() {
			return eportalLogo;
		}
	}
}
