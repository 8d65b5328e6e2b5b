package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * Data that is part of a 'publish' event. Publish data arrays contain 
 * data encapsulated in an array. This array may be a structure constructed
 * from literal data in the .pde file, or fields retrieved from a widget 
 * by the server.
 * <pre>
 * Examples: 
 *   setVisible(a) -> PublishDataArray(StringData(a))
 *   setVisible([a]) -> PublishDataArray(PublishDataArray(StringData(a)))
 * </pre>
 */
public class PublishDataArray extends NonNullArrayList<IPublishData> implements IPublishData {

  /**
   * Accept a visitor. The client has a visitor that needs to inspect
   * the publish data. 
   *
   * @param visitor The visitor.
   * @return Generally this is used to store at the visitor the result of visiting
   * publish data to construct a result expr.
   */
  @Override
  public Object accept(IPublishDataVisitor visitor) {
    // Double dispatch so the visitor can tell a nested array from a StringData element.
    return visitor.visit(this);
  }
}
