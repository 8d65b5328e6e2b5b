/*
 * Checks the SOAP web services over HTTP: the HTML service list and page, the generated WSDL, and
 * calls to the quotes service that return the kernel task's outputs and report. Also covers the
 * faults for missing or mistyped parameters, unknown services or functions, a failing task and a
 * kernel without a licence. One test changes the shared AppConfig map and refreshes the servlet;
 * another stops and restarts the test support; both put things back in finally. The last test
 * reads the task list through the connector directly.
 */
package com.jalleria.dradera.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalleria.test.Loopback;
import com.jalleria.test.Loopback.Reply;
import com.jalleria.dradera.ws.connector.FunctionInterface;
import com.jalleria.dradera.ws.connector.dradera.KernelConnector;
import com.jalleria.dradera.ws.parameters.ArrayParameter;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;
import com.jalleria.dradera.ws.servlet.WebServicesServlet;
import com.jalleria.test.WebApp;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * SOAP web services (/ws/*) from the program's start: the service list, a service's page, its
 * WSDL, and SOAP calls that run a kernel task on a pooled stand-in kernel.
 */
public class SoapWebServicesTest {

	/**
	 * Namespace of the function and response elements; the envelope binds it to the nis prefix.
	 */
	private static final String NS = "http://www.vendor.example/dradera/webservices/types";
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		base = WsTestSupport.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		WsTestSupport.stop();
	}

	/**
	 * Wraps the function element in a SOAP 1.1 envelope, always posts it to /ws/quotes with the
	 * action in SOAPAction, and parses the reply as a SOAP message. A fault must come with status
	 * 500 and any other answer with 200, so every call checks the status as well.
	 */
	private static SOAPBody soapCall(String action, String functionXml) throws Exception {
		String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:nis=\""
				+ NS + "\"><soapenv:Body>" + functionXml + "</soapenv:Body></soapenv:Envelope>";
		Reply reply = Loopback.call("POST", base + "/ws/quotes", envelope, "Content-Type", "text/xml; charset=utf-8",
				"SOAPAction", "\"" + action + "\"");
		SOAPMessage message = MessageFactory.newInstance().createMessage(null,
				new ByteArrayInputStream(reply.body.getBytes(StandardCharsets.UTF_8)));
		assertEquals(message.getSOAPBody().hasFault() ? 500 : 200, reply.status);
		return message.getSOAPBody();
	}

	private static String text(Element parent, String name) {
		// Takes the first element of that name at any depth under parent.
		return parent.getElementsByTagName(name).item(0).getTextContent();
	}

	@Test
	public void listsServicesShowsOneServiceAndItsWsdl() throws Exception {
		Reply list = Loopback.call("GET", base + "/ws/", null);
		assertEquals(200, list.status);
		// The list links each service to its WSDL using the full base URL.
		assertTrue(list.body, list.body.contains("href=\"" + base + "/ws/quotes?wsdl\""));
		assertTrue(list.body.contains("Price quotes from the kernel") && list.body.contains("getQuote"));

		Reply page = Loopback.call("GET", base + "/ws/quotes", null);
		assertEquals(200, page.status);
		assertTrue(page.body.contains("Quote a quantity of an item"));
		// An unknown service gets 404 for both its page and its WSDL.
		assertEquals(404, Loopback.call("GET", base + "/ws/nothing", null).status);
		assertEquals(404, Loopback.call("GET", base + "/ws/nothing?wsdl", null).status);

		Reply wsdl = Loopback.call("GET", base + "/ws/quotes?wsdl", null);
		assertEquals("text/xml", wsdl.header("Content-Type").split(";")[0]);
		// The WSDL's address and soapAction both carry the base URL the request came in on.
		assertTrue(wsdl.body, wsdl.body.contains("<soap:address location=\"" + base + "/ws/quotes\"/>"));
		assertTrue(wsdl.body.contains("soapAction=\"" + base + "/ws/quotes\""));
		assertTrue(wsdl.body.contains("name=\"getQuote\"") && wsdl.body.contains("name=\"getQuoteResponse\""));
		assertTrue(wsdl.body.contains("name=\"item\"") && wsdl.body.contains("name=\"total\""));
	}

	@Test
	public void soapCallRunsTheTaskOnAPooledKernel() throws Exception {
		SOAPBody body = soapCall(base + "/ws/quotes",
				"<nis:getQuote><item>widget</item><qty>3</qty><price>2.50</price></nis:getQuote>");
		Element response = (Element) body.getElementsByTagNameNS(NS, "getQuoteResponse").item(0);
		assertNotNull(response);
		// description is the quantity and the item in upper case, so 3 and widget give 3 x WIDGET;
		// total is 3 × 2.50 = 7.50, with two decimals.
		assertEquals("3 x WIDGET", text(response, "description"));
		assertEquals("7.50", text(response, "total"));
		// the task's report comes back as reports/report/report_el
		Element report = (Element) response.getElementsByTagName("report").item(0);
		assertEquals(3, report.getElementsByTagName("report_el").getLength());
		// The third report line holds qty and total, joined by a comma.
		assertEquals("3,7.50", report.getElementsByTagName("report_el").item(2).getTextContent());
	}

	@Test
	public void withoutALicenceTheKernelRefusesToStart() throws Exception {
		// the web application's own kernel pool: its kernels ask the licence server of their
		// default address, and none runs there
		WsTestSupport.stop();
		try {
			SOAPBody body = soapCall(base + "/ws/quotes",
					"<nis:getQuote><item>widget</item><qty>3</qty><price>2.50</price></nis:getQuote>");
			assertTrue(body.getFault().getFaultString(),
					body.getFault().getFaultString().contains("Kernel failed to start as it could not obtain a licence"));
		} finally {
			// Started again in finally, so the following tests get the pooled kernels back even
			// when the assertion fails.
			WsTestSupport.start();
		}
	}

	@Test
	public void missingOrWronglyTypedParameterOrUnknownServiceGetsAFault() throws Exception {
		SOAPBody missing = soapCall(base + "/ws/quotes", "<nis:getQuote><item>widget</item><qty>3</qty></nis:getQuote>");
		assertEquals("SOAP-ENV:Client", missing.getFault().getFaultCode());
		// A parameter missing from the request is a client fault that names it and its count of 0.
		assertTrue(missing.getFault().getFaultString(),
				missing.getFault().getFaultString().contains("Parameter price had 0 entry"));

		SOAPBody unknown = soapCall(base + "/ws/other", "<nis:getQuote/>");
		// The service name other comes from the SOAPAction header, since the request itself still
		// goes to /ws/quotes.
		assertTrue(unknown.getFault().getFaultString().contains("Could not find WebService named: other"));
		SOAPBody noFunction = soapCall(base + "/ws/quotes", "<nis:getPrice/>");
		assertTrue(noFunction.getFault().getFaultString().contains("Function of alias getPrice could not be found"));

		// a service whose quantity is an Integer parameter, read from the configuration by a refresh
		WebServicesServlet wss = WsTestSupport.servlet();
		@SuppressWarnings("unchecked")
		Map<String, Object> config = (Map<String, Object>) WebApp.context().getAttribute("AppConfig");
		String q = "dradera.applicationConnector.webServices.soapServices[0].functions[0].inputParameters[1].dataType";
		// Input parameter 1 is the one that reads qty, as the fault on three below shows.
		config.put(q, "Integer");
		// and an array of Integer elements
		String extra = "dradera.applicationConnector.webServices.soapServices[0].functions[0].inputParameters[3]";
		// Input 3 adds an Array parameter named extra, with at most 5 elements e, each an Integer.
		String[][] extraKeys = { { ".name", "EXTRA" }, { ".alias", "extra" }, { ".dataType", "Array" },
				{ ".maxLength", "5" }, { ".parameter.name", "E" }, { ".parameter.alias", "e" },
				{ ".parameter.dataType", "Integer" } };
		for (String[] k : extraKeys)
			config.put(extra + k[0], k[1]);
		try {
			// Rebuilds the services from the changed map, so the next calls see qty as Integer and
			// the new array.
			wss.refreshWebServices();
			SOAPBody typed = soapCall(base + "/ws/quotes",
					"<nis:getQuote><item>widget</item><qty>three</qty><price>2.50</price></nis:getQuote>");
			assertEquals("SOAP-ENV:Client", typed.getFault().getFaultCode());
			// A value that is not an integer is rejected as a client fault, not as the server
			// fault that x gets when qty is a String.
			assertTrue(typed.getFault().getFaultString(),
					typed.getFault().getFaultString().contains("Integer Parameters must have integer values (three)"));
			// a valid integer, and each element of an integer array, reaches the kernel as its text
			Element quote = (Element) soapCall(base + "/ws/quotes", "<nis:getQuote><item>widget</item><qty>3</qty><price>2.50</price>"
					+ "<extra><e>7</e><e>8</e></extra></nis:getQuote>")
					.getElementsByTagNameNS(NS, "getQuoteResponse").item(0);
			// The extra elements 7 and 8 leave the total at 3 × 2.50.
			assertEquals("7.50", text(quote, "total"));
		} finally {
			// Putting back String, removing the array keys and refreshing restore the services for
			// the other tests that share the servlet.
			config.put(q, "String");
			for (String[] k : extraKeys)
				config.remove(extra + k[0]);
			wss.refreshWebServices();
		}
	}

	@Test
	public void kernelFailureIsAServerFault() throws Exception {
		// a quantity that is no number makes the task fail in the kernel
		SOAPBody body = soapCall(base + "/ws/quotes",
				"<nis:getQuote><item>widget</item><qty>x</qty><price>2.50</price></nis:getQuote>");
		// With qty as a String parameter, x passes the checks, and the task's failure in the
		// kernel comes back as a server fault.
		assertEquals("SOAP-ENV:Server", body.getFault().getFaultCode());
		assertTrue(body.getFault().getFaultString(), body.getFault().getFaultString().contains("Task Execution Failed"));
	}

	@Test
	public void connectorListsTheKernelsTasksFromTheTaskInfoTasks() throws Exception {
		KernelConnector connector = (KernelConnector) WsTestSupport.servlet().getConnectors().get("Kernel");
		FunctionInterface[] functions = connector.getFunctions(true);
		// Exactly one task is expected in the list returned by getFunctions.
		assertEquals(1, functions.length);
		assertEquals("TK_WS_QUOTE", functions[0].getName());
		ValueParameterInterface[] in = functions[0].getParameters();
		assertEquals("ITEM", in[0].getName());
		// ITEM holds at most 30 characters.
		assertEquals(30, in[0].getBounds().getMaxLength());
		assertEquals(3, in.length);
		ValueParameterInterface[] out = functions[0].getReturnParameters();
		assertEquals("TOTAL", out[1].getName());
		assertTrue(out[2] instanceof ArrayParameter);
		// The REST task is listed separately, through getRestfulFunctions.
		assertEquals("TK_WS_REST", connector.getRestfulFunctions(false)[0].getName());
	}
}
