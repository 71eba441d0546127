/*
 * One search hit, either a company or an article, with title, summary and thumbnail address.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 搜索结果的一项: 企业或文章的标题、简介和缩略图
 */
public class CommonInfo {

	private String title;
	private String desc;
	private String litpic;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getLitpic() {
		return litpic;
	}
}
