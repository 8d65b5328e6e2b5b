/*
 * Contract for a client holding one request and one response; send performs the exchange and fills
 * the response that getResponse returns.
 */
package com.zalbenix.restful.client;

import com.zalbenix.restful.RestfulRequest;
import com.zalbenix.restful.RestfulResponse;
import com.zalbenix.restful.ssoSupport.SDOException;

/**
 * Interface representing a RESTful client.
 */
public interface IRestfulClient {
	public RestfulResponse getResponse ();
	public void setResponse (RestfulResponse response);
	public RestfulRequest getRequest ();
	public void setRequest (RestfulRequest request);
	public void send () throws SDOException;
}
