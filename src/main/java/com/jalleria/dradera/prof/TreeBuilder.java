package com.jalleria.dradera.prof;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Builds a call tree in which repeated paths merge into one node that accumulates time.
 */
public class TreeBuilder implements IProfileEventListener
	{
	ArrayList<ITreeNode> rootNodes = new ArrayList<ITreeNode>();
	Stack<ITreeNode> nodesStack = new Stack<ITreeNode>();
	TreeNodeBuilder treeNodeBuilder = new TreeNodeBuilder();
	TypeFinder typeFinder = new TypeFinder();
	
	public TreeBuilder()
		{
		}
	
	public List<ITreeNode> getRootNodes()
		{
		return rootNodes;
		}

	public void start(StartEvent ev)
		{
		}

	public void enter(IEnterLeaveEvent ev)
		{
		ITreeNode nodeForEvent;
		if (nodesStack.size() > 0) 
			{
			// Reuses an existing child of the same type and label, so repeated calls along the
			// same path merge.
			nodeForEvent = nodesStack.peek().findChild(typeFinder.getTypeFor(ev), ev.getLabel());
			if (nodeForEvent == null)
				{
				nodeForEvent = treeNodeBuilder.buildFor(ev);
				
				/*A node with the same label and type as the top of the stack is not added
				as a child; the time is added on to the existing node instead.*/
				
				if (nodeForEvent.getLabel().equals(nodesStack.peek().getLabel()) 
				&& nodeForEvent.getType() == nodesStack.peek().getType())
				{
					// A direct recursion into the same node is folded into it, so the same node is
					// pushed twice on the stack.
					nodeForEvent = nodesStack.peek();
				}
				else
				{
				nodesStack.peek().addChildNode(nodeForEvent);
				}
			
				}
			}
		else
			{
			nodeForEvent = treeNodeBuilder.buildFor(ev);
			/*Reuse an existing root node with the same label and type
			rather than adding a duplicate*/
			int flag=0; 
			if (rootNodes.size() > 0)
			{
				for (int i = 0; i < rootNodes.size(); i++)
				{
				if (nodeForEvent.getLabel().equals(rootNodes.get(i).getLabel()) 
				&& nodeForEvent.getType() == rootNodes.get(i).getType())
					{
						nodeForEvent = rootNodes.get(i);
						flag=1;
						break;
				
					}
				}
			}
			if (flag==0){
				rootNodes.add(nodeForEvent);
			}
		}
		// Reused nodes start a new timing interval while keeping their earlier totals.
		nodeForEvent.startAt(ev.getTimestamp());
		nodesStack.push(nodeForEvent);
		}

	public void leave(IEnterLeaveEvent ev)
		{
	 		if (nodesStack.size() != 0)
	 		{
	 			ITreeNode n = nodesStack.pop();
			
	 			n.leaveAt(ev.getTimestamp());
			}
		}

	public void end(long time)
		{
		// Closes any nodes still open at the end time.
		while (nodesStack.size() > 0)
			{
			ITreeNode n = nodesStack.pop();
			n.leaveAt(time);
			}
		}
	}
