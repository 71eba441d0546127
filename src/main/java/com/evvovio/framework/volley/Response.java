package com.evvovio.framework.volley;

/**
 * Callbacks of a request: the network answer, the cached answer and the error.
 */
public class Response {

	public interface Listener<T> {
		void onResponse(T response);
	}

	/**
	 * Separate from Listener, so a cached answer can be told apart from the network one.
	 */
	public interface CacheListener<T> {
		void onCacheResponse(T response);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}
}
