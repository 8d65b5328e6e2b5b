package com.jalleria.dradera.openclient.comms;

import java.io.IOException;

public interface IByteSource 
{
	
	/**
	 * Read bytes from the input stream.
	 * @param buf
	 * The buffer to populate.
	 * @param stake
	 * TRUE - hold up the thread while waiting for input
	 * @return
	 * The length of data filled in buf
	 * @throws IOException
	 */

	int readData(byte buf[], boolean stake) throws IOException;

	public abstract void setTimeout(int timeout);

	public abstract void close();

}
