package com.jalleria.dradera.openclient.util.streamdecode;

import com.jalleria.dradera.openclient.util.ICharSink;

import java.io.IOException;

/**
 * An object that accepts a stream of bytes and sends them onwards to an ICharSink,
 * decoded to char primitives.
 */
public interface IStreamToCharDecoder {
	/**
	 * Set the sink that will be receiving chars as the stream is decoded.
	 * 
	 * @param sink ICharSink
	 */
	public void setCharSink(ICharSink sink);

	/**
	 * Process a byte from the byte stream.
	 * 
	 * @param b byte to be processed
	 * @throws IOException on decoding error
	 */
	public void processByte(byte b) throws IOException;
}
