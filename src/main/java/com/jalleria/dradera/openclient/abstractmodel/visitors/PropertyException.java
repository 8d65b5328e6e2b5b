package com.jalleria.dradera.openclient.abstractmodel.visitors;

/**
 * A PropertyException is a runtime exception thrown when there is a 
 * problem with a property 
 */
public class PropertyException extends  RuntimeException {
  /**
   * Unchecked, so callers do not have to declare or catch it.
   */
  public PropertyException(String msg) {
    super(msg);
  }
}
