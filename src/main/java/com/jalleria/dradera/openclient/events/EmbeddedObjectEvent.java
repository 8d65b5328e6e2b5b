/*
 * Event for an embedded object, holding the widget ID, a numeric event ID, a paging record number
 * and a list of string parameters, all fixed at construction.
 */
package com.jalleria.dradera.openclient.events;

import java.util.ArrayList;

public class EmbeddedObjectEvent extends EventWithID {
  private long eventID;
  private long pagingrec;
  private ArrayList<String> parameters;

  public EmbeddedObjectEvent(String widgetID, long eventID, long pagingrec, ArrayList<String> paramters) {
    super(widgetID);
    this.eventID = eventID;
    this.pagingrec = pagingrec;
    this.parameters = paramters;
  }

  public long getEventID() {
    return eventID;
  }

  public long getPagingRec() {
    return pagingrec;
  }

  /**
   * Returns the list given to the constructor, so changes to it show up in this event.
   */
  public ArrayList<String> getParameters() {
    return parameters;
  }

  public void accept(IEventVisitor visitor) throws Exception {
    visitor.visit(this);
  }
}
