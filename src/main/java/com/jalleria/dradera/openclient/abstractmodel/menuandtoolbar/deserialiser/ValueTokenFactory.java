/*
 * Creates a new ValueToken from each boolean passed to createBooleanToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ValueTokenFactory extends BooleanTokenFactory {

  public IVisitableToken createBooleanToken(boolean val) { return new ValueToken(val); }
  
}
