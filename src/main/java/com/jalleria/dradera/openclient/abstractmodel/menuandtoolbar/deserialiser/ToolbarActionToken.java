/*
 * Carries a toolbar action string and, when accepting, hands itself to the visit overload chosen
 * for ToolbarActionToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Captures CPCI token : <b>toolbar action</b>
 */
public class ToolbarActionToken extends StringToken {

  public ToolbarActionToken(String name) { super(name); }
  
  public void accept(ITokenVisitor visitor) { visitor.visit(this); }
}
