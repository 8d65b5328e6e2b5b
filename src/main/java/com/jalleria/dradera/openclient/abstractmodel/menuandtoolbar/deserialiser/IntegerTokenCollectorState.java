/*
 * Collects the text of one integer token byte by byte. At the 0x7E delimiter it has the token
 * factory build a token from that text, hands the token to the visitor and moves on to the next
 * state. Only ASCII digits 0x30 to 0x39 and lowercase hex letters 0x61 to 0x66 are buffered, and
 * each returns this state so collection continues. Any other byte raises TokenFactoryException.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.ByteArrayOutputStream;

public class IntegerTokenCollectorState extends DefaultReceiver implements IByteReceiver
{
  ITokenFactory tokenFactory;
  IByteReceiver nextTokenState;
  ITokenVisitor tokenVisitor;
  /**
   * Holds the raw characters received so far; they are only read when the delimiter arrives.
   */
  private ByteArrayOutputStream bytes;
  private IVisitableToken token;
 
  public IntegerTokenCollectorState(IByteReceiver nextTokenState, 
      ITokenFactory tokenFactory, 
      ITokenVisitor tokenVisitor)
  {
    super();
    this.nextTokenState = nextTokenState;
    this.tokenFactory = tokenFactory;
    this.tokenVisitor = tokenVisitor;
    bytes = new ByteArrayOutputStream();
  }
  
  @Override
  public IByteReceiver byte0x30(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x31(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x32(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x33(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x34(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x35(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x36(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x37(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x38(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x39(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x61(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x62(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x63(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x64(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x65(byte b)
  {
    bytes.write(b);
    return this;
  }

  @Override
  public IByteReceiver byte0x66(byte b)
  {
    bytes.write(b);
    return this;
  }
  
  @Override
  public IByteReceiver byte0x7E(byte b)
  {
    // A delimiter with nothing buffered is rejected, so an empty value never reaches the factory.
    if(bytes.size() > 0)
    {
      // For example, with an IntegerTokenFactory the bytes '1' and 'a' become the string "1a",
      // which is parsed in base 16 as 26.
      token = tokenFactory.createIntegerToken(bytes.toByteArray());
      // The visitor sees the token before the next state is returned, so the value is recorded
      // before any later byte is processed.
      token.accept(tokenVisitor);
      return nextTokenState;
    }
    throw new TokenFactoryException("IntegerTokenCollectorState: got delimiter without receiving a byte");
  }
  
  @Override
  public IByteReceiver defaultProcess(byte b)
  {
    throw new TokenFactoryException("IntegerTokenCollectorState: unexpected byte " + b);
  }
  
  
}
