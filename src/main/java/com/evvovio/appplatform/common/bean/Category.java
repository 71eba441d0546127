/*
 * A navigation item from server responses, read-only once filled, and nested through childList.
 * The POSITION constants are the only values BaseApplication.resolveCategory tests position
 * against; any other value, including null, lands in the general list.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分类(导航项). tag决定点击后打开的界面(AppGrobalVars的G_TAG_*), bindId是绑定的内容id
 * (活动、商品分类、品牌、产品类型), position决定分类放在哪里(主分类、侧栏、底部、推荐).
 */
public class Category implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Matched with equals, so the comparison is case-sensitive; "Side" would not count as a side
	 * position.
	 */
	public static final String POSITION_SIDE = "side";
	public static final String POSITION_FOOT = "foot";
	public static final String POSITION_RECOMMEND = "recommend";

	private int cateId;
	private String cateName;
	private String imageUrl;
	private String des;
	private String bgcolor;
	private int tag;
	private String bindId;
	private String position;
	/**
	 * Children use the same type, so a tree can be any depth; null when absent.
	 */
	private List<Category> childList;

	public int getCateId() {
		return cateId;
	}

	public String getCateName() {
		return cateName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDes() {
		return des;
	}

	public String getBgcolor() {
		return bgcolor;
	}

	public int getTag() {
		return tag;
	}

	public String getBindId() {
		return bindId;
	}

	public String getPosition() {
		return position;
	}

	public List<Category> getChildList() {
		return childList;
	}

	/** 绑定组合分类的展示样式(1八栏目, 2一行单图, 3三图左对齐, 4三图右对齐) */
	private String showType;

	/**
	 * Returned as a string, so callers compare it against text such as "1", not numbers.
	 */
	public String getShowType() {
		return showType;
	}
}
