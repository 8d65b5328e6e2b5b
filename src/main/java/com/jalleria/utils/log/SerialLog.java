package com.jalleria.utils.log;

import java.io.BufferedWriter;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Accepts messages and writes them to a file every 2 minutes by default
 * <b> NOT INTENDED FOR PUBLIC USE - USE LOGEXTENSION (OR STAMPEDLOG) </b>
 *
 */
public class SerialLog implements SerialLogInterface
{

	/**
	 * A single static timer thread serves every SerialLog, so a slow flush delays all of them. It
	 * is not a daemon thread, so it keeps the JVM running.
	 */
	protected static Timer SerialLogTimer = new Timer();

        boolean logToStdOut=false;

	protected static final int  DEFAULT_FLUSH = 120;				// default flush interval IN SECONDS

	protected TimerTask timerAction = null;

	protected long flushMilliseconds=DEFAULT_FLUSH * 1000;			// Flush Millis


	protected String     file;										// persistent log file
	protected PrintWriter		 pw;									// writer to in-memory buffer
	protected CharArrayWriter    caw;								// in-memory buffer, flushed to log file
	protected boolean appendToFile;									// append to existing log file

	/**
	 * Consturcts a SerialLog
	 *
	 * @param fileName		name of file to log to
	 * @param append		true if previous contents of file will be maintained
	 */
	public SerialLog(String fileName, boolean append) throws IOException {
		this(fileName, DEFAULT_FLUSH, append);
	}

	/**
	 * Consturcts a SerialLog
	 *
	 * @param fileName		name of file to log to
	 * @param append		true if previous contents of file will be maintained
	 * @param createFile	true if the file will be created if it does not exist
	 */
	public SerialLog(String fileName, boolean append, boolean createFile) throws IOException {
		this(fileName, DEFAULT_FLUSH, append, createFile);
	}

	/**
	 * Consturcts a SerialLog
	 *
	 * @param fileName		name of file to log to
	 * @param flushTime		flush interval IN SECONDS
	 * @param append		true if previous contents of file will be maintained
	 */
	public SerialLog(String fileName, int flushTime, boolean append) throws IOException {
		this(fileName, flushTime, append, true);
	}

	/**
	 * Consturcts a SerialLog
	 *
	 * @param fileName		name of file to log to
	 * @param flushTime		flush interval IN SECONDS
	 * @param append		true if previous contents of file will be maintained
	 * @param createLogFile	true if the file will be created if it does not exist
	 */
	public SerialLog(String fileName, int flushTime, boolean append, boolean createLogFile) throws IOException {

		this( fileName, flushTime, append, createLogFile, false );

	}

	/**
	 * Consturcts a SerialLog
	 *
	 * @param fileName		name of file to log to
	 * @param flushTime		flush interval IN SECONDS
	 * @param append		true if previous contents of file will be maintained
	 * @param createLogFile	true if the file will be created if it does not exist
	 * @param overwrite		true if an existing file is deleted and recreated
	 */
	public SerialLog(String fileName, int flushTime, boolean append, boolean createLogFile, boolean overwrite ) throws IOException
	{
		// Check that the log file is writable
		file = fileName;
		File test = new File(file);
		if( test.exists() )
		{
			if ( overwrite )
			{
				// With overwrite, the existing contents are removed now, before any flush. The
				// append flag then only affects later flushes.
				test.delete();
				test.createNewFile();
			}
			// Now double check the log file can be written to
			if( !test.canWrite() )
			{
				throw new IOException ( "No Write Access to log file" );
			}
		}
		else
		{
			test.createNewFile();
			// The file is created just to test write access. When createLogFile is false it is
			// removed again, but the first flush through FileWriter will create it anyway.
			if( !test.canWrite() )
			{
				test.delete();
				throw new IOException( "No Write Access to log file" );
			}

			/**
			 * should we not bother creating the file?
			 */
			if ( !createLogFile )
			{
				// Then remove it after creating it
				if(test.exists()) test.delete();
			}
		}


		appendToFile = append;
		caw = new CharArrayWriter();
		pw = new PrintWriter(caw);
		// Scheduling starts the timer with zero delay, so a flush runs straight away, possibly
		// creating the file.
		setFlushTime(flushTime);

                try {
                   // Echo to standard output is turned on only by the exact system property value
                   // "true".
                   String logToStdOut= System.getProperty( "logToStdOut" );
                   if ( logToStdOut != null )
                   {
                      if ( "true".equals(logToStdOut) )
                      {
                        this.logToStdOut =true;
                      }
                   }
                } catch ( Throwable t ) {
                  System.out.println( "Cannot check for system.out logging:" );
                  t.printStackTrace();
                }
	}

    public void setFlushTime(int seconds) {
		// Seconds times 1000 in int arithmetic: 120 gives 120000. Zero or less makes
		// Timer.schedule throw IllegalArgumentException.
		setFlushTimeMillis(seconds * 1000);
    }

    public void setFlushTimeMillis(long millis) {
		flushMilliseconds = millis;
		// The old task is cancelled before rescheduling so that only one periodic flush exists for
		// each log.
		if (timerAction != null)
			timerAction.cancel();
		timerAction =   new SerialLogTimerTask(this);
		SerialLogTimer.schedule( timerAction, 0, flushMilliseconds);
    }

	// ####################################################################
	// Get Methods
	// ####################################################################
    public long getFlushMillis() {
		return flushMilliseconds;
    }

    public String getFileName() {
		return file;
    }

	// ####################################################################
	// Private Methods
	// ####################################################################
	protected synchronized void flushLog() {
		PrintWriter out;
		try {
			// The file is reopened on each flush. With append false, only the first flush replaces
			// the file; later flushes append to it.
			out = new PrintWriter(new BufferedWriter(new FileWriter(file, appendToFile)));
			appendToFile = true;
      			pw.flush(); // move stuff from receiver to stream
			out.print(caw.toString()); // move stuff from stream to file
			// The buffer is cleared only after its text has been handed to the file writer. If
			// FileWriter fails, the lines stay in memory for the next flush.
			caw.reset();
			out.flush();
			out.close();
		}
		catch (IOException ioe) {
			System.out.println("Failed to flush log: " + ioe);
		}
	}


	// ####################################################################
	// Send Methods
	// ####################################################################
	public synchronized void writeLine(String s) {
		// This is synchronised with flushLog, so a line is never lost between print and reset.
		if (pw != null) pw.println(s);
                if ( logToStdOut )
                {
                  System.out.println( s );
                }
	}

	/**
	 * The timer is stopped first so no periodic flush races this final one. Writes made after
	 * close stay in the buffer.
	 */
	public void close() {
        	if (timerAction != null)
			timerAction.cancel();
		flushLog();
	}


	class SerialLogTimerTask extends TimerTask
	{
		SerialLog serialLog = null;

		public SerialLogTimerTask(SerialLog serialLog)
		{
			super();
			this.serialLog = serialLog;
		}

		public void run()
		{
	        	if (serialLog != null)
			{
		          	try
				{
			      		serialLog.flushLog();
		          	}
		          	catch (IllegalMonitorStateException imse)
				{
		      	        	System.out.println("Serial Log flush exception: " + imse);
		         	}
        	        }
		}
    	}

}
