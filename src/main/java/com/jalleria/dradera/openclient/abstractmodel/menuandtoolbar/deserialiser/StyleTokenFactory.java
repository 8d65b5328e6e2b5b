/*
 * Wraps decoded strings in StyleToken objects; bytes are decoded by the inherited method, UTF-8 by
 * default.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class StyleTokenFactory extends StringTokenFactory {

  public StyleTokenFactory(String encoding) { super(encoding); }
  
  public StyleTokenFactory() { }
  
  public IVisitableToken createStringToken(String str) {
    return new StyleToken(str);
  }

}
