/*
 * Declares accept, through which a message yields bytes via a BusMessageVisitorInterface.
 */
package com.jalleria.dradera.visitor;

public interface BusMessageVisitableInterface {
    public byte[] accept(BusMessageVisitorInterface visitor);
}
