/*
 * One chat message, Serializable so it can travel in a Bundle or through object streams. DBManager
 * stores msgType, type, content, filePath, status and time under the owner and fromSubJid, and
 * getMessages rebuilds messages from those columns.
 */
package com.evvovio.appplatform.communication.bean;

import java.io.Serializable;

/**
 * 聊天消息: 界面显示和本地存储
 */
public class IMMessage implements Serializable {

	/**
	 * Kept fixed so that serialized instances stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** 文件传输的描述: 文件、语音、图片, 依次对应消息类型 1、2、3 */
	public static final String[] TYPE = { "file", "voice", "picture" };

	/**
	 * Kept as text. It is also one of the keys DBManager.update matches on, so the stored string
	 * must be repeated exactly.
	 */
	private String time;
	private String content;
	private String logoimgs;
	/** 0 接收, 1 发出 */
	private int msgType;
	/** 0 文字, 1 文件, 2 语音, 3 图片 */
	private int type;
	private String filePath;
	private String fileSize;
	private String status;
	/** 对方的JID(不带资源) */
	private String fromSubJid;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLogoimgs(String logoimgs) {
		this.logoimgs = logoimgs;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFromSubJid() {
		return fromSubJid;
	}

	public void setFromSubJid(String fromSubJid) {
		this.fromSubJid = fromSubJid;
	}
}
