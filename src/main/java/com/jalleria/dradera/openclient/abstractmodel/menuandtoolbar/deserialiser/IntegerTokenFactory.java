package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import java.io.UnsupportedEncodingException;

/**
 * Used to create any tokens that are integer based from the bytes that 
 * represent them. The bytes represent a human readable series of hexadecimal
 * characters. As such, the byte array is turned into a String in the specified 
 * encoding. This is then parsed into an actual number before converting to
 * the target token.
 *
 */
public abstract class IntegerTokenFactory implements ITokenFactory 
{
  /**
   * Character set used to turn the digit bytes into text; it defaults to UTF-8.
   */
  private String encoding;
  
  public IntegerTokenFactory()
  {
    this("UTF-8");
  }
  
  public IntegerTokenFactory(String encoding)
  {
    this.encoding = encoding;
  }
   
  @Override
  public IVisitableToken createBooleanToken(byte value)
  {
    // Only integer tokens can be created; the boolean and string routes always throw.
    throw new RuntimeException("Integer token factory");
  }

  @Override
  public IVisitableToken createStringToken(byte[] bytes)
  {
    throw new RuntimeException("Integer token factory");
  }

  @Override
  public IVisitableToken createIntegerToken(byte[] bytes)
  {
    try
    {
      // Digits are read as base 16, e.g. bytes "1a" give 26.
      return createIntegerToken(Integer.parseInt(new String(bytes, encoding), 16));
    } 
    catch (NumberFormatException nfe)
    {
      // Parse and encoding failures both yield null instead of an exception.
      return null;
    }
    catch(UnsupportedEncodingException use)
    {
      return null;
    }
  }
  
  /**
   * Concrete implementations of this class need to override this method in
   * order to provide a parameterised instance of the relevant token.
   * 
   * @param value the parameter for the specific token.
   */
  protected abstract IVisitableToken createIntegerToken(int value);
}
