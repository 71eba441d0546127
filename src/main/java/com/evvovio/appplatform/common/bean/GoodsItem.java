/*
 * One product used both in lists and inside orders. Fields absent from a response keep their
 * defaults, null for objects and 0 for numbers, so order-only fields read 0 or null in plain list
 * data.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 商品(列表项、订单中的商品)
 */
public class GoodsItem implements Serializable {

	/**
	 * This class is Serializable, and so is GoodSpac; that keeps serializing a GoodsItem with
	 * specs set from failing.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String imgUrl;
	private String desc;
	/**
	 * Prices are primitive doubles, so an absent price reads 0.0 rather than null.
	 */
	private double nowPrice;
	private double marketPrice;
	/* 订单中的商品: 规格、数量、积分、退货状态 */
	private GoodSpac specs;
	private String specName;
	/**
	 * Quantity and points are ints and read 0 when absent.
	 */
	private int goodsNum;
	private int integration;
	private int tuiHuo;
	private String recId;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getDesc() {
		return desc;
	}

	public double getNowPrice() {
		return nowPrice;
	}

	public double getMarketPrice() {
		return marketPrice;
	}

	public GoodSpac getSpecs() {
		return specs;
	}

	public String getSpecName() {
		return specName;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public int getIntegration() {
		return integration;
	}

	public int getTuiHuo() {
		return tuiHuo;
	}

	public String getRecId() {
		return recId;
	}
}
