package com.jalleria.dradera.openclient.util.streamdecode;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * A decoder using the java.nio.charset package.
 */
public class CharsetStreamToCharDecoder extends AbstractStreamToCharDecoder {
	/**
	 * Holds the bytes of one char still being decoded; a sequence longer than 10 bytes with no
	 * char overflows it and surfaces as an IOException.
	 */
	byte[] input = new byte[10];
	int index;
	CharsetDecoder decoder;
	
	/**
	 * Construct instance.
	 * 
	 * @param dec CharsetDecoder.
	 */
	public CharsetStreamToCharDecoder(CharsetDecoder dec) {
		decoder = dec;
		decoder.onMalformedInput(CodingErrorAction.IGNORE);		
	}
	
	@Override
	public void processByte(byte b) throws IOException {
		try {
			input[index++] = b;
			
			// The whole pending prefix is decoded again on each byte; malformed bytes are ignored,
			// so an incomplete sequence gives no char and more bytes are awaited.
			CharBuffer cb = decoder.decode(ByteBuffer.wrap(input, 0, index));
			
			// Any non-empty result (one char or a surrogate pair) is sent and clears the buffer;
			// an empty result keeps accumulating.
			if (cb.limit() > 0) {
				// got one char or a surrogate pair
				for (int i = 0; i < cb.limit(); i++) {
					sink.put(cb.get(i));
				}
				
				index = 0;
			}
		}
		catch (Exception e) {
			index = 0;
			throw new IOException(e);
		}
	}
}
