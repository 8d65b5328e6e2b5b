package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Wraps the decoded boolean in an application menu flag token.
 */
public class IsAppMenuTokenFactory extends BooleanTokenFactory
{

  @Override
  public IVisitableToken createBooleanToken(boolean val)
  {
    return new IsAppMenuToken(val);
  }

}
