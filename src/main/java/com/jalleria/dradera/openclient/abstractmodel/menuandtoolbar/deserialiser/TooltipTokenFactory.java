/*
 * Wraps each decoded string in a TooltipToken; the no-argument constructor makes the inherited
 * decoder use UTF-8.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class TooltipTokenFactory extends StringTokenFactory {

  public TooltipTokenFactory(String encoding) { super(encoding); }
  
  public TooltipTokenFactory() { }
  
  public IVisitableToken createStringToken(String str) {
    return new TooltipToken(str);
  }

}
