package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.ByteArrayOutputStream;

/**
 * Collects the bytes of a string token until the delimiter 0x7E,
 * then builds the token, lets the visitor visit it and
 * continues with the next state.
 */
public class StringTokenCollectorState extends DefaultReceiver implements IByteReceiver {

  /**
   * Collects a token then continues to the state specified in construction
   * @param nextTokenState State to continue with after token built
   */
  public StringTokenCollectorState(IByteReceiver nextTokenState, ITokenFactory tokenFactory, ITokenVisitor tokenVisitor) { 
    this.nextTokenState = nextTokenState;
  	this.tokenFactory   = tokenFactory;
  	this.tokenVisitor   = tokenVisitor;
    // A new buffer is allocated per instance. The delimiter does not clear it, so bytes from a
    // reused instance would add to the earlier ones.
    baos = new ByteArrayOutputStream();
  }

  public IByteReceiver  byte0x7E(byte b) {
    // This may be null when the factory cannot decode the bytes. In that case the accept call
    // below throws a NullPointerException.
    token = tokenFactory.createStringToken(baos.toByteArray());
    // The visitor sees the token before control moves on to the next state.
    token.accept(tokenVisitor);
    return nextTokenState;
  }

  /**
   * All bytes other than 0x7E are buffered raw. Decoding waits until the delimiter arrives.
   */
  public IByteReceiver  defaultProcess(byte b) { baos.write(b); return this; }

  /**
   * Next state to continue with once token built
   */
  IByteReceiver nextTokenState;
  
  /**
   * The factory responsible for the construction of the respective token
   */
  ITokenFactory           tokenFactory;
  
  /**
   * The visitor to the token to collect the meta data
   */
  ITokenVisitor           tokenVisitor;

  int                     offset = 0;

  /**
   * The buffer it builds upon
   */
  private ByteArrayOutputStream baos;

  /**
   * The token that was built
   */
  private IVisitableToken token;

}
