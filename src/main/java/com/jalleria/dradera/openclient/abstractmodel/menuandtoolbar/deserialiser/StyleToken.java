/*
 * Carries a style string; accept passes this token to the visit overload chosen for StyleToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Captures CPCI token : <b>style</b>
 */
public class StyleToken extends StringToken {

  public StyleToken(String name) { super(name); }
  
  public void accept(ITokenVisitor visitor) { visitor.visit(this); }
}
