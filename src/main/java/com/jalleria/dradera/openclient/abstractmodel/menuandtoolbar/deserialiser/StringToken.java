package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * TokenFactory Token to describe the string tokens specified
 * in the CPCI protocol, e.g. name, caption.
 *
 */
public abstract class StringToken extends VisitableToken {

  /**
   * The value is stored as given. A null String is kept as null.
   */
  protected StringToken(String value) { this.value = value; }
  
  /**
   * Getter for this token's value
   * @return String
   */
  public String getValue() { return value; }
  
  /**
   * The value
   */
  protected String value;
}
