/*
 * Supplies the names of the theme files.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.util.Vector;

public interface IThemeFileLocator {
	public Vector<String> getThemeFileNames();
	
}
