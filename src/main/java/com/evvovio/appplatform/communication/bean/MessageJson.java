/*
 * A message body with only getters. The no-argument constructor leaves every field null; the
 * three-argument one fills in a message the user sends.
 */
package com.evvovio.appplatform.communication.bean;

import com.evvovio.appplatform.communication.util.UtilTools;

import java.util.Date;

/**
 * 聊天消息的内容(消息正文是这个对象的JSON)
 */
public class MessageJson {

	/** 消息类型: 文字、图片、语音(图片和语音的content是文件内容的Base64) */
	public static final String[] TYPE = { "1", "2", "3" };

	private String timeSend;
	private String type;
	private String content;
	private String head;
	/** 发送方类型: 1 客服, 2 用户 */
	private String category;
	private String timeLen;
	private String imID;
	private String name;
	private String reciverid;
	private String sendertype;

	public MessageJson() {
	}

	/** 用户从本机发出的消息 */
	public MessageJson(String type, String content, String imID) {
		// The moment of construction, as 24-hour text from UtilTools.dateToStr.
		this.timeSend = UtilTools.dateToStr(new Date(), "yyyy-MM-dd HH:mm:ss");
		this.type = type;
		this.content = content;
		// "2" marks the sender as the user; head, timeLen, reciverid and sendertype stay null.
		this.category = "2";
		this.imID = imID;
		// The name is set to the sender's imID too.
		this.name = imID;
	}

	public String getTimeSend() {
		return timeSend;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getHead() {
		return head;
	}

	public String getCategory() {
		return category;
	}

	public String getTimeLen() {
		return timeLen;
	}

	public String getImID() {
		return imID;
	}

	public String getName() {
		return name;
	}

	public String getReciverid() {
		return reciverid;
	}

	public String getSendertype() {
		return sendertype;
	}
}
