package com.jalleria.dradera.openclient.util.streamdecode;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnmappableCharacterException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;

/**
 * A HashMap of Charset name to corresponding IEncodeDecodeSource.
 */
public class DecoderFactory extends HashMap<String, IEncodeDecodeSource> {
	static final String UTF8 = "utf-8";
	
	/**
	 * Get IEncodeDecodeSource for named Charset.
	 * 
	 * @param encoding charset name
	 * @return IEncodeDecodeSource
	 * @throws UnsupportedCharsetException
	 * @throws IllegalCharsetNameException
	 */
	public IEncodeDecodeSource getSourceFor(String encoding) throws UnsupportedCharsetException, IllegalCharsetNameException {
		IEncodeDecodeSource source = get(encoding);
		
		// Sources are cached by the exact encoding string, so "UTF-8" and "utf-8" get separate
		// entries.
		if (source == null) {
			// An unknown or illegal name throws here and nothing is cached.
			Charset cs = Charset.forName(encoding);
			
			try  {
				// preferred source - based on faster lookup map
				source = new LookupSource(getMap(cs), cs);
			}
			catch (CharacterCodingException e) {
				// here need to assign decoder based on coding style
				// if utf-8 coding style get special decoder
				if (UTF8.equals(encoding.toLowerCase())) {
					source =  new UTF8DecoderSource();
				}
				else {
					// otherwise the general CharsetDecoder
					source = new CharsetDecoderSource(cs);
				}		
			}
			
			put(encoding, source);	
		}
		
		return source;
	}
	
	/**
	 * Get a map of bytes to chars for a given Charset. CharacterCodingException thrown if a single byte
	 * cannot be decoded on its own, e.g. for multi byte encodings such as UTF8.
	 * 
	 * @param charset Charset in question
	 * @return char[] map. Unmappable bytes map to char 0.
	 * @throws CharacterCodingException if a single byte is malformed in the Charset
	 */
	protected char[] getMap(Charset charset) throws CharacterCodingException {
		char[] map = new char[256];
		// one byte at a time
		byte[] single = new byte[1];
		CharsetDecoder dec = charset.newDecoder();
		
		for (int i = 0; i < map.length; i++) {
			single[0] = (byte) i;
			
			try  {
				// Each byte is decoded on its own; malformed bytes throw out of the method, while
				// unmappable ones leave the entry as char 0.
				CharBuffer cb = dec.decode(ByteBuffer.wrap(single));
				// Decoding one byte is assumed to give one char; for byte 0x41 in a Latin charset
				// map[65] is 'A'.
				map[i] = cb.get(0);
			}
			catch (UnmappableCharacterException e) {
				
			}
		}

		return map;
	}
}
