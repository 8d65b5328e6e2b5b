/*
 * Lets a request reach the protected servlet only when it carries the expected user-agent and
 * passes the inherited remote-address check; unlike the parent filter, it never looks at the HTTP
 * session. doFilter calls the overridden checkRequest, which reuses checkRemoteRequestAddress, and
 * a blocked request is logged and answered with a 404.
 */
package com.solvelio.aurora.common;

import com.jalleria.utils.Log4jSupport;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DraderaRSSServletProtectionFilter extends OpenClientConnectServletProtectionFilter {
	
	/** Logger */
	protected static final Logger logger = LogManager.getLogger(DraderaRSSServletProtectionFilter.class.getCanonicalName());
	protected static String className = "DraderaRSSServletProtectionFilter";

	
	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		
		HttpServletRequest httpRequest = (HttpServletRequest)request;
		
		if (checkRequest(httpRequest)) {
			chain.doFilter(request, response);
		}
		else {
			if ( logger.isWarnEnabled() ) {
				Log4jSupport.log(logger, "warn","",className,"","filter",
						"Illegal attempt to access DRADERA RSS servlet blocked. " +
						"Source IP address=" +
						httpRequest.getRemoteAddr() + ", URL="+httpRequest.getRequestURL().toString()+"?"+httpRequest.getQueryString()
				);
			}
			
			HttpServletResponse httpResponse = (HttpServletResponse)response;
			// A blocked caller gets the same status as for a resource that does not exist.
			httpResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	
	@Override
	protected boolean checkRequest(HttpServletRequest httpRequest) {
		
		try {
			// If the request has no user-agent header, getHeader returns null and equals throws;
			// the catch below then turns that into a refusal.
			boolean isValid = (
					httpRequest.getHeader("user-agent").equals("SolveLio-Aurora/1.0")
					&& checkRemoteRequestAddress(httpRequest)
			);
		
			return isValid;
		}
		catch(Exception e) {
			Log4jSupport.log(logger, "debug","",className,"","filter","Exception in request check: "+e.toString());
			return false;
		}
	}

	
}
