/*
 * Checked exception for event-building failures; a null message is replaced with fixed placeholder
 * text.
 */
package com.jalleria.dradera.openclient.events;

public class EventFactoryException extends Exception {

  private static final long serialVersionUID = 1L;
  static final String NO_MESSAGE = "Unidentified exception";

  public EventFactoryException(String message) {
    super(message==null ? NO_MESSAGE : message);
  }
}
