/*
 * Supplies the names of the stylesheet files to load, or throws FileNotFoundException.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.FileNotFoundException;
import java.util.Vector;

public interface ICSSFileLocator {
	Vector<String> getCSSFileNames() throws FileNotFoundException;
	
}
