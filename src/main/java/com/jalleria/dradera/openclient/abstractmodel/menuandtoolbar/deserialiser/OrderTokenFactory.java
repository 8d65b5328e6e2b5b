/*
 * Creates a new OrderToken from each int value passed to createIntegerToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class OrderTokenFactory extends IntegerTokenFactory {

  public IVisitableToken createIntegerToken(int value) { return new OrderToken(value); }
 
}
