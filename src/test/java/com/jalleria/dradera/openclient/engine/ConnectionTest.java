package com.jalleria.dradera.openclient.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.jalleria.dradera.openclient.ProSession;
import com.jalleria.dradera.openclient.comms.ConnectionDestination;
import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.comms.SocketKernelConnection;
import com.jalleria.dradera.openclient.config.ESessionType;
import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.processors.guistart.GUISTARTProcessor;
import com.jalleria.dradera.openclient.processors.guistart.SuccessState;
import com.jalleria.dradera.openclient.processors.login.LoginFailedState;
import com.jalleria.dradera.openclient.processors.login.LoginProcessor;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/** The kernel connection: telnet negotiation, login, GUI START, then the hint stream. */
public class ConnectionTest {

	static final int IAC = 255, WILL = 251, DO = 253, SB = 250, SE = 240, TTYPE = 24;

	private static IConnectionConfig loginConfig(ESessionType type, int port) {
		return Engine.config(type, "UTF-8", "getHostname", "127.0.0.1", "getPort", String.valueOf(port),
				"getLoginPrompt", "login:", "getUsername", "ann", "getPasswordPrompt", "Password:",
				"getPassword", "pw1", "getSuccessPrompt", "$ ", "getFailurePrompt", "incorrect",
				"getCommand", "dradera", "getXferInString", "-x");
	}

	@Test(timeout = 20000)
	public void telnetLoginGuiStartAndHintsOverASocket() throws Exception {
		ExecutorService pool = Executors.newSingleThreadExecutor();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Future<String> kernel = pool.submit(() -> {
				try (Socket s = server.accept()) {
					s.setSoTimeout(10000);
					OutputStream out = s.getOutputStream();
					InputStream in = s.getInputStream();
					StringBuilder seen = new StringBuilder();
					write(out, IAC, DO, TTYPE);
					seen.append(await(in, bytes(IAC, WILL, TTYPE)));
					write(out, IAC, SB, TTYPE, 1, IAC, SE);
					seen.append(await(in, concat(bytes(IAC, SB, TTYPE, 0), "DRADERA".getBytes(), bytes(IAC, SE))));
					out.write("Welcome\r\nlogin: ".getBytes());
					seen.append(await(in, "ann\r".getBytes()));
					out.write("Password: ".getBytes());
					seen.append(await(in, "pw1\r".getBytes()));
					out.write("Last login today\r\n$ ".getBytes());
					seen.append(await(in, "dradera -x\r".getBytes()));
					out.write("starting GUI STAR GUI START".getBytes());
					out.write(KernelBytes.customerFunction(false).bytes());
					out.flush();
					// the engine answers the session start with reverse hints
					seen.append(await(in, "\u001b{!A".getBytes(StandardCharsets.ISO_8859_1)));
					return seen.toString();
				}
			});

			IConnectionConfig config = loginConfig(ESessionType.TELNET_LOGIN_SESSION, server.getLocalPort());
			IConnection conn = new SocketKernelConnection(config);
			try {
				// as the session start-up does: log in, then wait for GUI START
				LoginProcessor login = LoginProcessor.createLoginprocessor(config, new ConnectionDestination(conn));
				IByteReceiver state = null;
				while (!(state instanceof SuccessState))
					state = login.process(readOne(conn));
				GUISTARTProcessor guiStart = GUISTARTProcessor.CreateGUISTARTProcessor();
				while (!(guiStart.process(readOne(conn)) instanceof SuccessState))
					;
				ProSession session = new ProSession(conn, config);
				session.doStartup(null);

				assertEquals("CUSTFN", session.getHintProcessor().getStateMachine().getCurrentFunctionName());
				String seen = kernel.get(10, TimeUnit.SECONDS);
				assertTrue(seen.contains("DRADERA"));
			} finally {
				conn.close();
			}
		} finally {
			pool.shutdownNow();
		}
	}

	@Test
	public void loginAnswersThePromptsAndStopsOnTheFailurePrompt() throws Exception {
		final ByteArrayOutputStream sent = new ByteArrayOutputStream();
		IByteDestination dest = new IByteDestination() {
			@Override
			public void write(byte[] buf) {
				sent.write(buf, 0, buf.length);
			}

			@Override
			public void write(byte b) {
				sent.write(b);
			}
		};
		LoginProcessor login = LoginProcessor.createLoginprocessor(loginConfig(ESessionType.TELNET_LOGIN_SESSION, 1),
				dest);
		IByteReceiver state = null;
		for (byte b : "login: Password: Login incorrect".getBytes())
			state = login.process(b);

		assertEquals("ann\rpw1\r", sent.toString("ISO-8859-1"));
		assertTrue(state instanceof LoginFailedState);
	}

	private static byte readOne(IConnection conn) throws IOException {
		byte[] one = new byte[1];
		int n;
		while ((n = conn.read(one, 5000)) == 0)
			;
		if (n < 0)
			throw new IOException("kernel output ended: " + n);
		return one[0];
	}

	private static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++)
			b[i] = (byte) values[i];
		return b;
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (byte[] p : parts)
			o.write(p, 0, p.length);
		return o.toByteArray();
	}

	private static void write(OutputStream out, int... values) throws IOException {
		out.write(bytes(values));
		out.flush();
	}

	/** reads until the client has sent the expected bytes; returns all it read */
	private static String await(InputStream in, byte[] expected) throws IOException {
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		String want = new String(expected, StandardCharsets.ISO_8859_1);
		while (!new String(got.toByteArray(), StandardCharsets.ISO_8859_1).contains(want)) {
			int b = in.read();
			if (b < 0)
				throw new IOException("client closed; got " + got);
			got.write(b);
		}
		return new String(got.toByteArray(), StandardCharsets.ISO_8859_1);
	}
}
