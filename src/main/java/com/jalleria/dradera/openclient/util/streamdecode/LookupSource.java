package com.jalleria.dradera.openclient.util.streamdecode;

import com.jalleria.dradera.openclient.util.ICharSink;

import java.nio.charset.Charset;

/**
 * An IEncodeDecodeSource designed to offer faster decoding for single byte Charsets.
 */
public class LookupSource extends AbstractSource implements IEncodeDecodeSource {
	char[] map;
	
	/**
	 * Create instance.
	 * 
	 * @param map array of bytes mapped to chars
	 * @param cs Charset
	 */
	public LookupSource(char[] map, Charset cs) {
		super(cs);
		// The same map array is handed to every decoder made by this source.
		this.map = map;
	}

	@Override
	public IStreamToCharDecoder getDecoder(ICharSink sink) {
		LookupStreamToCharDecoder dec = new LookupStreamToCharDecoder();
		dec.setMap(map);
		dec.setCharSink(sink);
		return dec;
	}
}
