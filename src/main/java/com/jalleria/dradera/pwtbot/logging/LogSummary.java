/*
 * Holds the four totals produced by LogSummariser and derives processing time from them.
 */
package com.jalleria.dradera.pwtbot.logging;

public class LogSummary {

    long connectNanos;
    long totalNanos;
    long ioWriteNanos;
    long ioReadNanos;
    
    /**
     * Arguments come in the order total, write, read, connect, which differs from the order of the
     * fields.
     */
    public LogSummary(long totalNanos, long ioWriteNanos, long ioReadNanos, long connectNanos) {
        this.connectNanos = connectNanos;
        this.totalNanos = totalNanos;
        this.ioWriteNanos = ioWriteNanos;
        this.ioReadNanos = ioReadNanos;
    }

    public long getTotalNanos() {
        return totalNanos;
    }

    public long getIOWriteNanos() {
        return ioWriteNanos;
    }

    public long getIOReadNanos() {
        return ioReadNanos;
    }

    /**
     * Whatever remains of the total after I/O and connect: total 600, write 100, read 200 and
     * connect 50 give 250.
     */
    public long getProcessingNanos() {
        return totalNanos - ioWriteNanos - ioReadNanos - connectNanos;
    }

    public long getConnectNanos() {
        return connectNanos;
    }

}
