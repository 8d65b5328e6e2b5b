package com.jalleria.utils.log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Accepts logs and writes them to a file every flush interval
 * This version adds a timestamp in front of each log.
 */
public class StampedSerialLog extends SerialLog 
{
	/**
	 * SimpleDateFormat is not thread-safe. It is used only inside the synchronized writeLine, so
	 * each instance formats one line at a time.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy HH:mm:ss.SSS");
	
	
	/**
	 * Consturcts a StampedSerialLog
	 *
	 * @param fileName		name of file to log to
	 * @param flushTime		flush interval IN SECONDS
	 * @param append		true if previous contents of file will be maintained
	 */
	public StampedSerialLog(String fileName, int flushTime, boolean append) throws IOException {
		super(fileName, flushTime, append);
	}
	
	/**
	 * Consturcts a StampedSerialLog
	 *
	 * @param fileName		name of file to log to
	 * @param flushTime		flush interval IN SECONDS
	 * @param append		true if previous contents of file will be maintained
	 * @param createFile	true if the file will be created if it does not exist
	 */
	public StampedSerialLog(String fileName, int flushTime, boolean append, boolean createFile) throws IOException {
		super(fileName, flushTime, append, createFile);
	}
	
	/**
	 * Consturcts a StampedSerialLog
	 *
	 * @param fileName		name of file to log to
	 * @param flushTime		flush interval IN SECONDS
	 * @param append		true if previous contents of file will be maintained
	 * @param createFile	true if the file will be created if it does not exist
	 * @param replace		true if an existing file is deleted and recreated
	 */
	public StampedSerialLog(String fileName, int flushTime, boolean append, boolean createFile, boolean replace) throws IOException {
		super(fileName, flushTime, append, createFile, replace);
	}
	
	// ####################################################################
	// Send Methods
	// ####################################################################
	public synchronized void writeLine(String s) 
	{
		// Null lines are dropped here, whereas the base class would print "null".
		if ( s != null )
		{
			// Example of a stamped line: "05-Mar-09 14:02:07.123: message". The month name depends
			// on the default locale.
			s = sdf.format(new Date(System.currentTimeMillis())) + ": " + s;
			super.writeLine(s);
		}
	}

}
