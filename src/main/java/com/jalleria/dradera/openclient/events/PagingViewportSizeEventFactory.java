/*
 * Builds a PagingViewportSizeEvent from a JSON message by reading three numeric properties and one
 * string id, each through its own getter. Each getter turns a missing or mistyped property into an
 * EventFactoryException naming what was absent, so callers see only that one checked exception.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class PagingViewportSizeEventFactory extends EventFactory {

  private static final String PAGE_START_REC_NUM = "pageStartRecNum";
  private static final String PAGE_END_REC_NUM = "pageEndRecNum";
  private static final String PAGE_SIZE = "pageSize";
  private static final String ID = "id";
  
  /**
   * Java evaluates the constructor arguments left to right, so when several properties are absent
   * the exception reports the first of start, end, size and id.
   */
  public IEvent createEvent(JSONObject json) throws EventFactoryException {
    return new PagingViewportSizeEvent(
      getPageStartRecordNumber(json), getPageEndRecordNumber(json), getPageSize(json), getId(json)
    );
  }

  public int getPageStartRecordNumber(JSONObject json) throws EventFactoryException {
    try {
      // The JSON number is narrowed to an int by the cast.
      return (int)(json.getNumber(PAGE_START_REC_NUM));
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no page start record defined");
    }
  }
  
  public int getPageEndRecordNumber(JSONObject json) throws EventFactoryException {
    try {
      return (int)(json.getNumber(PAGE_END_REC_NUM));
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no page end record defined");
    }
  }
  
  public int getPageSize(JSONObject json) throws EventFactoryException {
    try {
      return (int)(json.getNumber(PAGE_SIZE));
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no page size defined");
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
