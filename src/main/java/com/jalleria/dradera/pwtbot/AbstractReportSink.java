package com.jalleria.dradera.pwtbot;

import java.io.CharArrayWriter;

/**
 * Text-only sink that buffers every character in memory; byte data, page breaks and lifecycle
 * callbacks are ignored.
 */
abstract class AbstractReportSink extends CharArrayWriter implements IReportFileSink {

	@Override
	public void put(char c) {
		super.append( c );
	}

	@Override
	public boolean hasByteData() {
		return false;
	}

	@Override
	public void setByteData(byte[] byteData) {
		// Not interested.  Non-binary stuff only.
	}

	@Override
	public void insertPageBreak() {
		// Not interested.
	}

	@Override
	public void resumed() {
		// Nothing to do.
	}

	@Override
	public void suspended() {
		// Nothing to do.
	}

	@Override
	public void reportFinished() {
		// Nothing to do.
	}

	/**
	 * Returns everything accumulated so far; the buffer is never reset here.
	 */
	public String getContent() {
		// The inheriting class writes content directly to "this".  We just return what we 
		// have accumulated in a big char array.
		return toString();
	}
}
