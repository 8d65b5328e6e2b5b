/*
 * Gives each of the seventeen visit methods of IEnterLeaveVisitor an empty body, so a subclass
 * overrides only the event types it handles and ignores the rest. Because the class is abstract,
 * any visit method the interface adds that is not given a body here must be implemented by every
 * concrete subclass.
 */
package com.jalleria.dradera.prof;

/**
 * Visitor adapter: every visit returns null; subclasses override the visits they handle.
 */
public abstract class BaseEnterLeaveVisitor implements IEnterLeaveVisitor {
	public Object visit(FunctionEvent ev) {
		return null;
	}

	public Object visit(LogicEvent ev) {
		return null;
	}

	public Object visit(GlobalLogicEvent ev) {
		return null;
	}

	public Object visit(ScreenEvent ev) {
		return null;
	}

	public Object visit(ReportEvent ev) {
		return null;
	}

	public Object visit(UpdateEvent ev) {
		return null;
	}

	public Object visit(DataEvent ev) {
		return null;
	}

	public Object visit(FunctionLoadEvent ev) {
		return null;
	}

	public Object visit(CycleEvent ev) {
		return null;
	}

	public Object visit(WaitEvent ev) {
		return null;
	}

	public Object visit(SSOEvent ev) {
		return null;
	}

	public Object visit(ActiveXEvent ev) {
		return null;
	}

	public Object visit(SystemEvent ev) {
		return null;
	}

	public Object visit(ClientSendReceiveEvent ev) {
		return null;
	}

	public Object visit(LexiconEvent ev) {
		return null;
	}

	public Object visit(XSLEvent ev) {
		return null;
	}

	public Object visit(TaskEvent ev) {
		return null;
	}
}
