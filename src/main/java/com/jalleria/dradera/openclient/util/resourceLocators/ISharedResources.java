package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.FilenameFilter;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public interface ISharedResources {
	
	static String SHARED_LOCAL_DIRNAME = "/resources/openclient";

	boolean exists();

	List<String> list(FilenameFilter ffilter);
	List<String> listRelativePaths(FilenameFilter ffilter, String relativePath);

	void addResourcePath(String dir, boolean hasUnderscore);
	void setDirsToSearch(String typeDir);
	
	String getResourceDirectory(String subDir) throws IOException;
	String getResourcePath(String fileName, String typeDir) throws IOException;
	void clearResourcePaths();
	
	String getContents(String fileName, String typeDir) throws IOException;
	String getContents(String filePath) throws IOException;

	/**
	 * Bundles found here are placed after the local ones by BundleLocator.
	 */
	List<ResourceBundle> getResourceBundles(String type, Locale locale, String typeDir) throws IOException;
	
	String getImageLocation(String imageName, String typeDir, String[] size, String imageType) throws IOException;
	ImageLocations getImageLocations(String image, String rollover, String[] size, ImageLocations locations, String typeDir) throws IOException;

	List<String> getSuppliedImagePaths(String dirName);
	

}
