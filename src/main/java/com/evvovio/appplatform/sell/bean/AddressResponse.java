/*
 * Response holding the full list of delivery addresses; the list is null if the response has none.
 */
package com.evvovio.appplatform.sell.bean;

import java.util.List;

/**
 * 收货地址接口的应答(不分页)
 */
public class AddressResponse {

	private List<DeliveryAddress> addressList;

	public List<DeliveryAddress> getAddressList() {
		return addressList;
	}
}
