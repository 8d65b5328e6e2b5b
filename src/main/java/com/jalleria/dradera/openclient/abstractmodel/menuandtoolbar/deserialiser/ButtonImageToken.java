/*
 * String token for a button image. accept calls the visitor's ButtonImageToken overload, which the
 * descriptor uses to set its button image.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ButtonImageToken extends StringToken {

  public ButtonImageToken(String name) {
    super(name);
  }

  @Override
  public void accept(ITokenVisitor visitor) {
    visitor.visit(this);
  }

}
