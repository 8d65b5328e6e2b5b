package com.jalleria.dradera.openclient.events;

/**
 * One step of a transaction, ordered by its sequence number within its transaction id.
 */
public class TransactionEvent implements IEvent {

  protected String timestamp;
  protected String eventType;
  protected String transactionID;
  protected int sequenceNumber;

  /**
   * Create an event
   * 
   * @param timestamp the time stamp
   * @param eventType the event type
   * @param transactionID the ID
   * @param sequenceNumber the sequence
   */

  public TransactionEvent(
    String timestamp, String eventType, String transactionID, int sequenceNumber
  ) {
    this.timestamp = timestamp;
    this.eventType = eventType;
    this.transactionID = transactionID;
    this.sequenceNumber = sequenceNumber;
  }

  /**
   * Get the type of the Transaction event
   * 
   * @return the type
   */
  public String getEventType() {
    return eventType;
  }

  /**
   * Get the time stamp of the event.
   * 
   * @return get timestamp
   */
  public String getTimestamp() {
    return timestamp;
  }

  /**
   * Get the ID of the transaction.
   */
  public String getTransactionID() {
    return transactionID;
  }

  /**
   * Get the sequence number
   * 
   * @return the number
   */
  public int getSequenceNumber() {
    return sequenceNumber;
  }

  /**
   * Check if the event is the root transaction event
   * 
   * @return true if the transaction is the root event
   */
  public boolean isTransactionRootEvent() {
    // Compares against eventType, so a null event type throws NullPointerException here.
    return eventType.equals("OCB_START");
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

}
