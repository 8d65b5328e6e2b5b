/*
 * Data-free event that dispatches itself to the visitor's DisconnectEvent callback.
 */
package com.jalleria.dradera.openclient.events;

public class DisconnectEvent extends Event {
    @Override
    public void accept(IEventVisitor visitor)  throws Exception {
        visitor.visit(this);
    }
}
