/*
 * Feeds single bytes or a buffer slice to receivers, tracking the current one.
 */
package com.jalleria.dradera.openclient.util.byteprocessing;

public interface IProcessor {
	IByteReceiver process(byte b);
	IByteReceiver process(byte [] buffer, int bufferLen, int offset);
	IByteReceiver getCurrentReceiver();
}
