/*
 * Builds LicenceRequestMessage and LicenceResponseMessage objects and turns them into bytes with
 * toBytes(). Those bytes go one message at a time through LicenceServerMessageFactoryImpl, which
 * passes each decoded message to a registered acceptor. readBack supplies the bytes from an
 * in-memory ByteMessageSourceInterface and stops when the source raises EndOfStreamException,
 * which the factory surfaces as EndOfStreamMessageException. Each test then compares the decoded
 * fields with those set, including defaults the sender left unset and how absent options, details
 * and expiries come back.
 */
package com.jalleria.dradera.licenceserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalleria.dradera.licenceserver.coms.LicenceServerMessageFactoryImpl;
import com.jalleria.dradera.licenceserver.core.table.SimpleLicenceOptionImpl;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceOptionInterface;
import com.jalleria.dradera.licenceserver.core.table.LicenceImpl;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceExpiryInterface;
import com.jalleria.dradera.licenceserver.core.table.api.LicenceInterface;
import com.jalleria.dradera.licenceserver.message.LicenceRequestMessage;
import com.jalleria.dradera.licenceserver.message.LicenceResponseMessage;
import com.jalleria.nio.coms.ByteMessageSourceInterface;
import com.jalleria.nio.coms.EndOfStreamException;
import com.jalleria.utils.message.EndOfStreamMessageException;
import com.jalleria.utils.message.MessageInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Licence request (type 8) and response (type 9) messages go to bytes and are read back by the
 * licence message factory, as client and server exchange them.
 */
public class LicenceMessageTest {

	/** Reads the given byte messages through the message factory, as a session does. */
	private static List<MessageInterface> readBack(byte[]... messages) throws Exception {
		// Each call to getMessageBytes hands out one of the given arrays, in order, so each array
		// must hold exactly one whole message.
		Iterator<byte[]> it = Arrays.asList(messages).iterator();
		ByteMessageSourceInterface source = new ByteMessageSourceInterface() {
			public void setTimeout(int timeoutValue) {
			}

			public byte[] getMessageBytes() throws EndOfStreamException {
				if (!it.hasNext()) {
					// Signals the end once every array has been handed out; processMessages is
					// expected to stop on it with EndOfStreamMessageException.
					throw new EndOfStreamException("no more");
				}
				return it.next();
			}

			public void close() {
			}
		};
		List<MessageInterface> read = new ArrayList<>();
		LicenceServerMessageFactoryImpl factory = new LicenceServerMessageFactoryImpl(source);
		// Decoded messages are collected in arrival order, so index 0 is the first array passed to
		// readBack.
		factory.registerMessageAcceptor(read::add);
		try {
			factory.processMessages();
			// processMessages should run until the source is exhausted; returning normally fails
			// the test.
			fail("read past the end");
		} catch (EndOfStreamMessageException expected) {
			// the end of the bytes ends processing
		}
		return read;
	}

	@Test
	public void requestGoesToBytesAndBack() throws Exception {
		LicenceRequestMessage request = new LicenceRequestMessage();
		request.setSerialNumber("S1");
		request.setSiteId("SITE-A");
		request.setIdentifier(42);
		request.setInstigatorId("gateway@host");
		request.setApplicationType("GATEWAY");
		request.setApplicationMode("RUN");
		request.setVerbose("yes");
		LicenceRequestMessage reacquire = new LicenceRequestMessage();
		reacquire.setSerialNumber("S2");
		// Identifier and verbose are left unset here, so this message checks that defaults survive
		// the round trip next to an explicit REACQUIRE mode.
		reacquire.setSiteId("");
		reacquire.setInstigatorId("x");
		reacquire.setApplicationType("WEB");
		reacquire.setApplicationMode("RUN");
		reacquire.setRequestMode("REACQUIRE");

		byte[] bytes = request.toBytes();
		// The first byte carries the message type, 8 for a request.
		assertEquals(8, bytes[0]);
		List<MessageInterface> read = readBack(bytes, reacquire.toBytes());
		assertEquals(2, read.size());
		LicenceRequestMessage back = (LicenceRequestMessage) read.get(0);
		assertEquals(request.toString(), back.toString());
		// The first request never had a mode set, so "NEW" is its default value, kept through
		// encoding.
		assertEquals("NEW", back.getRequestMode());
		assertEquals(42, back.getIdentifier());
		// setVerbose was given the string "yes", and the decoded message reports it as boolean
		// true.
		assertTrue(back.isVerbose());
		LicenceRequestMessage back2 = (LicenceRequestMessage) read.get(1);
		assertEquals("REACQUIRE", back2.getRequestMode());
		assertEquals("S2", back2.getSerialNumber());
		// a message read from bytes is written out again as it came
		assertTrue(Arrays.equals(bytes, back.toBytes()));
	}

	@Test
	public void responseWithOptionsAndDetailsGoesToBytesAndBack() throws Exception {
		LicenceOptionInterface[] options = { new SimpleLicenceOptionImpl("USERS", "25"), new SimpleLicenceOptionImpl("MODE", "full") };
		// The arguments are identifier 7, instigator id and sequence number 3, as the getters
		// checked below show.
		LicenceResponseMessage response = new LicenceResponseMessage(7, "gateway@host", 3);
		response.setStatusCode(true);
		response.setIntraKeepAliveSeconds(60);
		response.setLicenceExpiry("261231235959");
		// The type is set as the word "absolute" but read back as the single character 'A'; "none"
		// on the refusal becomes 'N'.
		response.setLicenceExpiryType("absolute");
		response.setLicenceOptions(options);
		response.setReason("granted");
		response.setRenewable(true);
		LicenceExpiryInterface endOf2026 = new LicenceExpiryInterface() {
			public String getExpiryType() {
				return ABSOLUTE_EXPIRY;
			}

			public Date getExpiry() {
				return new GregorianCalendar(2026, Calendar.DECEMBER, 31, 23, 59, 59).getTime();
			}
		};
		// the licences a bundle holds go into the response as its details
		response.setLicenceDetails(new LicenceInterface[] { new LicenceImpl("GW", endOf2026, options),
				new LicenceImpl("REL", null, null) });
		// The status is left false and no options or details are given, so this message checks
		// that absent arrays come back as null.
		LicenceResponseMessage refusal = new LicenceResponseMessage(8, "other", 1);
		refusal.setLicenceExpiryType("none");
		refusal.setReason("Licence has now expired");

		byte[] bytes = response.toBytes();
		// 9 marks a response.
		assertEquals(9, bytes[0]);
		List<MessageInterface> read = readBack(bytes, refusal.toBytes());
		LicenceResponseMessage back = (LicenceResponseMessage) read.get(0);
		assertEquals(true, back.getStatusCode());
		assertEquals(3, back.getSequenceNumber());
		assertEquals(7, back.getIdentifier());
		assertEquals(60, back.getIntraKeepAliveSeconds());
		assertEquals("gateway@host", back.getInstigatorId());
		assertEquals("261231235959", back.getLicenceExpiry());
		assertEquals('A', back.getLicenceExpiryType());
		assertEquals("granted", back.getReason());
		assertEquals(true, back.isRenewable());
		assertEquals("full", back.getOptions()[1].getValue());
		assertEquals(2, back.getLicenceDetails().length);
		// The Date from endOf2026 is written as the same string that was set as the response
		// expiry above.
		assertEquals("261231235959", back.getLicenceDetails()[0].getExpiry());
		assertEquals("25", back.getLicenceDetails()[0].getOptions()[0].getValue());
		// The detail built with a null expiry reads back as type 'N', and its null options stay
		// null.
		assertEquals('N', back.getLicenceDetails()[1].getExpiryType());
		assertEquals("", back.getLicenceDetails()[1].getExpiry()); // a missing expiry travels as an empty string
		assertNull(back.getLicenceDetails()[1].getOptions());

		LicenceResponseMessage back2 = (LicenceResponseMessage) read.get(1);
		assertEquals(false, back2.getStatusCode());
		assertEquals('N', back2.getLicenceExpiryType());
		assertNull(back2.getOptions());
		assertNull(back2.getLicenceDetails());
		assertEquals("Licence has now expired", back2.getReason());
	}
}
