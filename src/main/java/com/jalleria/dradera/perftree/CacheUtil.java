package com.jalleria.dradera.perftree;

import javax.servlet.http.HttpServletResponse;

/**
 * Sets the response headers that stop browsers and proxies from caching the generated content.
 */
public class CacheUtil {
    public static void ConfigureForNoCaching(HttpServletResponse resp) {
        resp.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        resp.setHeader("Pragma", "no-cache");
        resp.setHeader("Expires", "0");
    }
}
