/*
 * Builds a ClickEvent from a JSON event object. Besides the widget ID, only the click type is
 * required. Row and value are optional: when they are missing, the getters below return fallback
 * values instead of throwing.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class ClickEventFactory extends EventWithIDFactory {

  static final String CLICK_TYPE = "clickType";
  static final String ROW        = "row";
  static final String VALUE      = "value";

  public IEvent createEvent(JSONObject json) throws EventFactoryException {
    return new ClickEvent(getWidgetID(json),getClickType(json), getRow(json), getValue(json));
  }

  public int getClickType(JSONObject json) throws EventFactoryException {
    try {
      return (int) json.getNumber(CLICK_TYPE);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no click type defined");
    }
  }

  public int getRow(JSONObject json) {
    try {
      return (int) json.getNumber(ROW);
    } catch (JSONPropertyException e) {
      // -1 marks an absent row, so it stays distinct from row 0.
      return -1;
    }
  }

  public String getValue(JSONObject json) {
    try {
      return json.getString(VALUE);
    } catch (JSONPropertyException e) {
      // A missing value becomes the empty string rather than null.
      return "";
    }
  }

}
