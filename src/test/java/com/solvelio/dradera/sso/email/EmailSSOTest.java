/*
 * Sends mail through EmailSSO to a GreenMail SMTP server on a free loopback port, which is started
 * before each test and stopped after it. Each test sets up an EmailSSO with setters, calls send(),
 * and then checks what the server received, or checks the exception message when sending is
 * refused.
 */
package com.solvelio.dradera.sso.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.jalleria.test.Loopback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * EmailSSO as a 4GL program uses it: a message with an attachment sent to an SMTP server on this
 * machine.
 */
public class EmailSSOTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private GreenMail smtp;
	private int port;

	@Before
	public void start() throws Exception {
		// Each test gets a new free port and a new server, so messages received in one test never
		// appear in another.
		port = Loopback.freePort();
		smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
	}

	@After
	public void stop() {
		smtp.stop();
	}

	@Test
	public void sendsAMessageWithAnAttachment() throws Exception {
		File report = folder.newFile("report.csv");
		Files.write(report.toPath(), "order,total\n1001,42.00\n".getBytes(StandardCharsets.US_ASCII));

		EmailSSO mail = new EmailSSO();
		mail.setSmtpServername("127.0.0.1");
		mail.setSmtpPort(String.valueOf(port));
		mail.setFrom("dradera@localhost", "DRADERA");
		mail.appendTo("jsmith@localhost", "John Smith");
		mail.appendCc("mjones@localhost", "Mary Jones");
		mail.setSubject("Month-end report");
		mail.appendTextMessage("The report is attached.");
		mail.addAttachment(report.getPath());
		mail.send();

		MimeMessage[] received = smtp.getReceivedMessages();
		// GreenMail keeps one copy per recipient, so one To and one Cc give two messages.
		assertEquals(2, received.length);
		MimeMessage message = received[0];
		assertEquals("Month-end report", message.getSubject());
		assertTrue(message.getFrom()[0].toString().contains("dradera@localhost"));
		// The message is multipart, with the text body first and the file attachment second.
		Multipart parts = (Multipart) message.getContent();
		assertEquals(2, parts.getCount());
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(0)).contains("The report is attached."));
		assertEquals(Part.ATTACHMENT, parts.getBodyPart(1).getDisposition());
		assertEquals("report.csv", parts.getBodyPart(1).getFileName());
		assertTrue(GreenMailUtil.getBody(parts.getBodyPart(1)).contains("1001,42.00"));
	}

	@Test
	public void sendsASubjectBeyondAsciiWithoutACharSet() throws Exception {
		EmailSSO mail = new EmailSSO();
		mail.setSmtpServername("127.0.0.1");
		mail.setSmtpPort(String.valueOf(port));
		mail.setFrom("dradera@localhost", "DRADERA");
		mail.appendTo("jsmith@localhost", "John Smith");
		mail.setSubject("Relev\u00e9 de compte");
		mail.appendTextMessage("The statement is ready.");
		mail.send();
		assertEquals(1, smtp.getReceivedMessages().length);
	}

	@Test
	public void refusesMissingAttachmentsRecipientsAndBadPorts() throws Exception {
		EmailSSO mail = new EmailSSO();
		try {
			mail.addAttachment(new File(folder.getRoot(), "missing.csv").getPath());
			fail("missing attachment added");
		} catch (EmailSSOException e) {
			assertEquals("Unable to add not found attachment", e.getMessage());
		}
		mail.setSmtpServername("127.0.0.1");
		try {
			mail.send();
			fail("sent without recipients");
		} catch (EmailSSOException e) {
			assertEquals("No recipients configured", e.getMessage());
		}
		mail.appendTo("jsmith@localhost", "John Smith");
		mail.setSmtpPort("65531");
		try {
			mail.send();
			fail("sent to a port out of range");
		} catch (EmailSSOException e) {
			assertEquals("SMTP Port number outside range 1-65530", e.getMessage());
		}
		// None of the refused sends reaches the server.
		assertEquals(0, smtp.getReceivedMessages().length);
	}
}
