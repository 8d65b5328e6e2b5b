/*
 * Wraps another IConnection and records a start LogEvent before and a complete LogEvent after each
 * read and write, passing every call to the wrapped connection. close, getConnectionState and
 * hasBytesToRead are forwarded without logging, and no connect events are logged here.
 */
package com.jalleria.dradera.pwtbot.logging;

import com.jalleria.dradera.openclient.comms.EConnectionState;
import com.jalleria.dradera.openclient.comms.IConnection;

import java.io.IOException;

public class EventLoggerConnection implements IConnection {

    IConnection wrapped;
    ILogger logger;
    
    public EventLoggerConnection(IConnection wrapped, ILogger eventLogger) {
        this.wrapped = wrapped;
        this.logger = eventLogger;
    }
    
    @Override
    public void close() {
        wrapped.close();
    }

    @Override
    public EConnectionState getConnectionState() {
        return wrapped.getConnectionState();
    }

    @Override
    public boolean hasBytesToRead() throws IOException {
        return wrapped.hasBytesToRead();
    }

    @Override
    public int read(byte[] arg0) throws IOException {
        // If the wrapped read throws, the IOException propagates before the complete event is
        // added, leaving a start without a matching complete in the log.
        logger.add(new LogEvent(ELogType.IO_READ_START));
        int count = wrapped.read(arg0);
        logger.add(new LogEvent(ELogType.IO_READ_COMPLETE));
        return count;
    }

    @Override
    public int read(byte[] arg0, int arg1) throws IOException {
        // Same start and complete bracketing as the one-argument read; both integer arguments go
        // to the wrapped connection unchanged.
        logger.add(new LogEvent(ELogType.IO_READ_START));
        int count = wrapped.read(arg0, arg1);
        logger.add(new LogEvent(ELogType.IO_READ_COMPLETE));
        return count;
    }

    @Override
    public int write(byte[] arg0) throws IOException {
        // The count returned is the wrapped connection's own result. A thrown IOException again
        // leaves only the start event logged.
        logger.add(new LogEvent(ELogType.IO_WRITE_START));
        int count = wrapped.write(arg0);
        logger.add(new LogEvent(ELogType.IO_WRITE_COMPLETE));
        return count;
    }    

}
