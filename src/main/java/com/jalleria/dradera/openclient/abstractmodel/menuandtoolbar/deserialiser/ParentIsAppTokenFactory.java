/*
 * Creates a new ParentIsAppToken from each boolean passed to createBooleanToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ParentIsAppTokenFactory extends BooleanTokenFactory {

  public IVisitableToken createBooleanToken(boolean val) { return new ParentIsAppToken(val); }

}
