/*
 * Builds a TimingEvent from the single string property "browserString" of a JSON message. If that
 * property is missing or cannot be read as a string, the JSONPropertyException is replaced by an
 * EventFactoryException.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

/**
 * This class is responsible for creating timing events;
 */
public class TimingEventFactory extends EventFactory {

  static final String BROWSER_STRING = "browserString";
  
  public IEvent createEvent(JSONObject json) throws EventFactoryException {
    return new TimingEvent(getBrowserString(json));
  }

  public String getBrowserString(JSONObject json) throws EventFactoryException {
    try {
      return json.getString(BROWSER_STRING);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no browserString property defined");
    }
  }

}
