/*
 * Answers a GET with a JSON array of the entries the directory lister finds under the trace
 * directory at the request's resource path.
 */
package com.jalleria.dradera.perftree;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TraceListerServlet extends BaseServlet {

	protected void handleGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		DirectoryLister lister = new DirectoryLister(getTraceDir());
		List<IDirectoryEntry> traces;
		traces = lister.list(getResourcePath(req));
		// Sorting precedes encoding, so the array arrives in the sorter's order.
		traces = new DirectoryNodesSorter().sort(traces);
		resp.setContentType("application/json"); //$NON-NLS-1$
		writeStringContents(resp, new DirectoryNodesEncoder().encode(traces));
	}
	
}
