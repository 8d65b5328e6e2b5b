package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * 
 * Designed to provide a way in which to handle exceptions or state changes
 * from various parts of the processing involved in converting various
 * tokens that are related to different manifestations of properties within a
 * menu and toolbar representation.
 *
 */
public interface MTTokenHandler
{
  /**
   * Both methods record the message; exception simply delegates.
   */
  void exception(TokenFactoryException e);
  void handleStateException(TokenFactoryException e);
}
