/*
 * An image slide with a name and an image address; unlike most beans here it has setters, so code
 * can build one directly.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 轮播图
 */
public class Banner implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String imgUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
