/*
 * Paging figures of a list response; all three are ints that read 0 when absent, so missing data
 * looks like page 0 of 0.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 分页信息
 */
public class PageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int currentPage;
	private int totalPages;
	private int totalRecords;

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public int getTotalRecords() {
		return totalRecords;
	}
}
