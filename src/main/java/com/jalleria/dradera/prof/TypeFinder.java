/*
 * Visitor that maps an event's class to its EventNodeType without building a node, which gives
 * TreeBuilder the type it uses to look up a child. Each mapping matches the one in
 * TreeNodeBuilder, and the two must change together.
 */
package com.jalleria.dradera.prof;

public class TypeFinder extends BaseEnterLeaveVisitor 
	{
	public EventNodeType getTypeFor(IEnterLeaveEvent ev)
		{
		// accept dispatches to the overload for the event's runtime class, and the Object it
		// returns is cast to EventNodeType.
		return (EventNodeType)ev.accept(this);
		}
	
	public Object visit(FunctionEvent ev)
		{
		return EventNodeType.Function;
		}

	public Object visit(LogicEvent ev)
		{
		return EventNodeType.Logic;
		}
	
	public Object visit(GlobalLogicEvent ev)
		{
		return EventNodeType.GlobalLogic;
		}

	public Object visit(ScreenEvent ev)
		{
		return EventNodeType.ScreenCycle;
		}
	
	public Object visit(ReportEvent ev)
		{
		return EventNodeType.ReportCycle;
		}
	
	public Object visit(UpdateEvent ev)
		{
		return EventNodeType.UpdateCycle;
		}
	
	public Object visit(DataEvent ev)
		{
		return EventNodeType.Data;
		}

	public Object visit(FunctionLoadEvent ev)
		{
		return EventNodeType.FunctionLoad;
		}
		
	public Object visit(CycleEvent ev)
		{
		return EventNodeType.Cycle;
		}
		
	public Object visit(WaitEvent ev)
		{
		return EventNodeType.Wait;
		}
		
	public Object visit(SSOEvent ev)
		{
		return EventNodeType.SSO;
		}
		
	public Object visit(ActiveXEvent ev)
		{
		return EventNodeType.ActiveX;
		}
		
	public Object visit(SystemEvent ev)
		{
		return EventNodeType.System;
		}
		
	public Object visit(ClientSendReceiveEvent ev)
		{
		return EventNodeType.ClientSendReceive;
		}
		
	public Object visit(LexiconEvent ev)
		{
		return EventNodeType.Lexicon;
		}
		
	public Object visit(XSLEvent ev)
		{
		return EventNodeType.XSL;
		}
		
	public Object visit(TaskEvent ev)
		{
		return EventNodeType.Task;
		}
	}
