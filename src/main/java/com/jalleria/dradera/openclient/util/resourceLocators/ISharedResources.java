/*
 * Contract for a second resource store that locators consult alongside their local folders.
 * FileLocator feeds it the same resource path list and type directory it builds locally, in the
 * same order, so its lookups follow a matching search order. Callers treat a null from
 * getResourcePath as "not found" and then fall back to local folders. It also serves bundles,
 * image locations, file listings and contents.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.FilenameFilter;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public interface ISharedResources {
	
	static String SHARED_LOCAL_DIRNAME = "/resources/openclient";

	boolean exists();

	List<String> list(FilenameFilter filter);
	List<String> listRelativePaths(FilenameFilter filter, String typeDir);

	void addResourcePath(String dir, boolean hasUnderscore);
	void setDirsToSearch(String typeDir);
	
	String getResourceDirectory(String name) throws IOException;
	String getResourcePath(String fileName, String typeDir) throws IOException;
	void clearResourcePaths();
	
	String getContents(String location, String resourceName) throws IOException;
	String getContents(String filePath) throws IOException;

	List<ResourceBundle> getResourceBundles(String bundleName, Locale locale, String typeDir) throws IOException;
	
	String getImageLocation(String nameRoot, String nameRootLowerCase, String[] exts, String typeDir) throws IOException;
	ImageLocations getImageLocations(String nameRoot, String nameRootLowerCase, String[] exts, ImageLocations empty, String typeDir) throws IOException;

	List<String> getSuppliedImagePaths(String typeDir);
	

}
