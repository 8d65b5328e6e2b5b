/*
 * Turns integers that IntegerTokenFactory parses from hexadecimal text into ImageDisplayModeToken
 * instances.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ImageDisplayModeTokenFactory extends IntegerTokenFactory
{

  @Override
  protected IVisitableToken createIntegerToken(int value)
  {
    return new ImageDisplayModeToken(value);
  }
  
}
