package com.jalleria.nio.coms;

import com.jalleria.nio.genericreader.ReadableNotificationInterface;
import com.jalleria.nio.genericreader.ReaderRegistrationInterface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Adapts the asynchronous notifications of the generic reader to the
 * byte source interface.
 */

public class NotifiableByteSourceImpl implements ByteSourceInterface, ReadableNotificationInterface {
    /**
     * Idle timeout for timed reads, in milliseconds (20 seconds); setTimeout replaces it.
     */
    protected static final long DEFAULT_IO_IDLE_READ = 20000;
    protected Object attachment;
    protected long timeoutms = DEFAULT_IO_IDLE_READ;
    /**
     * Chunks queued by the reader thread in arrival order; guarded by this object's monitor.
     */
    protected Vector<byte[]> readBuffers = new Vector<byte[]>();
    /**
     * Once set, every later readData call throws it once no data is still queued.
     */
    protected IOException readException;
    protected ReaderRegistrationInterface readerRegister;

    public NotifiableByteSourceImpl() {
        super();
    }

    /**
     * Drains queued chunks into destBuffer and returns the byte count, or -2 when a timed wait
     * expires empty or the thread is interrupted. A chunk that overflows destBuffer is split and
     * its tail stays at the head of the queue. Example: chunks of 3 and 5 bytes into an 6-byte
     * buffer give 6, leaving 2 bytes queued.
     */
    public synchronized int readData(byte destBuffer[], boolean timeoutRead) throws IOException {
        int bytesRead = 0;
        boolean done = false;
        while (!done) {
            try {
                // A pending error is thrown only once all queued data has been delivered.
                if (readException != null && readBuffers.size() == 0) { throw readException; }
                int len = readBuffers.size();
                if (len > 0) {
                    int curOffs = 0;
                    // i is not advanced after a removal, the next buffer moves into slot i
                    for (int i = 0; i < len;) {
                        byte cur[] = readBuffers.elementAt(i);
                        if (cur.length <= (destBuffer.length - curOffs)) {
                            // This read data fits comfortably into the remaining
                            // destination buffer
                            System.arraycopy(cur, 0, destBuffer, curOffs, cur.length);
                            curOffs += cur.length;
                            readBuffers.remove(i);
                            len--;
                        } else {
                            // The buffer will only accept part of the read data.
                            // We must now finish and break
                            int remaining = destBuffer.length - curOffs;
                            System.arraycopy(cur, 0, destBuffer, curOffs, remaining);
                            curOffs += remaining;
                            // rebuild a read buffer for the remaining bytes.
                            int remBytes = cur.length - remaining;
                            byte remainingBytes[] = new byte[cur.length - remaining];
                            System.arraycopy(cur, remaining, remainingBytes, 0, remBytes);
                            readBuffers.setElementAt(remainingBytes, i);
                            break;
                        }
                    }
                    bytesRead = curOffs;
                    done = true;
                } else {
                    // Empty queue goes to the same wait path as the catch below.
                    throw new NoSuchElementException();
                }
            } catch (java.util.NoSuchElementException e) {
                // nothing buffered yet, wait for data or an error
                try {
                    if (timeoutRead) {
                        // Woken early by addReadData or addReadError; a notify with only an error
                        // set falls through and loops to throw it.
                        this.wait(timeoutms);
                        // returned because the timer expired?
                        if (readBuffers.size() == 0) {
                            done = true;
                            bytesRead = -2;
                        }
                        // if there are buffers they'll be returned later...
                    } else {
                        this.wait();
                    }
                } catch (InterruptedException ie) {
                    done = true;
                    bytesRead = -2;
                }
            }
        }
        return bytesRead;
    }

    /**
     * Tell connection to wait the given number of seconds before a timed read
     * gives up if nothing comes down the channel.
     */
    public synchronized void setTimeout(int secs) {
        // Seconds to milliseconds; int multiplication overflows above about 2147483 seconds.
        timeoutms = secs * 1000;
    }

    /**
     * Unregister from the reader, which cancels the selection key, if registered.
     * 
     */
    public void close() {
        // The reader is told to unregister only once; later calls do nothing.
        if (readerRegister != null) {
            readerRegister.unregisterReader(this.attachment);
            readerRegister = null;
            attachment = null;
        }
    }

    public void registered(Object attachment, ReaderRegistrationInterface readerRegister) {
        this.attachment = attachment;
        this.readerRegister = readerRegister;
    }

    /**
     * Called on the reader thread. Non-negative counts are copied out of the shared ioBuffer at
     * once, because the reader reuses it for the next channel. Negative codes: -4 key cancelled,
     * -3 reader aborted, anything else end of stream.
     */
    public synchronized void addReadData(int bytesRead, ByteBuffer ioBuffer) {
        if (bytesRead > -1) {
            // received and read data. Add it to the input queue.
            byte buff[] = new byte[bytesRead];
            ioBuffer.get(buff, 0, bytesRead);
            readBuffers.add(buff);
            notify();
        } else if (bytesRead == -4) {
            // selection key cancelled
            addReadError(new SelectionKeyCancelledException("Selection key cancelled"));
        } else if (bytesRead == -3) {
            // reader aborted
            addReadError(new ReaderShutdownException("Reader shut down (aborted)"));
        } else {
            addReadError(new EndOfStreamException("End of stream"));
        }
    }

    public synchronized void addReadError(IOException e) {
        this.readException = e;
        notify();
    }
}
