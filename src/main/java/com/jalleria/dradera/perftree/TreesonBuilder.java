/*
 * Turns a profile file into nested JSON tree nodes. buildFrom scans the file into call-tree roots,
 * sums their accumulated times as the 100% total and passes them to buildChildren, which recurses
 * over child nodes. keyStack carries the nearest enclosing non-cycle label so that cycle-kind
 * nodes get keys qualified by it.
 */
package com.jalleria.dradera.perftree;

import com.jalleria.dradera.prof.ITreeNode;
import com.jalleria.dradera.prof.ProfileScanner;
import com.jalleria.dradera.prof.TreeBuilder;
import com.jalleria.dradera.prof.TreeNodeTimeDescendingSorter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class TreesonBuilder {
	static final String TYPE = "type"; //$NON-NLS-1$
	static final String LABEL = "label"; //$NON-NLS-1$
	static final String PERCENT = "percent"; //$NON-NLS-1$
	static final String COUNT = "invocations"; //$NON-NLS-1$
	static final String PERCENT_SPACE = "% "; //$NON-NLS-1$
	static final String TITLE = "title"; //$NON-NLS-1$
	static final String EXPAND = "expand"; //$NON-NLS-1$
	static final String KEY = "key"; //$NON-NLS-1$
	static final String CHILDREN = "children"; //$NON-NLS-1$
	static final char SPACE = 32;
	/**
	 * Pushed before a node's children are built and popped afterwards, so its top is the nearest
	 * enclosing non-cycle label.
	 */
	public Stack<String> keyStack = new Stack<String>();
	
	

	DecimalFormat df = new DecimalFormat("#.##"); //$NON-NLS-1$
	TreeNodeTimeDescendingSorter sorter = new TreeNodeTimeDescendingSorter();

	/**
	 * Returns an empty string for a null path; the reader is closed in the finally even if
	 * scanning throws.
	 */
	public String buildFrom(String filePath) throws IOException {
		String json = ""; //$NON-NLS-1$
		if (filePath != null) {
			FileReader fr = new FileReader(new File(filePath));
			try {
				ProfileScanner scanner = new ProfileScanner();
				TreeBuilder builder = new TreeBuilder();
				scanner.scan(new BufferedReader(fr), builder);
				List<ITreeNode> nodes = builder.getRootNodes();
				double total = 0;
				for (int i = 0; i < nodes.size(); i++) {
					total = total + nodes.get(i).getAccumulatedTime();
				}
				
				json = buildChildren(nodes, total).toString();
			} finally {
				fr.close();
			}
		}
		return json;
	}

	/**
	 * Sorts the given list in place with the time-descending sorter, so the caller's list is
	 * reordered; an empty list yields an empty array.
	 */
	JSONArrayBuilder buildChildren(List<ITreeNode> nodes, double total) {
		JSONArrayBuilder jsonNodes = new JSONArrayBuilder();
		
		if (nodes.size() > 0) {
			Collections.sort(nodes, sorter);
			for (int i = 0; i < nodes.size(); i++) {
				JSONBuilder child = new JSONBuilder();
				ITreeNode node = nodes.get(i);				
				StringBuilder sb = new StringBuilder();
				String nodeType = node.getType().toString();
	
				if (nodeType != "Logic" && nodeType != "Cycle" && //$NON-NLS-1$ //$NON-NLS-2$
					nodeType != "FunctionLoad" && nodeType != "ScreenCycle" && //$NON-NLS-1$ //$NON-NLS-2$
					nodeType != "UpdateCycle" && nodeType != "ReportCycle"){ //$NON-NLS-1$ //$NON-NLS-2$
					
					
					// Pushed before recursing so descendants of cycle kinds can prefix their keys
					// with this label.
					keyStack.push(node.getLabel());
					
					
					
				}
						
				sb.append(node.getType()).append(SPACE);
				sb.append(node.getLabel()).append(SPACE);
				// Double division: 1234 of a 5000 total prints as 24.68 under #.##, giving a title
				// such as Function calc 24.68% 3.
				sb.append(df.format((double) node.getAccumulatedTime() / total * 100));
				sb.append(PERCENT_SPACE);
				sb.append(node.getEntryCount());
				child.put(TITLE, sb.toString());
				child.put(EXPAND, true);
				// The label pushed above stays on the stack for the whole recursion into the
				// children.
				child.put(CHILDREN, buildChildren(node.getChildNodes(), total));
				
				if (nodeType != "Logic" && nodeType != "Cycle" && //$NON-NLS-1$ //$NON-NLS-2$
					nodeType != "FunctionLoad" && nodeType != "ScreenCycle" && //$NON-NLS-1$ //$NON-NLS-2$
					nodeType != "UpdateCycle" && nodeType != "ReportCycle"){ //$NON-NLS-1$ //$NON-NLS-2$ 
					
					
					child.put(KEY,node.getLabel());
					
					if (keyStack.size() != 0)
					{						
							keyStack.pop();
					}
				}
				
				else
				{
					// A Cycle node labeled Main under a Function node labeled calc gets key
					// calc-Main; with nothing on the stack it falls back to FunctionLoad-Main.
					if (keyStack.size() != 0)
						{
							
							child.put(KEY,keyStack.lastElement() + '-' + node.getLabel());
							
							}
					else{											
						child.put(KEY,"FunctionLoad-" + node.getLabel()); //$NON-NLS-1$
						}
				}

				jsonNodes.add(child);
				}
			}						
		return jsonNodes;
		}

}
