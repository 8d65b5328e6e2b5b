package stubkernel;

import com.jalleria.dradera.licenceserver.clientapi.Licensing;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Stand-in kernel (not the DRADERA kernel): the gateway side. Started by the gateway's kernel
 * factory through stubs/kernel/kernel.sh with /SESSION:sid /PORT:port /CONFIG:name (then the
 * settings licenceHost=host and licencePort=port, by default the licence server's 127.0.0.1:5434),
 * it asks the licence server for a licence, connects back to that port on this host and reports
 * its status. Without a licence that is a failed start with sub-code 124, and it ends when the
 * gateway closes the connection. Licensed, it reports 2 (started) and then runs each Exec's task
 * from the task table ({@link Tasks}): report header and body, then the kernel status with the
 * output parameters. It ends when the connection closes. It writes nothing to stdout/stderr,
 * which the gateway never reads.
 */
public final class GatewayKernel {

	/** Status of a kernel that has started */
	static final String STARTED = "2";
	/** Status of a kernel that failed to start */
	static final String FAILED = "-1";
	/** Sub-code of a start refused for want of a licence */
	static final String NO_LICENCE = "124";
	/** Application type and mode the kernel asks the licence server for */
	static final String APPLICATION_TYPE = "KERNEL";
	static final String APPLICATION_MODE = "GTW";

	private final DataInputStream in;
	private final OutputStream out;
	private final String session;
	private final String config;

	GatewayKernel(Socket socket, String session, String config) throws IOException {
		this.in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		this.out = socket.getOutputStream();
		this.session = session;
		this.config = config;
	}

	public static void main(String[] args) {
		String session = null;
		String config = "";
		int port = -1;
		String licenceHost = "127.0.0.1";
		int licencePort = 5434;
		for (String a : args) {
			String u = a.toUpperCase();
			if (u.startsWith("/SESSION:")) {
				session = a.substring(9);
			} else if (u.startsWith("/PORT:")) {
				port = Integer.parseInt(a.substring(6));
			} else if (u.startsWith("/CONFIG:")) {
				config = a.substring(8);
			} else if (a.startsWith("licenceHost=")) {
				licenceHost = a.substring(12);
			} else if (a.startsWith("licencePort=")) {
				licencePort = Integer.parseInt(a.substring(12));
			}
		}
		if (session == null || port < 0) {
			System.exit(2);
		}
		boolean licensed = licence(licenceHost, licencePort);
		try (Socket socket = new Socket(InetAddress.getLocalHost(), port)) {
			new GatewayKernel(socket, session, config).serve(licensed);
		} catch (IOException e) {
			// connection closed: the kernel ends
		}
		System.exit(0);
	}

	/** One licence request through the licence client library; a licence granted is held while the kernel runs */
	static boolean licence(String host, int port) {
		try {
			return Licensing.createInterface(InetAddress.getByName(host), port).licence(APPLICATION_TYPE, APPLICATION_MODE,
					InetAddress.getLocalHost().getHostAddress(), "", "", false);
		} catch (Exception e) {
			return false;
		}
	}

	void serve(boolean licensed) throws IOException {
		send(Wire.message(Wire.KERNEL_STATUS, 4).raw(Wire.rib("1", "0", session).toBytes())
				.str(licensed ? STARTED : FAILED).str("0").str(licensed ? "0" : NO_LICENCE).toBytes());
		if (!licensed) {
			// the refusal is read before the connection closes: the gateway closes it
			while (in.read() >= 0) {
			}
			return;
		}
		while (true) {
			int type;
			try {
				type = in.readUnsignedByte();
			} catch (EOFException e) {
				return;
			}
			if (type == Wire.KEEP_ALIVE_ACK) {
				continue;
			}
			if (type == Wire.EXEC) {
				exec(Wire.readParams(in, 3));
			} else {
				Wire.readParams(in, -1);
			}
		}
	}

	/** Exec parameters: request info, security, task name, task parameters, system variables, transaction id, sequence number */
	private void exec(byte[][] p) throws IOException {
		Wire.In rib = new Wire.In(p[0]);
		rib.word();
		final String version = rib.str();
		final String requestId = rib.str();
		final String sid = rib.str();
		String taskName = new String(p[2], StandardCharsets.UTF_8);
		Map<String, String[]> input = Wire.decodeParams(p[3]);
		String transactionId = p.length > 5 ? new String(p[5], StandardCharsets.UTF_8) : "";
		String sequence = p.length > 6 ? new String(p[6], StandardCharsets.UTF_8) : "0";

		TaskRun run = new TaskRun(taskName, input, session, config, new TaskRun.KeepAlive() {
			public void send() throws IOException {
				GatewayKernel.this.send(Wire.message(Wire.KEEP_ALIVE, 1).raw(Wire.rib(version, requestId, sid).toBytes()).toBytes());
				int answer = in.readUnsignedByte();
				if (answer != Wire.KEEP_ALIVE_ACK) {
					throw new IOException("Unexpected keep-alive answer " + answer);
				}
			}
		});
		Task task = Tasks.TABLE.get(taskName);
		if (task == null) {
			run.fail("Unknown task " + taskName);
		} else {
			try {
				task.run(run);
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				run.fail(e.getClass().getSimpleName() + ": " + e.getMessage());
			}
		}
		if (run.status.equals(TaskRun.DONE) && !run.report.isEmpty()) {
			sendReport(run.report, version, requestId, sid);
		}
		send(Wire.message(Wire.KERNEL_STATUS, 7).raw(Wire.rib(version, requestId, sid).toBytes())
				.str(run.status).str(run.reason).str(run.subCode)
				.raw(Wire.params(run.output).toBytes())
				.str(transactionId).str(sequence).toBytes());
	}

	/** Report header (format 1 = UTF-8), then the rows as blocks of type 0, line control 0, length, data */
	private void sendReport(List<String> rows, String version, String requestId, String sid) throws IOException {
		send(Wire.message(Wire.REPORT_HEADER, 2).raw(Wire.rib(version, requestId, sid).toBytes()).str("1").toBytes());
		Wire.Out body = new Wire.Out();
		for (String row : rows) {
			byte[] data = row.getBytes(StandardCharsets.UTF_8);
			if (body.bytes.size() + data.length + 4 > 60000) {
				sendReportBody(body, version, requestId, sid);
				body = new Wire.Out();
			}
			body.raw(new byte[] { 0, 0 }).word(data.length).raw(data);
		}
		sendReportBody(body, version, requestId, sid);
	}

	private void sendReportBody(Wire.Out body, String version, String requestId, String sid) throws IOException {
		send(Wire.message(Wire.REPORT_BODY, 2).raw(Wire.rib(version, requestId, sid).toBytes()).block(body).toBytes());
	}

	private synchronized void send(byte[] message) throws IOException {
		out.write(message);
		out.flush();
	}
}
