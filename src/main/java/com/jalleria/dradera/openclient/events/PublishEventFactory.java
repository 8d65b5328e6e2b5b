package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONArray;
import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

/**
 * This class is responsible for creating publish events.
 */
public class PublishEventFactory extends EventWithIDFactory {

  /*
   * Explicitly or implicitly declare that types of data likely to arrive in
   * 'data' of a 'publish' event. String : a string data (publish of literals or
   * properties of a widget on the server) PublishDataArray : an array. This
   * will include an array of generated property values.
   * 
   * TODO: need bindings to widget property values
   */

  /**
   * Creates a publish event
   * 
   * @param json the json object will be assumed to represent the publish event
   *        data
   * @return IEvent - throws JSONPropertyException if property has wrong type
   *         (requires .data, .id and .eventName)
   * @throws JSONPropertyException when data, id or eventName are not present
   * @throws EventFactoryException When the data parameter is not an object
   * 
   */

  public IEvent createEvent(JSONObject jsonEventObject) throws JSONPropertyException, EventFactoryException {
    /**
     * Publish data is currently limited to arrays of strings. This should harden the properties of data in case the expected
     * sent translates breaks (versus literals - loose string)
     */
    PublishDataArray data = new PublishDataArray();
    // Every element becomes a StringData through toString(), so numbers and booleans arrive as
    // their text form.
    JSONArray jsonArray = jsonEventObject.getArray("data");
    for (int i = 0; i < jsonArray.size(); i++) {
      Object v = jsonArray.get(i);
      // An inner array becomes a nested PublishDataArray; its elements are always flattened to
      // strings, so deeper nesting ends up as the inner array's text.
      if (v instanceof JSONArray) {
        JSONArray arr = (JSONArray)v;
        PublishDataArray arrayData = new PublishDataArray();
        for (int j = 0; j < arr.size(); j++) {
          arrayData.add(new StringData(arr.get(j).toString()));
        }
        data.add(arrayData);
      } else { // string data (property of this widget)
        // A JSON null element would fail here on toString().
        data.add(new StringData(v.toString()));
      }
    }

    // TODO: if data is bad then throw a useful exception

    // the id becomes the topic ID.
    String id = this.getWidgetID(jsonEventObject);
    // A missing "eventName" throws JSONPropertyException to the caller, not EventFactoryException.
    String eventName = jsonEventObject.getString("eventName");
    return new PublishEvent(id, eventName, data);
  }

}
