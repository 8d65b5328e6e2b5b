/*
 * Each test starts an Engine on the customer function without its paging screen, then feeds it bad
 * kernel bytes through kernelSends. An unknown hint is passed over and the batch goes on, while a
 * short payload, an out-of-range boolean byte and a file write with no open file each end in a
 * RuntimeException. failsWith appends a waiting-for-input hint so the engine takes in the batch,
 * then checks the type of the exception's cause.
 */
package com.jalleria.dradera.openclient.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.InsufficientBytesHintFactoryException;

/** Malformed kernel input takes the error paths the engine has. */
public class MalformedInputTest {

	@Test
	public void unknownHintNumberIsSkippedAndTheStreamGoesOn() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		// The field change and visit order come after the unknown hint in the same batch, so CODE
		// reading OK shows the engine carried on past it.
		e.kernelSends(new KernelBytes().hint(0x5C).changeFieldData(2, 0, "OK").fieldVisitOrder(2, 0).flushed()
				.waitingForInput());
		assertEquals("OK", ((ITextField) e.entity("CUSTFN-CODE")).getText());
	}

	@Test
	public void shortPayloadIsReportedAsAHintFactoryError() throws Exception {
		// an end of logical screen needs a word
		failsWith(new Engine().start(KernelBytes.customerFunction(false)),
				new KernelBytes().hint(0x1C, KernelBytes.payload().b(1)),
				InsufficientBytesHintFactoryException.class);
		// a boolean byte must be 0 or 1
		failsWith(new Engine().start(KernelBytes.customerFunction(false)),
				new KernelBytes().hint(0x1D, KernelBytes.payload().bstr("F").bstr("T").b(7)), HintFactoryException.class);
	}

	@Test
	public void fileWriteWithoutOpenFileIsRefused() throws Exception {
		Engine e = new Engine().start(KernelBytes.customerFunction(false));
		try {
			e.kernelSends(new KernelBytes().hint(0x3A, KernelBytes.payload().w(1).b(0x41)).waitingForInput());
			fail("write without open accepted");
		} catch (RuntimeException expected) {
			assertEquals("FileWriteHint with no FileOpenHint", expected.getMessage());
		}
	}

	/**
	 * The cause is matched with isInstance, so a subclass such as
	 * InsufficientBytesHintFactoryException also satisfies HintFactoryException.
	 */
	private static void failsWith(Engine e, KernelBytes k, Class<? extends Exception> cause) throws Exception {
		try {
			e.kernelSends(k.waitingForInput());
			fail("accepted");
		} catch (RuntimeException expected) {
			assertTrue(String.valueOf(expected.getCause()), cause.isInstance(expected.getCause()));
		}
	}
}
