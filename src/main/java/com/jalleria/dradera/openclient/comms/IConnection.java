package com.jalleria.dradera.openclient.comms;

import java.io.IOException;

public interface IConnection {
	/**
	 * Returned by read in place of a byte count when no data arrives before the timeout. Callers
	 * must check for it before treating the result as a length.
	 */
	int TIMED_OUT = -2;
	
	void close();
	EConnectionState getConnectionState();
	
	/**
	 * Write data to the connection
	 * @param b
	 * The data to write
	 * @return
	 * The number of bytes written
	 * @throws IOException
	 */
	
	int write(byte[] b) throws IOException;
	
	/**
	 * Read data from the connection
	 * @param b
	 * A buffer to fill with the read data
	 * @return
	 * The number of bytes read
	 * @throws IOException
	 */
	
	int read(byte[] b) throws IOException;

	
	/**
	 * Read data from the connection, specifying a read timeout
	 * @param b
	 * A buffer to fill with the read data
	 * @param timeoutMillis
	 * The timeout in ms
	 * @return
	 * The number of bytes read
	 * @throws IOException
	 */
	
	int read(byte[] b, int timeoutMillis) throws IOException;

	/**
	 * Test for connection data readiness.
	 * @return
	 * <TRUE> if there is data to read.
	 * @throws IOException
	 */
	
	boolean hasBytesToRead() throws IOException;
}
