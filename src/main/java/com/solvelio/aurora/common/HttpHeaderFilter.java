/*
 * Adds a fixed set of response headers to every request that passes through the filter. init
 * copies each filter init parameter into the headers map, using the parameter name as the header
 * name and its value as the header value. doFilter then sets all of those headers on the response
 * before passing the request down the chain.
 */
package com.solvelio.aurora.common;

import com.jalleria.utils.Log4jSupport;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HttpHeaderFilter implements Filter {
	
	/** Logger */
	protected static final Logger logger = LogManager.getLogger(HttpHeaderFilter.class.getCanonicalName());
	protected static String className = "HttpHeaderFilter";
	
	/**
	 * Filled once in init and afterwards only read by doFilter, so every request handled by this
	 * filter instance gets the same headers.
	 */
	private final Map<String, String> headers = new HashMap<String, String>();
	
	
	@Override
	public void destroy() {
		// No operation performed here
	}

	
	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws ServletException, IOException {
		if ( logger.isTraceEnabled() ) {
			HttpServletRequest httpRequest = (HttpServletRequest)request;
			Log4jSupport.log(logger, "trace","",className,"","http filter", httpRequest.getRequestURL().toString());
		}
		HttpServletResponse httpResponse = (HttpServletResponse)response;
		// The headers are set before chain.doFilter so they are in place before later filters or
		// the servlet can commit the response; setHeader replaces any value already present under
		// the same name.
		for (Map.Entry<String, String> header : headers.entrySet()) {
			httpResponse.setHeader(header.getKey(), header.getValue());
		}
		chain.doFilter(request, response);
	}

	
	@Override
	public void init(FilterConfig config) throws ServletException {
		@SuppressWarnings("unchecked")
		Enumeration<String> e = config.getInitParameterNames();
		// read in headers from init params
		while (e.hasMoreElements()) {
			String headerName = e.nextElement();
			headers.put(headerName, config.getInitParameter(headerName));
		}
		
		if ( logger.isDebugEnabled() ) {
			Log4jSupport.log(logger, "debug","",className,"","http filter", "Filter "+config.getFilterName()+" sets headers "+headers);
		}
		
	}

}
