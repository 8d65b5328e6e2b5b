package com.jalleria.dradera.ws.rest;

import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.restlet.Request;
import org.restlet.Response;
import org.restlet.data.Header;
import org.restlet.data.Method;
import org.restlet.data.Status;
import org.restlet.util.Series;

/**
 * Internal class to provide the CORS processing.
 *
 */
public class CORSProcessing {

	/*
	**********************************************
	 * Constants
	**********************************************
	*/

	public final static String ACCESS_DENIED_MSG = "CORS access denied";
	public final static String PROTOCOL_HTTP = "http://";
	public final static String PROTOCOL_HTTPS = "https://";
	public final static String PROTOCOL_HTTP_DEFAULT_PORT = "80";
	public final static String PROTOCOL_HTTPS_DEFAULT_PORT = "443";

	/*
	**********************************************
	 * Methods
	**********************************************
	*/
	
	public boolean doCORS(Request request, Response response, String path, RestfulWebServiceCollectionInterface rsProperties) {
		
		// no service configured for CORS
		String method = request.getMethod().toString();
		// With no CORS origins configured, every non-OPTIONS request passes unchecked and OPTIONS
		// requests are rejected.
		if (rsProperties.getCorsOriginsAsString().length() == 0) {
			if (method.equalsIgnoreCase("options")) {
				setErrorInResponse(response, Status.CLIENT_ERROR_NOT_ACCEPTABLE, "Options request when CORS not enabled for service");
				return false;
			}
			return true;
		}
		
		// perform preflight check (OPTIONS)
		if (method.equalsIgnoreCase("options")) {
			preflightRequest(request, response, path, rsProperties);
			// A preflight is always answered here and never reaches the service, even when it
			// succeeds.
			return false;
		}

		// perform simple cross-origin access
		return simpleCrossOriginRequest(request, response, path, rsProperties);
	}

	// Carries out simple cross-origin request.
	public boolean simpleCrossOriginRequest(Request request, Response response, String path, RestfulWebServiceCollectionInterface rsProperties) {
		
		// Retrieve origin header
		String origin = request.getHeaders().getFirstValue("Origin", true);
		if (origin == null) {
			// allow the connection tester to bypass CORS processing
			String isTesting = request.getHeaders().getFirstValue("isTesting", true);
			if (isTesting == null  ||  !isTesting.equals("ZALBENIX_TEST")) {
				setErrorInResponse(response, Status.CLIENT_ERROR_FORBIDDEN, ACCESS_DENIED_MSG + ": no origin");
				return false;
			}
			// The test header makes the origin "*", which then matches only a "*" entry in the
			// accepted list.
			origin = "*";
		}
		if (!originIsMatch(origin, rsProperties)) {
			setErrorInResponse(response, Status.CLIENT_ERROR_FORBIDDEN, ACCESS_DENIED_MSG + ": no origin match");
			return false;
		}
		
		// The "*" value and credentials are incompatible, so return the explicit origin instead (this
		// only works because we did the origin check first).
		if (rsProperties.supportsCredentials()  &&  originIsListed(origin, rsProperties)) {
			response.setAccessControlAllowOrigin(origin);
			response.setAccessControlAllowCredentials(true);
		} else {
			response.setAccessControlAllowOrigin(origin);
		}
		
		// Add the exposed headers, if present
		String exposedHeaders = rsProperties.getExposedHeaders().trim();
		if (exposedHeaders.length() > 0) {
			Set<String> accessControlExposeHeaders = response.getAccessControlExposeHeaders();
			String[] expHeaders = exposedHeaders.split(",");
			for (int j = 0; j < expHeaders.length; j++) {
				// Entries are trimmed, so "A, B" exposes "A" and "B".
				String expHeader = expHeaders[j].trim();
				accessControlExposeHeaders.add(expHeader);
			}
		}
		return true;
	}
	
	// Carries out CORS preflight request.
	public void preflightRequest(Request request, Response response, String path, RestfulWebServiceCollectionInterface serviceProperties) {
		
		// Retrieve and analyze the CORS headers. We check things in the following order:
		// a) origin header, b) request method header, c) request headers
		String origin = request.getHeaders().getFirstValue("Origin", true);
		if (origin == null) {
			setErrorInResponse(response, Status.CLIENT_ERROR_FORBIDDEN, ACCESS_DENIED_MSG + ": no origin");
			return;
		}
		if (!originIsMatch(origin, serviceProperties)) {
			setErrorInResponse(response, Status.CLIENT_ERROR_FORBIDDEN, ACCESS_DENIED_MSG + ": no origin match");
			return;
		}
		Method acRequestMethod = request.getAccessControlRequestMethod();
		if (acRequestMethod == null) {
			setErrorInResponse(response, Status.CLIENT_ERROR_FORBIDDEN, ACCESS_DENIED_MSG + ": no method");
			return;
		}
		String method = acRequestMethod.getName();
		Set<String> acRequestHeaders = request.getAccessControlRequestHeaders();
		
		// Service request paths only support GET
		Vector<String> listOfMethods = new Vector<String>();
		// Any path starting with "/servicerequest" accepts only GET, whatever the service
		// configuration says.
		if (path.startsWith("/servicerequest")) {
			listOfMethods.add("get");
		} else {
			listOfMethods = serviceProperties.getSupportedMethods(request.getProtocol(), path);
		}
		boolean isSupported = false;
		for (int j = 0; j < listOfMethods.size(); j++) {
			if (method.equalsIgnoreCase(listOfMethods.get(j))) {
				isSupported = true;
				break;
			}
		}
		if (!isSupported) {
			setErrorInResponse(response, Status.CLIENT_ERROR_METHOD_NOT_ALLOWED, ACCESS_DENIED_MSG + ": no method match");
			return;			
		}
		String requestHeaders = serviceProperties.getRequestHeaders().trim();
		if (requestHeaders.length() == 0) {
			// No configured request headers means any header is accepted.
			requestHeaders = "*";
		}
		String[] listOfHeaders = requestHeaders.split(",");
		Iterator<String> iterator = acRequestHeaders.iterator();
		while (iterator.hasNext()) {
			String acRequestHeader = iterator.next();
			// Always allow the standard "Operation-Type" and "Authorization" headers so they need
			// not be added explicitly to each service
			if (!acRequestHeader.equalsIgnoreCase("Operation-Type")  &&  
			    !acRequestHeader.equalsIgnoreCase("Authorization")) {
				boolean isAcceptable = false;		
				for (int j = 0; j < listOfHeaders.length; j++) {
					String listHeader = listOfHeaders[j].trim();
					// "*" must be its own comma-separated entry.
					if (listHeader.equals("*")  ||  listHeader.equalsIgnoreCase(acRequestHeader)) {
						isAcceptable = true;
						break;
					}
				}
				if (!isAcceptable) {
					setErrorInResponse(response, Status.CLIENT_ERROR_EXPECTATION_FAILED, ACCESS_DENIED_MSG + ": no header match");
					return;
				}
			}
		}

		// The "*" value and credentials are incompatible, so return the explicit origin instead (this
		// only works because we did the origin check first).
		if (serviceProperties.supportsCredentials()  &&  originIsListed(origin, serviceProperties)) {
			response.setAccessControlAllowOrigin(origin);
			response.setAccessControlAllowCredentials(true);
		} else {
			response.setAccessControlAllowOrigin(origin);
		}	
		
		// Add the max age if configured (not mandatory)
		String maxAge = serviceProperties.getMaxAge().trim();
		if (maxAge.length() > 0) {
			// A non-numeric max age throws NumberFormatException out of the preflight.
			response.setAccessControlMaxAge(Integer.parseInt(maxAge));
		}

		// Build the list of allowed methods.
		Set<Method> acAllowedMethods = response.getAccessControlAllowMethods();
    	// Only the requested method is echoed back, not the full supported list.
    	acAllowedMethods.add(acRequestMethod);
    	if (acRequestHeaders.size() > 0) {
    		response.setAccessControlAllowHeaders(acRequestHeaders);
    	}
	}

	// Returns true if the specified origin matches the list of accepted origins. A match is an
	// exact match of scheme, hostname and port, with the additional special case that the "*"
	// value is a simple wildcard which matches any origin.
	public boolean originIsMatch(String origin, RestfulWebServiceCollectionInterface serviceProperties) {

		String acceptedOrigins = serviceProperties.getCorsOriginsAsString();
		// An empty or blank entry matches only an origin that is also empty and has no "://".
		String[] originTokens = acceptedOrigins.split(",");
		for (int j = 0; j < originTokens.length; j++) {
			boolean originIsValid = originsMatch(origin, originTokens[j].trim(), serviceProperties);
			if (originIsValid) {
				return true;
			}
		}
		return false;
	}
	
	// Returns true if the specified origin matches an accepted origin other than the "*" wildcard.
	private boolean originIsListed(String origin, RestfulWebServiceCollectionInterface serviceProperties) {

		String[] originTokens = serviceProperties.getCorsOriginsAsString().split(",");
		for (int j = 0; j < originTokens.length; j++) {
			String token = originTokens[j].trim();
			if (!token.equals("*")  &&  originsMatch(origin, token, serviceProperties)) {
				return true;
			}
		}
		return false;
	}
	
	// Where an origin has no port, the default port of 80 (HTTP) or 443 (HTTPS) is assumed.
	public boolean originsMatch(String origin, String acceptable, RestfulWebServiceCollectionInterface serviceProperties) {

		// An origin without a scheme is compared as plain text against each entry or "*", with no
		// default ports added.
		if (origin.contains("://")) {
			// Check for port 80 (HTTP)
			if (acceptable.toLowerCase().startsWith(PROTOCOL_HTTP)  &&  serviceProperties.isHttpEnabled()) {
				return originTripleMatch(origin, acceptable, PROTOCOL_HTTP_DEFAULT_PORT);
			}
			
			// Check for port 443 (HTTPS)
			if (acceptable.toLowerCase().startsWith(PROTOCOL_HTTPS)  &&  serviceProperties.isHttpsEnabled()) {
				return originTripleMatch(origin, acceptable, PROTOCOL_HTTPS_DEFAULT_PORT);
			}
			
			// Handle case where acceptable list entries just have host:port
			if (!acceptable.contains("://")) {
				if (serviceProperties.isHttpEnabled()  &&  originTripleMatch(origin, PROTOCOL_HTTP + acceptable, PROTOCOL_HTTP_DEFAULT_PORT)) {
					return true;
				}
				if (serviceProperties.isHttpsEnabled()  &&  originTripleMatch(origin, PROTOCOL_HTTPS + acceptable, PROTOCOL_HTTPS_DEFAULT_PORT)) {
					return true;
				}
			}
			
			// No port matched, check for wildcard
			if (acceptable.equals("*")) {
				// "*" matches any origin whose scheme is enabled. An "https" origin also passes
				// the HTTP check, because it starts with "http".
				if (origin.toLowerCase().startsWith(PROTOCOL_HTTP)  &&  serviceProperties.isHttpEnabled()) {
					return true;
				}
				if (origin.toLowerCase().startsWith(PROTOCOL_HTTPS)  &&  serviceProperties.isHttpsEnabled()) {
					return true;
				}
			}
			
			// Still no luck, so return false
			return false;
		}
		
		if (origin.equals(acceptable)  ||  acceptable.equals("*")) {
			return true;
		}
		return false;
	}
	
	public boolean originTripleMatch(String origin1, String origin2, String port) {
		
		// Add the default port to the entry without one if only one entry has a port
		Pattern pattern = Pattern.compile("[^:]*:[^:]*:\\d*$");
		Matcher matcher1 = pattern.matcher(origin1);
		Matcher matcher2 = pattern.matcher(origin2);
		
		// If both have ports, or neither has a port, match them
		if (!matcher1.matches()  &&  matcher2.matches()) {
			origin1 = origin1 + ":" + port;
		} else if (matcher1.matches()  &&  !matcher2.matches()) {
			origin2 = origin2 + ":" + port;
		}
		
		return origin1.equals(origin2);
	}
	
	public void setErrorInResponse(Response response, Status status, String message) {
		Series<Header> headers = response.getHeaders();
		// The message goes both into a custom header and into the status reason.
		headers.add("RWS-Error", message);
		response.setStatus(status, message);
	}
}
