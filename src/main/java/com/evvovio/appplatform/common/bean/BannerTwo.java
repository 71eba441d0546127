/*
 * A slide from category and mall responses; it has the same fields as Banner but is a separate
 * read-only type, so lists of one cannot be passed where the other is expected.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 带跳转的轮播图
 */
public class BannerTwo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String imgUrl;

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
