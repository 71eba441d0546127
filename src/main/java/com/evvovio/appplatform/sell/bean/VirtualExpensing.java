/*
 * Read-only Gson holder for one consumption code of a virtual goods order, listed in OrderDetail's
 * virtuallist with its status number.
 */
package com.evvovio.appplatform.sell.bean;

import java.io.Serializable;

/**
 * 虚拟商品的消费码: 0未消费 1已消费 2退货中 3已失效
 */
public class VirtualExpensing implements Serializable {

	private static final long serialVersionUID = 1L;

	private String virtualsn;
	private int virtualstatus;

	public String getVirtualsn() {
		return virtualsn;
	}

	public int getVirtualstatus() {
		return virtualstatus;
	}
}
