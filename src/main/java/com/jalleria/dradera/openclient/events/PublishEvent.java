package com.jalleria.dradera.openclient.events;

/**
 * Declare an event to represent a client 'publish' request. Publishes are made
 * against a 'topic' (widgetId,eventName) with associated data (structured as)
 * PublishDataArray.
 * 
 */
public class PublishEvent extends EventWithID {

  /**
   * Elements may themselves be arrays, one level deep when built by PublishEventFactory.
   */
  PublishDataArray data;
  String eventName;

  /**
   * Create a publish event from a topic (widget id and an event name) and publish
   * data (a data array). Widget id may be an id (e.g. W00) or an attached
   * property of another widget identified by id (e.g. W01.visible)
   * 
   * @param id the widget ID
   * @param eventName the event name.
   * @param data -- data sent with this publish event
   */
  public PublishEvent(String id, String eventName, PublishDataArray data) {
    // The widget id is the topic id and is held by EventWithID.
    super(id);
    this.eventName = eventName;
    this.data = data;
  }

  /**
   * Get the array of data associated with the event.
   */
  public PublishDataArray getPublishData() {
    return data;
  }

  /**
   * Accepts the visitor
   * 
   * @param visitor the visitor
   */
  @Override
  public void accept(IEventVisitor visitor) throws Exception {
    visitor.visit(this);
  }

  /**
   * Get the event name
   * 
   * @return the event name
   */
  public String getEventName() {
    return eventName;
  }

}
