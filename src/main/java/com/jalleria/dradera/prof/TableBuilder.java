/*
 * Listens to profile events and gathers per-node timing rows from an EventNodeFactory. A stack of
 * open nodes lets each enter pause its parent with departAt and each leave resume it with
 * returnAt, at the same timestamps. A second stack holds the labels of function-like events. Each
 * node is requested with the innermost such label, or with "FunctionLoad" when none is open.
 */
package com.jalleria.dradera.prof;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class TableBuilder implements IProfileEventListener
	{
	EventNodeFactory nodeFactory = new EventNodeFactory();
	Stack<String> functionNameStack = new Stack<String>();
	Stack<IEventNode> eventNodeStack = new Stack<IEventNode>();

	public TableBuilder()
		{
		}
	
	public List<ITableNode> getEventNodes()
		{
		ArrayList<ITableNode> eventNodes = new ArrayList<ITableNode>();
		for(ITableNode node : nodeFactory.values())
			eventNodes.add(node);
		return eventNodes;
		}

	public void start(StartEvent ev)
		{
		}

	public void enter(IEnterLeaveEvent ev)
		{
		// Logic, cycle, function-load, screen, report and update events do not push a function
		// name. The same test in leave keeps pushes and pops paired.
		if (!(ev instanceof LogicEvent || ev instanceof CycleEvent || ev instanceof FunctionLoadEvent || ev instanceof ScreenEvent || ev instanceof ReportEvent || ev instanceof UpdateEvent))
			functionNameStack.push(ev.getLabel());
		if (eventNodeStack.size() > 0)
			eventNodeStack.peek().departAt(ev.getTimestamp());
		IEventNode n = nodeFactory.getNodeFor(ev, functionNameStack.size() > 0 ? functionNameStack.peek() : "FunctionLoad");
		n.startAt(ev.getTimestamp());
		eventNodeStack.push(n);
		}

	public void leave(IEnterLeaveEvent ev)
		{
		if (eventNodeStack.size() != 0)
			{
			IEventNode n = eventNodeStack.pop();
			n.leaveAt(ev.getTimestamp());
			}
		// The parent resumes only after its child has left, both at the leave's timestamp.
		if (eventNodeStack.size() > 0)
			eventNodeStack.peek().returnAt(ev.getTimestamp());
		if (!(ev instanceof LogicEvent || ev instanceof CycleEvent || ev instanceof FunctionLoadEvent || ev instanceof ScreenEvent || ev instanceof ReportEvent || ev instanceof UpdateEvent) && functionNameStack.size() != 0)
			functionNameStack.pop();
		}

	public void end(long time)
		{
		// Closes each still-open node at the end time, innermost first, and resumes its parent as
		// it closes.
		while (eventNodeStack.size() > 0)
			{
			IEventNode n = eventNodeStack.pop();
			n.leaveAt(time);
			if (eventNodeStack.size() > 0)
				eventNodeStack.peek().returnAt(time);
			}
		}
	}
