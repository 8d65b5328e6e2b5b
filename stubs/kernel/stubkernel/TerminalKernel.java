package stubkernel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the DRADERA kernel, terminal side (not the real product). It stands in for the
 * host program that the Open Client web client logs in to: it listens on a TCP port of this
 * machine and, for every connection, runs one terminal session:
 *   - raw: starts at once; telnet: negotiates the options first and waits for the terminal
 *     type; login: telnet plus a login dialogue with the prompts and credentials of its settings;
 *   - sends "GUI START" and the hints that open a function with a screen of three fields;
 *   - reads the client's typed field data, keys and reverse hints and changes the screen: data
 *     is shown back and the cursor moves to the next field; a field rule (AGE takes digits only)
 *     refuses the move with a failure-to-move message; the exit key ends the function and the
 *     session; the end-of-data key takes the record (in processMillis) and clears the screen.
 * Written from the wire format alone; it uses none of the project's classes.
 *
 * Start: java -cp target/classes stubkernel.TerminalKernel [key=value ...]
 * Settings (defaults in brackets): port [5470, 0 picks a free one], session [raw|telnet|login: raw],
 * loginPrompt [login: ], passwordPrompt [Password: ], successPrompt [$ ], failurePrompt
 * [Login incorrect], username [dradera], password [dradera], processMillis [0].
 */
public class TerminalKernel implements Runnable {

	static final int ESC = 0x1b;
	static final int IAC = 255, DONT = 254, DO = 253, WONT = 252, WILL = 251, SB = 250, SE = 240;
	static final int OPT_ECHO = 1, OPT_SGA = 3, OPT_TTYPE = 24;

	/* forward hint numbers */
	static final int H_STARTUP = 0x01, H_CLOSE_DOWN = 0x02, H_KEYS = 0x07, H_SCREEN_FORMAT = 0x0A,
			H_WAITING = 0x10, H_FAILURE_TO_MOVE = 0x12, H_FLUSHED = 0x14, H_START_LS = 0x1B, H_END_LS = 0x1C,
			H_FUNCTION_NAME = 0x1D, H_VISIT_ORDER = 0x24, H_DEFINE_FIELDS = 0x33, H_CHANGE_DATA = 0x34;

	/* key numbers of the keys-to-character-sequences hint */
	static final int K_DOWN = 4, K_UP = 5, K_CANCEL = 9, K_EOD = 10;

	/* text style of the fields: enabled and visible */
	static final int TEXT_STYLE = (1 << 17) | (1 << 18);

	/* widget type of a format item that is plain text */
	static final int WIDGET_TEXT = 32;

	static final int LS = 1;
	static final String FUNCTION = "STUBFN";
	static final String[] NAMES = { "NAME", "CITY", "AGE" };
	static final int[] LENGTHS = { 20, 20, 3 };

	private final Properties settings;
	private final ServerSocket server;
	private final List<Socket> open = new ArrayList<Socket>();
	private int accepted;

	public TerminalKernel(Properties settings) throws IOException {
		this.settings = settings;
		this.server = new ServerSocket(Integer.parseInt(setting("port", "5470")), 50,
				InetAddress.getByName("127.0.0.1"));
	}

	public static void main(String[] args) throws IOException {
		Properties p = new Properties();
		for (String a : args) {
			int eq = a.indexOf('=');
			if (eq > 0) {
				p.setProperty(a.substring(0, eq), a.substring(eq + 1));
			}
		}
		TerminalKernel k = new TerminalKernel(p);
		System.out.println("stand-in terminal kernel (" + k.setting("session", "raw") + ") listening on 127.0.0.1:"
				+ k.getPort());
		k.run();
	}

	/** Starts accepting on a daemon thread and returns this kernel. */
	public TerminalKernel start() {
		Thread t = new Thread(this, "stand-in terminal kernel");
		t.setDaemon(true);
		t.start();
		return this;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** Connections accepted so far. */
	public int getAccepted() {
		synchronized (open) {
			return accepted;
		}
	}

	/** Sessions still connected. */
	public int getOpen() {
		synchronized (open) {
			return open.size();
		}
	}

	public void close() {
		try {
			server.close();
		} catch (IOException e) {
			// closing anyway
		}
		synchronized (open) {
			for (Socket s : open) {
				try {
					s.close();
				} catch (IOException e) {
					// closing anyway
				}
			}
		}
	}

	String setting(String key, String def) {
		String v = settings.getProperty(key);
		return v == null ? def : v;
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket s = server.accept();
				synchronized (open) {
					open.add(s);
					accepted++;
				}
				Thread t = new Thread(new Runnable() {
					public void run() {
						try {
							new Session(s).run();
						} catch (IOException e) {
							// the client went away
						} finally {
							try {
								s.close();
							} catch (IOException e) {
								// closed
							}
							synchronized (open) {
								open.remove(s);
							}
						}
					}
				}, "stand-in terminal session");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// server closed
			}
		}
	}

	/** Builds the payload of a forward hint. */
	static class Payload {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		Payload b(int v) {
			out.write(v & 0xff);
			return this;
		}

		Payload w(int v) {
			return b(v >> 8).b(v);
		}

		Payload dw(long v) {
			return b((int) (v >> 24)).b((int) (v >> 16)).b((int) (v >> 8)).b((int) v);
		}

		Payload bs(String s) {
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			b(bytes.length);
			out.write(bytes, 0, bytes.length);
			return this;
		}

		Payload ws(String s) {
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			w(bytes.length);
			out.write(bytes, 0, bytes.length);
			return this;
		}

		Payload tilde(String s) {
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			out.write(bytes, 0, bytes.length);
			return b('~');
		}

		/** Extended property data with neither mask nor token block. */
		Payload noExtendedProperties() {
			return b(0x15);
		}

		/** Extended property data with an empty property mask, so that the text style applies. */
		Payload textStyleProperties() {
			return b(0x8b).w(0).dw(0).b(0x8c).b(0x15);
		}
	}

	/** ESC '{' '!', two length bytes counting these six header bytes, the hint number, the payload. */
	static byte[] hint(int number, Payload p) {
		byte[] data = p == null ? new byte[0] : p.out.toByteArray();
		int len = data.length + 6;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(ESC);
		out.write('{');
		out.write('!');
		out.write(len >> 8);
		out.write(len & 0xff);
		out.write(number);
		out.write(data, 0, data.length);
		return out.toByteArray();
	}

	/** One connection. */
	class Session {
		final Socket socket;
		final InputStream in;
		final OutputStream out;
		final boolean telnet;
		final ByteArrayOutputStream pending = new ByteArrayOutputStream();
		String terminalType = "";
		boolean terminalTypeSettled;
		boolean afterCR;

		final String[] values = { "", "", "" };
		int current;
		StringBuilder typed = new StringBuilder();
		final OutputTasks outputs = new OutputTasks(this); // reports, file output and file reads

		Session(Socket socket) throws IOException {
			this.socket = socket;
			this.in = socket.getInputStream();
			this.out = socket.getOutputStream();
			String type = setting("session", "raw");
			this.telnet = !"raw".equals(type);
		}

		void run() throws IOException {
			if (telnet) {
				sendRaw(IAC, WILL, OPT_ECHO, IAC, WILL, OPT_SGA, IAC, DO, OPT_TTYPE);
				// like a telnet server, the terminal type is settled before the program starts, so
				// no negotiation is still going on once the program waits for input
				while (!terminalTypeSettled) {
					int c = in.read();
					if (c < 0) {
						return;
					}
					if (c == IAC && command() < 0) {
						return;
					}
				}
			}
			if ("login".equals(setting("session", "raw")) && !login()) {
				return;
			}
			send("GUI START".getBytes(StandardCharsets.US_ASCII));
			openFunction();
			flush();
			while (true) {
				int c = read();
				if (c < 0) {
					return;
				}
				if (!input(c)) {
					flush();
					return;
				}
				flush();
			}
		}

		/** The login dialogue; false if the credentials are refused. */
		boolean login() throws IOException {
			send(setting("loginPrompt", "login: ").getBytes(StandardCharsets.UTF_8));
			flush();
			String user = readLine();
			send(setting("passwordPrompt", "Password: ").getBytes(StandardCharsets.UTF_8));
			flush();
			String password = readLine();
			if (user == null || password == null || !user.equals(setting("username", "dradera"))
					|| !password.equals(setting("password", "dradera"))) {
				send(("\r\n" + setting("failurePrompt", "Login incorrect") + "\r\n").getBytes(StandardCharsets.UTF_8));
				flush();
				return false;
			}
			send(("\r\n" + setting("successPrompt", "$ ")).getBytes(StandardCharsets.UTF_8));
			flush();
			// the command the client runs after logging in
			return readLine() != null;
		}

		String readLine() throws IOException {
			StringBuilder sb = new StringBuilder();
			int c;
			while ((c = read()) >= 0) {
				if (c == '\r' || c == '\n') {
					if (sb.length() > 0 || c == '\r') {
						return sb.toString();
					}
				} else {
					sb.append((char) c);
				}
			}
			return null;
		}

		/** The screen of the function, then the wait for input. */
		void openFunction() throws IOException {
			send(hint(H_STARTUP, new Payload().b(24).b(80).b(76)));
			int[] keyNumbers = { K_DOWN, K_UP, K_CANCEL, K_EOD };
			Payload keys = new Payload().b(keyNumbers.length);
			for (int k : keyNumbers) {
				keys.b(k).bs(keySequence(k));
			}
			send(hint(H_KEYS, keys));
			send(hint(H_FUNCTION_NAME, new Payload().bs(FUNCTION).bs("Stand-in function").b(0)));
			Payload fields = new Payload().bs("MAIN").w(LS).b(0).w(NAMES.length);
			for (int i = 0; i < NAMES.length; i++) {
				fields.w(i + 1).b(3 + 2 * i).b(15).b(LENGTHS[i]).w(LENGTHS[i]).b(1).w(LS).b(0).bs("").b(0)
						.tilde("").dw(0).w(0).w(0).bs("").b(0).bs("").bs("").b(0)
						.bs("").bs("").bs(NAMES[i]).dw(TEXT_STYLE).textStyleProperties();
			}
			send(hint(H_DEFINE_FIELDS, fields));
			Payload ls = new Payload().w(LS).w(1).bs("").w(1).w(NAMES.length).w(NAMES.length)
					.b(1).b(1).b(24).b(80).dw(0).bs("").bs("");
			for (int i = 0; i < 11; i++) {
				ls.b(0);
			}
			ls.bs("").noExtendedProperties().b(0).b(0);
			send(hint(H_START_LS, ls));
			// a format item on line 0 binds the fields to the screen
			send(hint(H_SCREEN_FORMAT, new Payload().b(0).b(0).b(0).b(0).b(0).bs("").b(0).dw(0).w(0).w(0).w(0)
					.w(0).bs("").b(0).bs("").bs("").b(0).bs("").noExtendedProperties()));
			// the labels: text on the screen, each with a format item over it
			StringBuilder screen = new StringBuilder("\u001b[2J");
			for (int i = 0; i < NAMES.length; i++) {
				screen.append("\u001b[").append(3 + 2 * i).append(";2H").append(NAMES[i]);
				send(hint(H_SCREEN_FORMAT, new Payload().b(3 + 2 * i).b(2).b(NAMES[i].length()).b(1).b(WIDGET_TEXT)
						.bs("").b(0).dw(TEXT_STYLE).w(0).w(11 + i).w(0).w(0).bs("").b(0).bs("").bs("").b(0).bs("")
						.textStyleProperties()));
			}
			send(screen.toString().getBytes(StandardCharsets.UTF_8));
			for (int i = 0; i < NAMES.length; i++) {
				showField(i);
			}
			waitForInput();
		}

		String keySequence(int key) {
			return "\u001b[" + key + "~";
		}

		void showField(int i) throws IOException {
			send(hint(H_CHANGE_DATA, new Payload().w(i + 1).w(0).ws(values[i])));
		}

		void waitForInput() throws IOException {
			Payload visits = new Payload().w(current + 1);
			for (int i = 0; i <= current; i++) {
				visits.w(i + 1).b(0);
			}
			send(hint(H_VISIT_ORDER, visits));
			send(hint(H_FLUSHED, new Payload().b(1)));
			send(hint(H_WAITING, null));
		}

		/** Handles one input byte; false ends the session. */
		boolean input(int c) throws IOException {
			switch (c) {
				case '\r':
				case '\t':
					accept(1);
					break;
				case 0x04: // back tab
					accept(-1);
					break;
				case 0x08:
				case 0x7f:
					if (typed.length() > 0) {
						typed.setLength(typed.length() - 1);
					}
					break;
				case ESC:
					return escape();
				default:
					if (c >= 0x20) {
						typed.append((char) c);
					}
			}
			return true;
		}

		/** Takes the typed data into the current field if its rule allows, and moves. */
		void accept(int move) throws IOException {
			String data = typed.toString();
			typed.setLength(0);
			if (outputs.typed(data)) {
				return;
			}
			if (data.length() > 0) {
				if (NAMES[current].equals("AGE") && !data.matches("[0-9]+")) {
					send(hint(H_FAILURE_TO_MOVE, new Payload().bs("AGE takes digits only")));
					showField(current);
					waitForInput();
					return;
				}
				values[current] = data.length() > LENGTHS[current] ? data.substring(0, LENGTHS[current]) : data;
				showField(current);
			}
			moveTo(current + move);
		}

		/** End of data: the record is taken (which takes processMillis) and the screen cleared for the next. */
		void save() throws IOException {
			flush();
			try {
				Thread.sleep(Long.parseLong(setting("processMillis", "0")));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			for (int i = 0; i < values.length; i++) {
				values[i] = "";
				showField(i);
			}
			moveTo(0);
		}

		void moveTo(int field) throws IOException {
			current = (field + NAMES.length) % NAMES.length;
			waitForInput();
		}

		/** After ESC: a key sequence "[n~" or a reverse hint "{!". False ends the session. */
		boolean escape() throws IOException {
			int c = read();
			if (c == '[') {
				int key = 0;
				while ((c = read()) >= '0' && c <= '9') {
					key = key * 10 + c - '0';
				}
				typed.setLength(0);
				if (key == K_CANCEL) {
					send(hint(H_END_LS, new Payload().w(LS)));
					send(hint(H_CLOSE_DOWN, null));
					return false;
				}
				if (key == K_EOD) {
					save();
				} else {
					moveTo(key == K_UP ? current - 1 : current + 1);
				}
				return true;
			}
			if (c == '{' && read() == '!') {
				return reverseHint(read());
			}
			return c >= 0;
		}

		/** Reads a reverse hint's data (its layout depends on its number). */
		boolean reverseHint(int number) throws IOException {
			switch (number) {
				case 0x41: // GUI environment information
					skip(27);
					break;
				case 0x59: // import toolbar menu model
					skip(digits(5));
					break;
				case 0x49: // client options
					digits(1);
					int options = digits(3);
					for (int i = 0; i < options; i++) {
						skip(2);
						skip(digits(3));
					}
					break;
				case 0x47: // mouse click inside a field: field, paging record, click action
					int field = digits(3);
					digits(10);
					read();
					if (field >= 1 && field <= NAMES.length) {
						typed.setLength(0);
						moveTo(field - 1);
					}
					break;
				case 0x53: // shutdown request
					send(hint(H_CLOSE_DOWN, null));
					return false;
				case 0x4b: // data returned from a file read
					outputs.fileData();
					break;
				case 0x6c: // click type
					skip(6);
					break;
				default:
					// a reverse hint this stand-in does not know: drop what has arrived with it
					while (in.available() > 0 && read() >= 0) {
						// dropped
					}
			}
			return true;
		}

		int digits(int n) throws IOException {
			return Integer.parseInt(text(n).trim());
		}

		String text(int n) throws IOException {
			byte[] b = new byte[n];
			for (int i = 0; i < n; i++) {
				int c = read();
				if (c < 0) {
					throw new IOException("closed");
				}
				b[i] = (byte) c;
			}
			return new String(b, StandardCharsets.UTF_8);
		}

		void skip(int n) throws IOException {
			text(n);
		}

		/** Next data byte from the client, telnet commands removed; -1 at the end. */
		int read() throws IOException {
			while (true) {
				int c = in.read();
				if (c < 0) {
					return -1;
				}
				if (telnet && c == IAC) {
					int cmd = command();
					if (cmd == IAC) {
						return IAC;
					}
					if (cmd < 0) {
						return -1;
					}
					continue;
				}
				// CR NUL and CR LF both stand for one CR
				if (afterCR && (c == 0 || c == '\n')) {
					afterCR = false;
					continue;
				}
				afterCR = c == '\r';
				return c;
			}
		}

		/** The telnet command after an IAC: handled; returns its command byte (IAC: a data IAC), -1 at the end. */
		int command() throws IOException {
			int cmd = in.read();
			if (cmd == WILL || cmd == WONT || cmd == DO || cmd == DONT) {
				int opt = in.read();
				if (cmd == WILL && opt == OPT_TTYPE) {
					sendRaw(IAC, SB, OPT_TTYPE, 1, IAC, SE);
					out.flush();
				} else if (cmd == WONT && opt == OPT_TTYPE) {
					terminalTypeSettled = true;
				}
			} else if (cmd == SB) {
				ByteArrayOutputStream sub = new ByteArrayOutputStream();
				int b;
				while ((b = in.read()) >= 0 && b != SE) {
					if (b != IAC) {
						sub.write(b);
					}
				}
				byte[] s = sub.toByteArray();
				if (s.length > 1 && s[0] == OPT_TTYPE && s[1] == 0) {
					terminalType = new String(s, 2, s.length - 2, StandardCharsets.US_ASCII);
					terminalTypeSettled = true;
				}
			}
			return cmd;
		}

		/** Queues data for the client; on telnet IAC is doubled and CR becomes CR NUL. */
		void send(byte[] data) {
			for (byte d : data) {
				int c = d & 0xff;
				pending.write(c);
				if (telnet && c == IAC) {
					pending.write(IAC);
				} else if (telnet && c == '\r') {
					pending.write(0);
				}
			}
		}

		void sendRaw(int... bytes) throws IOException {
			for (int b : bytes) {
				out.write(b);
			}
		}

		void flush() throws IOException {
			pending.writeTo(out);
			pending.reset();
			out.flush();
		}
	}
}
