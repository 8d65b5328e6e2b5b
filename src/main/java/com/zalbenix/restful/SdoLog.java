package com.zalbenix.restful;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A log file for SDO messages. Nothing is written until a log file is set. Lines are appended;
 * object dumps go to a companion file named after the log with ".objdbg" added.
 */
public class SdoLog {

    public static final String OBJECT_DEBUG_SUFFIX = ".objdbg";

    private String header;
    private String logFilePath;
    private String lastErrorMsg = "";

    public SdoLog() {
    }

    /**
     * @param header a line written to the log each time a log file is set
     */
    public SdoLog(String header) {
        this.header = header;
    }

    /**
     * Sets the log file to append to.
     * @param filepath the path of the log file
     * @return "" when the file can be written, otherwise the reason it can't
     */
    public String setLogFile(String filepath) {
        String oldPath = logFilePath;
        logFilePath = filepath;
        boolean written = (header == null) ? write(filepath, null) : write(filepath, getTimestamp() + " " + header);
        if (!written) {
            logFilePath = oldPath;
            return lastErrorMsg;
        }
        return "";
    }

    /**
     * @return the path of the log file, or null when none is set
     */
    public String getLogFile() {
        return logFilePath;
    }

    public boolean loggingIsAvailable() {
        return logFilePath != null;
    }

    /**
     * Writes the message with a timestamp. With no log file set there is nothing to write.
     * @return false if the message could not be written
     */
    public boolean logMsg(String message) {
        if (!loggingIsAvailable()) return true;
        return write(logFilePath, getTimestamp() + " " + message);
    }

    /**
     * Writes a line already formatted by the caller (timestamp~activity~...).
     */
    public void logFormattedMsg(String message) {
        if (loggingIsAvailable()) write(logFilePath, message);
    }

    /**
     * Writes an object dump line (timestamp~hashcode~json) to the ".objdbg" file.
     */
    public void logObjectDebugMsg(String message) {
        if (loggingIsAvailable()) write(logFilePath + OBJECT_DEBUG_SUFFIX, message);
    }

    public String getLastErrorMsg() {
        return lastErrorMsg;
    }

    public String getTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    // Appends one line (or, for null, just opens the file to prove it can be written).
    private synchronized boolean write(String filepath, String line) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(filepath), true), StandardCharsets.UTF_8)) {
            if (line != null) {
                writer.write(line);
                writer.write(System.lineSeparator());
            }
            return true;
        } catch (IOException e) {
            lastErrorMsg = "Unable to write log file " + filepath + ": " + e.getMessage();
            return false;
        }
    }
}
