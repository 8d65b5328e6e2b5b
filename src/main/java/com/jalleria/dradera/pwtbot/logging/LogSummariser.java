/*
 * Walks an ILogger's events in order, dispatching each type back to itself through accept, and
 * sums read and write time from paired start and complete timestamps. The log and current index
 * are held in fields while summarise runs, so each callback reads the timestamp of the entry being
 * visited. Two summarise calls on one instance must not overlap.
 */
package com.jalleria.dradera.pwtbot.logging;

public class LogSummariser implements ILogTypeVisitor {

    long readStart;
    long writeStart;
    
    long total;
    long ioWrite;
    long ioRead;
    long connect;

    ILogger log;
    int index;

    public LogSummary summarise(ILogger log) {
        ioRead = ioWrite = total = connect = readStart = writeStart = 0;
        // A null log, or one with fewer than two entries, yields a summary of all zeros.
        if (log != null && log.size() > 1) {
            this.log = log;
            // Total spans the first to the last entry whatever their types: timestamps 1000 and
            // 1600 give 600.
            total = log.get(log.size() -1).getTimestamp() - log.get(0).getTimestamp();
            for (index = 0; index < log.size(); index++) {
                log.get(index).getType().accept(this);
            }
        }
        this.log = null;
        return new LogSummary(total, ioWrite, ioRead, connect);
    }
    
    @Override
    public Object connectComplete() {
        // connect first holds the start timestamp, then becomes the difference: a start at 100 and
        // a complete at 130 leave 30. A second connect pair replaces the first rather than adding
        // to it.
        connect = log.get(index).getTimestamp() - connect;
        return null;
    }

    @Override
    public Object connectStart() {
        connect = log.get(index).getTimestamp();        
        return null;
    }

    @Override
    public Object handleEventComplete() {
        // Nothing to do
        return null;
    }

    @Override
    public Object handleEventStart() {
        // Nothing to do
        return null;
    }

    @Override
    public Object readComplete() {
        // Reads accumulate: pairs 10 to 15 and 20 to 28 give ioRead 13.
        ioRead += log.get(index).getTimestamp() - readStart;
        return null;        
    }

    @Override
    public Object readStart() {
        readStart = log.get(index).getTimestamp();
        return null;        
    }

    @Override
    public Object writeComplete() {
        ioWrite += log.get(index).getTimestamp() - writeStart;
        return null;
    }

    @Override
    public Object writeStart() {
        writeStart = log.get(index).getTimestamp();
        return null;        
    }

}
