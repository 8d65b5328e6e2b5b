/*
 * Declares a single callback that receives an MTItemStartState.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public interface IStateVisitor {
    public void visit(MTItemStartState mtItemStartState);
}
