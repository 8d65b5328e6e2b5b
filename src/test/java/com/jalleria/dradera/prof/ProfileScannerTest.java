package com.jalleria.dradera.prof;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

/**
 * Rules the profiler views rest on: repeated calls merge into one tree node, and the distribution
 * graph buckets each call's self time of one function.
 */
public class ProfileScannerTest {

	static void scan(String trace, IProfileEventListener listener) throws Exception {
		new ProfileScanner().scan(new BufferedReader(new StringReader(trace)), listener);
	}

	@Test
	public void repeatedAndRecursiveCallsMergeIntoOneNode() throws Exception {
		TreeBuilder tree = new TreeBuilder();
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

	@Test
	public void graphBucketsSelfTimesOfOneFunction() throws Exception {
		GraphBuilder graph = new GraphBuilder("f");
		scan("S,0:0\nE,0:0,F,f\nE,0:500,D,d\nL,0:1000,D,d\nL,0:2000,F,f\n"
				+ "E,0:3000,F,f\nL,0:5500,F,f\nX,0:6000\n", graph);
		JSONArray buckets = new JSONArray(graph.getJson());
		assertEquals(10, buckets.length());
		// self times 1500 and 2500 microseconds: ten bars 101us wide from 1500
		assertEquals("1.6ms", buckets.getJSONObject(0).getString("range"));
		assertEquals(1, buckets.getJSONObject(0).getInt("value"));
		assertEquals(1, buckets.getJSONObject(9).getInt("value"));
	}
}
