/*
 * Converts file content to Base64 text for messages, and decoded bytes back into files.
 */
package com.evvovio.appplatform.communication.util;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片、语音的文件内容和消息里的Base64文字互转
 */
public class StreamAndByte {

	public static byte[] stringToByte(String content) {
		return Base64.decode(content, Base64.DEFAULT);
	}

	/** 文件内容转成Base64文字, 读不了时为null */
	public static String fileToString(File file) {
		// The buffer is sized from the file length; a missing file gives length 0 and then fails
		// to open, which returns null.
		byte[] data = new byte[(int) file.length()];
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				in.readFully(data);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		// NO_WRAP leaves no line breaks in the text; stringToByte decodes it with DEFAULT, which
		// accepts this.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static void writeToFile(File file, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Write errors are only printed, so the caller cannot tell whether the file was
			// written.
			e.printStackTrace();
		}
	}
}
