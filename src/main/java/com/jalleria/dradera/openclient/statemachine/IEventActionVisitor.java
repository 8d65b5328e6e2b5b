/*
 * Visitor contract over the event action classes: each concrete action type gets its own visit
 * overload, so an implementation handles every type in a separate method. Java picks the overload
 * from the argument's compile-time type, so a call reaches the matching method only when the
 * action is passed as its concrete class rather than as a shared supertype.
 */
package com.jalleria.dradera.openclient.statemachine;

import java.io.IOException;

/**
 * Visitor interface for the event action classes.
 */
public interface IEventActionVisitor {
	/**
	 * Throws Exception, so code calling this overload through the interface must handle any
	 * checked exception.
	 */
	void visit(LinkedPagingScreenFieldClick linkedPagingScreenFieldClick) throws Exception;
	void visit(FieldClickWithChangedValue action) throws Exception;
	void visit(FieldClick fieldClick) throws Exception;
	/**
	 * This and the next seven overloads declare only IOException; an implementation may narrow
	 * that further but cannot throw a broader checked exception.
	 */
	void visit(SendString sendString) throws IOException;
	void visit(NoActionEvent noAction) throws IOException;
	void visit(Terminator terminator) throws IOException;
	void visit(IsTerminatorReqd terminatorReqd) throws IOException;
	public void visit(EmbeddedObjectAction embeddedObjectAction) throws IOException;
	public void visit(InvokeMethodReplyAction invokeMethodReplyAction) throws IOException;
	public void visit(GetPropertyReplyAction getPropertyReplyAction) throws IOException;
	public void visit(MultiStateQueryReplyAction multiStateQueryReplyAction) throws IOException;
	/**
	 * From here to the end, each overload declares Exception again.
	 */
	public void visit(MultiEventAction multiEventAction) throws Exception;
	public void visit(FileReadReplyAction fileReadReplyAction) throws Exception;
	public void visit(ListMultiSelectAction action) throws Exception;
	public void visit(SendBytesAction action) throws Exception;
	public void visit(ChainedAction action) throws Exception;
	public void visit(DisconnectAction action) throws Exception;
	public void visit(PostProcessingAction action) throws Exception;
	public void visit(PollAction action) throws Exception;
	public void visit(ExitWindowAction action) throws Exception;
	public void visit(PagingScreenSizeInfoAction action) throws Exception;
	public void visit(NormalPagingScreenRememberSettingsAction action) throws Exception;
	public void visit(ColumnSortInfoAction action) throws Exception;
	public void visit(ActivePagingScreenHeadingClickAction action) throws Exception;
	public void visit(DropSourceAction action) throws Exception;
	public void visit(DropTargetAction action) throws Exception;
	public void visit(CheckboxAutoCompleteClickAction action) throws Exception;
	public void visit(ClickTypeAction action) throws Exception;
	public void visit(PublishEventAction action) throws Exception;
	public void visit(ChartSelectEventAction action) throws Exception;
	public void visit(SpinnerSliderClickAction action) throws Exception;
	public void visit(ExpanderClickAction action) throws Exception;
	public void visit(TransactionStartAction action) throws Exception;
	
	
}
