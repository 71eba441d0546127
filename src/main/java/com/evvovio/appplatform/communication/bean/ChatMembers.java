/*
 * One conversation partner and the last message exchanged with them; insertChatMembers writes each
 * field into a chat_members column.
 */
package com.evvovio.appplatform.communication.bean;

/**
 * 聊天对象(最近联系人): 每个对象一条, 记着最后一条消息
 */
public class ChatMembers {

	/** 最后一条消息的类型: 1 文字, 2 图片, 3 语音 */
	private int type;
	private String content;
	private String head;
	private String imID;
	private String name;
	/**
	 * Stored as given in the INTEGER time column.
	 */
	private long time;
	/** 本机的聊天账号 */
	private String from;
	/**
	 * from and imID together form the table's unique key, so saving the same pair again replaces
	 * the old row.
	 */
	private String reciverId;
	private String sendertype;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getImID() {
		return imID;
	}

	public void setImID(String imID) {
		this.imID = imID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getReciverId() {
		return reciverId;
	}

	public void setReciverId(String reciverId) {
		this.reciverId = reciverId;
	}

	public String getSendertype() {
		return sendertype;
	}

	public void setSendertype(String sendertype) {
		this.sendertype = sendertype;
	}
}
