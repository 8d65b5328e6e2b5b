/*
 * Pairs the inherited UTF-8 encoding with the hand-written UTF8Decoder; each getDecoder call
 * returns a fresh decoder, so multi-byte state is never shared between streams.
 */
package com.jalleria.dradera.openclient.util.streamdecode;

import com.jalleria.dradera.openclient.util.ICharSink;

import java.nio.charset.Charset;

/**
 * IEncodeDecodeSource for UTF-8 Charset.
 */
public class UTF8DecoderSource extends AbstractSource {
	/**
	 * Constructor.
	 */
	public UTF8DecoderSource() {
		super(Charset.forName("UTF-8"));
	}

	@Override
	public IStreamToCharDecoder getDecoder(ICharSink sink) {
		return new UTF8Decoder(sink);
	}
}
