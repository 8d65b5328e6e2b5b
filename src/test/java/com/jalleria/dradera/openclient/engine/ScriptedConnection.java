package com.jalleria.dradera.openclient.engine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import com.jalleria.dradera.openclient.comms.EConnectionState;
import com.jalleria.dradera.openclient.comms.IConnection;

/**
 * A kernel connection for tests: reads hand out the kernel output queued by the test, one chunk
 * at a time; writes are kept for the test to check.
 */
class ScriptedConnection implements IConnection {

	private final Deque<byte[]> toRead = new ArrayDeque<byte[]>();
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();

	void queue(byte[] kernelOutput) {
		toRead.add(kernelOutput);
	}

	/** @return what the engine wrote since the last call */
	byte[] takeWritten() {
		byte[] b = written.toByteArray();
		written.reset();
		return b;
	}

	@Override
	public void close() {
	}

	@Override
	public EConnectionState getConnectionState() {
		// No state is reported; the engine paths these tests use run with null.
		return null;
	}

	@Override
	public int write(byte[] b) throws IOException {
		written.write(b);
		return b.length;
	}

	@Override
	public int read(byte[] b) throws IOException {
		// An empty queue reads as end of stream, -1.
		if (toRead.isEmpty()) {
			return -1;
		}
		byte[] chunk = toRead.poll();
		// A chunk larger than the buffer is split, and the rest goes back to the front to keep
		// order. A 10-byte chunk read with a 4-byte buffer returns 4 and leaves 6 at the head.
		int n = Math.min(b.length, chunk.length);
		System.arraycopy(chunk, 0, b, 0, n);
		if (n < chunk.length) {
			byte[] rest = new byte[chunk.length - n];
			System.arraycopy(chunk, n, rest, 0, rest.length);
			toRead.addFirst(rest);
		}
		return n;
	}

	@Override
	public int read(byte[] b, int timeoutMillis) throws IOException {
		// Never waits: an empty queue times out at once instead of returning -1.
		return toRead.isEmpty() ? TIMED_OUT : read(b);
	}

	@Override
	public boolean hasBytesToRead() throws IOException {
		// True while any chunk is queued, even a zero-length one, which read() then returns as 0.
		return !toRead.isEmpty();
	}
}
