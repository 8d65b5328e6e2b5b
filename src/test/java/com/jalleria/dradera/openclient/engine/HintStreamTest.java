/*
 * Checks what the kernel's hints and screen bytes leave in the abstract model, the state machine
 * and the screen map. Some tests start an Engine on a prepared customer function and then feed
 * further kernel messages through kernelSends. Others queue startup, screen text and
 * wait-for-input bytes on the kernel first and only then call doStartup, which reads them in queue
 * order. Two tests use state machine items or the XML hint processor directly, without an engine.
 * count filters the activity log by activity class.
 */
package com.jalleria.dradera.openclient.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.change.EntityChangedActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.IChangeActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;
import com.jalleria.dradera.openclient.abstractmodel.change.PopActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.PushActivity;
import com.jalleria.dradera.openclient.abstractmodel.change.events.TextChangeEvent;
import com.jalleria.dradera.openclient.hints.StartLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.XmlHintProcessor;
import com.jalleria.dradera.openclient.statemachine.FormatItemStateMachineItem;
import com.jalleria.dradera.openclient.statemachine.LogicalScreenStateMachineItem;
import com.jalleria.dradera.openclient.util.markup.MarkupBuilder;

/** The kernel's hint stream builds and updates the abstract model. */
public class HintStreamTest {

	@Test
	public void hintsOpenFunctionScreenFieldsAndPagingArea() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction());

		assertEquals("CUSTFN", e.stateMachine().getCurrentFunctionName());
		ITextField name = (ITextField) e.entity("CUSTFN-NAME");
		assertEquals("Smith", name.getText());
		ILocatedScreenEntity located = (ILocatedScreenEntity) name;
		assertEquals(2, located.getRow());
		assertEquals(10, located.getCol());
		assertEquals(8, located.getWidth());
		assertEquals("", ((ITextField) e.entity("CUSTFN-CODE")).getText());

		IPagingArea paging = (IPagingArea) e.entity("CUSTFN-LS2-PagingArea");
		assertEquals(2, paging.getModel().getNumberOfColumns());
		assertEquals(3, paging.getModel().getPagingLines());
		// Paging values are read by field coordinates from the state machine, not through the
		// paging area entity.
		assertEquals("Pear", e.stateMachine().getField(3, 0).getPagingField(2).getValue());
		assertEquals("7", e.stateMachine().getField(4, 0).getPagingField(1).getValue());
	}

	@Test
	public void aFormatItemOnALinkedPagingScreenKeepsThatScreen() {
		LogicalScreenStateMachineItem container = new LogicalScreenStateMachineItem();
		container.setLSNumber(1);
		LogicalScreenStateMachineItem linked = new LogicalScreenStateMachineItem();
		linked.setLSNumber(2);
		// linked paging (0x400)
		linked.setFlags(KernelBytes.PAGING | 0x400L);
		// The linked screen (number 2) is contained in screen 1, while the format item is placed
		// on the linked screen.
		container.setContainedLinkedPagingScreen(linked);
		FormatItemStateMachineItem item = new FormatItemStateMachineItem();
		item.setLogicalScreen(linked);

		// Read twice to check that the first read does not swap the linked screen for its
		// container.
		assertSame(linked, item.getLogicalScreen());
		assertSame(linked, item.getLogicalScreen());
		// The number comes from the linked screen (2), not from its container (1).
		assertEquals(2, item.getLSNumber());
	}

	@Test
	public void changedDataAndWindowsFireTheEventsTheLogRecords() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction());
		ModelActivityLog log = new ModelActivityLog();
		// Attached before kernelSends so that the log records every activity from the message
		// below.
		log.attachTo(e.model());

		KernelBytes.Payload popupFields = KernelBytes.payload().bstr("POP").w(3).b(0).w(1);
		KernelBytes.field(popupFields, 5, 2, 2, 4, 3, "ANS");
		// One message changes NAME to Jones, opens the popup screen with its field and waits for
		// input; every assert that follows is taken after it.
		e.kernelSends(new KernelBytes().changeFieldData(1, 0, "Jones").hint(0x33, popupFields)
				.startLogicalScreen(3, "Confirm", 5, 5, 8, 20, 12, 50, KernelBytes.POPUP, "POPLS", 0)
				.screenFormat(0, 0, 0, "").flushed().waitingForInput());

		// Two containers: the function screen plus the popup pushed on top of it.
		assertEquals(2, e.model().getScreenEntityContainerCount());
		assertTrue(e.entity("CUSTFN-ANS-W2") instanceof ITextField);
		assertEquals(1, count(log, PushActivity.class));
		boolean textChanged = false;
		for (IChangeActivity a : log)
			if (a instanceof EntityChangedActivity)
				textChanged |= ((EntityChangedActivity) a).getChangeEvent() instanceof TextChangeEvent;
		assertTrue("text change of NAME logged", textChanged);
		// Container 0 is still the function screen, so the change to NAME is read there even while
		// the popup is open.
		assertEquals("Jones", ((ITextField) e.model().getScreenEntityContainer(0).getScreenEntity("CUSTFN-NAME"))
				.getText());

		// Cleared so that the PopActivity count covers only the end-of-screen message.
		log.clear();
		e.kernelSends(new KernelBytes().endOfLogicalScreen(3).flushed().waitingForInput());
		assertEquals(1, e.model().getScreenEntityContainerCount());
		assertEquals(1, count(log, PopActivity.class));
		assertNull(e.entity("CUSTFN-ANS-W2"));
	}

	@Test
	public void ansiSequencesAndCodePageCharactersReachTheScreenMap() throws Exception {
		// ISO-8859-1 turns é into a single byte, so the screen text below is single-byte.
		Engine e = new Engine("ISO-8859-1");
		KernelBytes k = new KernelBytes().startup(24, 80, 76);
		// The ANSI cursor position sequence ESC[row;colH is 1-based. "Café" starts at row 3,
		// column 5, and the second sequence puts X at row 1, column 1.
		byte[] text = "\u001b[3;5HCaf\u00e9\u001b[1;1HX".getBytes("ISO-8859-1");
		k.hint(0x1D, KernelBytes.payload().bstr("F").bstr("").b(0));
		e.kernel.queue(k.bytes());
		e.kernel.queue(text);
		e.kernel.queue(new KernelBytes().waitingForInput().bytes());
		e.session.doStartup(null);

		// getStringOneBase takes a 1-based row and column plus a length, here 4 cells from (3,5).
		assertEquals("Caf\u00e9", e.stateMachine().getScreenMap().getStringOneBase(3, 5, 4));
		assertEquals("X", e.stateMachine().getScreenMap().getStringOneBase(1, 1, 1));
	}

	@Test
	public void fourByteUtf8CharactersReachTheScreenMapAsSurrogatePairs() throws Exception {
		Engine e = new Engine();
		e.kernel.queue(new KernelBytes().startup(24, 80, 76).hint(0x1D, KernelBytes.payload().bstr("F").bstr("").b(0)).bytes());
		// The emoji is four UTF-8 bytes.
		e.kernel.queue("\u001b[3;5H\ud83d\ude00!".getBytes("UTF-8"));
		e.kernel.queue(new KernelBytes().waitingForInput().bytes());
		e.session.doStartup(null);

		// Length 3 returns the emoji and "!", so the surrogate pair fills two cells.
		assertEquals("\ud83d\ude00!", e.stateMachine().getScreenMap().getStringOneBase(3, 5, 3));
	}

	@Test
	public void cursorForwardAndBackMoveTheScreenMapCursorRightAndLeft() throws Exception {
		Engine e = new Engine("ISO-8859-1");
		KernelBytes k = new KernelBytes().startup(24, 80, 76);
		k.hint(0x1D, KernelBytes.payload().bstr("F").bstr("").b(0));
		e.kernel.queue(k.bytes());
		// Trace: ESC[5;1H goes to column 1, ESC[3C moves right to column 4, R is written there and
		// the cursor moves to 5, ESC[2D moves left to 3, and L is written there. Columns 1 to 5
		// therefore read "  LR ".
		e.kernel.queue("\u001b[5;1H\u001b[3CR\u001b[2DL".getBytes("ISO-8859-1"));
		e.kernel.queue(new KernelBytes().waitingForInput().bytes());
		e.session.doStartup(null);

		assertEquals("  LR ", e.stateMachine().getScreenMap().getStringOneBase(5, 1, 5));
	}

	@Test
	public void aStartLogicalScreenHintWritesEditBoxOnAllFieldsUnderItsOwnName() {
		StartLogicalScreenHint hint = new StartLogicalScreenHint();
		// edit box on all fields (0x20000), no auto icon layout
		hint.getDefiniton().setFlags(0x20000L);
		XmlHintProcessor xml = new XmlHintProcessor(new MarkupBuilder());
		hint.accept(xml);

		// The XML is the assertion message, so a failure shows what was written.
		assertTrue(xml.getXmlData(), xml.getXmlData().contains("name=\"editBoxOnAllFields\">true<"));
		// The number of pieces from split minus one is how often "autoIconLayout" occurs, so the
		// entry must be written exactly once.
		assertEquals(1, xml.getXmlData().split("\"autoIconLayout\"").length - 1);
	}

	/**
	 * Counts log activities that are instances of type, subclasses included.
	 */
	private static int count(List<IChangeActivity> log, Class<?> type) {
		List<IChangeActivity> found = new ArrayList<IChangeActivity>();
		for (IChangeActivity a : log)
			if (type.isInstance(a))
				found.add(a);
		return found.size();
	}
}
