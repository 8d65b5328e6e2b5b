package com.jalleria.dradera.pwtbot.logging;

/**
 * One timed log entry: its type and the time it was made, in nanoseconds (System.nanoTime).
 */
public class LogEvent {
    ELogType type;
    long timestamp;

    public LogEvent(ELogType type) {
        this.type = type;
        // nanoTime values compare only within one JVM; subtract them, never read them as clock
        // time.
        this.timestamp = System.nanoTime();
    }

    public ELogType getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
