/*
 * Carries a tooltip string; accept dispatches to the visit overload chosen for TooltipToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Captures CPCI token : <b>tooltip</b>
 */
public class TooltipToken extends StringToken {

  public TooltipToken(String name) { super(name); }
  
  public void accept(ITokenVisitor visitor) { visitor.visit(this); }
}
