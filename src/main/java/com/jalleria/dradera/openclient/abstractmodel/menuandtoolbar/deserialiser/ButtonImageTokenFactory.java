/*
 * Builds ButtonImageToken values from decoded text. The encoding constructor passes the code page
 * on to StringTokenFactory, while the no-argument form uses whatever default the base sets.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ButtonImageTokenFactory extends StringTokenFactory {

  public ButtonImageTokenFactory(String encoding) {
    super(encoding);
  }

  public ButtonImageTokenFactory() {
    super();
  }

  @Override
  public IVisitableToken createStringToken(String str) {
    return new ButtonImageToken(str);
  }

}
