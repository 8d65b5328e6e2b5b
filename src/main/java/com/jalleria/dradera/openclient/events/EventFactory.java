/*
 * Decodes a client message holding a serial number, an optional retry count and an events array,
 * then turns each array entry into a typed event. The byte-array constructor parses the message
 * and caches the array. Callers then either walk the array with hasAnotherEvent and
 * buildNextEvent, or take it in one pass with collectEvents, which sets transaction events aside
 * for getTransactionEvents. buildEvent reads each entry's type code and delegates to a fresh
 * per-type factory that overrides createEvent; several of those factories subclass this class
 * through the no-argument constructor.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONArray;
import com.jalleria.dradera.openclient.util.json.JSONDecodeException;
import com.jalleria.dradera.openclient.util.json.JSONDecoder;
import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class EventFactory implements IEventFactory {

  // event type codes as found in the "type" property of each event

  public static final int UNDEFINED_EVENT = 0;
  /**
   * Code 20 has no constant and no case, so buildEvent rejects it like any unknown code.
   */
  public static final int CLICKED_EVENT = 1;
  public static final int RETURN_EVENT = 2;
  public static final int FIELD_DATA_EVENT = 3;
  public static final int SKEY_EVENT = 4;
  public static final int LIST_EVENT = 5;
  public static final int LIST_SELECTION_EVENT = 6;
  public static final int INVOKE_METHOD_REPLY_EVENT = 7;
  public static final int EMBEDED_OBJECT_EVENT = 8;
  public static final int GET_PROPERTY_REPLY_EVENT = 9;
  public static final int MULTI_STATE_QUERY_REPLY_EVENT = 10;
  public static final int MENU_EVENT = 11;
  public static final int FILE_READ_EVENT = 12;
  public static final int DISCONNECT_EVENT = 13;
  public static final int TRANSACTION_EVENT = 14;
  public static final int POLL_EVENT = 15;
  public static final int PAGING_ADD_REQUESTED_EVENT = 16;
  public static final int EXIT_WINDOW_EVENT = 17;
  public static final int LAST_PAGING_RECORD_SELECTED_EVENT = 18;
  public static final int EVENT_LOG = 19;
  public static final int PAGING_VIEWPORT_SIZE = 21;
  public static final int TIMING_EVENT = 22;
  public static final int SETTINGS_RESPONSE = 23;
  public static final int DROP_TARGET_EVENT = 24;
  public static final int DROP_SOURCE_EVENT = 25;
  public static final int PUBLISH_EVENT = 26;
  public static final int TIMEOUT_EVENT = 27;
  public static final int CHART_SELECT_EVENT = 28;

  public static final int CHECK_EVENT_PROCESING = 29;

  /**
   * SERIAL_NO, EVENTS and RETRY are keys of the message envelope, while TYPE is read from each
   * event entry.
   */
  public static final String TYPE   = "type";
  public static final String SERIAL_NO = "ser";
  public static final String EVENTS = "events";
  public static final String RETRY = "retry";

  /**
   * These fields stay null when the no-argument constructor is used; only buildEvent and
   * createEvent work without them.
   */
  protected JSONObject jsonObject;
  protected JSONArray jsonEventsArray;
  /**
   * Cursor for buildNextEvent: the index of the next entry to build. collectEvents ignores it.
   */
  protected int jsonEventIndex = 0;
  protected String serialNumber;
  /**
   * Filled only by collectEvents, replaced on each call, and null until then.
   */
  protected Events transactionEvents;
  /**
   * Stays 0 when the message has no retry key.
   */
  protected int retryCount;


  public EventFactory() {
  }

  public EventFactory(byte[] bytes) throws EventFactoryException {

    // Null and empty buffers are rejected before decoding, so the decoder never sees them.
    if (bytes == null) {
      throw new EventFactoryException("null event buffer supplied");
    } else if (bytes.length == 0) {
      throw new EventFactoryException("event buffer empty");
    }
    try {
      jsonObject = JSONDecoder.DecodeJSON(bytes);
      // A missing serial number or events array aborts construction. Decode errors and property
      // errors are both rethrown as EventFactoryException with the original message.
      serialNumber = collectSerialNumber(jsonObject);
      jsonEventsArray = jsonObject.getArray(EVENTS);
      retryCount =0;
      // The retry key is optional, so it is read only when present; any nonzero value makes
      // isRetry true.
      if(jsonObject.containsKey(RETRY)) {
        retryCount = (int)(jsonObject.getNumber(RETRY));
      }
    } catch (JSONDecodeException e) {
      throw new EventFactoryException(e.getMessage());
    } catch (JSONPropertyException e) {
      throw new EventFactoryException(e.getMessage());
    }
  }

  public boolean hasAnotherEvent() {
    // With 3 entries this answers true for cursor 0, 1 and 2, and false at 3.
    if ( jsonEventsArray.size() > jsonEventIndex ) {
      return true;
    }
    return false;
  }

  public IEvent buildNextEvent() throws EventFactoryException {
    try {
      // If fetching the entry throws, the cursor stays put. A failure inside buildEvent comes
      // after the increment, so the next call moves on past that entry.
      JSONObject jsonEventObject = jsonEventsArray.getObject(jsonEventIndex);
      jsonEventIndex++;
      return buildEvent(jsonEventObject);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException(e.getMessage());
    }
  }

  public Events collectEvents() throws EventFactoryException {
    try {
      // Always starts from index 0. The transaction list is reset first, so a failure partway
      // through leaves it partly filled and returns no list.
      transactionEvents = new Events();
      Events events = new Events();
      for (int i=0; i < jsonEventsArray.size(); i++) {
        IEvent event = buildEvent(jsonEventsArray.getObject(i));
        // Transaction events are split off here, so the returned list never contains them.
        if ( event instanceof TransactionEvent ) {
          transactionEvents.add(event);
        } else {
        	events.add(event);
        }
      }
      return events;
    } catch (JSONPropertyException e) {
      throw new EventFactoryException(e.getMessage());
    }
  }

  public String collectSerialNumber(JSONObject jsonObject) throws EventFactoryException {
    try {
      // A missing ser key becomes an EventFactoryException with a fixed message.
      return jsonObject.getString(SERIAL_NO);
    } catch (JSONPropertyException e) {
      throw new EventFactoryException("no serial number defined");
    }
  }

  public String getSerialNumber() {
    return serialNumber;
  }

  public Events getTransactionEvents() {
    return transactionEvents;
  }

  public IEvent buildEvent(JSONObject jsonEventObject) throws EventFactoryException {
    try {
        // The type code is cast to int and mapped to a new per-type factory. For example, type 1
        // builds a ClickEvent and type 29 the data-free CheckEventProcessingEvent. Codes 0 and 20,
        // negative codes and anything above 29 reach the default and fail.
        switch ((int) jsonEventObject.getNumber(TYPE)) {
          case CLICKED_EVENT:
            return ( new ClickEventFactory().createEvent(jsonEventObject));
          case RETURN_EVENT:
            return (new ReturnEventFactory().createEvent(jsonEventObject));
          case FIELD_DATA_EVENT:
            return(new FieldDataEventFactory().createEvent(jsonEventObject));
          case SKEY_EVENT:
            return(new SpecialKeyEventFactory().createEvent(jsonEventObject));
          case LIST_EVENT:
            return(new ListContentRequestEventFactory().createEvent(jsonEventObject));
          case LIST_SELECTION_EVENT:
            return(new ListSelectEventFactory().createEvent(jsonEventObject));
          case INVOKE_METHOD_REPLY_EVENT:
            return(new InvokeMethodReplyEventFactory().createEvent(jsonEventObject));
          case EMBEDED_OBJECT_EVENT:
            return(new EmbeddedObjectEventFactory().createEvent(jsonEventObject));
          case GET_PROPERTY_REPLY_EVENT:
            return(new GetPropertyReplyEventFactory().createEvent(jsonEventObject));
          case MULTI_STATE_QUERY_REPLY_EVENT:
            return(new MultiStateQueryEventFactory().createEvent(jsonEventObject));
          case MENU_EVENT:
            return(new MenuEventFactory().createEvent(jsonEventObject));
          case FILE_READ_EVENT:
            return(new FileReadEventFactory().createEvent(jsonEventObject));
          case DISCONNECT_EVENT:
            return(new DisconnectEventFactory().createEvent(jsonEventObject));
          case TRANSACTION_EVENT :
            return(new TransactionEventFactory().createEvent(jsonEventObject));
          case POLL_EVENT :
            return(new PollEventFactory().createEvent(jsonEventObject));
          case PAGING_ADD_REQUESTED_EVENT :
            return(new PagingAddRequestedEventFactory().createEvent(jsonEventObject));
          case EXIT_WINDOW_EVENT :
            return(new ExitWindowEventFactory().createEvent(jsonEventObject));
          case LAST_PAGING_RECORD_SELECTED_EVENT :
            return(new LastPagingRecordSelectedEventFactory().createEvent(jsonEventObject));
          case EVENT_LOG :
            return(new EventLogFactory().createEvent(jsonEventObject));
          case PAGING_VIEWPORT_SIZE :
            return(new PagingViewportSizeEventFactory().createEvent(jsonEventObject));
          case TIMING_EVENT :
            return(new TimingEventFactory().createEvent(jsonEventObject));
          case SETTINGS_RESPONSE :
        	return(new SettingsResponseEventFactory().createEvent(jsonEventObject));
          case DROP_TARGET_EVENT :
        	return(new DropTargetEventFactory().createEvent(jsonEventObject));
          case DROP_SOURCE_EVENT :
          	return(new DropSourceEventFactory().createEvent(jsonEventObject));
          case PUBLISH_EVENT :
          	return(new PublishEventFactory().createEvent(jsonEventObject));
          case TIMEOUT_EVENT :
            return(new TimeoutEventFactory().createEvent(jsonEventObject));
          case CHART_SELECT_EVENT :
            return(new ChartSelectEventFactory().createEvent(jsonEventObject));
          case CHECK_EVENT_PROCESING:
            return(new CheckEventProcessingEventFactory().createEvent(jsonEventObject));
          default :
            throw new EventFactoryException("undefined event type");
        }
    } catch (JSONPropertyException e) {
      throw new EventFactoryException(e.getMessage());
    }

  }

  /**
   * Creates one event from its JSON object. Each event's own factory overrides this; here the
   * event's "type" picks that factory.
   */
  public IEvent createEvent(JSONObject json) throws JSONPropertyException, EventFactoryException {
    return buildEvent(json);
  }

  public boolean isRetry() {
	  // Any nonzero count, including a negative one, counts as a retry.
	  return retryCount != 0;
  }
  
  public int getRetryCount() {
	  return retryCount;
  }
}
