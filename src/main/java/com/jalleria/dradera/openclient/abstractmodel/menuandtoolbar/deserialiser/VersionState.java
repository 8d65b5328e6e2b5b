package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Skips the version bytes (0x30 .. 0x39 and 0x65) until the
 * second delimiter, then continues with the item start state.
 * Any other byte is an error.
 */
public class VersionState extends DefaultReceiver implements IByteReceiver {

  /**
   * 
   * @param mtItemStartState state to continue with after the version
   */
  public VersionState(IByteReceiver mtItemStartState) {
    this.mtItemStartState = mtItemStartState;
    // The count is of 0x7E bytes seen by this instance, and it is never reset.
    count                 = 0;
  }
  
  /**
   * The version ends on the second delimiter this state receives. Any later delimiters would keep
   * the state here.
   */
  public IByteReceiver byte0x7E(byte b) { return (++count == 2) ? mtItemStartState : this; }
  
  /**
   * Digits and 0x65 are accepted and discarded. Their values are never kept.
   */
  public IByteReceiver byte0x30(byte b) { return this; }

  public IByteReceiver byte0x31(byte b) { return this; }

  public IByteReceiver byte0x32(byte b) { return this; }

  public IByteReceiver byte0x33(byte b) { return this; }

  public IByteReceiver byte0x34(byte b) { return this; }

  public IByteReceiver byte0x35(byte b) { return this; }

  public IByteReceiver byte0x36(byte b) { return this; }

  public IByteReceiver byte0x37(byte b) { return this; }

  public IByteReceiver byte0x38(byte b) { return this; }

  public IByteReceiver byte0x39(byte b) { return this; }
  
  public IByteReceiver byte0x65(byte b) { return this; }

  /**
   * Any byte other than a digit, 0x65 or 0x7E aborts the parse.
   */
  public IByteReceiver defaultProcess(byte b) { throw new TokenFactoryException("VersionState: unexpected byte " + b); }

  private int count;

  /**
   * Next state to transition to after expected tokens
   */
  private IByteReceiver mtItemStartState;



}
