package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Base class for state which causes another state to be created
 *
 */
public abstract class ReceiverCreatorState extends DefaultReceiver {

  /**
   * Receive here is when a token needs to be collected, that is, it follows on directly from <token> type
   */
  public IByteReceiver byte0x7E(byte b) {
    // Each created collector is handed out exactly once. Clearing the field lets the next
    // setupReceiver call succeed.
    if (tokenCollectorState != null) {
      IByteReceiver tmp  = tokenCollectorState;
      tokenCollectorState = null;
      return tmp;
    }
    else {
      // A delimiter is only valid once setupReceiver has prepared a collector.
      throw new TokenFactoryException("ReceiverCreatorState: got delimiter without token");
    }
  } // byte0x7E


  /**
   * Create token-collecting state object.
   * 
   * @return this state
   */
  protected IByteReceiver setupReceiver(byte b) {
    // At most one collector can be pending at a time. A second type byte before the delimiter is
    // rejected.
    if (tokenCollectorState == null) {
      tokenCollectorState = createReceiver(b);
      return this;
    }
    else {
      throw new TokenFactoryException("ReceiverCreatorState: unexpected additional token " + b);
    }
  } // setupReceiver


  /**
   * Subclasses choose the collector state from the type byte that has just been read.
   */
  protected abstract IByteReceiver createReceiver(byte b);

  
  /**
   * The immediate state to be returned to build token
   * Once it has been, set to null for book keeping
   * purposes.  We can then signal if invalid state
   * to build the token has been reached
   */
  IByteReceiver tokenCollectorState;  


}
