/*
 * Creates a new DisconnectEvent for any JSON object without reading any of its properties.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;

public class DisconnectEventFactory extends EventFactory {
    public IEvent createEvent(JSONObject json) throws EventFactoryException {
        return new DisconnectEvent();
    }
}
