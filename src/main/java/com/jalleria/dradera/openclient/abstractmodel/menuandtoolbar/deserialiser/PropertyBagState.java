package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Collects startup properties
 * On Token:   &lt;STARTUPPROPERTIES> prop_num=value type_prop_val
 * Interpretation:  fill and collect the property bag
 */
public abstract class PropertyBagState extends DefaultReceiver implements IByteReceiver {

  /**
   * A delimiter after a token ends the token and starts its value;
   * a delimiter after a value stores the property.
   * A delimiter with no token collected ends the property bag.
   */
  public IByteReceiver   byte0x7E(byte b) {
    // The state stays on this receiver unless a delimiter arrives with no token bytes collected.
    IByteReceiver nextState = this;
    if (inToken) {
      // A name of at least one byte is required. Two delimiters in a row, with nothing between
      // them, end the bag.
      if (tokenOffs > 0) { // end of token
        inToken  = false;
        inValue  = true;
      }
      else {
        nextState = exitState; // end of propertyBag
      }
    } // in token
    else if (inValue) {
      // Name and value are decoded as UTF-8 from the collected bytes only. A later put with the same name replaces
      // the earlier value.
      try {
        String propertyName   = new String(token, 0, tokenOffs, "UTF-8");
        String propertyValue  = new String(value, 0, valueOffs, "UTF-8");
        propertyBag.put(propertyName, propertyValue);
      } catch (UnsupportedEncodingException uee) { }
      // The state resets to a fresh name, and new buffers are allocated, so bytes from the
      // previous property never carry over.
      inValue   = false;
      inToken   = true;
      token     = new byte[512];
      value     = new byte[512];
      tokenOffs = 0;
      valueOffs = 0;
    } // in value
    return nextState;
  } // byte0x7E

  /**
   * Accumulate a token byte if <code>inToken</code> or else
   * a value byte
   */
  public IByteReceiver defaultProcess(byte b) {
    IByteReceiver nextState = this;
    if (inToken) {
      // Name bytes must be ASCII digits or lowercase hex letters only. Uppercase A-F does not
      // qualify.
      if ((( b >=  48) && ( b <=  57)) ||
          (( b >=  97) && ( b <= 102))) { // 0-9 or a-f
        token = append(token, tokenOffs++, b);
      }
      else {
        // A byte that is not hex, arriving while a name is being read, ends the bag without
        // storing anything pending.
        nextState = exitState; //end of propertybag
      }
    } // in token
    else {
      // Value bytes are taken without any check. Only 0x7E, which never reaches this method, ends
      // a value.
      value = append(value, valueOffs++, b);
    } // in value
    return nextState;
  } // defaultProcess

  /**
   * Stores a byte at the given offset, enlarging the buffer when it is full
   */
  private static byte[] append(byte[] buffer, int offs, byte b) {
    // The buffer doubles when offs reaches its length. For example, length 512 with offs 512 gives
    // a new length of 1024, and offs 512 is written.
    if (offs >= buffer.length) {
      byte[] larger = new byte[Math.max(buffer.length * 2, offs + 1)];
      System.arraycopy(buffer, 0, larger, 0, buffer.length);
      buffer = larger;
    }
    buffer[offs] = b;
    return buffer;
  }

  
  /**
   * Toggle state of whether we're working in a token or value
   */
  private boolean inToken            = true;
  private boolean inValue            = false;
  
  /**
   * Token and its value to collect
   */
  private byte[] token                 = new byte[512];
  private byte[] value                 = new byte[512];
  /**
   * These are the write positions in token and value. Each one also equals the number of bytes
   * collected so far.
   */
  private int   tokenOffs            = 0;
  private int   valueOffs            = 0;
  
  /**
   * Collected bag of properties whose keys are String
   * representation of the CPCI type which identifies the property
   */
  protected Hashtable<String, String> propertyBag = new Hashtable<String, String>();
  
}
