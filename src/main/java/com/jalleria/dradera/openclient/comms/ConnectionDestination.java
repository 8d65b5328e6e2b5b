/*
 * Adapts an IConnection to the byte-destination interface; IOExceptions from writes are printed
 * and never rethrown to callers.
 */
package com.jalleria.dradera.openclient.comms;

import java.io.IOException;

public class ConnectionDestination 
implements IByteDestination 
{
	IConnection connection;
	
	public ConnectionDestination(IConnection connection) {
		this.connection = connection;
	}

	public void write(byte[] buf) {
		try {
			connection.write(buf);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void write(byte b) {
    	byte[] buf = { b };

    	write(buf);
	}
}
