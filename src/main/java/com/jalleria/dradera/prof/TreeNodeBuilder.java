/*
 * Visitor that makes a fresh TreeNode for an event, copying its label and choosing an
 * EventNodeType from the event's class. TreeBuilder looks up children using the type that
 * TypeFinder returns, but adds them under the type set here. Each mapping must therefore give the
 * same type as TypeFinder for that event class, or lookups miss and existing children get
 * replaced.
 */
package com.jalleria.dradera.prof;

public class TreeNodeBuilder extends BaseEnterLeaveVisitor 
	{
	/**
	 * Double dispatch: accept calls the visit overload for the event's runtime class, and the
	 * Object it returns is cast to ITreeNode.
	 */
	public ITreeNode buildFor(IEnterLeaveEvent ev)
		{
		return (ITreeNode)ev.accept(this);
		}
	
	public Object visit(FunctionEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.Function);
		}

	public Object visit(LogicEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.Logic);
		}
	
	public Object visit(GlobalLogicEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.GlobalLogic);
		}

	public Object visit(ScreenEvent ev)
		{
		// Screen, report and update events map to the cycle types ScreenCycle, ReportCycle and
		// UpdateCycle.
		return new TreeNode(ev.getLabel(), EventNodeType.ScreenCycle);
		}
	
	public Object visit(ReportEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.ReportCycle);
		}
	
	public Object visit(UpdateEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.UpdateCycle);
		}
	
	public Object visit(DataEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.Data);
		}
		
	public Object visit(FunctionLoadEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.FunctionLoad);
		}
		
	public Object visit(CycleEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.Cycle);
		}
		
	public Object visit(WaitEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.Wait);
		}
		
	public Object visit(SSOEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.SSO);
		}
		
	public Object visit(ActiveXEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.ActiveX);
		}
		
	public Object visit(SystemEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.System);
		}
		
	public Object visit(ClientSendReceiveEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.ClientSendReceive);
		}
		
	public Object visit(LexiconEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.Lexicon);
		}
		
	public Object visit(XSLEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.XSL);
		}
		
	public Object visit(TaskEvent ev)
		{
		return new TreeNode(ev.getLabel(), EventNodeType.Task);
		}
	
	}
