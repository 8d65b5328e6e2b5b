package com.jalleria.dradera.openclient.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.events.EventFactory;
import com.jalleria.dradera.openclient.events.EventFactoryException;

/** Browser events become keystrokes and reverse hints written to the kernel connection. */
public class BrowserEventsTest {

	private static final String ESC = "\u001b";

	/** what the kernel answers after taking input: the current field, then a wait for input */
	private static KernelBytes answer() {
		return new KernelBytes().fieldVisitOrder(2, 0).flushed().waitingForInput();
	}

	private static String events(String... events) {
		return "{\"ser\":\"7\",\"events\":[" + String.join(",", events) + "]}";
	}

	@Test
	public void eventsBecomeKeystrokesAndReverseHints() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction(false));

		// typed field data ended by Return: the data and a carriage return
		assertEquals("AB\r", e.browserSends(events("{\"type\":3,\"id\":\"CUSTFN-CODE\",\"data\":\"AB\",\"reason\":1}"),
				answer()));
		// Escape is the cancel key (9): the sequence the kernel mapped to it
		assertEquals(ESC + "X", e.browserSends(
				events("{\"type\":4,\"key\":27,\"alt\":false,\"ctrl\":false,\"shift\":false}"), answer()));
		// Tab is sent as itself
		assertEquals("\t", e.browserSends(
				events("{\"type\":4,\"key\":9,\"alt\":false,\"ctrl\":false,\"shift\":false}"), answer()));
		// a click into another field: reverse hint MouseClickInsideField (0x47), field 001,
		// record 0000000000, click action CLICKED as '0'
		assertEquals(ESC + "{!G" + "001" + "0000000000" + "0",
				e.browserSends(events("{\"type\":1,\"id\":\"CUSTFN-NAME\",\"clickType\":0}"), answer()));
	}

	@Test
	public void pollReadsPendingKernelOutputAndSendsNothing() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		e.kernel.queue(new KernelBytes().changeFieldData(2, 0, "Z9").fieldVisitOrder(2, 0).flushed().waitingForInput().bytes());

		assertEquals("", e.browserSends(events("{\"type\":15}"), null));
		assertEquals("Z9", ((ITextField) e.entity("CUSTFN-CODE")).getText());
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
