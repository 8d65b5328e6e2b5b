package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * 
 * This interface is designed to support functionality required to support a 
 * de-serialising client.
 * The idea is that tokens will be created from byte arrays and that these 
 * tokens can then be visited dealing with their explicit data in the defined
 * way.
 *
 */
public interface IVisitableToken
{
  /**
   * Method to allow type specific functionality to be invoked at the point the
   * delimiter 0x7e is received. 
   * 
   * @param i the visitor to act on the concrete type of this token.
   */
  void accept(ITokenVisitor i);
}
