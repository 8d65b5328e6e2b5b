package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Wraps the parsed hexadecimal value in a logic id token.
 */
public class LogicIdTokenFactory extends IntegerTokenFactory
{

  @Override
  public IVisitableToken createIntegerToken(int value)
  {
    return new LogicIdToken(value);
  }

}
