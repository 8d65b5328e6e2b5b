/*
 * Maps any event to a fixed string by visiting it: getNameFor calls the event's accept, the
 * matching visit overload stores the string in the name field, and getNameFor then returns that
 * field. Each string equals the simple class name of the event type it handles. The static name
 * helper routes every call through one shared instance, so the name field holds whatever the most
 * recent visit on that instance left there.
 */
package com.jalleria.dradera.openclient.events;

public class EventNamer implements IEventVisitor {
	/**
	 * Shared instance used by the static name helper, so each call through it overwrites the same
	 * name field.
	 */
	static final EventNamer STATIC = new EventNamer();
	
	/**
	 * Written by the visit overloads and read right after by getNameFor; it is null until the
	 * first successful visit.
	 */
	String name;
	
	public EventNamer() {
		
	}

	/**
	 * Convenience entry point that avoids creating a namer per call; for a ClickEvent it returns
	 * "ClickEvent".
	 */
	public static String name(IEvent event) {
		return STATIC.getNameFor(event);
	}
	
	public String getNameFor(IEvent event) {
		try {
			// Any exception from accept, including the NullPointerException a null event causes,
			// is discarded, and the stale name from the previous call, or null on the first, is
			// returned.
			event.accept( this );
		} catch (Exception e) {}
		
		return name;
	} //getNameFor
	
	
	
	/**
	 * Implementing IEventVisitor forces one overload per event type here, so a new event type
	 * needs a new overload that sets its name.
	 */
	@Override
	public void visit(ClickEvent event) throws Exception { name = "ClickEvent"; }
	
	@Override
	public void visit(ReturnEvent event) throws Exception { name = "ReturnEvent"; }
	
	@Override
	public void visit(FieldDataEvent event) throws Exception { name = "FieldDataEvent"; }
	
	@Override
	public void visit(SpecialKeyEvent event) throws Exception { name = "SpecialKeyEvent"; }
	
	@Override
	public void visit(ListContentsRequestEvent event) throws Exception { name = "ListContentsRequestEvent"; }
	
	@Override
	public void visit(ListSelectEvent event) throws Exception { name = "ListSelectEvent"; }

	
	@Override
	public void visit(InvokeMethodReplyEvent invokeMethodReplyEvent) throws Exception { name = "InvokeMethodReplyEvent"; }

	@Override
	public void visit(GetPropertyReplyEvent getPropertyReplyEvent) throws Exception { name = "GetPropertyReplyEvent"; }


	
	@Override
	public void visit(EmbeddedObjectEvent embeddedObjectEvent) throws Exception { name = "EmbeddedObjectEvent"; }
	
	
	@Override
	public void visit(MultiStateQueryEvent event) throws Exception { name = "MultiStateQueryEvent"; }
	
	
	@Override
	public void visit(MenuEvent event) throws Exception { name = "MenuEvent"; }

	
	@Override
	public void visit(FileReadEvent event) throws Exception { name = "FileReadEvent"; }

	
	@Override
	public void visit(DisconnectEvent event) throws Exception { name = "DisconnectEvent"; }

	
	@Override
	public void visit(PollEvent event) throws Exception { name = "PollEvent"; }

	@Override
	public void visit(PagingAddRequestedEvent event) throws Exception { name = "PagingAddRequestedEvent"; }
	
	
	@Override
	public void visit(ExitWindowEvent event) throws Exception { name = "ExitWindowEvent"; }	
	
	
	@Override
	public void visit(LastPagingRecordSelectedEvent event) throws Exception { name = "LastPagingRecordSelectedEvent"; }

	
	@Override
	public void visit(EventLog event) throws Exception { name = "EventLog"; }
	
	@Override
	public void visit(TimingEvent event) throws Exception { name = "TimingEvent"; }

	
	@Override
	public void visit(PagingViewportSizeEvent event) throws Exception { name = "PagingViewportSizeEvent"; }
	
	
	@Override
	public void visit(SettingsResponseEvent event) throws Exception { name = "SettingsResponseEvent"; }


	@Override
	public void visit(DropSourceEvent event) throws Exception { name = "DropSourceEvent"; }

	
	@Override
	public void visit(DropTargetEvent event) throws Exception { name = "DropTargetEvent"; }


	@Override
	public void visit(TransactionEvent event) throws Exception { name = "TransactionEvent"; }


	@Override
	public void visit(PublishEvent event) throws Exception { name = "PublishEvent"; }


	@Override
	public void visit(TimeoutEvent event) throws Exception { name = "TimeoutEvent";  }


	@Override
	public void visit(ChartSelectEvent event) throws Exception { name = "ChartSelectEvent"; }


} //EventNamer
