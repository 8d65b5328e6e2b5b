/*
 * Feeds a hand-written trace through ProfileScanner into a TreeBuilder and checks that entries of
 * the same type and name merge into one node.
 */
package com.jalleria.dradera.prof;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import org.junit.Test;

/**
 * A rule the profiler views rest on: repeated calls merge into one tree node.
 */
public class ProfileScannerTest {

	static void scan(String trace, IProfileEventListener listener) throws Exception {
		new ProfileScanner().scan(new BufferedReader(new StringReader(trace)), listener);
	}

	@Test
	public void repeatedAndRecursiveCallsMergeIntoOneNode() throws Exception {
		TreeBuilder tree = new TreeBuilder();
		// a is entered at 0, again inside itself at 10, and at 40, giving three entries and one
		// child; d runs 12 to 14 and 42 to 44, two entries of 2 each; b enters at 50 and the trace
		// ends at 60.
		scan("S,0:0\nE,0:0,F,a\nE,0:10,F,a\nE,0:12,D,d\nL,0:14,D,d\nL,0:20,F,a\nL,0:30,F,a\n"
				+ "E,0:40,F,a\nE,0:42,D,d\nL,0:44,D,d\nL,0:50,F,a\nE,0:50,F,b\nX,0:60\n", tree);
		List<ITreeNode> roots = tree.getRootNodes();
		assertEquals(2, roots.size());
		ITreeNode a = roots.get(0);
		assertEquals(3, a.getEntryCount());
		assertEquals(1, a.getChildNodes().size());
		ITreeNode d = a.findChild(EventNodeType.Data, "d");
		assertEquals(2, d.getEntryCount());
		assertEquals(4, d.getAccumulatedTime());
		// b is still open at the end
		assertEquals(10, roots.get(1).getAccumulatedTime());
	}
}
