/*
 * Answers IGetDataFromGrouponVo questions from the goods detail passed in.
 */
package com.evvovio.appplatform.sell.utils;

import com.evvovio.appplatform.sell.bean.BenefitActivities;
import com.evvovio.appplatform.sell.bean.GoodDetail;
import com.evvovio.appplatform.sell.ui.IGetDataFromGrouponVo;

/**
 * 从活动和商品详情取数据
 */
public class GetDataFromGrouponVoImpl implements IGetDataFromGrouponVo {

	private final GoodDetail detail;

	public GetDataFromGrouponVoImpl(BenefitActivities bean, GoodDetail detail) {
		this.detail = detail;
	}

	@Override
	public boolean isSerialGood() {
		// A unifiedspec of 0 means the goods has several specs; any other value counts as a single
		// spec.
		return detail.getUnifiedspec() == 0;
	}
}
