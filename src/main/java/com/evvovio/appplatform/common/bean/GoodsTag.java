/*
 * A product tag holding only its name.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 商品标签
 */
public class GoodsTag {

	private String name;

	public String getName() {
		return name;
	}
}
