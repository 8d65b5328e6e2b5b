/*
 * Maps events to shared timing nodes, one per name, so repeated entries accumulate on the same
 * node. getNodeFor stores the caller's current function name and dispatches the event through the
 * visitor overloads, which choose a node type and naming: logic, cycle, screen, report, update and
 * function-load events are named function-dash-label, other kinds by label alone. The map itself
 * is the registry, keyed by those names.
 */
package com.jalleria.dradera.prof;

import java.util.HashMap;

public class EventNodeFactory extends HashMap<String, ITableNode> implements IEnterLeaveVisitor{

	/**
	 * Set by getNodeFor and read by buildNode during the dispatch that follows.
	 */
	String currentFunctionName;
	
	public ITableNode getNodeFor(IEnterLeaveEvent ev, String currentFunctionName) {
		this.currentFunctionName = currentFunctionName;
		return (ITableNode)ev.accept(this);
	}

	public Object visit(FunctionEvent ev) {		
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.Function);
	}

	public Object visit(LogicEvent ev) {		
		return buildNode(ev, EventNodeType.Logic);
	}

	public Object visit(GlobalLogicEvent ev) {		
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.GlobalLogic);
	}

	public Object visit(ScreenEvent ev) {
		return buildNode(ev, EventNodeType.ScreenCycle);
	}

	public Object visit(ReportEvent ev) {
		return buildNode(ev, EventNodeType.ReportCycle);
	}

	public Object visit(UpdateEvent ev) {
		return buildNode(ev, EventNodeType.UpdateCycle);
	}

	public Object visit(DataEvent ev) {		
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.Data);
	}

	public Object visit(FunctionLoadEvent ev) {
		return buildNode(ev, EventNodeType.FunctionLoad);
	}

	public Object visit(CycleEvent ev) {		
		return buildNode(ev, EventNodeType.Cycle);
	}

	public Object visit(WaitEvent ev) {
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.Wait);
	}

	public Object visit(SSOEvent ev) {
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.SSO);
	}
	
	public Object visit(ActiveXEvent ev) {
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.ActiveX);
	}
		
	public Object visit(SystemEvent ev) {
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.System);
	}
	
	public Object visit(ClientSendReceiveEvent ev) {
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.ClientSendReceive);
	}

	public Object visit(LexiconEvent ev) {
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.Lexicon);
	}

	public Object visit(XSLEvent ev) {
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.XSL);
	}

	public Object visit(TaskEvent ev) {
		return buildNotInFunctionNamespaceNode(ev, EventNodeType.Task);
	}
	
	/**
	 * In function calc, a Logic event Init maps to calc-Init, keeping equally named logic blocks
	 * of different functions apart.
	 */
	public IEventNode buildNode(IEnterLeaveEvent ev, EventNodeType type) {
		return buildIfNotPresent(currentFunctionName + "-" + ev.getLabel(), type);
	}

	public IEventNode buildNotInFunctionNamespaceNode(IEnterLeaveEvent ev, EventNodeType type) {
		return buildIfNotPresent(ev.getLabel(), type);
	}

	
	/**
	 * True at the first non-digit character; an empty string returns false.
	 */
	boolean isNotNumeric(String s) {
		boolean notNumeric = false;
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (!Character.isDigit(chars[i])) {
				notNumeric = true;
				break;
			}
		}
		return notNumeric;
	}
	
	/**
	 * The first type registered for a name is kept: a later event of another kind with the same
	 * name gets the existing node.
	 */
	ITableNode buildIfNotPresent(String name, EventNodeType type) {
		ITableNode n = get(name);
		if (n == null) {
			n = new TableEventNode(name, type);
			put(name, n);
		}
		return n;
	}

}
