/*
 * Supplies the names of the script files to load, or throws FileNotFoundException.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.FileNotFoundException;
import java.util.Vector;

public interface IJSFileLocator {
	Vector<String> getJavaScriptFileNames() throws FileNotFoundException;
}
