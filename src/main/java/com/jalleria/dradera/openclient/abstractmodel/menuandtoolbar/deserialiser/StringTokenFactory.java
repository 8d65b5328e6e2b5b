package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import java.io.UnsupportedEncodingException;

/**
 * Subclasses supply only the String-to-token mapping. Byte decoding and rejection of the other
 * token kinds live here.
 */
public abstract class StringTokenFactory implements ITokenFactory {

  /**
   * Sets the default encoding  to UTF-8 (Unicode)
   */
  public StringTokenFactory() { this("UTF-8"); }
  
  public StringTokenFactory(String encoding) { this.encoding = encoding; }
  
  /**
   * Unimplemented - string tokens
   */
  public IVisitableToken createBooleanToken(byte b) {
  	// This factory produces string tokens only, so boolean requests fail at once.
  	throw new RuntimeException("String token factory");
  }

  /**
   * Unimplemented - string tokens
   */
  public IVisitableToken createIntegerToken(byte[] bytes) {
  	throw new RuntimeException("String token factory");
  }

  /**
   * Decodes the bytes and creates the string token;
   * null if the encoding is not supported
   */
  public IVisitableToken createStringToken(byte[] bytes) {
    // An unknown encoding name makes this return null rather than throw.
    try { return createStringToken(new String(bytes, encoding)); } catch (UnsupportedEncodingException use) { }
    return null;
  }

  /**
   * Factory method for Strings
   * @param str
   * @return IVisitableToken to create desired string token
   */
  public abstract IVisitableToken createStringToken(String str);
  
  /**
   * Encoding used to decode token bytes
   */
  private String encoding;
}
