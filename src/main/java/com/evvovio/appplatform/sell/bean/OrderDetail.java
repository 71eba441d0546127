/*
 * Holds one order as Gson parses it from the server's JSON reply, filling the private fields by
 * name. The class exposes only getters, so callers read the values but never change them.
 * OrderListResult carries a list of these orders, and OrderResultBean wraps a single one.
 */
package com.evvovio.appplatform.sell.bean;

import com.evvovio.appplatform.common.bean.GoodsItem;

import java.io.Serializable;
import java.util.List;

/**
 * 订单: 状态、收货信息、金额、商品和虚拟商品的消费码
 */
public class OrderDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Sent as the orderId extra when a row in the order list is tapped.
	 */
	private String order_id;
	/**
	 * Shown in the list row through the order_number string.
	 */
	private String order_sn;
	/* 活动类型: common、integralMall等 */
	private String extension_code;
	/* 0未付款 1已付款 2已取消 3无效 4/6退货 */
	private int order_status;
	/* 0未发货 1已发货 2已收货 */
	private int shipping_status;
	private String add_time;
	private String shipping_name;
	private String shipping_key;
	private String invoice_no;
	private String consignee;
	private String mobile;
	private String address;
	private int integral;
	private double goods_amount;
	private double shipping_fee;
	private double coupon_price;
	/**
	 * The only amount the order list row shows, formatted with two decimals.
	 */
	private double order_amount;
	private int tuiKuan;
	/**
	 * OrderAdapter iterates this list without a null check, so each order in a list reply needs it
	 * present.
	 */
	private List<GoodsItem> goodsList;
	private List<VirtualExpensing> virtuallist;

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getExtension_code() {
		return extension_code;
	}

	public int getOrder_status() {
		return order_status;
	}

	public int getShipping_status() {
		return shipping_status;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getShipping_name() {
		return shipping_name;
	}

	public String getShipping_key() {
		return shipping_key;
	}

	public String getInvoice_no() {
		return invoice_no;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}

	public int getIntegral() {
		return integral;
	}

	public double getGoods_amount() {
		return goods_amount;
	}

	public double getShipping_fee() {
		return shipping_fee;
	}

	public double getCoupon_price() {
		return coupon_price;
	}

	public double getOrder_amount() {
		return order_amount;
	}

	public int getTuiKuan() {
		return tuiKuan;
	}

	public List<GoodsItem> getGoodsList() {
		return goodsList;
	}

	public List<VirtualExpensing> getVirtuallist() {
		return virtuallist;
	}
}
