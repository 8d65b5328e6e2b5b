package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * 
 * Token to hold a string representing a logic name.
 *
 */
public class LogicNameToken extends StringToken
{

  /**
   * The name is kept as given by the string factory.
   */
  public LogicNameToken(String name)
  {
    super(name);
  }
  
  @Override
  public void accept(ITokenVisitor visitor)
  {
    visitor.visit(this);
  }
}
