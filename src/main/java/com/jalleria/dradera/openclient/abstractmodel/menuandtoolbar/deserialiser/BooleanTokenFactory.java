/*
 * Base for boolean token factories. It turns the ASCII digits '0' and '1' into false and true and
 * leaves building the concrete token to subclasses. Creating an integer or string token throws.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public abstract class BooleanTokenFactory implements ITokenFactory {

  public IVisitableToken createBooleanToken(byte b) {
    if (b == 0x30) {
      // Character '0' is false.
      return createBooleanToken(false);
    } else if (b == 0x31) {
      // Character '1' is true.
      return createBooleanToken(true);
    } else {
      // Any other byte, such as 0x32, is rejected with a RuntimeException that shows the numeric
      // value, here [50].
      throw new RuntimeException("Unable to create boolean token with byte ["
          + b + "]");
    }
  }

  protected abstract IVisitableToken createBooleanToken(boolean b);

  public IVisitableToken createIntegerToken(byte[] intData) {
    throw new RuntimeException("Boolean token factory");
  }

  public IVisitableToken createStringToken(byte[] strData) {
    throw new RuntimeException("Boolean token factory");
  }

}
