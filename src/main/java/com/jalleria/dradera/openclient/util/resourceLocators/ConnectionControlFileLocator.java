/*
 * Resolves the three connection-status pages (unavailable, error and session closed) to paths.
 * locate asks the shared resources first, with an empty type directory, and otherwise checks each
 * search directory in order, returning null when neither has the file. The empty typeDir passed to
 * the superclass means the search directories are the resource paths themselves.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.IOException;

public class ConnectionControlFileLocator extends FileLocator {

	static final String UNAVAILABLE = "connection_unavailable.html";
	static final String ERROR = "connection_error.html";
	static final String FINISHED = "session_closed.html";
	
	public ConnectionControlFileLocator(File root, ISharedResources sharedResources, String subPaths) throws IOException {
		super(root, sharedResources, subPaths, "");
	}

    public String getUnavailable() throws IOException {
    	return locate(UNAVAILABLE);
    }
	
    public String getErrorFile() throws IOException {
    	return locate(ERROR);
    }
	
    public String getSessionFinishedPath() throws IOException {
    	return locate(FINISHED);
    }

	protected String locate(String name) throws IOException {
		String location = null;
		if(sharedResources != null) {
			location = sharedResources.getResourcePath(name, "");
		}
		if(location == null) {
			for (int i = 0; i < dirsToSearch.size(); i++) {
				File toCheck = new File(dirsToSearch.get(i).file, name);
				if(toCheck.exists()) {
					// A local hit is the root folder's name followed by getPath. For example, root
					// "templates" with file templates/custom/session_closed.html gives
					// "templates/custom/session_closed.html".
					location = root.getName() + getPath(toCheck);
					return location;
				}
			}
		}
		return location;
	}
}
