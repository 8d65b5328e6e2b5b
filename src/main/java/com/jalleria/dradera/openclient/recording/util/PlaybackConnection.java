/*
 * Replays a ByteIOCollection as if it were a live connection. Each element, through the visitor
 * callbacks, becomes a ReadState (FromKernelData) or a WriteState (ToKernelData), and these are
 * consumed in collection order. Connection calls are forwarded to currentState. The states
 * themselves replace currentState by calling getNextState, which advances the shared
 * collectionIndex. When the collection runs out, or after close, a DisconnectedState reports
 * DISCONNECTED and throws on read and write; setByteIO restarts playback from the first element.
 */
package com.jalleria.dradera.openclient.recording.util;

import com.jalleria.dradera.openclient.comms.EConnectionState;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.recording.ByteIOCollection;
import com.jalleria.dradera.openclient.recording.FromKernelData;
import com.jalleria.dradera.openclient.recording.IByteIOCollectionDestination;
import com.jalleria.dradera.openclient.recording.IByteIOVisitor;
import com.jalleria.dradera.openclient.recording.ToKernelData;

import java.io.IOException;

/**
 * Provides a connection that plays back a recording as-if it were a real-time
 * communication exchange.
 * 
 * This state-machine can be in one of three states - connected for reading,
 * connected for writing, or disconnected. The states are modelled as inner
 * classes extending an abstract state class.
 */
public class PlaybackConnection implements
    IConnection,
    IByteIOVisitor,
    IByteIOCollectionDestination
{

    static final String NO_DATA = "No ByteIOCollection set.";
    static final String WRITE_IN_READ_STATE = "Write attempted whilst in read state";
    static final String READ_IN_WRITE_STATE = "Read attempted whilst in write state";

    ByteIOCollection byteIO;
    /**
     * Index of the next element to turn into a state, not of the current one; getNextState reads
     * it and then increments it.
     */
    int collectionIndex;
    /**
     * Shared by every state: ReadState and WriteState reassign it themselves when they move to the
     * next element.
     */
    IOState currentState;

    public PlaybackConnection()
    {
        // Starts in DisconnectedState until a collection is supplied.
        setByteIO(null);
    }

    /**
     * {@inheritDoc}
     */
    public void setByteIO(ByteIOCollection byteIO)
    {
        this.byteIO = byteIO;
        // Reset before getNextState runs, so playback always begins at element 0; a non-null but
        // empty collection also yields DisconnectedState.
        this.collectionIndex = 0;
        this.currentState = byteIO == null ? new DisconnectedState()
            : getNextState();

    }

    /**
     * {@inheritDoc}
     */
    public void close()
    {
        // Lets the current state release anything first (the base state does nothing), then forces
        // disconnection; calling setByteIO again is the way to replay.
        currentState.close();
        currentState = new DisconnectedState();
    }

    /**
     * {@inheritDoc}
     */
    public EConnectionState getConnectionState()
    {
        return currentState.getConnectionState();
    }

    /**
     * {@inheritDoc}
     */
    public int read(byte[] b) throws IOException
    {
        return currentState.read(b);
    }

    /**
     * The states ignore the timeout and simply perform a plain read.
     * 
     * {@inheritDoc}
     */
    public int read(byte[] b, int timeoutMillis) throws IOException
    {
        return currentState.read(b, timeoutMillis);
    }

    /**
     * {@inheritDoc}
     */
    public int write(byte[] b) throws IOException
    {
        return currentState.write(b);
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasBytesToRead() throws IOException
    {
        return currentState.hasBytesToRead();
    }

    /**
     * {@inheritDoc}
     */
    public Object visit(ToKernelData data)
    {
        // Reached through accept in getNextState; the result must be an IOState because
        // getNextState casts it.
        return new WriteState(data);
    }

    /**
     * {@inheritDoc}
     */
    public Object visit(FromKernelData data)
    {
        return new ReadState(data);
    }

    protected IOState getNextState()
    {
        // Example: with elements [write, read], the first call returns a WriteState and leaves
        // collectionIndex at 1. The second returns a ReadState with index 2. The third and later
        // calls return a DisconnectedState and leave the index at 2.
        return collectionIndex < byteIO.size()
            ? (IOState)byteIO.get(collectionIndex++).accept(this)
            : new DisconnectedState();
    }

    /**
     * Base class for implementations of how the connection behaves in each of
     * its possible states.
     * 
     */
    abstract class IOState implements IConnection
    {

        /**
         * {@inheritDoc}
         */
        public void close()
        {
        }

        /**
         * {@inheritDoc}
         */
        public int read(byte[] b, int timeoutMillis) throws IOException
        {
            return read(b);
        }

        /**
         * {@inheritDoc}
         */
        public EConnectionState getConnectionState()
        {
            // Only DisconnectedState overrides this, so read and write states both report
            // CONNECTED.
            return EConnectionState.CONNECTED;
        }

        /**
         * {@inheritDoc}
         */
        public int read(byte[] b) throws IOException
        {
            // Default for an operation the state does not support; each subclass supplies the
            // message, ReadState overrides read, and WriteState overrides both write and read.
            throw new IOException(getExceptionMessage());
        }

        /**
         * {@inheritDoc}
         */
        public int write(byte[] b) throws IOException
        {
            throw new IOException(getExceptionMessage());
        }

        abstract String getExceptionMessage();

    }

    class DisconnectedState extends IOState
    {

        /**
         * {@inheritDoc}
         */
        public EConnectionState getConnectionState()
        {
            return EConnectionState.DISCONNECTED;
        }

        /**
         * {@inheritDoc}
         */
        String getExceptionMessage()
        {
            return NO_DATA;
        }

        public boolean hasBytesToRead()
        {
            return false;
        }

    }

    class ReadState extends IOState
    {

        /**
         * Chunk of recorded bytes that this state hands out, consumed from readIndex onward.
         */
        byte[] bytes;
        int readIndex;

        ReadState(FromKernelData fromKernel)
        {
            bytes = fromKernel.getBytes();
            readIndex = 0;
        }

        /**
         * {@inheritDoc}
         */
        public int read(byte[] b) throws IOException
        {
            // Example: with 10 recorded bytes and a 4-byte buffer, successive calls return 4, 4,
            // then 2; after the third call readIndex is 10 and the state moves on.
            int bytesLeft = bytes.length - readIndex;
            int toCopy = Math.min(bytesLeft, b.length);
            System.arraycopy(bytes, readIndex, b, 0, toCopy);
            readIndex += toCopy;
            // Advancing as soon as the last byte is taken has two effects: an empty recorded chunk
            // is skipped on its first read, which returns 0, and a write right after the chunk is
            // drained goes to the next element instead of failing.
            if (readIndex >= bytes.length)
            {
                currentState = getNextState();
            }
            return toCopy;
        }

        /**
         * {@inheritDoc}
         */
        public boolean hasBytesToRead()
        {
            // True until the whole chunk is read; after that the connection has already moved to
            // the next state.
            return readIndex < bytes.length;
        }

        /**
         * {@inheritDoc}
         */
        String getExceptionMessage()
        {
            return WRITE_IN_READ_STATE;
        }

    }

    class WriteState extends IOState
    {

        int lengthWritten = 0;

        WriteState(ToKernelData toKernel)
        {
        }

        /**
         * {@inheritDoc}
         */
        public int write(byte[] b) throws IOException
        {
            // Accepts any buffer in full and returns its length; the bytes are not compared with
            // the recorded ToKernelData.
            lengthWritten += b.length;
            return b.length;
        }

        /**
         * {@inheritDoc}
         */
        public int read(byte[] b) throws IOException
        {
            // Skip any further write states until a read state is reached or
            // the collection is exhausted.
            while ((currentState = getNextState()) instanceof WriteState)
                ;
            // If the collection ran out, currentState is now a DisconnectedState, so this read
            // throws an IOException with NO_DATA.
            return currentState.read(b);
        }

        /**
         * {@inheritDoc}
         */
        public boolean hasBytesToRead()
        {
            // Returns false even when a read element follows, because the next state is only
            // fetched by read.
            return false;
        }

        /**
         * A write can never be attempted in a write state.
         */
        String getExceptionMessage()
        {
            return "";
        }

    }

}
