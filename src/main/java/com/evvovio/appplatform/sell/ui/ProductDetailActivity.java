package com.evvovio.appplatform.sell.ui;

import com.evvovio.appplatform.common.ui.BaseActivity;

/**
 * 商品详情(productbean, activity_type, activityId, isshow). 商城首页按类名打开它; 界面随商品详情的issue写成.
 */
public class ProductDetailActivity extends BaseActivity {
}
