/*
 * Lets a request through only when its HTTP session holds an AuroraSession whose stored client IP
 * equals the IP that HttpRequestUtils.getClientIP finds for this request. A mismatch, a missing
 * HTTP session or a missing AuroraSession attribute gets a 404, and in the missing-attribute case
 * an existing HTTP session is invalidated.
 */
package com.solvelio.aurora.common;

import com.solvelio.aurora.session.Session;
import com.jalleria.utils.Log4jSupport;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IPAddressCheckFilter implements Filter {
	
	/** Logger */
	protected static final Logger logger = LogManager.getLogger(IPAddressCheckFilter.class.getCanonicalName());
	protected static String className = "IPAddressCheckFilter";
	

	@Override
	public void destroy() {
		// No operation performed here
	}

	
	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		// Gets the Aurora session as a HttpSession attribute stored 
		// and compares its IP address with the request IP
		HttpServletRequest httpRequest = (HttpServletRequest)request;
		// Passing false means no session is created for a request that has none, so such a request
		// falls into the deny branch.
		HttpSession httpSession = httpRequest.getSession(false);
		String requestIPAddress = HttpRequestUtils.getClientIP(httpRequest);
		if (httpSession != null && httpSession.getAttribute("AuroraSession") != null) {
			Session session = (Session)httpSession.getAttribute("AuroraSession");
			String storedIPAddress = session.getClientIP();
			if (requestIPAddress.equals(storedIPAddress)) {
				Log4jSupport.log(logger, "debug","",className,"","ip address", "IP address filter allowed access from "+requestIPAddress);
				chain.doFilter(request, response);
			}
			else {
				Log4jSupport.log(logger, "debug","",className,"","ip address", "IP address filter denied access from "+requestIPAddress+" - no match with session IP "+storedIPAddress);
				HttpServletResponse httpResponse = (HttpServletResponse)response;
				httpResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
			}
		}
		else {
			Log4jSupport.log(logger, "debug","",className,"","ip address", "IP address filter denied access from "+requestIPAddress+" - no or invalid session");
			if (httpSession != null) {
				// The HTTP session exists but carries no Aurora session, so it is discarded before
				// the 404 is sent.
				httpSession.invalidate();
			}
			HttpServletResponse httpResponse = (HttpServletResponse)response;
			httpResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// No operation performed here
	}
	
	
}
