/*
 * Builds PersistanceToken objects from strings decoded by the inherited byte method, using UTF-8
 * unless another encoding is given.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class PersistanceTokenFactory extends StringTokenFactory {

  public PersistanceTokenFactory(String encoding) { super(encoding); }
  
  public PersistanceTokenFactory() { }
  
  public IVisitableToken createStringToken(String str) {
    return new PersistanceToken(str);
  }

}
