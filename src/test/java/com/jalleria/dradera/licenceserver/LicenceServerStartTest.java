package com.jalleria.dradera.licenceserver;

import static com.jalleria.test.Loopback.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalleria.dradera.licenceserver.clientapi.Licensing;
import com.jalleria.dradera.licenceserver.clientapi.states.UnlicencedAfterLicenceAttemptState;
import com.jalleria.dradera.siteid.Generate;
import com.jalleria.test.Loopback.Reply;
import com.jalleria.test.WebApp;

import java.net.InetAddress;

import javax.servlet.ServletContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The licence server from the program's start: the licence file cannot be decrypted, so the
 * listener publishes the refusal and no licence server runs.
 */
public class LicenceServerStartTest {

	/**
	 * Part of the refusal text the listener stores under "error".
	 */
	private static final String REFUSAL = "cannot be decrypted";
	private static String ops;

	@BeforeClass
	public static void start() throws Exception {
		// All operation paths hang off the base address the started web app returns.
		ops = WebApp.start() + "/licenceserver/rest/operations";
	}

	@Test
	public void listenerPublishesTheRefusalAndNoController() throws Exception {
		ServletContext sc = WebApp.context();
		// The attribute is also the failure message, so a wrong refusal shows what was stored.
		assertTrue(String.valueOf(sc.getAttribute("error")), String.valueOf(sc.getAttribute("error")).contains(REFUSAL));
		assertNull(sc.getAttribute("lsci"));
	}

	@Test
	public void restOperationsAnswerWithoutALicence() throws Exception {
		// every operation that needs the controller fails, as no controller could be made
		for (String get : new String[] { "/status", "/usage", "/usage/someone", "/details/1", "/configuration" }) {
			// Without a controller, every controller operation answers 500.
			assertEquals(get, 500, call("GET", ops + get, null).status);
		}
		for (String post : new String[] { "/start", "/stop", "/revoke" }) {
			// Each POST carries the id 1 as its JSON body.
			assertEquals(post, 500, call("POST", ops + post, "1", "Content-Type", "application/json").status);
		}
		String boundary = "b0undary";
		String multipart = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"lic1.enc\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\nnot a licence\r\n--" + boundary + "--\r\n";
		assertEquals(500, call("POST", ops + "/upload", multipart, "Content-Type", "multipart/form-data; boundary=" + boundary).status);
		// A non-numeric id is answered 400, not the 500 the other operations give.
		assertEquals(400, call("GET", ops + "/details/abc", null).status);

		Reply health = call("GET", ops + "/healthCheck", null);
		assertEquals(500, health.status);
		// The health check also answers 500, but with a JSON body saying the server is not
		// running.
		assertEquals("{\"status\": \"Server is not running\"}", health.body);
	}

	@Test
	public void siteOperationAnswersThisMachinesSiteId() throws Exception {
		Reply site = call("GET", ops + "/site", null);
		assertEquals(200, site.status);
		// The site operation needs no controller. The expected id is generated on this machine, so
		// client and server must share a host.
		assertEquals("{\"site\": \"" + new Generate().getSiteId() + "\"}", site.body);
	}

	@Test
	public void licensingClientFindsNoLicenceServer() throws Exception {
		// the licence port of the program's licence file; its default, as the file cannot be read
		Licensing client = Licensing.createInterface(InetAddress.getByName("127.0.0.1"), 5434);
		// The licence request fails, and the client settles in the unlicensed-after-attempt state
		// with a reason mentioning the refusal.
		assertFalse(client.licence("GATEWAY", "RUN", "tester", "S1", "", false));
		assertFalse(client.isLicenced());
		assertEquals(UnlicencedAfterLicenceAttemptState.STATE_NAME, client.getStateName());
		assertTrue(client.getReason(), client.getReason().contains("refused"));
		client.close();
	}
}
