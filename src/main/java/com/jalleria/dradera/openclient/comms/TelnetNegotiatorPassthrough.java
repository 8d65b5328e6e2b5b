package com.jalleria.dradera.openclient.comms;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This class contains the minimal implementation to provide a clear,
 * non-modifying output of any bytes written.
 */
public class TelnetNegotiatorPassthrough implements IByteDestination {
  private ByteArrayOutputStream buffer;
  
  /**
   * Construct an empty negotiator.
   */
  public TelnetNegotiatorPassthrough() {
    buffer = new ByteArrayOutputStream();
  }
    
  /**
   * Write the provided to the negotiator.  The bytes are copied from
   * the original buffer and will not be modified.
   * 
   * @param   buf an array of bytes to write from.
   */
  public void write(final byte[] buf) {
    try {
      // ByteArrayOutputStream.write(byte[]) is only declared to throw IOException through
      // OutputStream; the wrap keeps write free of checked exceptions for callers.
      buffer.write(buf);
    } catch (IOException e) {
      throw new RuntimeException("Failed to write bytes");
    }
  }

  /**
   * Reset the contents of the buffer.
   */
  public void reset() {
    buffer.reset();
  }

  /**
   * Get the consumable, clean bytes from the negotiator.
   * 
   * @return consumable bytes, as a new array.
   */
  public byte[] getBytes() {
    // Each call returns a fresh copy, so callers may modify it without affecting buffered bytes;
    // the buffer is not drained, and reset() must be called to discard them.
    return buffer.toByteArray();
  }

  /**
   * Write the provided byte into the negotiator.  The byte is copied from 
   * the original argument and will not be modified.
   * 
   * @param b a byte to be added
   */
  public void write(final byte b) {
    // Only the low eight bits of the byte are stored, so negative values round-trip unchanged.
    buffer.write(b);      
  }

  /**
   * Get the number of bytes ready to extract via {@link #getBytes()}.
   */
  public int getAvailableCount() {
    // Counts every byte written since construction or the last reset().
    return buffer.size();
  }

}
