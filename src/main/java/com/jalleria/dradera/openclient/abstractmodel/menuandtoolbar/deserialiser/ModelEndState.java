/*
 * Final state after the model ends: it accepts exactly one 0x7E delimiter and rejects every other
 * byte with TokenFactoryException.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class ModelEndState extends DefaultReceiver implements IByteReceiver
{
  boolean hadEndDelimiter = false;
  
  @Override
  public IByteReceiver byte0x7E(byte b)
  {
    // The flag lets only the first delimiter through; a repeat throws.
    if(!hadEndDelimiter)
    {
      hadEndDelimiter = true;
      return this;
    }
    else
    {
      throw new TokenFactoryException("ModelEndState: already had end delimiter");
    }
    
  }
  
  @Override
  public IByteReceiver defaultProcess(byte b)
  {
    // The message tells whether the byte came before the closing delimiter or after the model was
    // complete.
    if(!hadEndDelimiter)
    {
      throw new TokenFactoryException("ModelEndState: missing end delimiter, unexpected byte "+b);
    }
    throw new TokenFactoryException("ModelEndState: model complete, unexpected byte "+b);
  }
}
