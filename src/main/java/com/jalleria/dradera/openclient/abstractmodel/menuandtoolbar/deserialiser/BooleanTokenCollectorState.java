/*
 * Reads one boolean property: a single '0' or '1' byte followed by the 0x7E delimiter. On the
 * delimiter it builds a token through the factory, lets the visitor (normally the current item)
 * absorb it, and moves on to the next token state. Any other byte raises TokenFactoryException.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class BooleanTokenCollectorState extends DefaultReceiver implements
    IByteReceiver {
  private IByteReceiver nextTokenState;
  private boolean receivedByte;
  private ITokenFactory tokenFactory;
  private byte theByte;
  private IVisitableToken token;
  private ITokenVisitor tokenVisitor;

  public BooleanTokenCollectorState(IByteReceiver nextTokenState,
      ITokenFactory tokenFactory, ITokenVisitor tokenVisitor) {
    this.nextTokenState = nextTokenState;
    receivedByte = false;
    this.tokenFactory = tokenFactory;
    this.tokenVisitor = tokenVisitor;
    // -1 only marks that no digit has arrived yet. The logic checks receivedByte, not this value.
    theByte = -1;
  }

  @Override
  public IByteReceiver byte0x30(byte b) {
    if (!receivedByte) {
      receivedByte = true;
      theByte = b;
      return this;
    } else {
      // A second digit, as in "11", hands control to the inherited exit state instead of raising
      // an error.
      return exitState;
    }
  }

  @Override
  public IByteReceiver byte0x31(byte b) {
    if (!receivedByte) {
      receivedByte = true;
      theByte = b;
      return this;
    } else {
      return exitState;
    }
  }

  @Override
  public IByteReceiver byte0x7E(byte b) {
    if (receivedByte) {
      // theByte is still 0x30 or 0x31 here, which the factory turns into false or true.
      token = tokenFactory.createBooleanToken(theByte);
      token.accept(tokenVisitor);
      return nextTokenState;
    } else {
      // A delimiter with no digit before it is an error.
      throw new TokenFactoryException(
          "BooleanTokenCollectorState: got delimiter without receiving a byte");
    }

  }

  @Override
  public IByteReceiver defaultProcess(byte b) {
    throw new TokenFactoryException(
        "BooleanTokenCollectorState: unexpected byte " + b);
  }

}
