/*
 * Checks the profiler viewer's servlet end to end over HTTP against one small trace written into a
 * subfolder of the configured trace folder. Class setup writes run.p4p before any test, and
 * teardown empties and removes the subfolder, so both tests share that folder. The main test
 * depends on its order of calls: the first tree or grid request turns the .p4p into a .p4a, and
 * the later list, tree, graph and delete requests then work on that .p4a.
 */
package com.jalleria.dradera.perftree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jalleria.test.Loopback;
import com.jalleria.test.Loopback.Reply;
import com.jalleria.test.WebApp;

/**
 * The profiler viewer, from the program's start: lists the trace folder named by
 * dradera.analytics.profiler.traceFilePath, serves the tree and grid of a trace (cached into its .p4a),
 * the distribution graph of one function, and deletes.
 */
public class PerftreeTest {

	/**
	 * E and L lines enter and leave a Function (F) or Data (D) node at the time after the colon:
	 * f1 spans 0 to 1000, d1 100 to 300 and f2 400 to 800, which gives the 100%, 20% and 40%
	 * shares the tree assertions expect.
	 */
	static final String TRACE = "S,0:0\n" + "E,0:0,F,f1\n" + "E,0:100,D,d1\n" + "L,0:300,D,d1\n" + "E,0:400,F,f2\n"
			+ "E,0:500,D,d2\n" + "J,0:700,F,f2\n" + "L,0:800,F,f2\n" + "L,0:1000,F,f1\n" + "X,0:1000\n";

	static String base;
	static File folder;

	@BeforeClass
	public static void start() throws Exception {
		base = WebApp.start() + "/perftree/";
		Map<?, ?> config = (Map<?, ?>) WebApp.context().getAttribute("AppConfig");
		// The subfolder sits under the configured trace path, so the servlet lists it, and the
		// path test can reach a file two levels above it.
		folder = new File((String) config.get(BaseServlet.PROFILER_TRACE_PATH), "perftreetest");
		folder.mkdirs();
		Files.write(new File(folder, "run.p4p").toPath(), TRACE.getBytes(StandardCharsets.UTF_8));
	}

	@AfterClass
	public static void clean() {
		// The files go first because File.delete does not remove a directory that still has
		// entries.
		for (File f : folder.listFiles()) {
			f.delete();
		}
		folder.delete();
	}

	static Reply open(String path) throws Exception {
		return Loopback.call("GET", base + path, null);
	}

	/**
	 * The request path is the assertion message, so a wrong status names the request that got it.
	 */
	static String get(String path) throws Exception {
		Reply reply = open(path);
		assertEquals(path, 200, reply.status);
		return reply.body;
	}

	@Test
	public void listsShowsTreeGridAndGraphOfATraceAndDeletesIt() throws Exception {
		JSONArray root = new JSONArray(get("list"));
		boolean found = false;
		for (int i = 0; i < root.length(); i++) {
			JSONObject o = root.getJSONObject(i);
			if (o.getString("title").equals("perftreetest")) {
				found = o.getBoolean("isFolder") && o.getBoolean("isLazy");
			}
		}
		assertTrue(found);
		JSONObject entry = new JSONArray(get("list/perftreetest")).getJSONObject(0);
		// Keys are paths relative to the trace folder, starting with a slash.
		assertEquals("/perftreetest/run.p4p", entry.getString("key"));

		String tree = get("tree/perftreetest/run.p4p");
		JSONObject f1 = new JSONArray(tree).getJSONObject(0);
		assertEquals("Function f1 100% 1", f1.getString("title"));
		assertEquals("f1", f1.getString("key"));
		JSONArray children = f1.getJSONArray("children");
		assertEquals("Function f2 40% 1", children.getJSONObject(0).getString("title"));
		assertEquals("Data d1 20% 1", children.getJSONObject(1).getString("title"));
		assertEquals("Data d2 20% 1",
				children.getJSONObject(0).getJSONArray("children").getJSONObject(0).getString("title"));

		JSONArray rows = new JSONObject(get("grid/perftreetest/run.p4p")).getJSONArray("aaData");
		assertEquals(4, rows.length());
		// f1's own time is its 1000 less f2's 400 and d1's 200, that is 400, or 40 of the 1000
		// total; the row then holds the entry count 1 and three more figures of 400.
		assertEquals("[\"Function\",\"f1\",400,\"40\",1,400,400,400]", rows.getJSONArray(0).toString());

		// both contents made: the trace and the contents are kept in the analysis file only
		assertFalse(new File(folder, "run.p4p").exists());
		// Once both views are served, only the .p4a remains: the trace file is gone and no
		// separate .treeson file is left.
		assertFalse(new File(folder, "run.treeson").exists());
		assertTrue(new File(folder, "run.p4a").exists());
		assertEquals("/perftreetest/run.p4a", new JSONArray(get("list/perftreetest")).getJSONObject(0).getString("key"));
		// The tree read back from the .p4a must equal, as text, the first answer built from the
		// trace.
		assertEquals(tree, get("tree/perftreetest/run.p4a"));
		assertFalse(new File(folder, "run.treeson").exists());

		JSONArray graph = new JSONArray(get("graph/perftreetest/run.p4a?nodeKey=d1"));
		// The distribution graph has ten points, and their values add up to d1's single entry.
		assertEquals(10, graph.length());
		int count = 0;
		for (int i = 0; i < graph.length(); i++) {
			count += graph.getJSONObject(i).getInt("value");
		}
		assertEquals(1, count);

		get("delete/perftreetest/run.p4a");
		assertFalse(new File(folder, "run.p4a").exists());
		// After deletion the same tree request answers 404.
		assertEquals(404, open("tree/perftreetest/run.p4a").status);
	}

	@Test
	public void pathOutsideTheTraceFolderIsRefused() throws Exception {
		// The parent of the trace folder lies outside it, so ..%2F from the trace root reaches
		// this file.
		File outside = new File(folder.getParentFile().getParentFile(), "perftree-outside.p4p");
		Files.write(outside.toPath(), TRACE.getBytes(StandardCharsets.UTF_8));
		try {
			assertEquals(404, open("tree/..%2F" + outside.getName()).status);
			assertEquals(404, open("delete/..%2F" + outside.getName()).status);
			// Both refusals must leave the file in place; a 404 alone would not show that the
			// delete was not carried out.
			assertTrue(outside.exists());
		} finally {
			outside.delete();
		}
	}
}
