package com.jalleria.dradera.openclient.events;

/**
 * Raw string data attached to a 'publish' event.
 */
public class StringData implements IPublishData {

  String value;

  /**
   * Create a string data instance. This wraps the basic java string data as an
   * IPublishData instance.
   * 
   * @param value the String data
   */
  public StringData(String value) {
    // The value is stored as given; PublishEventFactory always passes toString() output.
    this.value = value;
  }

  /**
   * Accept a visitor. The client has a visitor that needs to inspect the
   * publish data.
   * 
   * @param visitor The visitor.
   * @return Generally this is used to store at the visitor the result of
   *         visiting publish data to construct a result expr.
   */
  @Override
  public Object accept(IPublishDataVisitor visitor) {
    // Double dispatch to the StringData overload.
    return visitor.visit(this);
  }

  /**
   * Get the string value
   * 
   * @return the string value.
   */
  public String getValue() {
    return value;
  }

}
