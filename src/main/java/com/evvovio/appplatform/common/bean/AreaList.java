/*
 * One investment area, with an id and a display name.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 招商区域
 */
public class AreaList implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
