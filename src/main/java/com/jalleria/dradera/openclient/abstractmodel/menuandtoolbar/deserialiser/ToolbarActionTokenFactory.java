/*
 * Creates ToolbarActionToken objects from strings that the inherited byte method decodes, with
 * UTF-8 as the default encoding.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ToolbarActionTokenFactory extends StringTokenFactory {

  public ToolbarActionTokenFactory(String encoding) { super(encoding); }
  
  public ToolbarActionTokenFactory() { }
  
  public IVisitableToken createStringToken(String str) {
    return new ToolbarActionToken(str);
  }

}
