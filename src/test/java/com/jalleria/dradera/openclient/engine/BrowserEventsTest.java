package com.jalleria.dradera.openclient.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.jalleria.dradera.openclient.events.EventFactory;
import com.jalleria.dradera.openclient.events.EventFactoryException;
import com.jalleria.dradera.openclient.util.json.JSONDecoder;

/** Browser events become keystrokes and reverse hints written to the kernel connection. */
public class BrowserEventsTest {

	/** what the kernel answers after taking input: the current field, then a wait for input */
	private static KernelBytes answer() {
		return new KernelBytes().fieldVisitOrder(2, 0).flushed().waitingForInput();
	}

	private static String events(String... events) {
		return "{\"ser\":\"7\",\"events\":[" + String.join(",", events) + "]}";
	}

	@Test
	public void tabFromAWidgetWithoutFocusIsIgnored() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		assertEquals("CUSTFN-CODE", e.model().getCurrentContainer().getFocusEntityID());

		assertEquals("", e.browserSends(
				events("{\"type\":3,\"id\":\"CUSTFN-NAME\",\"data\":\"Jones\",\"reason\":2}"), null));
		assertEquals("Jo\t", e.browserSends(
				events("{\"type\":3,\"id\":\"CUSTFN-CODE\",\"data\":\"Jo\",\"reason\":2}"), answer()));
	}

	@Test
	public void apostropheInATypedValueIsKept() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		assertEquals("O'Br\t", e.browserSends(
				events("{\"type\":3,\"id\":\"CUSTFN-CODE\",\"data\":\"O'Br\",\"reason\":2}"), answer()));
	}

	@Test
	public void unicodeEscapesInAValueAreDecoded() throws Exception {
		assertEquals("O'Br\u00e9\ud83d\ude00", JSONDecoder.DecodeJSON(
				"{\"data\":\"O\\u0027Br\\u00E9\\ud83d\\ude00\"}".getBytes("UTF-8")).getString("data"));
	}

	@Test
	public void malformedRequestBodiesAreRefused() throws Exception {
		refused("");
		refused("{\"events\":[]}");
		refused("{\"ser\":\"1\",\"events\":[{\"type\":20}]}");
		refused("{\"ser\":\"1\",\"events\":[{\"type\":3,\"id\":\"X\",\"reason\":1}]}");
		refused("{\"ser\":\"1\",\"events\":[{\"type\":22}]}");
	}

	private static void refused(String body) throws Exception {
		try {
			new EventFactory(body.getBytes("UTF-8")).collectEvents();
			fail("accepted: " + body);
		} catch (EventFactoryException expected) {
			assertTrue(expected.getMessage() != null);
		}
	}
}
