package com.jalleria.dradera.openclient.util.streamdecode;

import com.jalleria.dradera.openclient.util.ICharSink;

/**
 * Stream to char decoder base implementation.
 */
abstract class AbstractStreamToCharDecoder implements IStreamToCharDecoder {
	ICharSink sink;

	@Override
	public void setCharSink(ICharSink sink) {
		// A null sink is replaced by one that drops chars, so subclasses may call sink without a
		// null check.
		this.sink = sink == null ? new NullSink() : sink;
	}
	
	static class NullSink implements ICharSink {
		@Override
		public void put(char c) {
			// swallow the char
		}
	}
}
