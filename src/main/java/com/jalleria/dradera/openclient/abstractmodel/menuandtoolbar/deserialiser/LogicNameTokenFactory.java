package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Without an encoding argument the superclass default encoding applies.
 */
public class LogicNameTokenFactory extends StringTokenFactory
{

  /**
   * @param encoding the encoding used to turn the bytes into a string.
   */
  public LogicNameTokenFactory(String encoding)
  {
    super(encoding);
  }
  
  public LogicNameTokenFactory()
  {
  }

  @Override
  public IVisitableToken createStringToken(String str)
  {
    return new LogicNameToken(str);
  }

}
