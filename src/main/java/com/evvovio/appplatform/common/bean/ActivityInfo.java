/*
 * Result of one draw as received from the server.
 */
package com.evvovio.appplatform.common.bean;

/**
 * 一次抽奖的结果: 是否中奖(0没有, 1中奖), 奖品和奖品sn
 */
public class ActivityInfo {

	/**
	 * An int flag rather than a boolean: 1 means won and 0 means not.
	 */
	private int isWinning;
	private String prize;
	private String prizesSN;

	public int getIsWinning() {
		return isWinning;
	}

	public String getPrize() {
		return prize;
	}

	public String getPrizesSN() {
		return prizesSN;
	}
}
