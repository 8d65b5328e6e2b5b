/*
 * Resolves a help topic name to a page path, and the name may be null.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.IOException;

public interface IHelpLocator {
	
	String getHelpPath(String filename) throws IOException;//Can be null

}
