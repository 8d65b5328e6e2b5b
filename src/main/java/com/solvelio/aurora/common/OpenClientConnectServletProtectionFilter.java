package com.solvelio.aurora.common;

import com.solvelio.aurora.session.Session;
import com.jalleria.utils.Log4jSupport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;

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
import org.jabsorb.JSONRPCBridge;

/**
 * Lets a request through only when both the request checks and the session checks pass; all others
 * get 404.
 */
public class OpenClientConnectServletProtectionFilter implements Filter {
	
	/** Logger */
	protected static final Logger logger = LogManager.getLogger(OpenClientConnectServletProtectionFilter.class.getCanonicalName());
	protected static String className = "OpenClientConnectServletProtectionFilter";

	
	@Override
	public void destroy() {
		// No operation performed here. 
	}

	
	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		
		HttpServletRequest httpRequest = (HttpServletRequest)request;
		// false, so no session is created here. A request without a session is not passed on.
		HttpSession httpSession = httpRequest.getSession(false);

		// Because of the short-circuit, checkSession runs only after checkRequest has passed.
		if (checkRequest(httpRequest) && checkSession(httpSession) ) {
			chain.doFilter(request, response);
		}
		else {
			if ( logger.isWarnEnabled() ) {
				Log4jSupport.log(logger, "warn","",className,"","filter",
						"Illegal attempt to access OpenClient connect servlet blocked." +
						"Source IP address=" +
						httpRequest.getRemoteAddr() + ", URL="+httpRequest.getRequestURL().toString()+"?"+httpRequest.getQueryString()
				);
			}
			
			HttpServletResponse httpResponse = (HttpServletResponse)response;
			httpResponse.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}


	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// No operation performed here
	}
	
	
	/** Checks that static information flagged in the request received is valid
	 *  
	 * @param httpRequest  the request to check
	 * @return true if request is valid, false otherwise
	 */
	protected boolean checkRequest(HttpServletRequest httpRequest) {
		
		if ( logger.isTraceEnabled() ) {
			StringBuffer sb = new StringBuffer("{");
			sb.append("'requestURL'='"+httpRequest.getRequestURL().toString()+"?"+httpRequest.getQueryString()+"'");
			sb.append(",'requestFrom'='"+httpRequest.getRemoteAddr()+"'");
			
			boolean firstElement = true;
			
			@SuppressWarnings("unchecked")
			Enumeration<String> e = httpRequest.getHeaderNames();
			sb.append(",'requestHeaders'={");
			while (e.hasMoreElements()) {
				String prefix = firstElement?"":",";
				String headerName = e.nextElement();
				sb.append(prefix + "'"+headerName+"'='"+httpRequest.getHeader(headerName)+"'");
				firstElement = false;
			}
			sb.append("}");
			
			Log4jSupport.log(logger, "trace","",className,"","filter",sb.toString());
		}
		
		try {
			// The session id must have arrived in a cookie and still be valid, and the user agent
			// must match exactly. A missing header gives null, and the resulting exception falls
			// to the catch and counts as invalid.
			boolean isValid = (
					httpRequest.isRequestedSessionIdFromCookie()
					&& httpRequest.isRequestedSessionIdValid()
					&& httpRequest.getHeader("user-agent").equals("SolveLio-Aurora/1.0")
					&& checkRemoteRequestAddress(httpRequest)
			);
		
			return isValid;
		}
		catch(Exception e) {
			Log4jSupport.log(logger, "debug","",className,"","filter","Exception in request check: "+e.toString());
			return false;
		}
	}

	
	/** Checks that the request was sent from the address it was addressed to.
	 *  
	 * @param httpRequest  the request to check
	 * @return true if the remote address is accepted, false otherwise
	 */
	protected boolean checkRemoteRequestAddress(HttpServletRequest httpRequest) {
		boolean validReq = false;		
		
		String reqURL = httpRequest.getRequestURL().toString();
		
		// Local requests to localhost are accepted
		if (reqURL.contains("localhost") && "127.0.0.1".equals(httpRequest.getRemoteAddr())) {
			validReq = true;
		}
		// If the request went to '0.0.0.0', checks the client request is from one of this host's IP addresses
		else if (reqURL.contains("0.0.0.0")) {
			try {
				// If the local host name cannot be resolved, validReq stays false.
				String hostname = InetAddress.getLocalHost().getHostName();
				InetAddress[] ips = InetAddress.getAllByName(hostname);
				for (InetAddress address : ips) {
					if (address.getHostAddress().equals(httpRequest.getRemoteAddr())) {
						validReq = true;
						break;
					}
				}
			} catch (UnknownHostException e) {
				// no op
			}
		}		
		else {
			String remoteAddr = httpRequest.getRemoteAddr();
			// Otherwise the peer address must equal the local address the request was received on,
			// which means the caller is on this machine.
			validReq = remoteAddr != null && remoteAddr.equals(httpRequest.getLocalAddr());
		}
		
		return validReq;
	}
	
	
	/** Checks that static information flagged in the session received is logged on a Aurora <code>Session</code> 
	 *  instance and that a <code>JSONRPCBridge</code> has been registered.
	 *  
	 * @param httpSession  the session to check
	 * @return true if session attributes are valid, false otherwise
	 */
	protected boolean checkSession(HttpSession httpSession) {
		
		if ( logger.isTraceEnabled() ) {
			StringBuffer sb = new StringBuffer("'sessionAttributes'={");
			
			boolean firstElement = true;
			
			@SuppressWarnings("unchecked")
			Enumeration<String> e = httpSession.getAttributeNames();
			while (e.hasMoreElements()) {
				String prefix = firstElement?"":",";
				String attributeName = e.nextElement();
				sb.append(prefix + "'"+attributeName+"'='"+httpSession.getAttribute(attributeName)+"'");
				firstElement = false;
			}
			sb.append("}");
			
			Log4jSupport.log(logger, "trace","",className,"","filter",sb.toString());
		}
		
		try {
			// instanceof is false for null, so a missing attribute fails the check without
			// throwing.
			boolean isValid = (
					httpSession.getAttribute("AuroraSession") instanceof Session &&
					httpSession.getAttribute("JSONRPCBridge") instanceof JSONRPCBridge
			);
		
			return isValid;
		}
		catch(Exception e) {
			Log4jSupport.log(logger, "debug","",className,"","filter","Exception in session check: "+e.toString());
			return false;
		}
	}

}
