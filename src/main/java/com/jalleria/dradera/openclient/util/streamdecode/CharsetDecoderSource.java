package com.jalleria.dradera.openclient.util.streamdecode;

import com.jalleria.dradera.openclient.util.ICharSink;

import java.nio.charset.Charset;

/**
 * An IEncodeDecodeSource designed to use the java.nio.charset package to decode bytes to chars.
 */
public class CharsetDecoderSource extends AbstractSource implements IEncodeDecodeSource {
	/**
	 * Create instance.
	 * 
	 * @param cs Charset.
	 */
	public CharsetDecoderSource(Charset cs) {
		super(cs);
	}

	@Override
	public IStreamToCharDecoder getDecoder(ICharSink sink) {
		// A new CharsetDecoder per stream, since decoders keep state and are not shared.
		CharsetStreamToCharDecoder dec = new CharsetStreamToCharDecoder(cs.newDecoder());
		dec.setCharSink(sink);
		return dec;
	}
}
