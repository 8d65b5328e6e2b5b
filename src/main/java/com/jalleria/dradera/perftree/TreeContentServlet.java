/*
 * Generates tree JSON from a profile file for the base content servlet, under the .treeson
 * extension.
 */
package com.jalleria.dradera.perftree;

import java.io.IOException;

public class TreeContentServlet extends AbstractContentServlet {

	protected String getGeneratedFileExtension() {
		return ".treeson"; //$NON-NLS-1$
	}

	protected String generateContent(String filePath) throws IOException {
		return new TreesonBuilder().buildFrom(filePath);
	}

}
