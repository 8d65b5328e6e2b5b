package com.jalleria.dradera.perftree;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Deletes a file that is requested.
 *
 */
public class FileDeleteServlet extends BaseServlet {

	
	@Override
	protected void handleGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		// getResourcePath keeps the path inside the trace dir. Success sends an empty body, and
		// any failure becomes 404 through doGet.
		String directoryName = getResourcePath(req);
	    File deleteFile = new File(getTraceDir(), directoryName);
	    if (!deleteFile.delete()) {
	    	throw new IOException("Failed to delete the file because: "
	    			+ getReasonForFileDeletionFailureInPlainEnglish(deleteFile));
	    }
	}

	
	/**
	 * Determines the reason a file can't be deleted, in plain English
	 * @param file - file in question not being deleted
	 * @return a phrase explaining why the file can't be deleted
	 */
	public String getReasonForFileDeletionFailureInPlainEnglish(File file) {
	    // These checks run after the failed delete, so they describe the file's state at that
	    // later moment.
	    try {
	        if (!file.exists()){
	            return "It doesn't exist in the first place.";
	        } else if (file.isDirectory() && file.list().length > 0)  {
	            return "It's a directory and it's not empty.";
	        } else {
	            return  "Somebody else has it open, we don't have write permissions.";  //Lock or access violation
	        }
	    } catch (SecurityException e) {
	    	return "We don't have filesystem access.";
	    }
	}
}
