/*
 * Carries an account's balance figures from a server response; there are no setters or
 * constructor, so only reflection can fill the fields, and unset ones read 0.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 帐户余额
 */
public class AccountBalance {

	/* 1:可以提现 */
	private int cancash;
	private double totalbalance;
	private double prepaidbalance;
	private double presentbalance;
	private double distributorbalance;
	/* 最低提现金额 */
	private double mincash;

	public int getCancash() {
		return cancash;
	}

	public double getTotalbalance() {
		return totalbalance;
	}

	public double getPrepaidbalance() {
		return prepaidbalance;
	}

	public double getPresentbalance() {
		return presentbalance;
	}

	public double getDistributorbalance() {
		return distributorbalance;
	}

	public double getMincash() {
		// Minimum amount for a withdrawal; BaseApplication.setMincash stores a value of the same
		// name for other screens.
		return mincash;
	}
}
