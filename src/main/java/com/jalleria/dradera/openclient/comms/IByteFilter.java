package com.jalleria.dradera.openclient.comms;

public interface IByteFilter 
{
	/**
	 * Filter characters prior to processing
	 * 
	 * @param buf
	 * The buffer to filter.
	 * @param offset
	 * The start of the data in buf.
	 * @param len
	 * The length of the data in buf.
	 * @return
	 * The filtered buffer.
	 */

	byte[] filterBytes(byte[] buf, int offset, int len);
}
