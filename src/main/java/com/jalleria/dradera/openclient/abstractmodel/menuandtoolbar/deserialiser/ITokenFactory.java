package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Classes implementing this interface control the process of building tokens
 * from byte arrays.
 *
 */
public interface ITokenFactory
{
  /**
   * Create a boolean token from a byte representing the boolean data expected.
   * 
   * @param value the byte to be interpreted as a boolean.
   * @return an IVisitableToken instance.
   */
  IVisitableToken createBooleanToken(byte value);
  
  /**
   * Create a string token from a byte array representing the string data 
   * expected. 
   * 
   * @param bytes the byte array to be interpreted as a string.
   * @return an IVisitableToken instance.
   */
  IVisitableToken createStringToken(byte[] bytes);
  
  /**
   * Create an integer token from a byte array representing string data that can
   * be interpreted as an integer.
   * 
   * @param bytes the byte array to be interpreted as a string.
   * @return an IVisitableToken instance.
   */
  IVisitableToken createIntegerToken(byte[] bytes);
}
