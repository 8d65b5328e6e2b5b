/*
 * Covers `StructuredDataObject`, which holds a JSON tree addressed by slash-separated paths with
 * 1-based array indexes. It is read from and written to text and files, and request and response
 * bodies convert to and from XML. Errors are reported through `lastError` rather than thrown,
 * unless `setErrorExceptions` marks an error code as throwing. A root too long for a single
 * `getString` is read in numbered chunks.
 */
package com.zalbenix.restful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalbenix.restful.client.ClientRequestSupport;
import com.zalbenix.restful.client.ClientResponseSupport;
import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.SDOException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The SDO library: a StructuredDataObject to and from JSON text, files and XML.
 */
public class StructuredDataObjectTest {

	/**
	 * A sample order with a number, a boolean, a null, a decimal, an array of objects (one item
	 * containing escaped quotes) and an array of strings.
	 */
	private static final String ORDER = "{\"order\":{\"id\":7,\"paid\":true,\"note\":null,\"price\":2.50,"
			+ "\"lines\":[{\"item\":\"widget\",\"qty\":3},{\"item\":\"bolt \\\"M6\\\"\",\"qty\":4}],\"tags\":[\"a\",\"b\"]}}";

	/**
	 * Gives each test its own temporary directory, removed afterwards, for the files the object
	 * writes.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void jsonTextToObjectAndBack() throws Exception {
		StructuredDataObject sdo = new StructuredDataObject();
		sdo.fromString(ORDER);
		// Array indexes are 1-based, so lines[2] is the second line, whose item keeps its escaped
		// quotes.
		assertEquals("bolt \"M6\"", sdo.getString("order/lines[2]/item"));
		assertEquals(3.0, sdo.getNumber("order/lines[1]/qty"), 0);
		assertEquals(2, sdo.getCount("order/lines"));
		assertEquals("Array", sdo.getType("order/tags"));
		// The boolean `paid` is reported as type "Number".
		assertEquals("Number", sdo.getType("order/paid"));
		assertEquals("b", sdo.getString("order/tags[2]"));
		// `similar` compares JSON content regardless of key order, so the round trip must keep
		// every value.
		assertTrue(new JSONObject(sdo.toString()).similar(new JSONObject(ORDER)));

		sdo.setString("order/lines[1]/item", "nut");
		// Setting index 3 of a two-element array appends a third line, and the copy counts 3.
		sdo.setNumber("order/lines[3]/qty", 1);
		StructuredDataObject copy = new StructuredDataObject();
		// An empty path replaces the whole root with the parsed text.
		copy.setFromJSON("", sdo.toString());
		assertEquals("nut", copy.getString("order/lines[1]/item"));
		assertEquals(3, copy.getCount("order/lines"));
		// a sub-object set from JSON
		copy.setFromJSON("order/customer", "{\"name\":\"Ann\",\"ids\":[1,2]}");
		// JSON set at a path builds a sub-object there; ids[2] is the second number, 2.
		assertEquals(2.0, copy.getNumber("order/customer/ids[2]"), 0);
		assertEquals(ESSOError.NO_ERROR.getCode(), copy.lastError());
	}

	@Test
	public void filesHoldTheJsonText() throws Exception {
		StructuredDataObject sdo = new StructuredDataObject();
		sdo.fromString(ORDER);
		File compact = folder.newFile("order.json");
		File pretty = folder.newFile("pretty.json");
		sdo.writeToFile(compact.getPath());
		sdo.prettyWriteToFile(pretty.getPath());
		String prettyText = new String(Files.readAllBytes(pretty.toPath()), StandardCharsets.UTF_8);
		// Pretty output contains line breaks, yet it parses to the same content.
		assertTrue(prettyText, prettyText.contains("\n"));
		assertTrue(new JSONObject(prettyText).similar(new JSONObject(ORDER)));
		StructuredDataObject read = new StructuredDataObject();
		read.readFromFile(compact.getPath());
		// The compact file read back gives the same text the object writes.
		assertEquals(sdo.toString(), read.toString());
	}

	@Test
	public void textThatIsNotJsonLeavesTheObjectEmptyWithAnError() throws Exception {
		StructuredDataObject sdo = new StructuredDataObject();
		sdo.setFromJSON("", "order=7");
		// Text whose first character cannot begin JSON sets JSON_FIRST_CHAR_ERROR. Truncated JSON
		// sets JSON_PARSE_ERROR instead. Either way the object stays "{}".
		assertEquals(ESSOError.JSON_FIRST_CHAR_ERROR.getCode(), sdo.lastError());
		sdo.setFromJSON("", "{\"order\":");
		assertEquals(ESSOError.JSON_PARSE_ERROR.getCode(), sdo.lastError());
		assertEquals("{}", sdo.toString());
		StructuredDataObject array = new StructuredDataObject();
		array.fromString("[1,\"two\",[3]]");
		// An array can be the root and comes back as the same compact text.
		assertEquals("[1,\"two\",[3]]", array.toString());
	}

	@Test
	public void theRootIsReadInChunks() throws Exception {
		StructuredDataObject sdo = new StructuredDataObject();
		StringBuilder text = new StringBuilder();
		// 2100 characters of text make the root's JSON longer than one `getString` may return.
		for (int j = 0; j < 2100; j++) text.append('x');
		sdo.setString("text", text.toString());
		String json = sdo.getString("");
		// The oversized root comes back as "" with PROPERTY_VALUE_TOO_LARGE. Chunks "(1)" and
		// "(2)" joined give the full text, so two chunks cover this length.
		assertEquals("", json);
		assertEquals(ESSOError.PROPERTY_VALUE_TOO_LARGE.getCode(), sdo.lastError());
		String whole = sdo.getString("(1)") + sdo.getString("(2)");
		assertEquals(sdo.toString(), whole);
	}

	@Test
	public void aThrownSetFromJsonErrorLeavesTheActivityLogOn() throws Exception {
		File log = folder.newFile("sdo.log");
		StructuredDataObject sdo = new StructuredDataObject();
		// Marks the parse error code as one that throws SDOException instead of only setting
		// `lastError`.
		sdo.setErrorExceptions("" + ESSOError.JSON_PARSE_ERROR.getCode(), "");
		try {
			// Activity logging is switched on with option "C". The call in `finally` switches it
			// off again whatever happens.
			sdo.setActivityLogFile(log.getPath(), "C", true);
			try {
				sdo.setFromJSON("", "{\"order\":");
				fail("the parse error is one that throws");
			} catch (SDOException expected) {
			}
			// This call after the thrown error must still be logged, which shows the exception did
			// not stop logging.
			sdo.setString("item", "widget");
		} finally {
			sdo.setActivityLogFile(log.getPath(), "", false);
		}
		String logText = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		// Log entries name the method and its arguments in angle brackets.
		assertTrue(logText, logText.contains(".setString~<item>,<widget>"));
	}

	@Test
	public void bodiesGoToAndComeFromXml() throws Exception {
		RestfulRequest request = new RestfulRequest();
		request.setFromJSON("body", "{\"order\":{\"item\":\"widget\"}}");
		// The content type picks the body format: nested objects become nested XML elements, and
		// JSON is written compactly.
		assertEquals("<order><item>widget</item></order>",
				new ClientRequestSupport(request).getBodyAsString("application/xml"));
		assertEquals("{\"order\":{\"item\":\"widget\"}}", new ClientRequestSupport(request).getBodyAsString("application/json"));

		RestfulResponse response = new RestfulResponse();
		// An XML body is parsed into the "body" tree, with numeric text readable as numbers, and
		// the raw text is kept under "stringBody".
		new ClientResponseSupport(response).setupResponseBody("application/xml", "<order><item>bolt</item><qty>4</qty></order>");
		assertEquals("bolt", response.getString("body/order/item"));
		assertEquals(4.0, response.getNumber("body/order/qty"), 0);
		assertEquals("<order><item>bolt</item><qty>4</qty></order>", response.getString("stringBody"));
	}
}
