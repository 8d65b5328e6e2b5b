/*
 * Builds an EmbeddedObjectEvent from a JSON object. The eoeid string is parsed as a long, and each
 * element of the eopars array is turned into a string. Both keys are required, and the paging
 * record is always passed as 0.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONArray;
import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

import java.util.ArrayList;
import java.util.Iterator;

public class EmbeddedObjectEventFactory extends EventWithIDFactory {

  public static final String EVENT_ID = "eoeid";
  public static final String PARAMETERS = "eopars";

  public IEvent createEvent(JSONObject json) throws EventFactoryException {
    long eventID = 0;
    long pagingrec = 0;
    ArrayList<String> parameters = new ArrayList<String>();
    String widgetid = getWidgetID(json);
    try {
      // The ID arrives as a string; for non-numeric text Long.valueOf throws
      // NumberFormatException, which propagates to the caller unwrapped.
      eventID = Long.valueOf(json.getString(EVENT_ID));
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no event id defined");
    }
    try {
      JSONArray array = json.getArray(PARAMETERS);
      Iterator<Object> i = array.iterator();
      while (i.hasNext()) {
        Object value = i.next();
        parameters.add(value.toString());
      }
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no parameters array defined");
    }
    return new EmbeddedObjectEvent(widgetid, eventID, pagingrec, parameters);
  }
}
