/*
 * Turns a JSON response string into an object of a given class with Gson; the factory gives a
 * parser only for the type "JSON" and null for any other type.
 */
package com.evvovio.appplatform.communication.util;

import com.evvovio.framework.util.ProcessException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 数据解析器: "JSON" 用Gson解析成对象
 */
public class DataParserFactory {

	public static JsonParser getDataParser(String type) {
		return "JSON".equals(type) ? new JsonParser() : null;
	}

	public static class JsonParser {

		public Object parseResptoObj(String resp, Class<?> cls) throws ProcessException {
			try {
				Object obj = new Gson().fromJson(resp, cls);
				// Gson returns null for empty input, which is reported as a ProcessException, like
				// malformed JSON.
				if (obj == null) {
					throw new ProcessException("empty: " + resp);
				}
				return obj;
			} catch (JsonParseException e) {
				throw new ProcessException(e.getMessage());
			}
		}
	}
}
