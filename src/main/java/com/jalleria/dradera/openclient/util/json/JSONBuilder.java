package com.jalleria.dradera.openclient.util.json;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A class to facilitate the construction of Strings representing JSON
 * format objects.
 */
@SuppressWarnings("serial")
public class JSONBuilder extends HashMap<String, Object> {
	/**
	 * Builds a JSON-style object text from the map entries, in hash order rather than insertion
	 * order.
	 */
	protected static final char OPEN = '{';
	protected static final char CLOSE = '}';
	protected static final char COMMA = ',';
	protected static final char BACKSLASH = '\\';
	protected static final char COLON = ':';
	static final int ESCAPED_LENGTH = 6;
	
	char quoteChar;
	
	public JSONBuilder() {
		useSingleQuote();
	}
	
	/**
	 * The boolean is boxed so that toString writes it through append as true or false.
	 */
	public void put(String key, boolean b) {
		super.put(key, new Boolean(b));
	}

	@Override
	public Object put(String key, Object o) {
		// Null keys are silently dropped and the value is still returned, so callers cannot tell
		// the entry was not stored.
		if (key != null) {
			super.put(key, o);
		}
		return o;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(OPEN);
        
		Iterator<String> it = keySet().iterator();
		while (it.hasNext()) {
			// Length above 1 means at least one entry follows the opening brace, so a comma is
			// needed.
			if (sb.length() > 1)
				sb.append(COMMA);
			String name = it.next();
			quote(name, sb);
			sb.append(COLON);
			append(sb, get(name));
		}
		sb.append(CLOSE);
		return sb.toString();
	}

	void append(StringBuilder sb, Object o) {
		if (o instanceof String) {
			quote((String) o, sb);
		} else if (o instanceof Collection<?>) {
			// Treat as array
			append(sb, ((Collection<?>) o).toArray());
		} else if (o != null) {
			// Primitive arrays cannot be cast to Object[], so they are boxed element by element
			// first.
			Class clazz = o.getClass();
			if (clazz.isArray()) {
				Class type = clazz.getComponentType();
				if (type.isPrimitive()) {
					Object[] contents = new Object[Array.getLength(o)];
					for (int i = 0; i < contents.length; i++) {
						contents[i] = Array.get(o,  i);
					}
					append(sb, contents);
				} else {
					arrayAppend(sb, (Object[]) o);
				}
			} else {
				// Non-string scalars such as numbers and booleans are written unquoted through
				// their own toString.
				sb.append(o);
			}
		} else {
			// A null value appends the text "null".
			sb.append(o);
		}
	}

	void arrayAppend(StringBuilder sb, Object[] arr) {
		sb.append('[');
		
		for (int i = 0; i < arr.length; i++) {
			if (i > 0) {
				sb.append(COMMA);
			}
			append(sb, arr[i]);
		}
		
		sb.append(']');
	}
	
	void quote(String string, StringBuilder sb) {
		sb.append(quoteChar);
		
		char[] chars = string.toCharArray();
		// Sized for the worst case in which every char is escaped; "ab" reserves 12 slots.
		char[] escaped = new char[chars.length * ESCAPED_LENGTH];
		int escapedIndex = 0;
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			// Only the active quote char is escaped; the other quote char passes through
			// unchanged.
			if (c == quoteChar || c == BACKSLASH || c < 31) {
				escapedIndex += escape(c, escaped, escapedIndex); 
			} else {
				escaped[escapedIndex++] = c;
			}
		}
		
		sb.append(escaped, 0, escapedIndex);
		
		sb.append(quoteChar);		
	}

	/**
	 * Copies an escaped sequence for the specified unicode character
	 * into the supplied destination array at the specified offset.
	 * 
	 * @param c The unicode character to escape.
	 * @param dest The array into which to copy the escaped substitute.
	 * @param offset The index at which to begin writing.
	 * @return The number of characters written. The offset must be incremented
	 * by this count on return to the caller.
	 */
	int escape(char c, char[] dest, int offset) {
		dest[offset] = BACKSLASH;
		dest[offset + 1] = 'u';
		dest[offset + 2] = '0';
		dest[offset + 3] = '0';
		dest[offset + 4] = '0';
		dest[offset + 5] = '0';
		char[] chars = Integer.toHexString(c).toCharArray();
		System.arraycopy(chars, 0, dest, offset + ESCAPED_LENGTH - chars.length, chars.length);
		
		return ESCAPED_LENGTH;
	}
	
	/**
	 * Sets the builder to enclose strings in double quotes.
	 */
	public void useDoubleQuote() {
		quoteChar = '"';
	}

	/**
	 * Sets the builder to enclose strings in single quotes. Single quotes
	 * are the default.
	 */
	public void useSingleQuote() {
		quoteChar = '\'';		
	}

}
