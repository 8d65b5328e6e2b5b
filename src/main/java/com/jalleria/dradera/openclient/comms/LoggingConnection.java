/*
 * Wraps another connection, forwarding every call and copying the bytes read or written to an
 * output stream.
 */
package com.jalleria.dradera.openclient.comms;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Allows logging of all bytes flowing through the connection
 *
 *
 */

public class LoggingConnection implements IConnection {
	static final String TIMEOUT = "** READ TIMEOUT **";

	IConnection connection;

	OutputStream logStream;

	public LoggingConnection(IConnection connection, OutputStream outStream) {
		this.connection = connection;
		this.logStream = outStream;
	}

	public void close() {
		connection.close();
	}

	public EConnectionState getConnectionState() {
		return connection.getConnectionState();
	}

	public int read(byte[] b) throws IOException {
		int len = connection.read(b);
		// Only positive counts are logged, so zero or end-of-stream reads write nothing; this
		// overload flushes only when data was logged.
		if( len > 0 ) {
			logStream.write(b, 0, len);
			logStream.flush();
		}
		return len;
	}

	public int read(byte[] b, int timeoutMillis) throws IOException {
		int len = connection.read(b, timeoutMillis);
		if( len > 0 ) {
			logStream.write(b, 0, len);
		}
		else if( len == TIMED_OUT ) {
			byte b2[] = TIMEOUT.getBytes();
			logStream.write(b2, 0, b2.length);
		}
		logStream.flush();
		return len;
	}

	public int write(byte[] b) throws IOException {
		// Outgoing bytes are logged and flushed before the real write, so they appear in the log
		// even if that write throws.
		logStream.write(b);
		logStream.flush();
		return connection.write(b);
	}

	public boolean hasBytesToRead() throws IOException {
		return connection.hasBytesToRead();
	}
}
