/*
 * Reads timestamp, event type, transaction id and sequence number from a JSON message and builds a
 * TransactionEvent. The three strings come through getString, while the sequence number is fetched
 * as a raw value and checked to be a Number; every failure surfaces as an EventFactoryException.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class TransactionEventFactory extends EventFactory {

  public static final String TIMESTAMP = "timestamp";
  public static final String EVENT_TYPE = "eventType";
  public static final String TRANSACTION_ID = "transactionID";
  public static final String SEQUENCE_NUMBER = "sequenceNumber";
  
  public IEvent createEvent(JSONObject json) throws EventFactoryException {
    // Arguments are evaluated left to right, so the first absent property in this order is the one
    // reported.
    return new TransactionEvent(
      getTimestamp(json), getEventType(json), getTransactionID(json), getSequenceNumber(json)
    );
  }

  public String getTimestamp(JSONObject json) throws EventFactoryException {
    try {
      return json.getString(TIMESTAMP);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no timestamp data defined");
    }
  }
  
  public String getEventType(JSONObject json) throws EventFactoryException {
    try {
      return json.getString(EVENT_TYPE);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no event type data defined");
    }
  }
  
  public String getTransactionID(JSONObject json) throws EventFactoryException {
    try {
      return json.getString(TRANSACTION_ID);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no transaction ID data defined");
    }
  }
  
  public int getSequenceNumber(JSONObject json) throws EventFactoryException {
    try {
      Object seqNum = json.get(SEQUENCE_NUMBER);
      if (seqNum instanceof Number) {
        // intValue accepts any numeric type, so a value such as 4.9 becomes 4.
        return ((Number) seqNum).intValue();
      } else {
        throw new EventFactoryException("invalid sequence number data");
      }
    } catch (Exception e) {
      throw new EventFactoryException("no sequence number data defined");
    }
  }
  
}
