/*
 * Holds the decoded persistence string and, on accept, calls the visit overload chosen for
 * PersistanceToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Captures CPCI token : <b>persistence requested</b>
 */
public class PersistanceToken extends StringToken {

  public PersistanceToken(String name) { super(name); }
  
  public void accept(ITokenVisitor visitor) { visitor.visit(this); }
}
