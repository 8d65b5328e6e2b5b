package com.jalleria.dradera.gatewaybus.message;

import java.util.Enumeration;

/**
 * Parameters that can be set
 *
 */
public interface MessageParamsInterface{
  /**
   * Get the number of parameters
   * @return int
   */
  int numberParams();

  /**
   * Get the params as enumeration
   * @return Enumeration<String>
   */
  Enumeration<String> getParamNames();

  /**
   * Get the values for the params
   * @param name String
   * @return String[]
   */
  String [] getParamValues(String name);

  /**
   * Sets the param value
   * @param name String
   * @param value String
   */
  void setParamValue(String name, String value);

  /**
   * Sets an array for the param value
   * @param name String
   * @param values String[]
   */
  void setParamValue(String name, String [] values);

  /**
   * Removes a param
   * @param name String
   */
  void removeParam(String name);

  /**
   * Add value to list of values for the param
   * @param name String
   * @param value String
   */
  void appendParamValue(String name, String value);
}
