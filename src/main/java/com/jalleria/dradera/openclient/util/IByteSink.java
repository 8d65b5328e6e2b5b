package com.jalleria.dradera.openclient.util;

import java.io.IOException;

/**
 * Receives raw byte data (e.g. a report written as bytes rather than characters).
 */
public interface IByteSink {

	/**
	 * Declared to throw IOException, so callers must handle a failed set.
	 */
	void setByteData(byte[] data) throws IOException;

	boolean hasByteData();
}
