/*
 * Turns a parsed boolean into an AppearanceIsFlatToken. The base BooleanTokenFactory converts the
 * byte to a boolean first.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class AppearanceIsFlatTokenFactory extends BooleanTokenFactory {

  @Override
  public IVisitableToken createBooleanToken(boolean val) {
    return new AppearanceIsFlatToken(val);
  }

}
