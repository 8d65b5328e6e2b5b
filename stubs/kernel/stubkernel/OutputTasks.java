package stubkernel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the DRADERA kernel (not the real product): the report, file output and file-read
 * requests of the terminal side (TerminalKernel). Each is started by a command the user types into
 * a field and ends with Return or Tab:
 *   print:<text>    a report to the printer: a heading and the typed text;
 *   report:<type>   a report to the screen of that output type: the screen's fields as CSV;
 *   file:<name>     file output: the screen's fields as NAME=value lines, written to <name>;
 *   read:<name>     a file-read request for <name>: the client uploads the file, the kernel reads
 *                   it in blocks and shows its first line in the field.
 * Any other typed data goes on to the screen as before. Written from the wire format alone; it
 * uses none of the project's classes.
 */
class OutputTasks {

	/* forward hint numbers */
	static final int H_SCREEN_REPORT = 0x15, H_PRINT_REPORT = 0x16, H_REPORT_ENDS = 0x17, H_FILE_OPEN = 0x38,
			H_FILE_CLOSE = 0x39, H_FILE_WRITE = 0x3A, H_FILE_READ = 0x3B;

	/* access modes of the file-open hint */
	static final int READ = 0, WRITE = 1;

	/* the largest block the kernel asks for in one file read */
	static final int READ_BLOCK = 2000;

	static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private final TerminalKernel.Session session;

	/* the file being read: its data so far, or null when no read is running */
	private ByteArrayOutputStream reading;

	OutputTasks(TerminalKernel.Session session) {
		this.session = session;
	}

	/**
	 * Runs the command typed into the current field, if it is one. True when the kernel now waits
	 * for the client's file data instead of the next input.
	 */
	boolean typed(String data) throws IOException {
		int colon = data.indexOf(':');
		if (colon < 0) {
			return false;
		}
		String command = data.substring(0, colon);
		String argument = data.substring(colon + 1);
		if ("print".equals(command)) {
			session.send(TerminalKernel.hint(H_PRINT_REPORT, new TerminalKernel.Payload().bs("")));
			session.send(("Stand-in report\n" + argument + "\n").getBytes(StandardCharsets.UTF_8));
			session.send(TerminalKernel.hint(H_REPORT_ENDS, null));
		} else if ("report".equals(command)) {
			session.send(TerminalKernel.hint(H_SCREEN_REPORT,
					new TerminalKernel.Payload().b(24).b(80).b(0).b(0).bs(argument)));
			StringBuilder csv = new StringBuilder(String.join(",", TerminalKernel.NAMES)).append('\n');
			csv.append(String.join(",", session.values)).append('\n');
			session.send(csv.toString().getBytes(StandardCharsets.UTF_8));
			session.send(TerminalKernel.hint(H_REPORT_ENDS, null));
		} else if ("file".equals(command)) {
			StringBuilder lines = new StringBuilder();
			for (int i = 0; i < TerminalKernel.NAMES.length; i++) {
				lines.append(TerminalKernel.NAMES[i]).append('=').append(session.values[i]).append("\r\n");
			}
			byte[] bytes = lines.toString().getBytes(StandardCharsets.UTF_8);
			session.send(TerminalKernel.hint(H_FILE_OPEN, new TerminalKernel.Payload().b(WRITE).bs(argument)));
			TerminalKernel.Payload write = new TerminalKernel.Payload().w(bytes.length);
			write.out.write(bytes, 0, bytes.length);
			session.send(TerminalKernel.hint(H_FILE_WRITE, write));
			session.send(TerminalKernel.hint(H_FILE_CLOSE, null));
		} else if ("read".equals(command)) {
			reading = new ByteArrayOutputStream();
			session.send(TerminalKernel.hint(H_FILE_OPEN, new TerminalKernel.Payload().b(READ).bs(argument)));
			session.send(TerminalKernel.hint(H_FILE_READ, new TerminalKernel.Payload().w(READ_BLOCK)));
			return true;
		}
		return false;
	}

	/**
	 * The data-returned-from-file-read reverse hint: encoding (1 digit), length (5 digits), data.
	 * A block of data asks for the next; an empty block ends the read.
	 */
	void fileData() throws IOException {
		int encoding = session.digits(1);
		byte[] block = session.text(session.digits(5)).getBytes(StandardCharsets.ISO_8859_1);
		if (reading == null) {
			return;
		}
		if (block.length > 0) {
			byte[] data = encoding == 1 ? decode(block) : block;
			reading.write(data, 0, data.length);
			session.send(TerminalKernel.hint(H_FILE_READ, new TerminalKernel.Payload().w(READ_BLOCK)));
			return;
		}
		session.send(TerminalKernel.hint(H_FILE_CLOSE, null));
		String text = new String(reading.toByteArray(), StandardCharsets.UTF_8);
		reading = null;
		String first = text.split("\r?\n", 2)[0];
		int current = session.current;
		int length = TerminalKernel.LENGTHS[current];
		session.values[current] = first.length() > length ? first.substring(0, length) : first;
		session.showField(current);
		session.moveTo(current + 1);
	}

	/** The client's base64: the standard alphabet, '.' for padding, low bits first. */
	static byte[] decode(byte[] text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i + 3 < text.length; i += 4) {
			int[] d = new int[4];
			int n = 0;
			while (n < 4 && text[i + n] != '.') {
				d[n] = ALPHABET.indexOf(text[i + n]);
				n++;
			}
			out.write(d[0] | (d[1] << 6));
			if (n > 2) {
				out.write((d[1] >> 2) | (d[2] << 4));
			}
			if (n > 3) {
				out.write((d[2] >> 4) | (d[3] << 2));
			}
		}
		return out.toByteArray();
	}
}
