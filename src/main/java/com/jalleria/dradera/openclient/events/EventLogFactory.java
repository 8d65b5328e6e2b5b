/*
 * Builds an EventLog from a JSON object's contents string. That key is required: if it is missing,
 * the build fails with an EventFactoryException instead of producing an empty log.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class EventLogFactory extends EventFactory {

    public static final String CONTENTS   = "contents";

    public IEvent createEvent(JSONObject json) throws EventFactoryException {
        return new EventLog(getContents(json));
    }

    public String getContents(JSONObject json) throws EventFactoryException {
        try {
            return json.getString(CONTENTS);
        } catch (JSONPropertyException e) {
            throw new EventFactoryException("no content data defined");
        }
    }
}
