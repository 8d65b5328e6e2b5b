/*
 * Shared error message texts; being interface fields, they are implicitly public, static and final
 * constants.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Holds common messages across error handling
 *
 */
public interface TokenMessageConstant  {
  String ERROR_INVALID_CHAR        = "Invalid Character";
  String ERROR_NULL_BUFFER         = "Null buffer supplied";
  String ERROR_INSUFFICIENT_BYTES  = "Insufficient bytes";
}
