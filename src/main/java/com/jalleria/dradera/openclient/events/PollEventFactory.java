package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;

/**
 * This class is responsible for creating poll request events
 */
public class PollEventFactory extends EventWithIDFactory {

  /**
   * Create the event.
   * @param json the json object
   * @return the event
   * @throws EventFactoryException 
   */
  @Override
  public IEvent createEvent(JSONObject json) throws EventFactoryException {
    // The JSON is not read; every poll event carries no data.
    return new PollEvent();
  }

}
