/*
 * Wraps a decoded integer in an ActionTypeToken, which the descriptor maps onto an action type
 * enum.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ActionTypeTokenFactory extends IntegerTokenFactory {

  @Override
  public IVisitableToken createIntegerToken(int value) {
    return new ActionTypeToken(value);
  }

}
