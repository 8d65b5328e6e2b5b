package com.jalleria.dradera.openclient.servlet.filter;

import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class ExpiryExtensionFilter implements Filter {

    static final String EXPIRES = "Expires"; // Real header
    /**
     * setDateHeader lowercases the header name before comparing, so "EXPIRES" and "Expires" are
     * both blocked.
     */
    static final String EXPIRES_LOWER = "expires"; // Compare to header lower case to make sure no value is set.
    static final String PRAGMA = "pragma";
    static final String CACHE_CONTROL = "Cache-Control";
    static final String MAX_AGE = "max-age=";
    static final String DAYS = "DAYS";
    
    // Default to 300 days
    static final int DEFAULT_DAYS = 300;
    /**
     * Example: with 300 days and 0 random seconds, max-age is 300 × 86400 = 25,920,000.
     */
    static final int SECONDS_IN_DAY = 86400;
    
    private int additionalDays = DEFAULT_DAYS;
    /**
     * A single Random instance is shared across requests; java.util.Random is thread-safe.
     */
    private Random random = new Random();
    
    @Override
    public void destroy() {
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
        // Only application images get the extended expiry
        if (((HttpServletRequest)req).getRequestURI().contains("appImages")) {
            chain.doFilter(req, new CacheEncouragingWrapper((HttpServletResponse)resp));
        } else {
            chain.doFilter(req, resp);
        }
    }

    @Override
    public void init(FilterConfig config) throws ServletException {
        try {
            // A missing parameter gives null, and parseInt(null) throws NumberFormatException;
            // non-numeric text throws too. Both fall back to 300.
            additionalDays = Integer.parseInt(config.getInitParameter(DAYS));
        } catch (Exception e) {
            additionalDays = DEFAULT_DAYS;
        }
    }
    
    class CacheEncouragingWrapper extends HttpServletResponseWrapper {

        CacheEncouragingWrapper(HttpServletResponse resp) {
            super(resp);
            
            Calendar cal = Calendar.getInstance();
            long now = cal.getTimeInMillis();
            cal.add(Calendar.DAY_OF_MONTH, additionalDays);
            // Give it a random number of seconds up to one full day.
            int seconds = Math.round(random.nextFloat() * SECONDS_IN_DAY);
            cal.add(Calendar.SECOND, seconds);
            
            // Headers are set on the wrapped response directly, bypassing this wrapper's
            // overrides, which would otherwise drop them.
            resp.setDateHeader(EXPIRES, cal.getTimeInMillis());
            // max-age is taken from the Calendar difference rather than days × 86400, so it agrees
            // with Expires even across a daylight-saving shift.
            long expiry = (cal.getTimeInMillis() - now)/1000; // Divide by 1000 for seconds from milliseconds.
            resp.setHeader(CACHE_CONTROL, MAX_AGE + expiry);
        }
        
        @Override
        public void setDateHeader(String name, long value) {
            if ((name != null) && !EXPIRES_LOWER.equals(name.toLowerCase())) super.setDateHeader(name, value);
        }

        @Override
        public void addHeader(String name, String value) {
            if (allow(name)) super.addHeader(name, value);
        }

        @Override
        public void setHeader(String name, String value) {
            if (allow(name)) super.setHeader(name, value);
        }
        
        boolean allow(String name) {
            boolean allow = false;
            if (name != null) {
                String lower = name.toLowerCase();
                allow = !PRAGMA.toLowerCase().equals(lower) && !CACHE_CONTROL.toLowerCase().equals(lower);
            }
            return allow;
        }
        
    }
}
