/*
 * Call-tree node that holds its children indexed by type and label, together with the time summed
 * over all its visits.
 */
package com.jalleria.dradera.prof;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TreeNode extends EventNode implements ITreeNode
	{
	HashMap<String, ITreeNode> children = new HashMap<String, ITreeNode>();
	long time;
	
	public TreeNode(String label, EventNodeType type)
		{
		super(label, type);
		}
	
	public List<ITreeNode> getChildNodes()
		{
		// Returns a new list in HashMap iteration order, not in the order children were added.
		ArrayList<ITreeNode> list = new ArrayList<ITreeNode>();
		for(ITreeNode n : children.values())
			list.add(n);
		return list;
		}
	
	public void addChildNode(ITreeNode n)
		{
		// The key is the type's string followed by the label, so a second child with the same type
		// and label replaces the first one.
		children.put(n.getType().toString()+n.getLabel(), n);
		}

	public ITreeNode findChild(EventNodeType type, String childName)
		{
		return children.get(type.toString()+childName);
		}
	
	public long getAccumulatedTime()
		{
		return time;
		}
	
	void leftAt(long accumulatedTime)
		{
		// Adds each visit's time to the running total.
		this.time += accumulatedTime;
		}

	}
