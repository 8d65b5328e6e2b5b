package com.jalleria.dradera.openclient.engine;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds kernel output in the wire format the engine's deserialiser reads: plain characters,
 * ANSI sequences and hints framed as ESC { !, a two-byte length (counting the six framing bytes),
 * the hint number and the payload.
 */
class KernelBytes {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** one payload under construction */
	static class Payload {
		/**
		 * Payload bytes are kept apart from the frame, so hint() can count their length.
		 */
		private final ByteArrayOutputStream p = new ByteArrayOutputStream();

		Payload b(int v) {
			p.write(v & 0xFF);
			return this;
		}

		/**
		 * Big-endian: w(0x0102) writes 01 02; only the low 16 bits are kept.
		 */
		Payload w(int v) {
			return b(v >> 8).b(v);
		}

		/**
		 * Big-endian: dw(600) writes 00 00 02 58.
		 */
		Payload dw(long v) {
			return b((int) (v >> 24)).b((int) (v >> 16)).b((int) (v >> 8)).b((int) v);
		}

		Payload raw(String s) {
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			p.write(bytes, 0, bytes.length);
			return this;
		}

		/** byte length, then the text */
		Payload bstr(String s) {
			// The length is the UTF-8 byte count, not the char count. b() keeps only the low 8
			// bits, so text over 255 bytes gets a wrong length.
			return b(s.getBytes(StandardCharsets.UTF_8).length).raw(s);
		}

		/** word length, then the text */
		Payload wstr(String s) {
			return w(s.getBytes(StandardCharsets.UTF_8).length).raw(s);
		}

		/** extended property data with neither a mask nor a token block */
		Payload noProperties() {
			// 0x15 is also the end marker that follows a token block in
			// fieldOptionSentAsAFourByteFloatKeepsItsValue.
			return b(0x15);
		}

		byte[] bytes() {
			return p.toByteArray();
		}
	}

	static Payload payload() {
		return new Payload();
	}

	KernelBytes hint(int number, Payload payload) {
		return hint(number, payload.bytes());
	}

	KernelBytes hint(int number, byte[] payload) {
		// The length counts the six framing bytes (ESC { !, two length bytes, and the number). An
		// empty payload gives 1B 7B 21 00 06 nn; a three-byte payload gives length 9.
		int len = payload.length + 6;
		out.write(0x1B);
		out.write('{');
		out.write('!');
		// write(int) keeps the low 8 bits, so a payload over 65529 bytes wraps the length.
		out.write(len >> 8);
		out.write(len & 0xFF);
		out.write(number);
		out.write(payload, 0, payload.length);
		return this;
	}

	/** a hint that has no payload */
	KernelBytes hint(int number) {
		return hint(number, new byte[0]);
	}

	/** the session start: screen size and the kernel's protocol level for version 6 */
	KernelBytes startup(int lines, int cols, int protocol) {
		return hint(0x01, payload().b(lines).b(cols).b(protocol));
	}

	KernelBytes functionName(String name, String title) {
		return hint(0x1D, payload().bstr(name).bstr(title).b(0));
	}

	/** a text field (edit control) of a DefineFields hint */
	static Payload field(Payload p, int number, int line, int col, int len, int ls, String tag) {
		// The length is written twice (as a byte, then as a word), and the logical screen number
		// is a word. 101 is the control type here; MenuAndPropertyTest writes 81 for a spinner in
		// its place.
		p.w(number).b(line).b(col).b(len).w(len).b(1).w(ls).b(101).bstr("").b(0).raw("~")
				.dw(0).w(0).w(0).bstr("").b(0).bstr("").bstr("").b(0).bstr("").bstr("").bstr(tag).dw(0)
				.noProperties();
		return p;
	}

	KernelBytes startLogicalScreen(int ls, String title, int first, int last, int top, int left, int bottom,
			int right, long flags, String tag, int pagingLines) {
		// The first and last field numbers of the screen, with the last written twice, then the
		// box as top, left, bottom, right.
		Payload p = payload().w(ls).w(ls).bstr(title).w(first).w(last).w(last).b(top).b(left).b(bottom).b(right)
				.dw(flags).bstr("").bstr("");
		// lines per normal/expanded record, columns per record, line/column header offsets,
		// header lines/columns, line/column offsets, paging lines/columns
		p.b(pagingLines > 0 ? 1 : 0).b(pagingLines > 0 ? 1 : 0).b(0).b(0).b(0).b(0).b(0).b(0).b(0)
				.b(pagingLines).b(0);
		// Each screen ends with its tag, empty extended properties and two zero bytes.
		p.bstr(tag).noProperties().b(0).b(0);
		return hint(0x1B, p);
	}

	/**
	 * a text screen format item at the default negotiated level (version 6, 71 and above): line 0
	 * binds the current screen's fields
	 */
	KernelBytes screenFormat(int line, int col, int len, String label) {
		return hint(0x0A, payload().b(line).b(col).b(len).b(1).b(101).bstr("").b(0).dw(0).w(0).w(0).w(0).w(0)
				.bstr("").b(0).bstr(label).bstr("").b(0).bstr("").noProperties());
	}

	KernelBytes fieldVisitOrder(int... fieldAndRecord) {
		// Takes pairs of field number (word) and record (byte); an odd count of arguments throws
		// ArrayIndexOutOfBoundsException at the last pair.
		Payload p = payload().w(fieldAndRecord.length / 2);
		for (int i = 0; i < fieldAndRecord.length; i += 2) {
			p.w(fieldAndRecord[i]).b(fieldAndRecord[i + 1]);
		}
		return hint(0x24, p);
	}

	KernelBytes changeFieldData(int field, int record, String value) {
		// The field and record are both words, then the value with a word length; record 0 is a
		// field outside a paging screen.
		return hint(0x34, payload().w(field).w(record).wstr(value));
	}

	KernelBytes endOfLogicalScreen(int ls) {
		return hint(0x1C, payload().w(ls));
	}

	/** the kernel flushed its output: the engine brings the model up to date */
	KernelBytes flushed() {
		return hint(0x14, payload().b(1));
	}

	KernelBytes waitingForInput() {
		return hint(0x10);
	}

	/** the logical-screen flag of a paging screen */
	static final long PAGING = 0x8000000L;
	/** the logical-screen flag of a popup window */
	static final long POPUP = 0x1000000L;

	/**
	 * A session start and a function CUSTFN: screen 1 holds the fields NAME (1) and CODE (2),
	 * paging screen 2 the columns ITEM (3) and QTY (4) with two records; Escape (cancel, key 9)
	 * and Page Down (next, key 14) are mapped to character sequences.
	 */
	static KernelBytes customerFunction() {
		return customerFunction(true);
	}

	/** the same function, with or without its paging screen */
	static KernelBytes customerFunction(boolean withPaging) {
		// The field count must match the number of field() calls that follow: 2 without paging, 4
		// with it.
		Payload fields = payload().bstr("WIN").w(1).b(0).w(withPaging ? 4 : 2);
		field(fields, 1, 2, 10, 8, 1, "NAME");
		field(fields, 2, 3, 10, 5, 1, "CODE");
		if (withPaging) {
			field(fields, 3, 6, 2, 10, 2, "ITEM");
			field(fields, 4, 6, 14, 6, 2, "QTY");
		}
		// Two key mappings: key 9 sends ESC X and key 14 sends ESC N. MenuAndPropertyTest expects
		// ESC N when its menu presses key 14.
		KernelBytes k = new KernelBytes().startup(24, 80, 76)
				.hint(0x07, payload().b(2).b(9).bstr("\u001bX").b(14).bstr("\u001bN"))
				.functionName("CUSTFN", "Customers").hint(0x33, fields)
				.startLogicalScreen(1, "Customer", 1, 2, 1, 1, 24, 80, 0, "LS1", 0).screenFormat(0, 0, 0, "");
		if (withPaging) {
			// Only records 1 and 2 of ITEM and record 1 of QTY get data; QTY record 2 stays unset.
			k.startLogicalScreen(2, "", 3, 4, 5, 1, 9, 40, PAGING, "LS2", 3).changeFieldData(3, 1, "Apple")
					.changeFieldData(3, 2, "Pear").changeFieldData(4, 1, "7");
		}
		// The visit order gives NAME first, then CODE, with record 0; the flush brings the model
		// up to date before the wait ends the read.
		return k.fieldVisitOrder(1, 0, 2, 0).changeFieldData(1, 0, "Smith").flushed().waitingForInput();
	}

	byte[] bytes() {
		return out.toByteArray();
	}
}
