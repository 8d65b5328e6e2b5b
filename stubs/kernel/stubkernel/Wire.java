package stubkernel;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Stand-in kernel (not the DRADERA kernel): the kernel side of the binary wire format.
 * A message is a type byte, a 2-byte parameter count, then each parameter with a big-endian
 * length prefix (2 bytes, or 4 for the long parameters) and its bytes. Strings are UTF-8.
 */
final class Wire {

	static final int EXEC = 0x00;
	static final int KERNEL_STATUS = 0x40;
	static final int KEEP_ALIVE = 0x45;
	static final int REPORT_HEADER = 0x46;
	static final int REPORT_BODY = 0x47;
	/** The gateway's one-byte answer to a keep-alive */
	static final int KEEP_ALIVE_ACK = '1';

	private static final Pattern ELEMENT = Pattern.compile(".*\\([0-9]*\\)");

	private Wire() {
	}

	/** A growing big-endian byte buffer */
	static final class Out {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		Out word(int v) {
			bytes.write((v >>> 8) & 0xFF);
			bytes.write(v & 0xFF);
			return this;
		}

		Out dword(int v) {
			word(v >>> 16);
			return word(v);
		}

		Out raw(byte[] b) {
			bytes.write(b, 0, b.length);
			return this;
		}

		Out str(String s) {
			byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
			return word(b.length).raw(b);
		}

		Out longStr(String s) {
			byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
			return dword(b.length).raw(b);
		}

		/** Appends a nested block with a 2-byte length prefix */
		Out block(Out body) {
			return word(body.bytes.size()).raw(body.bytes.toByteArray());
		}

		byte[] toBytes() {
			return bytes.toByteArray();
		}
	}

	/** Request info block of three fields: version, request id, session id */
	static Out rib(String version, String requestId, String sessionId) {
		return new Out().block(new Out().word(3).str(version).str(requestId).str(sessionId));
	}

	/** Message start: type and parameter count */
	static Out message(int type, int paramCount) {
		Out o = new Out();
		o.bytes.write(type);
		return o.word(paramCount);
	}

	/**
	 * Parameter block with a 4-byte length: count, then each name and its value; "X()" carries a
	 * whole array, other names a long string.
	 */
	static Out params(Map<String, String[]> params) {
		Out body = new Out().word(params.size());
		for (Map.Entry<String, String[]> e : params.entrySet()) {
			String[] v = e.getValue();
			if (v.length == 1 && !e.getKey().endsWith("()")) {
				body.str(e.getKey()).longStr(v[0]);
			} else {
				String name = e.getKey().endsWith("()") ? e.getKey() : e.getKey() + "()";
				Out arr = new Out().word(v.length);
				for (String s : v) {
					arr.str(s);
				}
				body.str(name).block(arr);
			}
		}
		return new Out().dword(body.bytes.size()).raw(body.toBytes());
	}

	/** Reads a big-endian parameter stream */
	static final class In {
		private final byte[] b;
		private int i;

		In(byte[] b) {
			this.b = b;
		}

		int word() {
			int v = ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF);
			i += 2;
			return v;
		}

		int dword() {
			return (word() << 16) | word();
		}

		String str(int len) {
			String s = new String(b, i, len, StandardCharsets.UTF_8);
			i += len;
			return s;
		}

		String str() {
			return str(word());
		}

		String longStr() {
			return str(dword());
		}
	}

	/**
	 * Decodes a task parameter block (without its length prefix). Array elements "X(n)"
	 * (1-based) are gathered into the array X; a whole array "X()" is stored under X.
	 */
	static Map<String, String[]> decodeParams(byte[] body) {
		Map<String, String[]> out = new LinkedHashMap<String, String[]>();
		Map<String, TreeMap<Integer, String>> elements = new LinkedHashMap<String, TreeMap<Integer, String>>();
		In in = new In(body);
		int count = in.word();
		for (int p = 0; p < count; p++) {
			String name = in.str();
			if (name.contains("()")) {
				in.word();
				int n = in.word();
				String[] v = new String[n];
				for (int k = 0; k < n; k++) {
					v[k] = in.str();
				}
				out.put(name.substring(0, name.indexOf('(')), v);
			} else if (ELEMENT.matcher(name).matches()) {
				String value = in.str();
				int open = name.lastIndexOf('(');
				String base = name.substring(0, open);
				int idx = Integer.parseInt(name.substring(open + 1, name.length() - 1));
				TreeMap<Integer, String> m = elements.get(base);
				if (m == null) {
					m = new TreeMap<Integer, String>();
					elements.put(base, m);
				}
				m.put(idx, value);
			} else {
				out.put(name, new String[] { in.longStr() });
			}
		}
		for (Map.Entry<String, TreeMap<Integer, String>> e : elements.entrySet()) {
			String[] v = new String[e.getValue().lastKey()];
			for (Map.Entry<Integer, String> el : e.getValue().entrySet()) {
				v[el.getKey() - 1] = el.getValue();
			}
			out.put(e.getKey(), v);
		}
		return out;
	}

	/**
	 * Reads the parameters of one message whose type byte has been read: each one's bytes
	 * without its length prefix. longParam is the index of the parameter with a 4-byte length
	 * (-1 for none).
	 */
	static byte[][] readParams(DataInputStream in, int longParam) throws IOException {
		int count = in.readUnsignedShort();
		byte[][] params = new byte[count][];
		for (int p = 0; p < count; p++) {
			int len = (p == longParam) ? in.readInt() : in.readUnsignedShort();
			params[p] = new byte[len];
			in.readFully(params[p]);
		}
		return params;
	}
}
