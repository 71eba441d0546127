package com.evvovio.appplatform.sell.ui;

/**
 * 活动商品详情的数据
 */
public interface IGetDataFromGrouponVo {

	/** 是否多规格商品(下单前要选规格) */
	boolean isSerialGood();
}
