/*
 * One article inside a portal section, with id, title and image address.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 门户栏目中的一篇文章
 */
public class EPortalItemInfo {

	private String itemId;
	private String itemName;
	private String itemImg;

	public String getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemImg() {
		return itemImg;
	}
}
