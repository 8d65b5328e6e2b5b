/*
 * Sends one HTTP call described by a RestfulRequest through Restlet and stores the reply as a
 * RestfulResponse. send() gets the URL and method from ClientRequestSupport, picks HTTPS or HTTP
 * from the URL prefix, and configures a ClientResource before issuing the call: a connector, the
 * request date and cookies, and optional challenge credentials. Failures are recorded on the
 * request through setLastError instead of being thrown, and early returns leave the previous
 * response in place. After the call, even one that raised ResourceException, buildResponse
 * replaces the response with the status, cookies, body and header properties.
 */
package com.zalbenix.restful.client;

import com.zalbenix.restful.RestfulRequest;
import com.zalbenix.restful.RestfulResponse;
import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IStructuredData;
import com.zalbenix.restful.ssoSupport.SDOException;

import java.util.Date;
import java.util.Vector;

import org.restlet.Client;
import org.restlet.Component;
import org.restlet.Response;
import org.restlet.data.ChallengeResponse;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.Cookie;
import org.restlet.data.CookieSetting;
import org.restlet.data.MediaType;
import org.restlet.data.Protocol;
import org.restlet.representation.Representation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;
import org.restlet.util.Series;

public class RestletClient implements IRestfulClient {

	public static final String CONTENT_LENGTH = "Content-Length";
	public static final String CONTENT_TYPE = "Content-Type";
	public static final String DEFAULT_CONTENT_TYPE = "application/json";
	
	/**
	 * The request being sent; requestSupport always wraps this same object because the constructor
	 * and setRequest assign both together.
	 */
	RestfulRequest request;
	/**
	 * Null until a send reaches buildResponse, which assigns a new object on each such call.
	 */
	RestfulResponse response;
	
	ClientRequestSupport requestSupport;
	
	public RestletClient(RestfulRequest request) {
		this.request = request;
		this.requestSupport = new ClientRequestSupport(request);
	}
	
	@Override
	public RestfulResponse getResponse() {
		return response;
	}

	@Override
	public void setResponse(RestfulResponse response) {
		this.response = response;
	}

	@Override
	public RestfulRequest getRequest() {
		return request;
	}

	@Override
	public void setRequest(RestfulRequest request) {
		this.request = request;
		this.requestSupport = new ClientRequestSupport(request);
	}

	@Override 
	public void send() throws SDOException {

		String urlString = requestSupport.getURLWithQueryString();
		// An empty URL is reported under PROPERTY_NOT_FOUND and nothing is sent.
		if (urlString.length() == 0) {
			request.setLastError(ESSOError.PROPERTY_NOT_FOUND, "No URL specified");
			return;
		}
		
		Protocol protocol = null;
		if (urlString.startsWith("https")) {
			protocol = Protocol.HTTPS;
		} else if (urlString.startsWith("http")) {
			protocol = Protocol.HTTP;
		} else {
			request.setLastError(ESSOError.HTTP_PROTOCOL_NOT_SUPPORTED, urlString);
			return;
		}
		
		ClientResource resource = new ClientResource(urlString);
		// Connector, headers and credentials are all set on the resource before the method call
		// below, because the call is what transmits them.
		setClientConnector(resource, protocol);
		setRequestHeaderProperties(resource);
		setAuthorization(resource);

    	try {

    		String method = requestSupport.getMethod();
    		// Only GET, PUT, POST and DELETE are sent; any other method is recorded as
    		// HTTP_METHOD_NOT_SUPPORTED and nothing is sent.
    		if (method.equals("GET")) {
    			resource.get();
    		} else if (method.equals("PUT")) {
    			resource.put(getRequestBody());
    		} else if (method.equals("POST")) {
    			resource.post(getRequestBody());
    		} else if (method.equals("DELETE")) {
    			resource.delete();
    		} else {
    			request.setLastError(ESSOError.HTTP_METHOD_NOT_SUPPORTED, method);
    			return;
    		}
		} catch (ResourceException re) {
			// Connection failures are recorded rather than thrown, and control falls through so
			// the response is still built from whatever status the resource holds.
			request.setLastError(ESSOError.HTTP_CONNECTION_ERROR, re.getMessage());
		}
		
		buildResponse(resource);
	}
	
	/**
	 * Set the client connector and the protocol
	 * @param resource
	 * @param protocol
	 */
	public void setClientConnector(ClientResource resource, Protocol protocol) {
		// A new Component is created on every call, and its client connector for the chosen
		// protocol becomes the resource's next handler, so the call is routed through it.
		Component component = new Component();
		Client client = component.getClients().add(protocol);
		resource.setNext(client);
	}
	
	/**
	 * Set up the authentication parameters
	 * @param resource
	 * @throws SDOException
	 */
	public void setAuthorization(ClientResource resource) throws SDOException {
		
		// The empty defaults make a missing property count as not set. Credentials are attached
		// when either value is non-empty, so an ID with an empty secret still produces a challenge
		// response.
		String challengeId = requestSupport.getStringHeaderProperty(IStructuredData.CHALLENGE_ID_KEY, "");
		String challengeSecret = requestSupport.getStringHeaderProperty(IStructuredData.CHALLENGE_SECRET_KEY, "");
		if (challengeId.length() > 0 || challengeSecret.length() > 0) {
			// The scheme reuses the technical name of HTTP Basic under its own scheme name.
			ChallengeScheme scheme = new ChallengeScheme("exampleco", ChallengeScheme.HTTP_BASIC.getTechnicalName());
			ChallengeResponse challengeResponse = new ChallengeResponse(scheme, challengeId, challengeSecret);
			resource.getRequest().setChallengeResponse(challengeResponse);
		}
	}
	
	/**
	 * Set the cookies and the some request header items
	 * @param resource
	 * @throws SDOException
	 */
	public void setRequestHeaderProperties(ClientResource resource) throws SDOException {
		
		// The Date header is stamped with the current time on each send.
		resource.getRequest().setDate(new Date());
		
		Series<Cookie> requestCookies = resource.getRequest().getCookies();
		Vector<String[]> cookies = requestSupport.getCookieNameValues(); 
		for (int j=0; j<cookies.size(); j++) {
			// Each entry is a pair, with the cookie name at index 0 and its value at index 1.
			String[] nameValue = cookies.get(j);		
			Cookie cookie = new Cookie(nameValue[0], nameValue[1]);
			requestCookies.add(cookie);
		}
 		
	}
	
	/**
	 * Collect the request body content
	 * @return
	 * @throws SDOException
	 */
	public String getRequestBody() throws SDOException {
		
		String contentType = requestSupport.getStringHeaderProperty(CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
		String body ="";
		// The comparison is exact, so a missing Content-Type selects JSON, but a value like
		// "application/json; charset=utf-8" takes the alternative-body path.
		if (contentType.equals(DEFAULT_CONTENT_TYPE)) {
			IStructuredData bodyObject = request.getObject(IStructuredData.BODY_KEY);
			// The whole "body" object is serialized with getJSON("") to form the request payload.
			body = bodyObject.getJSON(""); 
		} else {
			body = requestSupport.getAlternativeBody();
		}
		return body;
	}
	
	/**
	 * Build the response object
	 * @param resource
	 * @throws SDOException
	 */
	protected void buildResponse(ClientResource resource) throws SDOException {
		response = new RestfulResponse();
		ClientResponseSupport responseSupport = new ClientResponseSupport(response);
		
		Response resourceResponse = resource.getResponse();
		
		int responseCode = resourceResponse.getStatus().getCode();
		// The numeric status becomes a decimal string, so 404 is stored as "404".
		response.setStatus("" + responseCode);
		
		Series<CookieSetting> cookies = resourceResponse.getCookieSettings();
		for (int j=0; j<cookies.size(); j++) {
			CookieSetting cookie = (CookieSetting) cookies.get(j);
			String name = cookie.getName();
			String value = cookie.getValue();
			// Only the name and value are copied; the timeout argument is passed as an empty
			// string.
			response.setCookie(name, value, "");
		}
		
		Representation entity = resourceResponse.getEntity();
		MediaType mediaType = (entity != null) ? entity.getMediaType() : null; 
		// The content type is empty when the reply has no entity or the entity has no media type.
		String contentType = (mediaType != null) ? mediaType.getName() : "";
		String responseBody = resourceResponse.getEntityAsText();
		responseSupport.setupResponseBody(contentType, responseBody);
		
		// Content-Length is the string length of the body text, or 0 when there is no text.
		responseSupport.setHeaderProperty(CONTENT_LENGTH,
				(responseBody != null) ? responseBody.length() : 0);
		responseSupport.setHeaderProperty(CONTENT_TYPE, contentType);
		// Falls back to the current time when the reply carries no Date.
		Date date = (resourceResponse.getDate() != null) ? resourceResponse.getDate() : new Date(); 
		responseSupport.setHeaderProperty("Date",
				responseSupport.convertTimeToDate(date.getTime()));
		
		// The method and the server address are stored as extra header properties alongside the
		// standard ones.
		responseSupport.setHeaderProperty("Method", resource.getMethod().getName());
		responseSupport.setHeaderProperty("Server", resource.getServerInfo().getAddress());
		
	}
}
