package com.evvovio.appplatform.sell.ui;

/**
 * 商品详情: 与活动商品详情是同一个界面. 带productbean时按商品id取详情, 带activityId时按活动取
 */
public class ProductDetailActivity extends GrouponSummaryActivity {
}
