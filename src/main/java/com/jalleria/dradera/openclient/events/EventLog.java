/*
 * Event carrying a single contents string. It implements IEvent directly rather than extending
 * Event.
 */
package com.jalleria.dradera.openclient.events;

public class EventLog implements IEvent {

    protected String contents;

    public EventLog(String contents) {
        this.contents = contents;
    }

    public String getContents(){
        return contents;
    }

    public void accept(IEventVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
