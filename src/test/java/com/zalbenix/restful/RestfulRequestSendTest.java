/*
 * Sends real HTTP requests with `RestfulRequest` to the /rws/orders service that `WsTestSupport`
 * runs, and reads the answers as `RestfulResponse` trees. Headers sit under "header/" and the
 * parsed JSON body under "body/". The request keeps the outcome in `lastError`: NO_ERROR for a
 * success and HTTP_RESPONSE_ERROR for an error status, even though `send` still returns the
 * response.
 */
package com.zalbenix.restful;

import static org.junit.Assert.assertEquals;

import com.jalleria.dradera.ws.WsTestSupport;
import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IStructuredData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RestfulRequest.send calling a REST service of this program (/rws/orders, run by the stand-in
 * kernel) and reading its answer into a RestfulResponse.
 */
public class RestfulRequestSendTest {

	/**
	 * Server root returned by `WsTestSupport.start`; request URLs are built from it.
	 */
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		base = WsTestSupport.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		// The server is stopped once after all tests, so the tests share one running instance.
		WsTestSupport.stop();
	}

	@Test
	public void sendPostsTheBodyAndReadsTheJsonAnswer() throws Exception {
		RestfulRequest request = new RestfulRequest();
		request.setURL(base + "/rws/orders");
		request.setMethod("POST");
		// The JSON body is set under the "body" path, and the Content-Type header says how it is
		// sent.
		request.setHdrParameter("Content-Type", "application/json");
		request.setFromJSON("body", "{\"item\":\"widget\",\"qty\":3,\"price\":2.5}");
		IStructuredData response = request.send();
		assertEquals(ESSOError.NO_ERROR.getCode(), request.lastError());
		assertEquals("201", ((RestfulResponse) response).getStatus());
		// The service multiplies qty by price: 3 × 2.5 = 7.5.
		assertEquals(7.5, response.getNumber("body/total"), 0);
		assertEquals("POST", response.getString("body/method"));
		// Response headers are read through the "header/" path, here with the charset the service
		// declares.
		assertEquals("application/json;charset=utf-8", response.getString("header/Content-Type"));

		RestfulRequest get = new RestfulRequest();
		get.setURL(base + "/rws/orders");
		// A value with a space comes back unchanged, so `send` encodes it and the service decodes
		// it.
		get.setParameter("id", "a b");
		IStructuredData answer = get.send();
		assertEquals("200", ((RestfulResponse) answer).getStatus());
		assertEquals("a b", answer.getString("body/parameters/id"));
	}

	@Test
	public void aQueryInTheUrlIsSentWhole() throws Exception {
		RestfulRequest get = new RestfulRequest();
		// A query written into the URL is sent as it stands, "=" characters included.
		get.setURL(base + "/rws/orders?id=YWI=");
		IStructuredData answer = get.send();
		assertEquals("200", ((RestfulResponse) answer).getStatus());
		assertEquals("YWI=", answer.getString("body/parameters/id"));

		RestfulRequest empty = new RestfulRequest();
		// A URL ending in "?" still gets the added parameter, and id=7 arrives.
		empty.setURL(base + "/rws/orders?");
		empty.setParameter("id", "7");
		assertEquals("7", empty.send().getString("body/parameters/id"));
	}

	@Test
	public void anErrorStatusIsRecordedOnTheRequest() throws Exception {
		RestfulRequest request = new RestfulRequest();
		request.setURL(base + "/rws/invoices");
		RestfulResponse response = (RestfulResponse) request.send();
		// An error status leaves a readable response (501) while the request records
		// HTTP_RESPONSE_ERROR.
		assertEquals(ESSOError.HTTP_RESPONSE_ERROR.getCode(), request.lastError());
		assertEquals("501", response.getStatus());
	}
}
