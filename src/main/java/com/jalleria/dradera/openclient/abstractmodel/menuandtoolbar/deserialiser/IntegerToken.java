package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * 
 * Abstract class to act as a parent for all tokens that have integer values.
 * As a subclass of VisitableToken, this class does not implement
 * the accept() method. Rather it declares it abstract and so forces each
 * concrete class to define their own implementation, this meaning they will 
 * call the defined version on the visitor.
 *
 */
public abstract class IntegerToken extends VisitableToken
{
  /**
   * Subclasses return the number parsed from the hexadecimal text.
   */
  public abstract int getValue();
  
  /**
   * Kept abstract so each concrete token dispatches to its own visitor overload.
   */
  @Override
  public abstract void accept(ITokenVisitor visitor);
}
