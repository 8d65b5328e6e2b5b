package com.jalleria.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class SimpleLog implements Runnable {
  /** array of HEX characters. */
  public static final char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  public static final int BYTES_PER_ROW = 16;
  public static final String NEWLINE = "\r\n";
  public static final String STARTUP_MSG = "Examplecorp log file startup";
  public static final String SEPERATOR = " - ";
  /** Used if properties file does not provide path to alternate log file. */
  public static final String DEFAULT_FILENAME = "c:/Temp/dradera_simplelog.log";
  /** Resource name of the logging configuration file. */
  public static final String CONFIG_FILENAME = "/simplelog.properties";
  /** Default number of milliseconds to try to get a lock on the log file. */
  public static final int DEFAULT_TIMEOUT = 2000;
  /** Default frequency to read the log file. */
  public static final int READ_FREQUENCY = 2000;
  /** Polling interval in milliseconds. */
  public static final int SYSTEM_FREQUENCY = 2000;
  /** When the log level is set to NONE, no logging is done to file. */
  public static final int LEVEL_NONE = 0;
  /** Level 1: error messages. */
  public static final int LEVEL_ERROR = 1;
  /** Level 2: warning messages. */
  public static final int LEVEL_WARN = 2;
  /** Level 3: information messages. */
  public static final int LEVEL_INFO = 3;
  /** Level 4: debug messages. */
  public static final int LEVEL_DEBUG = 4;
  /** Level 5: trace messages. */
  public static final int LEVEL_TRACE = 5;
  public static final String COMMAND_HELP = "User Input Control words:\n? or -help    Display this help text.\n-c or -clear  Clear the log file.\n";
  /** The time when the config file was last modified. */
  public static long ConfigLastModified = 0;
  public static long ConfigLastChecked = 0;
  /** The log level set in the config file. */
  public static int Level = LEVEL_NONE;
  /** The log file set in the config file. */
  public static String LogFilename = DEFAULT_FILENAME;
  private File logfile = null;
  /** True to log messages to file, false to disable logging to file. */
  private boolean canLogToFile = false;
  /** The last message logged. */
  private String lastMessage = "";
  /** The number of milliseconds to attempt to get a lock on the log file. */
  private int lockTimeout = DEFAULT_TIMEOUT;
  /** The number of lines already read. */
  private int readLineCount = 0;
  private long readLastModified = 0;
  private boolean isCapturing = false;

  public SimpleLog(String logFilename) {
    reset();
    setLogFile(logFilename);
  }

  /**
   * Follow the default log file and accept control words from standard input.
   * 
   * @param args The command line parameters if run from the command line.
   */
  public static void main(String[] args) {
    SimpleLog logReader = new SimpleLog(LogFilename);
    logReader.run();
  }

  /**
   * Check if logging is enabled and the level set for logging.
   * 
   * @param level The level of log required.
   * @return true if logging is enabled, false for not logging.
   */
  public static boolean canlog(int level) {
    // Logging is off whenever Level is LEVEL_NONE or below, whatever level is requested. Otherwise
    // a request is allowed when its level is not above Level. For example, with Level 3, levels 1
    // to 3 pass and 4 and 5 do not.
    if (Level > LEVEL_NONE && Level >= level) {
      return true;
    }
    return false;
  }

  /**
   * Log using the defined level set in the properties file.
   * 
   * @param msg The text to log if logging is enabled.
   * @return true if the text was logged, false for not logged.
   */
  public static boolean log(String msg) {
    getLogProperties();
    // Passing Level itself means this call logs whenever logging is enabled at all.
    if (canlog(Level)) {
      return getLogger().logMsg(msg, false);
    }
    return false;
  }

  /**
   * Log the message if the 'level' is not greater than the log level defined in
   * the properties file.
   * 
   * @param msg The text to log if logging is enabled.
   * @param level The level of log required.
   * @return true if the text was logged, false for not logged.
   */
  public static boolean log(String msg, int level) {
    getLogProperties();
    if (canlog(level)) {
      return getLogger().logMsg(msg, false);
    }
    return false;
  }

  /**
   * Log the text supplied with no additions. Does not prepend a timestamp or
   * append a newline unless part of the message.
   * 
   * @param msg The text to log if logging is enabled.
   * @return true if the text was logged, false for not logged.
   */
  public static boolean logRaw(String msg) {
    getLogProperties();
    if (canlog(Level)) {
      return getLogger().logMsg(msg, true);
    }
    return false;
  }

  public static boolean logException(String msg, Exception e, int level) {
    getLogProperties();
    if (canlog(level)) {
      StringBuffer sb = new StringBuffer(msg + SEPERATOR);
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      e.printStackTrace(pw);
      sb.append(sw.toString());
      return getLogger().logMsg(sb.toString(), false);
    }
    return false;
  }

  public static boolean logStackTrace(String msg, int level) {
    return logException(msg, new Exception(), level);
  }

  /**
   * Start capturing all standard out(err) of the running process.
   */
  public static boolean doCapturing() {
    SimpleLog logger = getLogger();
    if (!logger.isCapturing && !(System.out instanceof SimpleLogPrintStream)) {
      logger.captureSystemStreams();
      return true;
    }
    return false;
  }

  /**
   * Return a logger for the current log file.
   * 
   * @return The logger for the current log file.
   */
  public static SimpleLog getLogger() {
    // Every call builds a new instance, and the constructor opens and closes the file. The
    // synchronized methods therefore lock only that new instance, so concurrent callers rely on
    // the file lock instead.
    return new SimpleLog(LogFilename);
  }

  public static String bytesToString(byte[] bytes) {
    StringBuilder sb = new StringBuilder();
    // Only a one-byte array gets the singular form. An empty array prints "(0 bytes)" and no rows.
    sb.append("\n   (" + bytes.length + " byte" + (bytes.length > 1 ? "s" : "") + ")\n");
    int index = 0;
    int rows = bytes.length / BYTES_PER_ROW;
    for (int j = 0; j < rows; j++) {
      bytesToLine(sb, BYTES_PER_ROW, bytes, index);
      index += BYTES_PER_ROW;
    }
    int remainder = bytes.length % BYTES_PER_ROW;
    if (remainder > 0) {
      bytesToLine(sb, remainder, bytes, index);
    }
    return sb.toString();
  }

  private static void bytesToLine(StringBuilder sb, int count, byte[] bytes, int index) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    sb.append("   ");
    for (int j = 0; j < BYTES_PER_ROW; j++) {
      if (j < count) {
        // Any byte at or below 32, including space and all negative values, is shown as '.' in the
        // text column.
        baos.write(bytes[index] > 32 ? bytes[index] : '.');
        // Masking after the shift keeps the sign bits of negative bytes from indexing past the end
        // of the table. For example, (byte)0xAB gives "AB".
        sb.append(HEX[bytes[index] >> 4 & 0x0f]);
        sb.append(HEX[bytes[index] & 0x0f]);
        sb.append(' ');
        index++;
      } else {
        // Pads short final rows with blanks so the text column lines up with full rows.
        sb.append("   ");
      }
    }
    sb.append(" ");
    try {
      baos.flush();
    } catch (IOException e) {
      /* Will not get here. */
    }
    sb.append(baos.toString());
    baos.reset();
    sb.append('\n');
  }

  public static String intToHexString(int num) {
    StringBuffer hex = new StringBuffer();
    // Only the low 8 bits are used. For example, 0x1FF gives "FF".
    hex.append(HEX[num >> 4 & 0x0f]);
    hex.append(HEX[num & 0x0f]);
    return hex.toString();
  }

  /**
   * Set the log level and log file from the properties file.
   */
  public static void getLogProperties() {
    long currentTime = new Date().getTime();
    // Re-reads the config at most once every 10 seconds (SYSTEM_FREQUENCY * 5 = 2000 * 5). Calls
    // inside that window return at once and keep the current Level and LogFilename.
    if (ConfigLastChecked > currentTime - SYSTEM_FREQUENCY * 5) {
      return;
    }
    ConfigLastChecked = currentTime;
    File configfile = null;
    // The resource is looked up on the classpath and then treated as a file path. If it is
    // packaged inside a jar, the resulting File does not exist and the no-config branch is taken.
    URL resource = new SimpleLog("").getClass().getResource(SimpleLog.CONFIG_FILENAME);
    if (resource != null) {
      configfile = new File(resource.getPath());
    }
    // With no readable config file, Level becomes LEVEL_TRACE, so every log call writes. Without a
    // config file, logging is on at full detail.
    if (configfile == null || !configfile.exists()) {
      /* No configuration file found: capture all output. */
      Level = LEVEL_TRACE;
    } else if (configfile.lastModified() > ConfigLastModified) {
      Properties config = new Properties();
      FileReader configReader = null;
      try {
        configReader = new FileReader(configfile);
        config.load(configReader);
      } catch (Exception e) {
      } finally {
        if (configReader != null) {
          try {
            configReader.close();
          } catch (IOException e) {
          }
        }
      }
      Level = SimpleLog.LEVEL_NONE;
      String logLevel = config.getProperty("logLevel");
      if (logLevel != null) {
        // A non-numeric logLevel leaves Level at LEVEL_NONE.
        try {
          Level = Integer.parseInt(logLevel);
        } catch (NumberFormatException e) {
        }
      }
      LogFilename = SimpleLog.DEFAULT_FILENAME;
      String logFile = config.getProperty("logFile");
      if (logFile != null) {
        LogFilename = logFile;
      }
    }
  }

  /**
   * Set the name of the log file.
   * 
   * @param filepath The path of the log file.
   * @return true if it was able to get the file, false for not
   */
  public boolean setLogFile(String filepath) {
    String startupMsg = null;
    logfile = new File(filepath);
    if (!logfile.exists()) {
      try {
        logfile.createNewFile();
        logfile.setWritable(true);
        DateFormat dfm = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
        startupMsg = SimpleLog.STARTUP_MSG + " " + dfm.format(new Date()) + SimpleLog.NEWLINE;
      } catch (IOException e) {
        lastMessage = e.getMessage();
        return false;
      }
    }
    if (!logfile.canWrite()) {
      lastMessage = "log file " + filepath + " not writeable";
      return false;
    }
    try {
      FileWriter writer = new FileWriter(logfile, true);
      // The startup line is written only when this call created the file, so reopening an existing
      // log adds nothing.
      if (startupMsg != null) { // we just created the log file
        writer.write(startupMsg);
        writer.flush();
      }
      writer.close();
    } catch (IOException e) {
      lastMessage = e.getMessage();
      return false;
    }
    canLogToFile = true;
    // A successful open also makes this path the shared default that getLogger uses afterwards.
    LogFilename = filepath;
    return true;
  }

  /**
   * Get the last message logged.
   * 
   * @return The last message logged.
   */
  public String getLastMsg() {
    return lastMessage;
  }

  public void setLastMsg(String lastMessage) {
    this.lastMessage = lastMessage;
  }

  public int getLockTimeout() {
    return lockTimeout;
  }

  /**
   * Set the number of milliseconds to try to get a lock on the log file.
   * 
   * @param lockTimeout The timeout value in milliseconds.
   */
  public void setLockTimeout(int lockTimeout) {
    this.lockTimeout = lockTimeout;
  }

  /**
   * Override the system standard streams so that all stdout and stderr messages
   * are captured.
   */
  public void captureSystemStreams() {
    // Each stream wraps the current one, so calling this twice would double-wrap. doCapturing
    // guards against this by checking whether System.out is already wrapped.
    System.setOut(new SimpleLogPrintStream(System.out));
    System.setErr(new SimpleLogPrintStream(System.err));
    isCapturing = true;
  }

  /**
   * Reset the class to default values.
   */
  public void reset() {
    lastMessage = "";
    logfile = null;
    lockTimeout = DEFAULT_TIMEOUT;
    canLogToFile = false;
    readLineCount = 0;
  }

  /**
   * Truncate the log file to zero length.
   */
  public synchronized void clear() {
    boolean written;
    lastMessage = "";
    if (canLogToFile) {
      written = false;
      RandomAccessFile raf = null;
      try {
        try {
          raf = new RandomAccessFile(logfile, "rw");
          long start = System.currentTimeMillis();
          FileLock lock = null;
          // Retries the lock until lockTimeout milliseconds pass. OverlappingFileLockException
          // means this JVM already holds a lock on the file, so the loop sleeps 1 ms and tries
          // again.
          while (System.currentTimeMillis() - start < lockTimeout) {
            try {
              lock = raf.getChannel().lock();
            } catch (OverlappingFileLockException e) {
              lock = null;
            }
            if (lock == null) {
              try {
                Thread.sleep(1);
              } catch (Exception e) {
              }
            } else {
              try {
                // Truncation happens only while the lock is held, so a writer in another process
                // cannot append halfway through.
                raf.setLength(0);
                written = true;
              } finally {
                if (lock != null) {
                  lock.release();
                }
              }
              break;
            }
          }
          if (!written) {
            System.err.println("Could not get lock on log file - " + logfile.getAbsolutePath());
          }
        } finally {
          if (raf != null) {
            raf.close();
          }
        }
      } catch (IOException e) {
      }
    }
  }

  /**
   * Log the message to the log file regardless of the log level.
   * 
   * @param msg The message to be written.
   * @return true if message was written, false if problem logging
   */
  public synchronized boolean logMsg(String msg, boolean isRaw) {
    boolean written = false;
    DateFormat dfm = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss");
    // The message is built and stored as the last message even when writing to the file is
    // disabled or fails.
    String logMsg = isRaw ? msg : dfm.format(new Date()) + SimpleLog.SEPERATOR + msg;
    this.setLastMsg(logMsg);
    if (canLogToFile) {
      RandomAccessFile raf = null;
      try {
        try {
          raf = new RandomAccessFile(logfile, "rw");
          long start = System.currentTimeMillis();
          FileLock lock = null;
          while (System.currentTimeMillis() - start < lockTimeout) {
            try {
              lock = raf.getChannel().lock();
            } catch (OverlappingFileLockException e) {
              lock = null;
            }
            if (lock == null) {
              try {
                Thread.sleep(1);
              } catch (Exception e) {
              }
            } else {
              try {
                // Seeks to the end while holding the lock so that an append from another process
                // made before the lock is not overwritten.
                raf.seek(raf.length());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                OutputStreamWriter osw = new OutputStreamWriter(baos, "utf-8");
                // Non-raw messages get NEWLINE in front, not after, so each timestamped entry
                // begins on a fresh line and the file never ends with a blank line.
                osw.write(isRaw ? logMsg : NEWLINE + logMsg);
                osw.flush();
                raf.write(baos.toByteArray());
                written = true;
              } finally {
                if (lock != null) {
                  lock.release();
                }
              }
              break;
            }
          }
          if (!written) {
            System.err.println("Could not get lock on log file - " + logfile.getAbsolutePath());
          }
        } finally {
          if (raf != null) {
            raf.close();
          }
        }
      } catch (IOException e) {
      }
    }
    return written;
  }

  @Override
  public void run() {
    while (true) {
      readLog();
      checkUserInput();
      try {
        Thread.sleep(SYSTEM_FREQUENCY);
      } catch (Exception e) {
      }
    }
  }

  public void readLog() {
    // The reader always follows DEFAULT_FILENAME, not LogFilename, so a logFile set in the config
    // is not followed.
    logfile = new File(DEFAULT_FILENAME);
    if (!logfile.exists()) {
      return;
    }
    long lastModified = logfile.lastModified();
    // Rereads only when the modification time has advanced. readLineCount then skips lines already
    // printed, so only new lines are echoed.
    if (lastModified <= readLastModified) {
      return;
    }
    readLastModified = lastModified;
    try {
      FileReader fileReader = new FileReader(logfile);
      LineNumberReader reader = new LineNumberReader(fileReader);
      int lineCount = 0;
      String line = reader.readLine();
      lineCount++;
      while (line != null) {
        if (readLineCount < lineCount) {
          readLineCount++;
          System.out.println(line);
        }
        line = reader.readLine();
        lineCount++;
      }
      fileReader.close();
    } catch (Exception e) {
    }
  }

  public void clearLog() {
    logfile = new File(DEFAULT_FILENAME);
    if (!logfile.canWrite()) {
      return;
    }
    canLogToFile = true;
    clear();
    System.out.println("log file cleared");
  }

  private void checkUserInput() {
    int bytesRead;
    byte[] bytes;
    try {
      if (System.in.available() == 0) {
        return;
      }
      bytes = new byte[1000];
      bytesRead = System.in.read(bytes, 0, bytes.length);
    } catch (IOException e) {
      return;
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // the line terminator (LF or CR LF) is trimmed off the words below
    baos.write(bytes, 0, bytesRead);
    String userData = baos.toString();
    String[] args = userData.split(" ");
    Vector<String> notEmptyArgs = new Vector<String>();
    for (int i = 0; i < args.length; i++) {
      String arg = args[i].trim();
      if (!arg.isEmpty()) {
        notEmptyArgs.add(arg);
      }
    }
    if (notEmptyArgs.size() != 0) {
      if (notEmptyArgs.get(0).equalsIgnoreCase("?") || notEmptyArgs.get(0).equalsIgnoreCase("-help")) {
        System.out.println(COMMAND_HELP);
      } else if (notEmptyArgs.get(0).equalsIgnoreCase("-c") || notEmptyArgs.get(0).equalsIgnoreCase("-clear")) {
        clearLog();
        // The file is now empty, so the count of lines already shown restarts at zero.
        readLineCount = 0;
      }
    }
  }

  /**
   * Echoes everything to the wrapped stream first, then writes it raw to the log file.
   */
  class SimpleLogPrintStream extends PrintStream {
    public SimpleLogPrintStream(OutputStream out) {
      super(out);
    }

    @Override
    public PrintStream append(char c) {
      super.append(c);
      SimpleLog.logRaw(c + "");
      return this;
    }

    @Override
    public PrintStream append(CharSequence csq) {
      super.append(csq);
      SimpleLog.logRaw(csq.toString());
      return this;
    }

    @Override
    public PrintStream append(CharSequence csq, int start, int end) {
      super.append(csq, start, end);
      SimpleLog.logRaw(csq.subSequence(start, end).toString());
      return this;
    }

    @Override
    public void print(boolean b) {
      super.print(b);
      SimpleLog.logRaw(b + "");
    }

    @Override
    public void print(char c) {
      super.print(c);
      SimpleLog.logRaw(c + "");
    }

    @Override
    public void print(char[] s) {
      super.print(s);
      SimpleLog.logRaw(new String(s));
    }

    @Override
    public void print(double d) {
      super.print(d);
      SimpleLog.logRaw(d + "");
    }

    @Override
    public void print(float f) {
      super.print(f);
      SimpleLog.logRaw(f + "");
    }

    @Override
    public void print(int i) {
      super.print(i);
      SimpleLog.logRaw(i + "");
    }

    @Override
    public void print(long l) {
      super.print(l);
      SimpleLog.logRaw(l + "");
    }

    @Override
    public void print(Object o) {
      super.print(o);
      SimpleLog.logRaw(String.valueOf(o));
    }

    @Override
    public void print(String msg) {
      super.print(msg);
      SimpleLog.logRaw(String.valueOf(msg));
    }

    @Override
    public void println() {
      super.println();
      SimpleLog.logRaw(NEWLINE);
    }

    @Override
    public void println(boolean b) {
      super.println(b);
      SimpleLog.logRaw(b + NEWLINE);
    }

    @Override
    public void println(char c) {
      super.println(c);
      SimpleLog.logRaw(c + NEWLINE);
    }

    @Override
    public void println(char[] s) {
      super.println(s);
      SimpleLog.logRaw(new String(s) + NEWLINE);
    }

    @Override
    public void println(double d) {
      super.println(d);
      SimpleLog.logRaw(d + NEWLINE);
    }

    @Override
    public void println(float f) {
      super.println(f);
      SimpleLog.logRaw(f + NEWLINE);
    }

    @Override
    public void println(int i) {
      super.println(i);
      SimpleLog.logRaw(i + NEWLINE);
    }

    @Override
    public void println(long l) {
      super.println(l);
      SimpleLog.logRaw(l + NEWLINE);
    }

    @Override
    public void println(Object o) {
      super.println(o);
      SimpleLog.logRaw(String.valueOf(o) + NEWLINE);
    }

    @Override
    public void println(String msg) {
      super.println(msg);
      SimpleLog.logRaw(msg + NEWLINE);
    }

    @Override
    public void write(byte[] buf, int off, int len) {
      super.write(buf, off, len);
      try {
        // Each PrintStream print and println delegates to write in the superclass while holding
        // this stream's lock. Those calls are already logged by the overrides, so only writes
        // made without the lock are logged here.
        if (!Thread.holdsLock(this)) {
          SimpleLog.logRaw(new String(Arrays.copyOfRange(buf, off, off + len), "UTF-8"));
        }
      } catch (UnsupportedEncodingException e) {
        // Not going to happen as UTF-8 is supported.
      }
    }

    @Override
    public void write(int b) {
      super.write(b);
      // This appends the signed decimal value of the byte, not the character. For example,
      // write(65) logs "65" and write(200) logs "-56".
      SimpleLog.logRaw((byte) b + "");
    }
  }
}
