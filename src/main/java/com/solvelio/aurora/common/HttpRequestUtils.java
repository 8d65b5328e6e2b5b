package com.solvelio.aurora.common;

import com.jalleria.utils.Log4jSupport;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Utility class for getting information from a HTTP servlet request, such as 
 * IP address and base URI.
 */
public class HttpRequestUtils {
	
	/** Logger */
	protected static final Logger logger = LogManager.getLogger(HttpRequestUtils.class.getCanonicalName());
	protected static String className = "HttpRequestUtils";
	
    private static final String HTTP_HEADER_X_FORWARDED_FOR = "x-forwarded-for";
    private static final String HTTP_HEADER_X_FORWARDED_HOST = "x-forwarded-host";

    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";
    private static final String SCHEME_SEPARATOR = "://";
    private static final char PORT_SEPARATOR = ':';
    
    private static final int PORT_HTTPS = 443;
    private static final int PORT_HTTP = 80;
    
    
    
    /**
     * Static utility; not instantiable.
     */
    private HttpRequestUtils() {
        // empty
    }
    
    
	/** Returns the client IP address made available for the servlet request. 
	 *  
	 * @param httpServletRequest		the servlet request
	 * @return a String containing the IP address
	 */
	public static String getClientIP(HttpServletRequest httpServletRequest) {
		final String xForwardedFor = httpServletRequest.getHeader(HTTP_HEADER_X_FORWARDED_FOR);

		String clientIP;
        if ( xForwardedFor == null || xForwardedFor.length() == 0 || !isTrustedProxy(httpServletRequest.getRemoteAddr()) ) {
            // get remote address of client
        	clientIP = httpServletRequest.getRemoteAddr();
        } else {
            // the right-most address was appended by the proxy that forwarded the request
            clientIP = xForwardedFor.substring(xForwardedFor.lastIndexOf(',') + 1).trim();
        }

        Log4jSupport.log(logger, "debug","",className,"","request", "getClientIP() returned " + clientIP);
        
        return clientIP;
    }

    private static boolean isTrustedProxy(final String remoteAddr) {
        try {
            // A peer address that cannot be resolved counts as untrusted.
            final InetAddress addr = InetAddress.getByName(remoteAddr);
            return addr.isLoopbackAddress() || addr.isSiteLocalAddress();
        } catch (UnknownHostException e) {
            return false;
        }
    }
    
    
    /**
     * Builds the base URL component for the request,
     * taking into account proxied requests.
     * 
     * @param httpServletRequest the http request
     * @param fromServer <code>true</code> if we want to get the URL from the perspective of the server,
     * <code>false</code> if we want to get the URL from the perspective of the client
     * @return the base URI.
     */
    public static String buildBaseURI(HttpServletRequest httpServletRequest, boolean fromServer) {
        final StringBuilder sb = new StringBuilder(64);

        // -- build scheme
        final String scheme = fromServer ? httpServletRequest.getScheme() : SCHEME_HTTPS;
        // From the client's perspective the scheme is always https, whatever scheme the request
        // actually used.
        sb.append(scheme);
        sb.append(SCHEME_SEPARATOR);

        if ( fromServer ) {
            // -- got the domain request was initially sent to -- 
        	final String serverAddr = httpServletRequest.getLocalAddr();
            Log4jSupport.log(logger, "debug","",className,"","request", "Got servlet local address: " + serverAddr);
            // Any colon marks the address as IPv6, since IPv4 addresses have none. "fe80::1"
            // becomes "[fe80::1]".
            if ( serverAddr.split(":").length > 1) {
                // This is an ipv6-style address
            	Log4jSupport.log(logger, "debug","",className,"","request", "local address appears to be in ipv6 format");
                // According to spec (RFC 2732), IPv6 literals need to be enclosed in [ ]
                sb.append("[").append(serverAddr).append("]");
            } else {
            	sb.append(serverAddr);
            }
            appendPort(sb, scheme, httpServletRequest.getLocalPort());
        } else {
            // -- got domain end user type (browser) used (may not be same as one the request was sent to) --
            final String xForwardedHost = httpServletRequest.getHeader(HTTP_HEADER_X_FORWARDED_HOST);
            if ( xForwardedHost == null || xForwardedHost.length() == 0 ) {
                // no hint of forwarded host, get from url the request was sent to
            	sb.append(httpServletRequest.getServerName());
                appendPort(sb, scheme, httpServletRequest.getServerPort());
            } else {
                // the left-most host is the one the client originally used
                final String[] xForwardedHosts = xForwardedHost.split(",", 2);
                // The forwarded host is used as given, including any port it carries, and no port
                // is appended. "a.example:8443, b.example" yields "a.example:8443".
                sb.append(xForwardedHosts[0].trim());
            }
        }
        
        final String uri = sb.toString();
        
        Log4jSupport.log(logger, "debug","",className,"","request", "buildBaseURI(fromServer=" + fromServer + ") returned "+ uri);
        
        return uri;
    }

    
    /** Helper method to append the port number of the servlet request to the base URI.
     *  This is only appended if it is not one of the standard HTTP ports. 
     *  
     * @param sb	the string builder object containing the base URI being built
     * @param scheme either HTTP or HTTPS
     * @param port	the port number as an int
     */
    private static void appendPort(final StringBuilder sb, final String scheme, final int port) {
        // The port is left out only when it is the default for its scheme. For example, https with
        // 443 gives no port, while https with 8443 appends ":8443". Schemes other than http and
        // https never get a port.
        if ( ((port != PORT_HTTP) && (SCHEME_HTTP.equals(scheme))) || ((port != PORT_HTTPS) && (SCHEME_HTTPS.equals(scheme))) ) {
            sb.append(PORT_SEPARATOR);
            sb.append(port);
        }
    }

}
