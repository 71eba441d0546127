/*
 * Every public method funnels into request, which posts any stored body to the cache listener
 * before queuing the network work on a four-thread pool. On a worker thread, execute sends the
 * form, query or multipart request and returns the body. parse then checks the status field and
 * maps the JSON with Gson. A body that parses is saved to SharedPreferences under a key of URL
 * plus sorted parameters, and the result or error goes back through a Handler bound to the main
 * looper.
 */
package com.evvovio.framework.cachefoundation.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.evvovio.framework.volley.Response;
import com.evvovio.framework.volley.VolleyError;
import com.evvovio.framework.vo.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 接口请求: 在后台线程访问服务器, 把JSON应答解析成实体类, 回调在主线程.
 * 带缓存的请求先回调上次保存的应答(CacheListener), 再回调网络应答(Listener).
 * 应答status不为1时回调ErrorListener, mStatus为该status, message为msg.
 */
public class VolleyHttpClient {

	/**
	 * Both connect and read time out after 15 seconds; a timeout becomes an IOException and so a
	 * network error.
	 */
	private static final int TIME_OUT = 15 * 1000;
	private static final String BOUNDARY = "----VolleyHttpClientBoundary";

	/**
	 * At most four requests run at once; further ones wait in the pool's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(4);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final SharedPreferences cache;
	private final Gson gson = new Gson();

	public VolleyHttpClient(Context context) {
		cache = context.getSharedPreferences("volley_cache", Context.MODE_PRIVATE);
	}

	/** GET, 先回调缓存再回调网络 */
	public <T> void get(String url, Class<T> clazz, Response.Listener<? super T> listener,
			Response.CacheListener<? super T> cacheListener,
			Response.ErrorListener errorListener, Map<String, String> params) {
		request(false, url, clazz, params, null, listener, cacheListener, errorListener, true);
	}

	/** GET, 不读也不写缓存 */
	public <T> void getWithoutCache(String url, Class<T> clazz, Map<String, String> headers,
			Response.Listener<? super T> listener, Response.CacheListener<? super T> cacheListener,
			Response.ErrorListener errorListener, Map<String, String> params) {
		// Because shouldCache is false, the stored body is neither read nor written, whatever
		// cacheListener is.
		request(false, url, clazz, params, null, listener, cacheListener, errorListener, false);
	}

	/** 表单POST, shouldCache为true时先回调缓存 */
	public <T> void post(String url, Class<T> clazz, Map<String, String> headers,
			Map<String, String> params, Response.Listener<? super T> listener,
			Response.CacheListener<? super T> cacheListener,
			Response.ErrorListener errorListener, boolean shouldCache) {
		request(true, url, clazz, params, null, listener, cacheListener, errorListener, shouldCache);
	}

	/** 带文件的表单POST(multipart/form-data) */
	public void uploadFile(String url, Map<String, String> params, Map<String, File> files,
			Response.Listener<BaseResponse> listener, Response.ErrorListener errorListener) {
		request(true, url, BaseResponse.class, params, files, listener, null, errorListener, false);
	}

	private <T> void request(final boolean post, final String url, final Class<T> clazz,
			final Map<String, String> params, final Map<String, File> files,
			final Response.Listener<? super T> listener,
			final Response.CacheListener<? super T> cacheListener,
			final Response.ErrorListener errorListener, final boolean shouldCache) {
		// The key is the URL plus the parameters sorted by name, e.g. URL U with {b=2, a=1} gives
		// U#{a=1, b=2}, so insertion order does not split the cache; null params give U#{}.
		final String cacheKey = url + "#" + new TreeMap<String, String>(
				params == null ? new TreeMap<String, String>() : params);
		// The cached body is read here on the calling thread and its callback is posted before the
		// network task is queued, so it runs before the network reply.
		if (shouldCache && cacheListener != null) {
			final String cached = cache.getString(cacheKey, null);
			if (cached != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							cacheListener.onCacheResponse(parse(cached, clazz));
						} catch (VolleyError e) {
							// 缓存坏了就只等网络应答
						}
					}
				});
			}
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				T result = null;
				VolleyError error = null;
				try {
					// execute throws IOException for transport failures and non-200 codes; parse
					// throws VolleyError for bad JSON or a failing status.
					String body = execute(post, url, params, files);
					result = parse(body, clazz);
					if (shouldCache) {
						// Saving only after parse keeps error replies and malformed bodies out of
						// the cache; commit blocks this worker, not the UI thread.
						cache.edit().putString(cacheKey, body).commit();
					}
				} catch (IOException e) {
					// Every IOException, including an HTTP error code, is reported as
					// NETWORK_ERROR with no message.
					error = new VolleyError(VolleyError.NETWORK_ERROR, null);
				} catch (VolleyError e) {
					error = e;
				}
				final T response = result;
				final VolleyError failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							if (listener != null) {
								listener.onResponse(response);
							}
						} else if (errorListener != null) {
							errorListener.onErrorResponse(failure);
						}
					}
				});
			}
		});
	}

	private <T> T parse(String body, Class<T> clazz) throws VolleyError {
		JsonObject json;
		try {
			// Anything that is not a JSON object, such as an array or invalid text, becomes
			// PARSE_ERROR.
			JsonElement element = JsonParser.parseString(body);
			json = element.getAsJsonObject();
		} catch (RuntimeException e) {
			throw new VolleyError(VolleyError.PARSE_ERROR, null);
		}
		JsonElement status = json.get("status");
		// A reply without a status, or with JSON null there, fails as PARSE_ERROR instead of
		// carrying a status code.
		if (status == null || status.isJsonNull()
				|| status.getAsInt() != BaseResponse.STATUS_OK) {
			JsonElement msg = json.get("msg");
			throw new VolleyError(status == null || status.isJsonNull()
					? VolleyError.PARSE_ERROR : status.getAsInt(),
					msg == null || msg.isJsonNull() ? null : msg.getAsString());
		}
		try {
			return gson.fromJson(json, clazz);
		} catch (RuntimeException e) {
			throw new VolleyError(VolleyError.PARSE_ERROR, null);
		}
	}

	private String execute(boolean post, String url, Map<String, String> params,
			Map<String, File> files) throws IOException {
		// The encoded form is the query string for GET and the body for a plain POST; multipart
		// does not use it.
		String query = encode(params);
		HttpURLConnection conn;
		if (post) {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
		} else {
			// E.g. base a?x=1 with query y=2 becomes a?x=1&y=2, and base a becomes a?y=2; an empty
			// query leaves the URL unchanged.
			String full = query.length() == 0 ? url
					: url + (url.contains("?") ? "&" : "?") + query;
			conn = (HttpURLConnection) new URL(full).openConnection();
		}
		conn.setConnectTimeout(TIME_OUT);
		conn.setReadTimeout(TIME_OUT);
		if (post) {
			// Without files the body is the URL-encoded form in UTF-8; with files the multipart
			// writer sends the params and files instead.
			if (files == null) {
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			} else {
				conn.setRequestProperty("Content-Type",
						"multipart/form-data; boundary=" + BOUNDARY);
				writeMultipart(new DataOutputStream(conn.getOutputStream()), params, files);
			}
		}
		// Any status other than 200, even another 2xx code, is treated as a failure.
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + code);
		}
		InputStream in = conn.getInputStream();
		try {
			// The body is always decoded as UTF-8, and the finally block closes the stream and
			// disconnects even if reading fails.
			return new String(readAll(in), "UTF-8");
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	private void writeMultipart(DataOutputStream out, Map<String, String> params,
			Map<String, File> files) throws IOException {
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
						+ entry.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
				out.write(String.valueOf(entry.getValue()).getBytes("UTF-8"));
				out.write("\r\n".getBytes("UTF-8"));
			}
		}
		// Callers must pass non-null files; each file is read fully into memory before it is
		// written.
		for (Map.Entry<String, File> entry : files.entrySet()) {
			File file = entry.getValue();
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
					+ entry.getKey() + "\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			try {
				out.write(readAll(in));
			} finally {
				in.close();
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
	}

	private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Null values are dropped, so such a key is absent from the request rather than
				// sent empty.
				if (entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Uses URLEncoder form encoding, e.g. {q=a b, n=1} in that iteration order gives
				// q=a+b&n=1.
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	/** GET, 先回调缓存再回调网络; headers不用 */
	public <T> void get(String url, Class<T> clazz, Map<String, String> headers,
			Response.Listener<? super T> listener, Response.CacheListener<? super T> cacheListener,
			Response.ErrorListener errorListener, Map<String, String> params) {
		request(false, url, clazz, params, null, listener, cacheListener, errorListener, true);
	}
}
