/*
 * A sink for outgoing bytes, written either as arrays or singly.
 */
package com.jalleria.dradera.openclient.comms;

public interface IByteDestination 
{
	void write(byte[] buf);
	void write(byte b);
}
