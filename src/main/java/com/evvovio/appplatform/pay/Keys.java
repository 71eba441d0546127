package com.evvovio.appplatform.pay;

import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.zgyjsp.R;

/**
 * 支付宝的商户参数, 取自设置(settings_order.xml)
 */
public class Keys {

	/** 合作者身份ID */
	public static String DEFAULT_PARTNER = BaseApplication.getInstance().getString(R.string.alipay_partner);
	/** 收款支付宝账号 */
	public static String DEFAULT_SELLER = BaseApplication.getInstance().getString(R.string.alipay_seller);
	/** 商户私钥(PKCS8, Base64) */
	public static String PRIVATE = BaseApplication.getInstance().getString(R.string.alipay_private_key);
	/** 支付宝公钥 */
	public static String PUBLIC = BaseApplication.getInstance().getString(R.string.public_key);
}
