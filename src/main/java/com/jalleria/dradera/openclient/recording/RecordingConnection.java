package com.jalleria.dradera.openclient.recording;

import com.jalleria.dradera.openclient.comms.EConnectionState;
import com.jalleria.dradera.openclient.comms.IConnection;

import java.io.IOException;

/**
 * Used to record what has been received and send to an IConnection object. After this object records the sent
 * and received data it simply passes the calls to the real connection.
 */
public class RecordingConnection implements IConnection {
    /** Real IConnection object */
    IConnection realConnection;

    /**
     * The collector is fetched again on every call, so data is recorded into whichever collection
     * the source holds at that moment.
     */
    IByteIOCollectorSource source;
    
    /**
     * Constructor that sets up the real IConnection and the source collector object.
     * 
     * @param realConnection real {@code IConnection} used to read, write and close connections to the emulator.
     * @param source the {@code IByteIOCollectorSource} that this object uses to store the byte data
     * @see com.jalleria.dradera.openclient.recording.RecordingConnection
     */
    public RecordingConnection(final IConnection realConnection,
        final IByteIOCollectorSource source) {

        this.realConnection = realConnection;
        this.source = source;
    }

    /**
     * Gets the connection state.
     * 
     * @return connection state
     * 
     * @see com.jalleria.dradera.openclient.recording.RecordingConnection
     */
    @Override
    public EConnectionState getConnectionState() {
        return this.realConnection.getConnectionState();
    }

    /**
     * Read from the connection and record the read data.
     * 
     * @param b bytes read from the connection
     * @return number of valid bytes in the bytes parameter read from the session channel
     *
     * @see com.jalleria.dradera.openclient.recording.RecordingConnection
     */
    @Override
    public int read(final byte[] b) throws IOException {
        int len = this.realConnection.read(b);
        // Only positive counts are recorded here, so end-of-stream and empty reads leave no entry.
        if(len > 0) {
            this.source.getIOCollector().add(new FromKernelData(b, len));
        }
        return len;
    }

    /**
     * Read from the connection and record the read data.
     * 
     * @param b bytes read from the connection
     * @param timeoutMillis read timeout in milliseconds
     * @return number of valid bytes in the bytes parameter read from the session channel
     *
     * @see com.jalleria.dradera.openclient.recording.RecordingConnection
     */
    @Override
    public int read(final byte[] b, final int timeoutMillis) throws IOException {
        int len = this.realConnection.read(b, timeoutMillis);
        // Unlike read(byte[]), every result is recorded here, including zero or negative lengths,
        // which become empty FromKernelData entries.
        this.source.getIOCollector().add(new FromKernelData(b, len));
        return len;        
    }

    /**
     * Write the bytes to the connection and record the write data.
     * 
     * @param  b bytes written
     * @return number of bytes written to the connection
     * @exception  IOException if an I/O error occurs
     */
    @Override
    public int write(final byte[] b) throws IOException {
        // The write is recorded before it is sent, so bytes still appear in the recording if the
        // real write throws.
        this.source.getIOCollector().add(new ToKernelData(b));
        return this.realConnection.write(b);
    }
    
    /**
     * Close the connection.
     * 
     * @see com.jalleria.dradera.openclient.comms.IConnection
     */
    @Override
    public void close() {
        this.realConnection.close();
    }

    /**
     * Checks if incoming bytes to read from the socket
     * @return true if there are bytes to read
     * @exception  IOException if an I/O error occurs
     */
    @Override
    public boolean hasBytesToRead() throws IOException {
        return this.realConnection.hasBytesToRead();
    }
}
