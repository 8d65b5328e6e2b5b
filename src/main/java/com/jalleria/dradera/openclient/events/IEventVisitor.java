/*
 * Double-dispatch interface over the event types: an event's accept calls visit(this), and
 * overload resolution picks the method for its concrete class. An implementer must handle every
 * listed type, so adding an event type means adding an overload here and in each visitor, such as
 * EventNamer.
 */
package com.jalleria.dradera.openclient.events;

public interface IEventVisitor {
	
	/**
	 * None of these overloads has a default body; each may throw, and accept passes the exception
	 * on to its own caller.
	 */
	public void visit(ClickEvent event) throws Exception;

	public void visit(ReturnEvent event) throws Exception;

	public void visit(FieldDataEvent event) throws Exception;

	public void visit(SpecialKeyEvent event) throws Exception;

	public void visit(ListContentsRequestEvent event) throws Exception;

	public void visit(ListSelectEvent event) throws Exception;

	public void visit(InvokeMethodReplyEvent reply) throws Exception;

	public void visit(GetPropertyReplyEvent reply) throws Exception;

	public void visit(EmbeddedObjectEvent hostActiveX) throws Exception;

	public void visit(MultiStateQueryEvent event) throws Exception;

	public void visit(MenuEvent event) throws Exception;

	public void visit(FileReadEvent event) throws Exception;

	public void visit(DisconnectEvent event) throws Exception;

	public void visit(PollEvent event) throws Exception;

	public void visit(PagingAddRequestedEvent event) throws Exception;

	public void visit(ExitWindowEvent event) throws Exception;

	public void visit(LastPagingRecordSelectedEvent event) throws Exception;

	/**
	 * EventLog is visited exactly like the event classes, even though its name lacks the Event
	 * suffix.
	 */
	public void visit(EventLog event) throws Exception;

	public void visit(TimingEvent event) throws Exception;

	public void visit(PagingViewportSizeEvent event) throws Exception;
	
	public void visit(SettingsResponseEvent event) throws Exception;

	public void visit(DropSourceEvent event) throws Exception;

	public void visit(DropTargetEvent event) throws Exception;

	public void visit(TransactionEvent event) throws Exception;

	public void visit(PublishEvent event) throws Exception;

	public void visit(TimeoutEvent event) throws Exception;

	public void visit(ChartSelectEvent event) throws Exception;

}
