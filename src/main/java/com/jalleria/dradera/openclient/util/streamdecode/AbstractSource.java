/*
 * Encodes strings to bytes with the Charset given at construction, so subclasses only supply
 * getDecoder; a null string encodes to an empty array.
 */
package com.jalleria.dradera.openclient.util.streamdecode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/**
 * Abstract IEncodeDecodeSource. Handles encoding.
 */
abstract class AbstractSource implements IEncodeDecodeSource {
	Charset cs;
	
	/**
	 * Construct instance.
	 * 
	 * @param cs Charset.
	 */
	public AbstractSource(Charset cs) {
		this.cs = cs;
	}
	
	@Override
	public byte[] encode(String s) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		
		if (s != null) {
			OutputStreamWriter ows = new OutputStreamWriter(os, cs);
			ows.write(s);
			// Closing flushes the writer's buffered output into os; without it, toByteArray could
			// return too few bytes.
			ows.close();
		}
		
		return os.toByteArray();
	}
}
