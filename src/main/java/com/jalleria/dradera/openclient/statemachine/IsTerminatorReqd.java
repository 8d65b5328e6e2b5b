/*
 * Terminator whose only addition is dispatching itself to the visitor's overload for this type.
 */
package com.jalleria.dradera.openclient.statemachine;

import java.io.IOException;

public class IsTerminatorReqd extends Terminator {
  public IsTerminatorReqd(String value) {
    super(value);
  }
  @Override
  public void accept(IEventActionVisitor visitor) throws IOException {
    visitor.visit(this);
  }
}
