package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Indicates an error in the token build process.
 * An invalid token may have been attempted to be
 * constructed from byte delimited Strings.
 */
public class TokenFactoryException extends RuntimeException {

  /**
   * A null message is replaced by NO_MESSAGE, so getMessage never returns null here.
   */
  public TokenFactoryException(String message) { super((message == null)? NO_MESSAGE : message); }

  /**
   * Default constant for no string
   */
  static final String NO_MESSAGE = "";
}
