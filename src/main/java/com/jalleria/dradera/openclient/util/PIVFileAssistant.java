/*
 * Reads a binary file of named values into a map and answers colour and font lookups from it. The
 * constructor skips a 16-byte header, copies the remaining bytes into memory and XORs them with a
 * fixed key when the header's flag byte is 1. parse() must then run once to read a version string
 * and three counted sections of string, boolean and int entries into dataMap. getValue, the
 * palette helpers and getItemNameSet all read that map.
 */
package com.jalleria.dradera.openclient.util;

import com.jalleria.dradera.openclient.abstractmodel.ColourMapping;
import com.jalleria.dradera.openclient.abstractmodel.FontProperty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class PIVFileAssistant {

	/**
	 * Set by parse() after all three sections have been read; stays false if the constructor got
	 * no usable stream.
	 */
	private boolean ready;
	/**
	 * Decoded body, positioned just past the header; null when the constructor got null or reading
	 * failed before it was built.
	 */
	private ByteArrayInputStream dataStream;

	/**
	 * Created only by parse(), so the methods that read the map throw NullPointerException until
	 * parse() has run.
	 */
	private HashMap<String, IDataValue> dataMap;

	/**
	 * Collects names whose entries raised an exception in parse(), including names that EPIVItems
	 * does not declare.
	 */
	private List<String> unknownItems = new Vector<String>();

	public PIVFileAssistant(InputStream iStream) {
		if (iStream != null) {
			decodeStream(iStream);
		}
	}

	private void decodeStream(InputStream iStream) {
		ByteArrayOutputStream bStream = new ByteArrayOutputStream();

		try {
			// five character header string (read but not checked)
			String type = "";
			type += (char) iStream.read();
			type += (char) iStream.read();
			type += (char) iStream.read();
			type += (char) iStream.read();
			type += (char) iStream.read();

			// Header layout as read here: 5 type characters, 3 skipped bytes, the flag byte, 3
			// more skipped bytes and a 4-byte little-endian length, 16 bytes in all.
			byte[] ignored = new byte[3];
			iStream.read(ignored);

			boolean encrypted = iStream.read() == 1;

			ignored = new byte[3];
			iStream.read(ignored);

			// probably should check file length is enough!
			int dataLen = 0;
			// The 0xFF mask keeps each byte unsigned before shifting; bytes 10 00 00 00 assemble
			// to 16.
			dataLen = (int) (iStream.read() & 0xFFL);
			dataLen = dataLen | (int) ((iStream.read() & 0xFFL) << 8);
			dataLen = dataLen | (int) ((iStream.read() & 0xFFL) << 16);
			dataLen = dataLen | (int) ((iStream.read() & 0xFFL) << 24);

			// Read rest of characters into byte stream
			while (iStream.available() > 0) {
				byte[] ba = new byte[iStream.available()];
				iStream.read(ba);
				bStream.write(ba);
				ba = null;
			}

			// decrypt characters
			byte[] ba = bStream.toByteArray();
			// An unencrypted body is read as it is.
			if (encrypted) {
				int decryptKey = 59;
				// XOR with the same key is its own inverse, so applying it twice gives back the
				// input.
				for (int ii = 0; ii < ba.length; ii++) {
					ba[ii] = (byte) (ba[ii] ^ decryptKey);
				}
			}
			this.dataStream = new ByteArrayInputStream(ba);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean parse() {

		boolean parsed = false;

		// Runs only once per instance: after a successful parse ready is true, and later calls
		// return false without reading again.
		if (this.dataStream != null && !this.isReady()) {

			this.dataMap = new HashMap<String, IDataValue>(40);

			this.dataMap.put(EPIVItems.Version.name(), new DataValue(nextStringValue()));

			int numItems = 0;

			// Each section is a little-endian count followed by that many name/value pairs; a
			// count of 2 here reads four strings.
			numItems = nextIntValue();
			for (int i = 0; i < numItems; i++) {
				String name = null;
				String val = null;
				try {
					name = nextStringValue();
					val = nextStringValue();
					// The value is stored before valueOf runs, so an undeclared name keeps its
					// entry and is also added to unknownItems.
					this.dataMap.put(name, new DataValue(val));
					// names that are not known items are collected in unknownItems
					EPIVItems.valueOf(name);
				}catch(Exception e) {
					this.unknownItems.add(name);
				}
			}

			numItems = nextIntValue();
			for (int i = 0; i < numItems; i++) {
				String name = null;
				boolean val = false;
				try {
					name = nextStringValue();
					val = nextBooleanValue();
					this.dataMap.put(name, new DataValue(val));
					EPIVItems.valueOf(name);
				} catch(Exception e) {
					this.unknownItems.add(name);
				}
			}

			numItems = nextIntValue();
			for (int i = 0; i < numItems; i++) {
				String name = null;
				int val = 0;
				try {
					name = nextStringValue();
					val = nextIntValue();
					this.dataMap.put(name, new DataValue(val));
					EPIVItems.valueOf(name);
				}catch(Exception e) {
					this.unknownItems.add(name);
				}
			}

			parsed = true;
			this.ready = true;

		}

		return parsed;
	}

	private boolean nextBooleanValue() {
		// Only exactly 1 gives true; 0, 2 or -1 all give false.
		return nextIntValue() == 1;
	}

	private int nextIntValue() {
		int intVal = 0;
		byte[] data = new byte[4];

		try {
			// If fewer than four bytes remain, the unread positions stay 0, so the end of the
			// stream reads as 0.
			this.dataStream.read(data);
			// Example: bytes 03 01 00 00 give 3 | (1 << 8) = 259.
			intVal = (int) (data[0] & 0xFFL);
			intVal = intVal | (int) ((data[1] & 0xFFL) << 8);
			intVal = intVal | (int) ((data[2] & 0xFFL) << 16);
			intVal = intVal | (int) ((data[3] & 0xFFL) << 24);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return intVal;
	}

	private String nextStringValue() {

		byte[] data = new byte[4];
		String strVal = null;

		try {
			this.dataStream.read(data);

			// Expects bytes FF FE (0xFEFF read little-endian), then 0xFF for the short form, then
			// the length; any other header returns null with only these 4 bytes consumed.
			int byteOrderMark = (int) (data[0] & 0xFFL);
			byteOrderMark = byteOrderMark | (int) ((data[1] & 0xFFL) << 8);

			String encoding = "UTF-16LE";

			// byte order mark, read little-endian, should be feff
			if (byteOrderMark == 0xFEFF) {
				boolean shortString = (data[2] & 0xFFL) == 0xFF;
				if (shortString) {
					// The length is one unsigned byte, so at most 255 characters; a header FF FE
					// FF 03 reads 6 more bytes for 3 characters.
					int strLen = (int) (data[3] & 0xFFL);
					data = new byte[strLen << 1]; // two bytes per UTF-16 character
					this.dataStream.read(data);
					strVal = new String(data, encoding);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return strVal;
	}

	public IDataValue getValue(String name) {
		// A missing name gives DataValue.DEFAULT instead of null.
		IDataValue val = DataValue.DEFAULT;
		if (this.dataMap.containsKey(name)) {
			val = this.dataMap.get(name);
		}
		return val;
	}

	public IDataValue getBackgroundColor(EPaletteEntry pe) {

		IDataValue col = DataValue.DEFAULT;
		IDataValue paletteInfo = getValue(pe.getPIVItem().name());
		if (paletteInfo.isString()) {
			// Example: an entry "a,4,7" gives background 4 here and foreground 7 in
			// getForegroundColor, each mapped through ColourMapping.
			String colorNumber = paletteInfo.getStringValue().split(",")[ /* the 2nd comma separated field (colour number) */1];
			// An empty field or "16" leaves the result at DataValue.DEFAULT; Integer.decode also
			// accepts 0x, # and leading-zero octal forms.
			if (!colorNumber.isEmpty() && !"16".equals(colorNumber)) {
				col = new DataValue(ColourMapping.get(Integer.decode(colorNumber)));
			}
		}
		return col;
	}

	public IDataValue getForegroundColor(EPaletteEntry pe) {

		IDataValue col = DataValue.DEFAULT;
		IDataValue paletteInfo = getValue(pe.getPIVItem().name());
		if (paletteInfo.isString()) {
			String colorNumber = paletteInfo.getStringValue().split(",")[ /* the 3rd comma separated field (colour number) */2];
			if (!colorNumber.isEmpty() && !"16".equals(colorNumber)) {
				col = new DataValue(ColourMapping.get(Integer.decode(colorNumber)));
			}
		}
		return col;

	}

	public FontProperty getProportionalFont(EPaletteEntry pe) {

		FontProperty f = new FontProperty();

		IDataValue paletteInfo = getValue(pe.getPIVItem().name());
		if (paletteInfo.isString()) {
			// An empty field keeps whatever the FontProperty constructor set; only "700" sets
			// bold, and any other non-empty weight clears it, as "1" does for the last three
			// flags.
			String str = paletteInfo.getStringValue().split(",")[ /* the 6th comma separated field (font name) */5];
			if (!str.isEmpty())
				f.setFontName(str);
			str = paletteInfo.getStringValue().split(",")[ /* the 7th comma separated field (font weight) */6];
			if (!str.isEmpty())
				f.setBold("700".equals(str));
			str = paletteInfo.getStringValue().split(",")[ /* the 8th comma separated field (italic) */7];
			if (!str.isEmpty())
				f.setItalic("1".equals(str));
			str = paletteInfo.getStringValue().split(",")[ /* the 9th comma separated field (underline) */8];
			if (!str.isEmpty())
				f.setUnderline("1".equals(str));
			str = paletteInfo.getStringValue().split(",")[ /* the 10th comma separated field (strikeout) */9];
			if (!str.isEmpty())
				f.setStrikeout("1".equals(str));
		}
		return f;

	}

	public FontProperty getFixedFont(EPaletteEntry pe) {

		FontProperty f = new FontProperty();

		IDataValue paletteInfo = getValue(pe.getPIVItem().name());
		if (paletteInfo.isString()) {
			String str;
			// Same decoding as the proportional font, shifted to field indices 14 to 18.
			str = paletteInfo.getStringValue().split(",")[ /* the 15th comma separated field (font name) */14];
			if (!str.isEmpty())
				f.setFontName(str);
			str = paletteInfo.getStringValue().split(",")[ /* the 16th comma separated field (font weight) */15];
			if (!str.isEmpty())
				f.setBold("700".equals(str));
			str = paletteInfo.getStringValue().split(",")[ /* the 17th comma separated field (italic) */16];
			if (!str.isEmpty())
				f.setItalic("1".equals(str));
			str = paletteInfo.getStringValue().split(",")[ /* the 18th comma separated field (underline) */17];
			if (!str.isEmpty())
				f.setUnderline("1".equals(str));
			str = paletteInfo.getStringValue().split(",")[ /* the 19th comma separated field (strikeout) */18];
			if (!str.isEmpty())
				f.setStrikeout("1".equals(str));
		}
		return f;

	}

	public Set<String> getItemNameSet() {
		// Returns the map's live key view, so it includes the version name and any unknown names.
		return this.dataMap.keySet();
	}

	public boolean isReady() {
		return this.ready;
	}
}
