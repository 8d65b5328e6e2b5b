package com.jalleria.dradera.openclient.util.streamdecode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;

/**
 * A utility class to convert a byte array from one encoding to another
 */
public class EncodingConverter {
	
	/**
	 * Convert a byte array from one character encoding to another
	 * @param src byte array containing encoded characters in the source encoding
	 * @param srcEncoding character encoding of src (any name supported by Java String class)
	 * @param destEncoding character encoding of result (any name supported by Java String class)
	 * @return byte array containing all the characters from src, but in the destEncoding
	 */
	public byte[] convert(byte[] src, String srcEncoding, String destEncoding) {
		byte[] converted = src;
		// Equal encodings, ignoring case, or a null source encoding return src itself rather than
		// a copy.
		if ((srcEncoding != null) && (!(srcEncoding.equalsIgnoreCase(destEncoding)))) {
			// Null or empty input is returned as given.
			if ((src != null) && (src.length > 0)) {
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					baos.write(src, 0, src.length);
					// Undecodable source bytes are replaced by the charset default, not reported.
					String decoded = baos.toString(srcEncoding);
					baos.reset();
					OutputStreamWriter osw = new OutputStreamWriter(baos, destEncoding);
					osw.write(decoded);
					// Flushing pushes the encoded bytes into baos before they are read.
					osw.flush();
					converted = baos.toByteArray();
				} catch(Exception e) {
					// An unsupported encoding name ends up here as an unchecked exception.
					throw new RuntimeException(e);
				}
			}
		}
		return converted;
	}

}
