/*
 * Each test builds a fresh Jetty server on a loopback port with one report servlet and the init
 * parameters under test, and takes the IReportStorage the servlet places in the servlet context.
 * Reports are written through sinks from that storage and fetched back over HTTP by their
 * reference, and stop shuts the server down after each test.
 */
package com.jalleria.dradera.openclient.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalleria.test.Loopback;
import com.jalleria.test.Loopback.Reply;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.After;
import org.junit.Test;

/**
 * The rules the report job rests on: expiry after the session ends, overflow into encrypted temp
 * files, and the NUL-stripping variant. Each servlet runs in its own small Jetty with the init
 * parameters under test.
 */
public class ReportStorageTest {

	Server server;
	String base;

	/**
	 * Port 0 lets the system pick a free port, which is read back with getLocalPort. Init order 1
	 * makes the servlet start with the server, so the storage attribute can be read as soon as
	 * start returns.
	 */
	IReportStorage start(ReportServlet servlet, String... params) throws Exception {
		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(0);
		server.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		ServletHolder holder = new ServletHolder(servlet);
		for (int i = 0; i < params.length; i += 2) {
			holder.setInitParameter(params[i], params[i + 1]);
		}
		holder.setInitOrder(1);
		context.addServlet(holder, "/report/*");
		server.setHandler(context);
		server.start();
		base = "http://127.0.0.1:" + connector.getLocalPort() + "/report/";
		return (IReportStorage) context.getServletContext().getAttribute(IReportStorage.REPORT_STORAGE_NAME);
	}

	@After
	public void stop() throws Exception {
		server.stop();
	}

	/**
	 * Writes the text one character at a time and calls finished before the sink is handed back to
	 * be fetched.
	 */
	static IReportSink report(IReportSink sink, String text) throws Exception {
		for (char c : text.toCharArray()) {
			sink.write(c);
		}
		sink.finished();
		return sink;
	}

	String fetch(IReportSink sink) throws Exception {
		Reply reply = Loopback.call("GET", base + sink.getReference(), null);
		// A non-200 reply is turned into its status number as text, so a dropped report can be
		// compared as "304" against a body.
		return reply.status == 200 ? reply.body : "" + reply.status;
	}

	@Test
	public void reportsOfAnEndedSessionAreDroppedAfterTheExpireTime() throws Exception {
		IReportStorage storage = start(new ReportServlet(), "report_expire_time_in_seconds", "1");
		IReportSink soon = report(storage.newPrintSink("ended", "lp"), "one");
		IReportSink late = report(storage.newPrintSink("ended", "lp"), "two");
		IReportSink other = report(storage.newPrintSink("running", "lp"), "three");
		// Only the two "ended" reports are marked. The one fetched at once is still there, the
		// other answers 304 after 1.5 s, past the 1-second expiry, and the "running" report stays.
		storage.removeReportsForSession("ended");
		assertEquals("one", fetch(soon));
		Thread.sleep(1500);
		assertEquals("304", fetch(late));
		assertEquals("three", fetch(other));
	}

	@Test
	public void reportAboveTheThresholdOverflowsIntoAnEncryptedTempFile() throws Exception {
		// 0.01 kilobytes leaves about 10 bytes in memory, while the text written below is 150
		// bytes: ten lines of 7 bytes and ten of 8.
		IReportStorage storage = start(new ReportServlet(), "BUFFER_THRESHOLD_KILOBYTES", "0.01");
		Set<String> before = tempReports();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 20; i++) {
			text.append("line ").append(i).append('\n');
		}
		IReportSink sink = report(storage.newReportSink("s", "txt"), text.toString());
		Set<String> created = tempReports();
		// Removing the names that existed before picks out the one temp file this report created.
		created.removeAll(before);
		assertEquals(1, created.size());
		File temp = new File(System.getProperty("java.io.tmpdir"), created.iterator().next());
		// the first 10 bytes stay in memory, the rest is on disk, not as plain text
		assertFalse(new String(Files.readAllBytes(temp.toPath()), StandardCharsets.ISO_8859_1).contains("line 19"));

		// The fetch gives back the text with \r\n line ends, and the temp file no longer exists
		// afterwards.
		assertEquals(text.toString().replace("\n", "\r\n"), fetch(sink));
		assertFalse(temp.exists());
	}

	static Set<String> tempReports() {
		String[] names = new File(System.getProperty("java.io.tmpdir"))
				.list((dir, name) -> name.startsWith("rep-") && name.endsWith(".ocrep"));
		return new HashSet<String>(Arrays.asList(names));
	}

	@Test
	public void patchReportServletStripsNulCharactersAndKeepsLineEnds() throws Exception {
		IReportStorage storage = start(new PatchReportServlet());
		// The NUL between a and b is dropped and \n stays as it is, while the print sink below
		// gets \r\n.
		assertEquals("ab\nc", fetch(report(storage.newReportSink("s", "txt"), "a\0b\nc")));
		// print output is still given Windows line ends
		assertEquals("ab\r\nc", fetch(report(storage.newPrintSink("s", "lp"), "a\0b\nc")));
	}
}
