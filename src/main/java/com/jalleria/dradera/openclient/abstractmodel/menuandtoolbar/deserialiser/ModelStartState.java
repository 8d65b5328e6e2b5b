package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Expects the starting delimiter of the model and then
 * continues with the version state. Any other byte is an error.
 */
public class ModelStartState extends DefaultReceiver implements IByteReceiver {

  /**
   * Start state of expected starting delimiter
   * @param versionState state to continue with after the delimiter
   */
  public ModelStartState(IByteReceiver versionState) {
    this.versionState = versionState;
  }

  /**
   * The delimiter 0x7E is the only byte accepted here. The version state is returned as is, so its
   * own count starts from this point.
   */
  public IByteReceiver byte0x7E(byte b) { return versionState; }

  /**
   * Every byte other than 0x7E ends parsing with a TokenFactoryException that names the offending
   * byte value.
   */
  public IByteReceiver defaultProcess(byte b) { throw new TokenFactoryException("ModelStartState: unexpected byte " + b); }

  /**
   * This stays null until the constructor sets it. If null is passed in, null becomes the next
   * receiver.
   */
  private IByteReceiver versionState = null;
}
