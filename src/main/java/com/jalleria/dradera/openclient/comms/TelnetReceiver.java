package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.processors.telnet.ETelnetOptionState;
import com.jalleria.dradera.openclient.processors.telnet.TelnetCleaner;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.xml.XMLSchema;

import java.io.ByteArrayOutputStream;

/**
 * The TelnetReceiver borrows much of it's functionality from {@link Receiver}.
 * 
 * It is differentiated here by:
 * <ul>
 * <li>a per-TELNET option configuration state
 * <li>filterBytes() to remove TELNET protocol elements, if present
 * </ul>
 */
public class TelnetReceiver extends Receiver {
  private boolean telnetData = false;
  private boolean binaryTelnet = true;
  private TelnetCleaner telnetCleaner;

  public TelnetReceiver(XMLSchema schema) {
    super(schema);
    
    // Both flags start from the shared receiver configuration, and the setters can override them
    // per receiver afterwards.
    ReceiverConfig cfg = ReceiverConfig.getInstance();
    setTelnetData(cfg.isTelnetDataExpected());
    setBinaryTelnet(cfg.isBinaryTelnetExpected());
  }

  /**
   * @return the binaryTelnet
   */
  public boolean isBinaryTelnet() {
    return binaryTelnet;
  }

  /**
   * @param value
   *          the binaryTelnet to set
   */
  public void setBinaryTelnet(boolean value) {
    this.binaryTelnet = value;
    this.telnetCleaner = null;
  }

  /**
   * @return the telnetData
   */
  public boolean isTelnetData() {
    return telnetData;
  }

  /**
   * @param telnetData the telnetData to set
   */
  public void setTelnetData(boolean telnetData) {
    this.telnetData = telnetData;
  }

  @Override
  public IByteReceiver process(byte[] buffer, int offset, int len) {
    IByteReceiver rvr = null;
    // filterBytes always returns a new array starting at index zero, so the original offset no
    // longer applies to what is passed on.
    buffer = filterBytes(buffer, offset, len);

    rvr = super.process(buffer, 0, buffer.length);
    return rvr;
  }

  @Override
  public byte[] filterBytes(byte[] buffer, int offset, int len) {
    // create a new buffer with a copy of the data for Telnet cleaning
    ByteArrayOutputStream baos = new ByteArrayOutputStream(len);
    // Copying first means the caller's array is never modified by cleaning, even when TELNET
    // filtering is off.
    baos.write(buffer, offset, len);
    buffer = baos.toByteArray();

    /*
     * Lets clean out all available data immediately.  If a TELNET sequence
     * was cleaned, a special marker element will be written out.
     */
    if (isTelnetData()) {
      // The cleaner is kept between calls, so a TELNET sequence split across two buffers is
      // carried over between calls.
      if (telnetCleaner == null) {
        createTelnetCleaner();
      }

      // Clean the available stream
      telnetCleaner.clean(buffer);

      // Create an intermediate array of the clean bytes
      byte[] cleanBuffer = telnetCleaner.getCleanedBytes();
      len = cleanBuffer.length;
      
      /*
       * If there are no available clean bytes, the buffer contained solely
       * a TELNET element.  Write it out immediately.
       */
      if (len == 0) {
        // When every byte was removed, the element is written against the raw input with a count
        // of zero, and the next check then also writes one for the removed bytes.
        schema.writeTelnetElement(buffer, 0);
      }

      /*
       * If clean length is different to length of input bytes, something has
       * been removed - write out the TELNET filter element
       */
      if (len < buffer.length) {
        // write out the number of excluded bytes
        schema.writeTelnetElement(cleanBuffer, buffer.length - len);
      }

      // After cleaning, the returned length can be shorter than len, for example 10 input bytes
      // with a 3-byte sequence give 7.
      buffer = cleanBuffer;
    }

    return buffer;
  }

  private void createTelnetCleaner() {
    // Only the last option state follows the binary setting; the other three are fixed regardless
    // of configuration.
    ETelnetOptionState option = (isBinaryTelnet() ? ETelnetOptionState.YES
        : ETelnetOptionState.NO);

    telnetCleaner = TelnetCleaner.CreateTelnetCleaner(ETelnetOptionState.WANT_NO,
        ETelnetOptionState.WANT_NO, ETelnetOptionState.NO, option);
  }
}
