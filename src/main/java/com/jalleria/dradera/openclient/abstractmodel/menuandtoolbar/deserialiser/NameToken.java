/*
 * Holds a decoded name string and dispatches itself to the visit overload chosen for NameToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Captures CPCI token : <b>name</b>
 */
public class NameToken extends StringToken {

  public NameToken(String name) { super(name); }
  
  public void accept(ITokenVisitor visitor) { visitor.visit(this); }
}
