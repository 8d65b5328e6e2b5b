/*
 * Tests the generic NIO server and MessageReader. One test starts a GenericServer on a free port
 * with UpperWorker and checks a round trip over a real socket. The others feed MessageReader from
 * Trickle or a NotifiableByteSourceImpl and check how it cuts a stream into whole messages or
 * refuses a bad one.
 */
package com.jalleria.nio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;

import org.junit.Test;

import com.dradera.threadpool.Job;
import com.dradera.threadpool.LoggingJobBureau;
import com.dradera.threadpool.Worker;
import com.jalleria.nio.coms.ByteSourceInterface;
import com.jalleria.nio.coms.MessageLongParamsMap;
import com.jalleria.nio.coms.MessageReader;
import com.jalleria.nio.coms.NotifiableByteSourceImpl;
import com.jalleria.nio.genericserver.GenericServer;

public class GenericServerTest {

	/** Answers each connection with the bytes it sent, upper-cased */
	static class UpperWorker extends Worker {
		@Override
		public void doit(Job j) {
			// The job resource is the accepted channel, and try-with-resources closes it after the
			// reply. Blocking mode makes the single read wait for data.
			try (SocketChannel sc = (SocketChannel) j.getJobResource()) {
				sc.configureBlocking(true);
				ByteBuffer in = ByteBuffer.allocate(64);
				sc.read(in);
				in.flip();
				// After flip, limit is the count read, so only those bytes are decoded: "hello"
				// becomes "HELLO".
				String s = new String(in.array(), 0, in.limit(), "US-ASCII").toUpperCase();
				sc.write(ByteBuffer.wrap(s.getBytes("US-ASCII")));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public Object clone() {
			return new UpperWorker();
		}
	}

	@Test
	public void acceptsOnAFreePortAndHandsTheJobToAWorker() throws Exception {
		GenericServer server = new GenericServer(0, new UpperWorker(), 1, 2, new LoggingJobBureau());
		// Port 0 asks for any free port, so a positive getPort before start shows the chosen port
		// is already known.
		assertTrue(server.getPort() > 0);
		server.start();
		try (Socket s = new Socket("127.0.0.1", server.getPort())) {
			s.setSoTimeout(5000);
			OutputStream out = s.getOutputStream();
			out.write("hello".getBytes("US-ASCII"));
			out.flush();
			byte[] reply = new byte[5];
			// readFully waits for all five bytes. The 5000 ms socket timeout turns a silent server
			// into a failure rather than a hang.
			new DataInputStream(s.getInputStream()).readFully(reply);
			assertEquals("HELLO", new String(reply, "US-ASCII"));
		} finally {
			server.stop();
		}
	}

	/** A byte source that gives its bytes a few at a time, as a socket might */
	static class Trickle implements ByteSourceInterface {
		final InputStream in;

		Trickle(byte[] bytes) {
			in = new ByteArrayInputStream(bytes);
		}

		@Override
		public int readData(byte[] buf, boolean timeoutRead) throws IOException {
			// This gives at most three bytes per call, and -1 once the array is used up. The
			// reader must therefore gather each message over several reads; timeoutRead is
			// ignored.
			return in.read(buf, 0, 3);
		}

		@Override
		public void setTimeout(int timeoutValue) {
		}

		@Override
		public void close() {
		}
	}

	@Test
	public void splitsLengthPrefixedMessagesWithLongParameters() throws Exception {
		// type 1, one 2-byte-length parameter "ab"; then type 0 from a client, whose fifth
		// parameter has a 4-byte length
		byte[] first = { 1, 0, 1, 0, 2, 'a', 'b' };
		byte[] second = { 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 'z' };
		// The joined stream is 23 bytes. The reader must stop after the first 7 and then return
		// the 16-byte second message whole.
		byte[] both = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, both, first.length, second.length);

		MessageReader reader = new MessageReader(new Trickle(both), new MessageLongParamsMap("Client"));
		assertArrayEquals(first, reader.getMessageBytes());
		assertArrayEquals(second, reader.getMessageBytes());
	}

	@Test
	public void deliversAMessageThatArrivedJustBeforeEndOfStream() throws Exception {
		byte[] last = { 1, 0, 1, 0, 2, 'a', 'b' };
		NotifiableByteSourceImpl source = new NotifiableByteSourceImpl();
		source.addReadData(last.length, ByteBuffer.wrap(last));
		// A length of -1 queues the end of stream behind the message, so the reader must return
		// the buffered message before it meets the end.
		source.addReadData(-1, null);
		assertArrayEquals(last, new MessageReader(source, new MessageLongParamsMap("Client")).getMessageBytes());
	}

	@Test(expected = IOException.class)
	public void refusesALengthThatCannotBeValid() throws Exception {
		byte[] bad = { 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0x80, 0, 0, 0 };
		new MessageReader(new Trickle(bad), new MessageLongParamsMap("Client")).getMessageBytes();
	}
}
