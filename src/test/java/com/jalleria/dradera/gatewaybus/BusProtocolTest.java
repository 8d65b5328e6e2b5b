/*
 * Runs the proivbus client against one BusServer shared by every test and stopped after the last.
 * Some tests run whole tasks through DraderaBusTask; others feed framed report bytes straight into
 * a DraderaBusReportCollator without a network. Raw-socket tests write messages by hand with send
 * and read replies with reply, to check session-state rules. One test plays the gateway itself on
 * a ServerSocket, so it can cut a reply short.
 */
package com.jalleria.dradera.gatewaybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dradera.proivbus.DraderaBusException;
import com.dradera.proivbus.DraderaBusIOReadException;
import com.dradera.proivbus.DraderaBusProperties;
import com.dradera.proivbus.DraderaBusReportBlock;
import com.dradera.proivbus.DraderaBusReportCollator;
import com.dradera.proivbus.DraderaBusReportListenerInterface;
import com.dradera.proivbus.DraderaBusTask;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bus protocol over TCP, behind the licence check: the proivbus client against a BusServer
 * with the stand-in kernel (NewSession with the Default authenticator, Exec, AbortTask, EndSession).
 */
public class BusProtocolTest {

	private static GatewayFixture gw;

	@BeforeClass
	public static void start() throws Exception {
		// The pool allows at most 3 kernels and a queue of 5, and a kernel may stay idle for 600
		// seconds.
		gw = new GatewayFixture(GatewayFixture.config(3, 600, 5));
	}

	@AfterClass
	public static void stop() {
		gw.stop();
	}

	@Test
	public void execRelaysStatusOutputsAndReport() throws Exception {
		Hashtable<String, Object> in = new Hashtable<String, Object>();
		in.put("NUMBER", "7");
		in.put("ROWS", "3");
		DraderaBusTask t = gw.task("TK_GW_TABLE", in);
		final List<String> rows = new ArrayList<String>();
		final List<String> finished = new ArrayList<String>();
		// Collects each report block as UTF-8 text, plus the final status.
		t.addReportListener(new DraderaBusReportListenerInterface() {
			public void reportDataStart() {
			}

			public void receiveReportData(DraderaBusReportBlock block) {
				rows.add(new String(block.getBlockData(), StandardCharsets.UTF_8));
			}

			public void reportDataFinish(String status, boolean hadError) {
				finished.add(status);
			}
		});
		t.execTask();
		assertEquals("0", t.getStatusCode());
		assertEquals("42", t.getTaskOutputParameters().get("TOTAL"));
		// Expects rows i,7*i for i from 1 to 3, with TOTAL 7+14+21 = 42.
		assertEquals("[1,7, 2,14, 3,21]", rows.toString());
		assertEquals("[The report data is complete.]", finished.toString());
	}

	@Test
	public void reportCutInsideABlockEndsWithAnError() throws Exception {
		DraderaBusReportCollator c = new DraderaBusReportCollator();
		final List<String> finished = new ArrayList<String>();
		c.addReportListener(new DraderaBusReportListenerInterface() {
			public void reportDataStart() {
			}

			public void receiveReportData(DraderaBusReportBlock block) {
			}

			public void reportDataFinish(String status, boolean hadError) {
				finished.add(status + " " + hadError);
			}
		});
		c.receiveReportHeader("");
		c.receiveReportBody(new byte[] { 0, 0, 0, 5, '1', ',' }); // block of 5 data bytes, 2 arrived
		// Ending the report with 3 of the 5 announced bytes missing must report hadError true.
		c.receiveReportEnded();
		assertEquals("[Unexpected end of report true]", finished.toString());
	}

	@Test
	public void emptyBlockEndingABodyIsDelivered() throws Exception {
		DraderaBusReportCollator c = new DraderaBusReportCollator();
		final List<String> seen = new ArrayList<String>();
		c.addReportListener(new DraderaBusReportListenerInterface() {
			public void reportDataStart() {
			}

			public void receiveReportData(DraderaBusReportBlock block) {
				seen.add("block " + block.getDataLength());
			}

			public void reportDataFinish(String status, boolean hadError) {
				seen.add(status + " " + hadError);
			}
		});
		c.receiveReportHeader("");
		c.receiveReportBody(new byte[] { 0, 0, 0, 1, '7', 0, 0, 0, 0 }); // a line "7", then an empty line
		c.receiveReportEnded();
		// The zero-length block is delivered as its own block, ahead of the finish call.
		assertEquals("[block 1, block 0, The report data is complete. false]", seen.toString());
	}

	@Test
	public void longTaskKeepAlivesAreAnswered() throws Exception {
		Hashtable<String, Object> in = new Hashtable<String, Object>();
		in.put("MILLIS", "900");
		DraderaBusTask t = gw.task("TK_GW_WAIT", in);
		t.execTask();
		assertEquals("0", t.getStatusCode());
		// The task must report having waited at least the 900 ms it was asked for.
		assertTrue(Long.parseLong((String) t.getTaskOutputParameters().get("WAITED")) >= 900);
	}

	/** Request info block of five fields: version 1, request 1, no session, address or codeset */
	private static final byte[] RIB = { 0, 14, 0, 5, 0, 1, '1', 0, 1, '1', 0, 0, 0, 0, 0, 0 };

	/**
	 * Writes a three-byte header (type, a zero byte, the parameter count), then each part as
	 * given. The flush matters because the test then blocks reading the reply.
	 */
	private static void send(OutputStream out, int type, int params, byte[]... parts) throws Exception {
		out.write(new byte[] { (byte) type, 0, (byte) params });
		for (byte[] p : parts) {
			out.write(p);
		}
		out.flush();
	}

	/** Reads one reply; returns its type and, for a DaemonStatus, its status */
	private static String reply(DataInputStream in) throws Exception {
		// A reply is a type byte, an unsigned short that is ignored, then a length-prefixed field
		// that is skipped. Only a type 0x01 reply carries a further length-prefixed status, which
		// is returned as "status ..."; any other type returns just its number.
		int type = in.readUnsignedByte();
		in.readUnsignedShort();
		in.skipBytes(in.readUnsignedShort());
		if (type != 0x01) {
			return String.valueOf(type);
		}
		byte[] status = new byte[in.readUnsignedShort()];
		in.readFully(status);
		return "status " + new String(status, StandardCharsets.UTF_8);
	}

	@Test
	public void messageNotValidInSessionStateGetsMinus11() throws Exception {
		// With a read timeout, a missing reply fails after 10 seconds instead of hanging the test.
		try (Socket s = new Socket("127.0.0.1", gw.port)) {
			s.setSoTimeout(10000);
			send(s.getOutputStream(), 0x02, 1, RIB); // EndSession before any NewSession
			assertEquals("status -11", reply(new DataInputStream(s.getInputStream())));
		}
	}

	@Test
	public void abortTaskKeepsTheSessionAndEndSessionClosesIt() throws Exception {
		try (Socket s = new Socket("127.0.0.1", gw.port)) {
			s.setSoTimeout(10000);
			OutputStream out = s.getOutputStream();
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] env = { 0, 7, 'd', 'r', 'a', 'd', 'e', 'r', 'a' };
			byte[] security = { 0, 11, 0, 0, 3, 's', 'y', 's', 0, 3, 'p', 'w', 'd' };
			send(out, 0x00, 3, RIB, env, security); // NewSession
			assertEquals("2", reply(in)); // NewSessionReply
			// AbortTask sends no reply, so the next reply read belongs to EndSession.
			send(out, 0x03, 1, RIB); // AbortTask: no reply
			send(out, 0x02, 1, RIB); // EndSession
			assertEquals("status 0", reply(in));
			// End of stream shows the server closed the connection after EndSession.
			assertEquals(-1, in.read());
		}
	}

	@Test(timeout = 20000)
	public void connectionEndingInsideASavedReplyFailsTheTask() throws Exception {
		// A server socket on a free port plays the gateway, so the test controls every byte the
		// client receives.
		try (ServerSocket gateway = new ServerSocket(0)) {
			Thread peer = new Thread() {
				public void run() {
					try (Socket s = gateway.accept()) {
						DataInputStream in = new DataInputStream(s.getInputStream());
						// Reads the message type, then a parameter count, and skips each
						// length-prefixed parameter.
						in.readUnsignedByte(); // NewSession
						for (int n = in.readUnsignedShort(); n > 0; n--) {
							in.skipBytes(in.readUnsignedShort());
						}
						// NewSessionReply (version 4, request 0, session S), then the first bytes of the next reply
						s.getOutputStream().write(new byte[] { 2, 0, 1, 0, 11, 0, 3, 0, 1, '4', 0, 1, '0', 0, 1, 'S', 0, 0 });
						// Shutting down output gives the client end of stream partway through the
						// next reply.
						s.shutdownOutput();
						// The peer keeps reading, so the Exec the client sends is taken in.
						while (in.read() != -1) { // the Exec, until the client lets go
						}
					} catch (Exception e) {
					}
				}
			};
			// As a daemon, the peer cannot keep the JVM alive if the client never lets go; the
			// test's 20-second timeout bounds the wait.
			peer.setDaemon(true);
			peer.start();
			DraderaBusTask t = new DraderaBusTask(new DraderaBusProperties("127.0.0.1", String.valueOf(gateway.getLocalPort()),
					"dradera", "sys", "syspw", "01", "oper", "operpw", "UTF8"));
			t.setTaskName("TK_GW_UPPER");
			t.setTaskInputParameters(new Hashtable<String, Object>());
			t.setTaskTimeout(30);
			try {
				// Only DraderaBusIOReadException passes; any other exception fails the test.
				t.execTask();
				fail("task ran on a closed connection");
			} catch (DraderaBusIOReadException e) {
			}
		}
	}

	@Test
	public void unknownTaskGetsTaskErrorStatus() throws Exception {
		DraderaBusTask t = gw.task("TK_NO_SUCH", new Hashtable<String, Object>());
		try {
			t.execTask();
			fail("unknown task ran");
		} catch (DraderaBusException e) {
			// An unknown task gives status "-1:100:0" and an ERROR entry that names the task.
			assertEquals("-1:100:0", t.getStatusCode());
			assertTrue(String.valueOf(t.getTaskStatus().get("ERROR")).contains("TK_NO_SUCH"));
		}
	}
}
