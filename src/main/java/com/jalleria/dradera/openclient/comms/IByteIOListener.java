/*
 * Told about each buffer a connection reads or writes.
 */
package com.jalleria.dradera.openclient.comms;

public interface IByteIOListener
{
	void bytesRead(byte[] buffer, int offset, int len);
	void bytesWritten(byte[] buffer, int offset, int len);
}
