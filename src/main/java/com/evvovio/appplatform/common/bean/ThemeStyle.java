/*
 * Theme settings from the theme response, kept process-wide through BaseApplication.setThemeStyle.
 * Most switches are strings tested against "1", but bottomMenu is an int, so it is tested
 * numerically. The class holds payment parameters next to display settings, and everything is
 * read-only once filled.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 应用主题: 首页样式、颜色、开关和支付参数
 */
public class ThemeStyle implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 首页模板, 值见AppGrobalVars的HOMESTYLE_*常量 */
	private String homeStyle;
	/**
	 * Colours stay as the received strings; nothing here parses them.
	 */
	private String titlebgcolor;
	private String titlefontcolor;
	private String listbgcolor;
	/** "1"表示轮播图自动切换 */
	private String controlChangeAuto;
	/** "1"表示显示广告 */
	private String expandOne;
	/** 以"1"结尾为商家搜索, 否则文章搜索 */
	private String serviceType;
	private String serviceIMUserName;
	private String companyLogo;
	/** 1表示显示底部菜单 */
	private int bottomMenu;
	/**
	 * Payment parameters are plain strings with getters only; this class neither checks nor
	 * transforms them.
	 */
	private String paymentId;
	private String paymentPrivateKEY;
	private String paymentPublicKEY;
	private String paymentUserName;
	private String wxpayapikey;
	private String wxpayappid;
	private String wxpaymerhantid;

	public String getHomeStyle() {
		return homeStyle;
	}

	public String getTitlebgcolor() {
		return titlebgcolor;
	}

	public String getTitlefontcolor() {
		return titlefontcolor;
	}

	public String getListbgcolor() {
		return listbgcolor;
	}

	public String getControlChangeAuto() {
		return controlChangeAuto;
	}

	public String getExpandOne() {
		return expandOne;
	}

	/**
	 * Only the last character decides the search kind; for example, "21" selects merchant search
	 * and "12" selects article search.
	 */
	public String getServiceType() {
		return serviceType;
	}

	public String getServiceIMUserName() {
		return serviceIMUserName;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	/**
	 * Reads 0 when absent, which under the 1-means-show rule hides the bottom menu.
	 */
	public int getBottomMenu() {
		return bottomMenu;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getPaymentPrivateKEY() {
		return paymentPrivateKEY;
	}

	public String getPaymentPublicKEY() {
		return paymentPublicKEY;
	}

	public String getPaymentUserName() {
		return paymentUserName;
	}

	public String getWxpayapikey() {
		return wxpayapikey;
	}

	public String getWxpayappid() {
		return wxpayappid;
	}

	public String getWxpaymerhantid() {
		return wxpaymerhantid;
	}
}
