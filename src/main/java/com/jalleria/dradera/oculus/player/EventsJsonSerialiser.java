/*
 * Renders a list of recorded events as the JSON body posted to the session. serialise writes the
 * serial number under "ser" and visits each event, so the matching visit method appends one JSON
 * object to a shared list. It then stores that list under "events" and returns the text. Each
 * object carries an integer "type" chosen per event class plus that event's fields, and reason
 * fields are converted through DataReasonToIntConverter. The list is instance state reused between
 * calls and cleared at the end of each, so one instance must not serialise two batches at once.
 */
package com.jalleria.dradera.oculus.player;

import com.jalleria.dradera.openclient.events.ChartSelectEvent;
import com.jalleria.dradera.openclient.events.ClickEvent;
import com.jalleria.dradera.openclient.events.DisconnectEvent;
import com.jalleria.dradera.openclient.events.DropSourceEvent;
import com.jalleria.dradera.openclient.events.DropTargetEvent;
import com.jalleria.dradera.openclient.events.EmbeddedObjectEvent;
import com.jalleria.dradera.openclient.events.EventLog;
import com.jalleria.dradera.openclient.events.Events;
import com.jalleria.dradera.openclient.events.ExitWindowEvent;
import com.jalleria.dradera.openclient.events.FieldDataEvent;
import com.jalleria.dradera.openclient.events.FileReadEvent;
import com.jalleria.dradera.openclient.events.GetPropertyReplyEvent;
import com.jalleria.dradera.openclient.events.IEventVisitor;
import com.jalleria.dradera.openclient.events.InvokeMethodReplyEvent;
import com.jalleria.dradera.openclient.events.LastPagingRecordSelectedEvent;
import com.jalleria.dradera.openclient.events.ListContentsRequestEvent;
import com.jalleria.dradera.openclient.events.ListSelectEvent;
import com.jalleria.dradera.openclient.events.MenuEvent;
import com.jalleria.dradera.openclient.events.MultiStateQueryEvent;
import com.jalleria.dradera.openclient.events.PagingAddRequestedEvent;
import com.jalleria.dradera.openclient.events.PagingViewportSizeEvent;
import com.jalleria.dradera.openclient.events.PollEvent;
import com.jalleria.dradera.openclient.events.PublishEvent;
import com.jalleria.dradera.openclient.events.ReturnEvent;
import com.jalleria.dradera.openclient.events.SettingsResponseEvent;
import com.jalleria.dradera.openclient.events.SpecialKeyEvent;
import com.jalleria.dradera.openclient.events.TimeoutEvent;
import com.jalleria.dradera.openclient.events.TimingEvent;
import com.jalleria.dradera.openclient.events.TransactionEvent;
import com.jalleria.dradera.openclient.hints.reverse.PublishDataBuilder;
import com.jalleria.dradera.openclient.util.json.JSONBuilder;

import java.util.ArrayList;

public class EventsJsonSerialiser implements IEventVisitor {

	/**
	 * Key for the serial number at the top level of each body.
	 */
	static final String SER = "ser";

	/**
	 * Same key that JsonEvent.setId writes, so paging, settings and publish events put their ids
	 * where other events put widget ids.
	 */
	static final String ID = "id";
	static final String CLICK_TYPE = "clickType";
	static final String ROW = "row";
	static final String VALUE = "value";
	
	/**
	 * Same text as DATA, so field data and publish data share the key "data".
	 */
	static final String WIDGET_DATA = "data";
	static final String REASON = "reason";
	
	static final String KEY_CODE = "key";
	static final String ALT_KEY = "alt";
	static final String CTRL_KEY = "ctrl";
	static final String SHIFT_KEY = "shift";
	
	static final String START = "start";
	static final String LENGTH = "length";

	static final String SELECTED = "selected";

	static final String RETURN_VALUE = "eorv";
	static final String RESULTS = "eores";
	static final String IS_VOID = "isVoid";

	static final String PROPERTY_VALUE = "eopv";

	static final String EVENT_ID = "eoeid";
	static final String PARAMETERS = "eopars";
	
	static final String REPLY = "reply";

	static final String ACTION = "action";
	static final String ITEMSTATE = "itemstate"; 
	
	static final String BUTTON = "button";
	
	static final String MSG_NAME = "msg"; 
	static final String EVENT_TYPE= "eventType";
	
	static final String LAST_RECORD_SELECTED = "lastRecordSelected";
	
	static final String PAGING_START_RECORD = "pageStartRecNum";
	static final String PAGING_END_RECORD = "pageEndRecNum";
	static final String PAGE_SIZE = "pageSize";
	
	/**
	 * Used both for transaction timestamps and for the contents of EventLog.
	 */
	static final String TIMESTAMP = "timestamp";
	static final String BROWSER_STRING = "browserString";
	
	static final String DIRECTION = "direction";
	static final String HEADING_ID =  "column";
	
	static final String DROP_DATA = "dropData";
	
	static final String DATA = "data";
	static final String EVENT_NAME = "eventName";
	
	static final String TRANSACTION_ID = "transactionID";
	static final String SEQUENCE_NUMBER = "sequenceNumber";
	
	
	/**
	 * Collects one JSON object per visited event during serialise and is emptied once the text is
	 * built.
	 */
	ArrayList<JSONBuilder> jsonedEvents = new ArrayList<JSONBuilder>();

	public String serialise(String serialNumber, Events events) {

		JSONBuilder top = new JSONBuilder();
		
		top.put(SER, serialNumber);
		// A null list is treated as empty, so the body still carries the serial number and an
		// empty events list.
		if (events == null) {
			events = new Events();
		}
		try {
			for (int i = 0; i < events.size(); i++) {
				events.get(i).accept(this);
			}
		} catch (Exception e) {
			// Serialisation stops at the first failing event.
		}
		// Events appended before a failure are still included, so a body can hold only the first
		// part of a batch.
		top.put("events", jsonedEvents);

		// The text is built before the list is cleared, so it holds this call's events and the
		// next call starts from an empty list.
		String json = top.toString();
		jsonedEvents.clear();
		return json;
	}
	
	@Override
	public void visit(ClickEvent event) throws Exception {
		// For example, a click on widget "w1" becomes an object with type 1, id "w1", and its
		// click type and value.
		JsonEvent ev = new JsonEvent(1);
		ev.setId(event.getWidgetID());
		ev.put(CLICK_TYPE, event.getClickType());
		ev.put(VALUE, event.getValue());	
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(ReturnEvent event) throws Exception {
		// Return events, like disconnect, poll, exit-window, timeout and chart-select events,
		// carry only their type.
		jsonedEvents.add(new JsonEvent(2));
	}

	@Override
	public void visit(FieldDataEvent event) throws Exception {
		JsonEvent ev = new JsonEvent(3);
		ev.setId(event.getWidgetID());
		ev.put(WIDGET_DATA, event.getWidgetData());
		// The reason is sent as its integer code, not its enum name.
		ev.put(REASON, DataReasonToIntConverter.convert(event.getReason()));
		
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(SpecialKeyEvent event) throws Exception {
		JsonEvent ev = new JsonEvent(4);

		ev.put(KEY_CODE, event.getKeyCode());
		ev.put(ALT_KEY, event.hasAltKey());
		ev.put(SHIFT_KEY, event.hasShiftKey());
		ev.put(CTRL_KEY, event.hasCtrlKey());
		
		jsonedEvents.add(ev);
	}
	
	@Override
	public void visit(PagingAddRequestedEvent event) throws Exception {
		// Type 16 reuses the "key" field name of special-key events.
		JsonEvent ev = new JsonEvent(16);

		ev.put(KEY_CODE, event.getKeyCode());
		
		jsonedEvents.add(ev);

	}

	@Override
	public void visit(ListContentsRequestEvent event) throws Exception {

		JsonEvent ev = new JsonEvent(5);
	
		ev.put(START, event.getStart());
		ev.put(LENGTH, event.getLength());
		
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(ListSelectEvent event) throws Exception {
		JsonEvent ev = new JsonEvent(6);
		
		ev.setId(event.getWidgetID());
		ev.put(SELECTED, event.getSelections());
		ev.put(REASON, DataReasonToIntConverter.convert(event.getReason()));
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(InvokeMethodReplyEvent event) throws Exception {
		JsonEvent ev = new JsonEvent(7);
		
		ev.setId(event.getWidgetID());
		ev.put(RETURN_VALUE, event.getReturnValue());
		ev.put(RESULTS, event.getResults());
		ev.put(IS_VOID, event.isVoid());
		
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(GetPropertyReplyEvent event) throws Exception {
		JsonEvent ev = new JsonEvent(9);
		
		ev.setId(event.getWidgetID());
		ev.put(PROPERTY_VALUE, event.getValue());
		
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(EmbeddedObjectEvent event) throws Exception {

		JsonEvent ev = new JsonEvent(8);
		
		ev.setId(event.getWidgetID());
		
		// The long event id is sent as a string.
		ev.put(EVENT_ID, Long.toString(event.getEventID()));

		ev.put(PARAMETERS, event.getParameters());
		
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(MultiStateQueryEvent event) throws Exception {
		JsonEvent ev = new JsonEvent(10);
		
		ev.setId(event.getWidgetID());
		
		ev.put(REPLY, event.getReply());
		
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(MenuEvent event) throws Exception {
		JsonEvent ev = new JsonEvent(11);
		
		ev.setId(event.getWidgetID());
		
		ev.put(ACTION, event.getActionName());
		ev.put(ITEMSTATE, event.getItemState());
		
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(FileReadEvent event) throws Exception {

		JsonEvent ev = new JsonEvent(12);
		ev.put(BUTTON, event.getButton());
		
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(DisconnectEvent event) throws Exception {
		jsonedEvents.add(new JsonEvent(13));
	}

	@Override
	public void visit(PollEvent event) throws Exception {
		jsonedEvents.add(new JsonEvent(15));	
	}

	@Override
	public void visit(ExitWindowEvent event) throws Exception {
		jsonedEvents.add(new JsonEvent(17));
	}

	@Override
	public void visit(LastPagingRecordSelectedEvent event) throws Exception {
		JsonEvent ev = new JsonEvent(18);
		
		ev.put(LAST_RECORD_SELECTED, event.getLastRecordSelected());
		
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(EventLog event) throws Exception {
		
		JsonEvent ev = new JsonEvent(19);
		// The log's contents are stored under the "timestamp" key.
		ev.put(TIMESTAMP, event.getContents());
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(TimingEvent event) throws Exception {
		
		JsonEvent ev = new JsonEvent(22);
		ev.put(BROWSER_STRING, event.getBrowserString());
		
		jsonedEvents.add(ev);

	}

	@Override
	public void visit(PagingViewportSizeEvent event) throws Exception {
		
		JsonEvent ev = new JsonEvent(21);
		ev.put(PAGING_START_RECORD, event.getPageStartRecordNumber());
		ev.put(PAGING_END_RECORD, event.getPageEndRecordNumber());
		ev.put(PAGE_SIZE, event.getPageSize());
		// The paging id goes under "id", the same key setId uses.
		ev.put(ID, event.getPagingId());
		
		jsonedEvents.add(ev);
		
	}

	@Override
	public void visit(SettingsResponseEvent event) throws Exception {
		
		JsonEvent ev = new JsonEvent(23);
		ev.put(DIRECTION, event.getDirection());
		ev.put(HEADING_ID, event.getColumn());
		ev.put(ID, event.getPagingId());
		jsonedEvents.add(ev);
		
	}

	@Override
	public void visit(DropSourceEvent event) throws Exception {
		
		JsonEvent ev = new JsonEvent(25);
		ev.setId(event.getWidgetID());
		jsonedEvents.add(ev);	
	}

	@Override
	public void visit(DropTargetEvent event) throws Exception {
		
		JsonEvent ev = new JsonEvent(24);
		ev.setId(event.getWidgetID());
		ev.put(DROP_DATA, event.getDropData());
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(TransactionEvent event) throws Exception {
		JsonEvent ev = new JsonEvent(14);
		ev.put(TRANSACTION_ID, event.getTransactionID());
		ev.put(SEQUENCE_NUMBER, event.getSequenceNumber());
		ev.put(EVENT_TYPE, event.getEventType());
		ev.put(TIMESTAMP, event.getTimestamp());
		
		jsonedEvents.add(ev);
	}

	@Override
	public void visit(PublishEvent event) throws Exception {
		JsonEvent ev = new JsonEvent(26);
		// PublishDataBuilder turns the event's publish data into the value stored under "data".
		PublishDataBuilder db = new PublishDataBuilder();
		ev.put(EVENT_NAME, event.getEventName());
		ev.put(DATA, db.getData(event.getPublishData()));
		// The widget id is put directly under "id", which matches what setId would write.
		ev.put(ID, event.getWidgetID());
		
		jsonedEvents.add(ev);	
	}

	@Override
	public void visit(TimeoutEvent event) throws Exception {
		jsonedEvents.add(new JsonEvent(27));	
	}

	@Override
	public void visit(ChartSelectEvent event) throws Exception {
		// Only the type is sent, and no selection fields are written.
		jsonedEvents.add(new JsonEvent(28));
	}
	
	/**
	 * Every event object starts with its numeric type; setId writes the widget id under "id".
	 */
	class JsonEvent extends JSONBuilder {
		JsonEvent(int type) {
			put("type", type);
		}

		void setId(String id) {
			this.put("id", id);
		}
	}
}
