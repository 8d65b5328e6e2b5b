package com.jalleria.dradera.openclient.servlet;

import javax.servlet.http.HttpServletResponse;

/**
 * Response header settings shared by the servlets.
 */
public class CacheUtil {

	private static final String CACHE_CONTROL = "Cache-Control";
	private static final String PRAGMA = "Pragma";
	private static final String EXPIRES = "Expires";

	private static final String CACHE_CONTROL_SETTINGS = "no-cache, no-store, must-revalidate";
	private static final String PRAGMA_SETTINGS = "no-cache";
	private static final String EXPIRES_SETTINGS = "0";

	/**
	 * Tells the browser and any proxy not to cache the response.
	 * @param resp the servlet response
	 */
	public static void ConfigureForNoCaching(HttpServletResponse resp) {
		resp.setHeader(CACHE_CONTROL, CACHE_CONTROL_SETTINGS);
		resp.setHeader(PRAGMA, PRAGMA_SETTINGS);
		resp.setHeader(EXPIRES, EXPIRES_SETTINGS);
	}
}
