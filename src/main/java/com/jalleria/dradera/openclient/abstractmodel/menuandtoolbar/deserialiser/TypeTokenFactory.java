/*
 * Builds TypeToken objects from strings decoded by the inherited method, UTF-8 unless an encoding
 * is passed.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class TypeTokenFactory extends StringTokenFactory {

  public TypeTokenFactory(String encoding) { super(encoding); }
  
  public TypeTokenFactory() { }
  
  public IVisitableToken createStringToken(String str) {
    return new TypeToken(str);
  }

}
