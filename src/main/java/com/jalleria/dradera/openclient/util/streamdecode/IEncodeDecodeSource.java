package com.jalleria.dradera.openclient.util.streamdecode;

import com.jalleria.dradera.openclient.util.ICharSink;

import java.io.IOException;

/**
 * Factory of IStreamToCharDecoders and char encoders.
 */
public interface IEncodeDecodeSource {
	/**
	 * Get decoder for this instance. Decoder will also need an ICharSink to process decoded chars.
	 * 
	 * @param sink ICharSink receiving the decoded chars.
	 * @return IStreamToCharDecoder
	 */
	IStreamToCharDecoder getDecoder(ICharSink sink);
	
	/**
	 * Encode string as a byte array, throws IOException on any encoding problem.
	 * 
	 * @param s String to encode.
	 * @return byte array encoding string.
	 * @throws IOException on error.
	 */
	byte[] encode(String s) throws IOException;
}
