/*
 * Event node in a call tree with accumulated time and child nodes findable by type and label.
 */
package com.jalleria.dradera.prof;

import java.util.List;

public interface ITreeNode extends IEventNode {
	long getAccumulatedTime();

	void addChildNode(ITreeNode childNode);

	List<ITreeNode> getChildNodes();

	ITreeNode findChild(EventNodeType type, String label);
}
