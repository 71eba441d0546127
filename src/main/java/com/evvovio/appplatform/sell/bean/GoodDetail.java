/*
 * Goods detail data: fields for display, specification names and stock are read through getters.
 * The order fields are only filled through setters once the user has chosen a specification, a
 * quantity and a price, before the object goes to the order screen. goods_img is the one display
 * field that also has a setter.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.GoodsTag;

import java.util.List;

/**
 * 商品详情. 下单前记下选的规格、数量、活动价等, 交给下单界面
 */
public class GoodDetail {

	private String goodsId;
	private String goodsname;
	private String goods_img;
	/**
	 * Image list for the detail gallery, separate from the single main image goods_img.
	 */
	private String[] goodsImgs;
	private double shopprice;
	private int sales;
	private int comments;
	private String desc;
	/* 1包邮 */
	private int isshopping;
	private String freight;
	/* 1团购商品 */
	private int goodtype;
	private List<GoodsTag> tags;
	/* 0多规格 1统一规格 */
	private int unifiedspec;
	private String specnameone;
	private String specnametwo;
	private String specnamethree;
	private String specnamefour;
	/* 库存, -1不限 */
	private int goodsnumber;
	/* 下单用 */
	private String spacId;
	/**
	 * Quantity chosen by the user, limited by maxBuyNum.
	 */
	private int buyNum;
	private int maxBuyNum;
	/**
	 * Price used for the order, which may differ from shopprice during an activity.
	 */
	private double activity_price;
	private int giveIntegral;

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public String[] getGoodsImgs() {
		return goodsImgs;
	}

	public double getShopprice() {
		return shopprice;
	}

	public int getSales() {
		return sales;
	}

	public int getComments() {
		return comments;
	}

	public String getDesc() {
		return desc;
	}

	public int getIsshopping() {
		return isshopping;
	}

	public String getFreight() {
		return freight;
	}

	public int getGoodtype() {
		return goodtype;
	}

	public List<GoodsTag> getTags() {
		return tags;
	}

	public int getUnifiedspec() {
		return unifiedspec;
	}

	public String getSpecnameone() {
		return specnameone;
	}

	public String getSpecnametwo() {
		return specnametwo;
	}

	public String getSpecnamethree() {
		return specnamethree;
	}

	public String getSpecnamefour() {
		return specnamefour;
	}

	public int getGoodsnumber() {
		return goodsnumber;
	}

	public void setSpacId(String spacId) {
		this.spacId = spacId;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setMaxBuyNum(int maxBuyNum) {
		this.maxBuyNum = maxBuyNum;
	}

	public void setActivity_price(double activity_price) {
		this.activity_price = activity_price;
	}

	public void setGiveIntegral(int giveIntegral) {
		this.giveIntegral = giveIntegral;
	}
}
