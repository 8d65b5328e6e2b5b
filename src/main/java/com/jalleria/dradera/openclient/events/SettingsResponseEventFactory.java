/*
 * Reads direction, column and id from a JSON message and builds a SettingsResponseEvent from them.
 * Each reader turns a missing or mistyped property into an EventFactoryException with its own
 * message.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class SettingsResponseEventFactory extends EventWithIDFactory {
  
  static final String DIRECTION = "direction";
  static final String HEADING_ID = "column";
  static final String ID = "id";
  
  public IEvent createEvent(JSONObject json) throws EventFactoryException {
    // Arguments are read left to right, so when several properties are absent the exception names
    // the direction first, then the column, then the id.
    return new SettingsResponseEvent(getDirection(json), getColumnId(json), getId(json));
  }

  protected String getDirection(JSONObject json) throws EventFactoryException {
    try {
      return json.getString(DIRECTION);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no direction defined");
    }
  }

  protected int getColumnId(JSONObject json) throws EventFactoryException {
    try {
      return (int) json.getNumber(HEADING_ID);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no column id defined");
    }
  }
  
  protected String getId(JSONObject json) throws EventFactoryException {
    try {
      return json.getString(ID);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no paging id defined");
    }
  }

}
