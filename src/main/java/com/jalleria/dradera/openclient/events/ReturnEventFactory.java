package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;

/**
 * This class is responsible for creating return events
 */
public class ReturnEventFactory extends EventFactory {

  /**
   * Create the event.
   * @param json the json object
   * @return the event
   * @throws EventFactoryException 
   */
  public IEvent createEvent(JSONObject json) throws EventFactoryException {
    // Carries no data, so the JSON is ignored.
    return new ReturnEvent();
  }

}
