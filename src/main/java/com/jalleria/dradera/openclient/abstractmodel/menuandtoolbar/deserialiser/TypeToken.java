/*
 * Carries a type string and dispatches itself to the visit overload chosen for TypeToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Captures CPCI token : <b>type</b>
 */
public class TypeToken extends StringToken {

  public TypeToken(String name) { super(name); }
  
  public void accept(ITokenVisitor visitor) { visitor.visit(this); }
}
