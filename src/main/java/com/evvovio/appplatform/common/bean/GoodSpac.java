/*
 * Product specification with up to four values, each a nullable string.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 商品规格: 最多四项规格值
 */
public class GoodSpac implements Serializable {

	private static final long serialVersionUID = 1L;

	private String spec_id;
	private String spec_1;
	private String spec_2;
	private String spec_3;
	private String spec_4;
	/**
	 * Only the third value has a name field alongside it.
	 */
	private String spec_3_name;

	public String getSpec_id() {
		return spec_id;
	}

	public String getSpec_1() {
		return spec_1;
	}

	public String getSpec_2() {
		return spec_2;
	}

	public String getSpec_3() {
		return spec_3;
	}

	public String getSpec_4() {
		return spec_4;
	}

	public String getSpec_3_name() {
		return spec_3_name;
	}
}
