/*
 * Opens a TCP socket to the configured host and port, then reads either raw or through a telnet
 * filter, a choice made once from the session type. Reads and writes are reported to any
 * registered byte listeners. The telnet reader keeps filtered bytes left over from an earlier read
 * and serves them before reading the socket again. Writes go straight to the socket stream and are
 * flushed.
 */
package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.config.ESessionType;
import com.jalleria.dradera.openclient.config.IConnectionConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

public class SocketKernelConnection 
implements IConnection 
{
	static final String NULL_CONFIG = "Null configuration parameter.";
	static final String NO_HOST = "No host specified in config";

	private Socket socket;
	private Reader reader;
	private ArrayList<IByteIOListener> ioListeners;

	public SocketKernelConnection(IConnectionConfig config) throws ConnectionException {
		if (config == null) {
			throw new ConnectionException(NULL_CONFIG);
		}
		socket = connect(config);

		ESessionType type = config.getSessionType();
		// Any session type other than RAW_SESSION gets the telnet-filtered reader.
		reader =  type == ESessionType.RAW_SESSION ?
			new RawReader() :
			new TelnetFilteredReader();
	}

	public void addByteIOListener(IByteIOListener listener)	{
		// The list is created on the first call, even if listener is null; null listeners are not
		// added.
		if (ioListeners == null) {
			ioListeners = new ArrayList<IByteIOListener>();
		}
		if (listener != null) {
			ioListeners.add(listener);
		}
	}

	public void close() {
		if (socket != null) {
			try {
				socket.close();
			} catch(Exception e ) {
				// No action. Best effort close.
			}
		}
	}

	public EConnectionState getConnectionState() {
		// isClosed reflects only a local close of this socket, so this never returns ERROR.
		return socket.isClosed() ? EConnectionState.DISCONNECTED : EConnectionState.CONNECTED;
	}

	public long getSessionID() {
		// Not applicable
		return 0;
	}

	public int read(byte[] b) throws IOException {
		return reader.read(b);
	}

	public int read(byte[] b, int timeoutMillis) throws IOException {
		return reader.read(b, timeoutMillis);
	}

	public int write(byte[] b) throws IOException {
		if (b != null) {
			OutputStream os = socket.getOutputStream();
			os.write(b);
			os.flush();
		}

		// A null array sends nothing and counts as 0 bytes, but listeners are still notified, with
		// a null buffer.
		int bytesWritten = b != null ? b.length : 0;

		if (ioListeners != null) {
			for(IByteIOListener l : ioListeners) {
				l.bytesWritten(b, 0, bytesWritten);
			}
		}

		return bytesWritten;
	}

	public boolean hasBytesToRead() throws IOException {
		return socket.getInputStream().available() > 0;
	}

	Socket connect(IConnectionConfig config) throws ConnectionException {
		Socket s = null;

		String host = config.getHostname();
		if (host != null) {
			try {
				s = new Socket(InetAddress.getByName(host), config.getPort());
			}
			catch (Exception e) {
				// Host lookup and connect failures are both wrapped, with the host name in the
				// message.
				throw new ConnectionException(host, e.toString());
			}
		}
		else {
			throw new ConnectionException(NO_HOST);
		}

		return s;
	}

	abstract class Reader {
		abstract int read(byte[] b, int timeoutMillis) throws IOException;

		int read(byte[] b) throws IOException {
			// A timeout of 0 means wait without limit, since it becomes setSoTimeout(0).
			return read(b, 0);
		}
	}

	class RawReader extends Reader {
		int read(byte[] b, int timeoutMillis) throws IOException {
			int bytesRead = 0;

			// Negative timeouts are clamped to 0, which blocks indefinitely; the value is set on
			// every read and stays on the socket.
			socket.setSoTimeout(Math.max(timeoutMillis, 0));

			try {
				bytesRead = b != null ? socket.getInputStream().read(b) : 0;
			}
			catch (SocketTimeoutException ste) {
				bytesRead = TIMED_OUT;
			}

			// Listeners are called even on timeout or end of stream, with -2 or -1 as the length.
			if (ioListeners != null) {
				for (IByteIOListener l : ioListeners) {
					l.bytesRead(b, 0, bytesRead);
				}
			}

			return bytesRead;
		}
	}

	class TelnetFilteredReader extends RawReader {
		/**
		 * The filter writes negotiation replies back through this connection's write, so those
		 * replies also reach the write listeners.
		 */
		TelnetNegotiatorFilterProcessor filter = 
			new TelnetNegotiatorFilterProcessor(SocketKernelConnection.this);

		int read(byte[] b, int timeoutMillis) throws IOException {
			// Leftover filtered bytes are served first without touching the socket; for example,
			// 100 filtered bytes and a 64-byte buffer return 64 now and 36 on the next call.
			int len = filter.getAvailableCount();
			if (len > 0) {
				len = copyFromFilter(b);
			}
			else {
				len = super.read(b, timeoutMillis);
				// Timeouts and end of stream are returned unfiltered; if the filter consumes every
				// byte, as with pure negotiation, copyFromFilter returns 0.
				if (len > 0) {
					try {
						filter.filterBytes(b, 0, len);
						len = copyFromFilter(b);
					}
					catch (FilterException e) {
						throw new IOException(e.toString());
					}
				}
			}
			return len;
		}

		int copyFromFilter(byte[] b) {
			// getFilteredBytes caps the result at b.length, so the copy cannot overrun b.
			byte[] filtered = filter.getFilteredBytes(b.length);
			int len = filtered.length;
			System.arraycopy(filtered, 0, b, 0, len);
			return len;
		}
	}
}
