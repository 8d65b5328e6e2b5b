/*
 * Turns collected token bytes, decoded by the inherited method, into NameToken objects; the
 * no-argument constructor decodes UTF-8.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class NameTokenFactory extends StringTokenFactory {

  public NameTokenFactory(String encoding) { super(encoding); }
  
  public NameTokenFactory() { }
  
  public IVisitableToken createStringToken(String str) {
    return new NameToken(str);
  }

}
