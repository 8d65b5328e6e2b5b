package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;

/**
 * This class is responsible for creating timeout events
 */
public class TimeoutEventFactory extends EventWithIDFactory {

  @Override
  public IEvent createEvent(JSONObject json) throws EventFactoryException {
    // The JSON is not read; the event carries no data.
    return new TimeoutEvent();
  }

}
