/*
 * Finds files of a selectable type. setType stores the type and rebuilds the search directories
 * from it. getFilePath then asks the shared resources first and after that checks each local type
 * directory in order. Until setType is called the local list is empty, so only the shared
 * resources can answer. A null file name gives null.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.IOException;

public class GeneralLocator extends FileLocator implements IGeneralLocator {

	String type;
	
	public GeneralLocator(File root, ISharedResources sharedResources, String subPaths) throws IOException {
		super(root, sharedResources, subPaths);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
		setDirsToSearch(type);
	}

	public String getFilePath(String fileName) throws IOException {
		String path = null;
		if (fileName != null) {
			if (sharedResources != null) {
				path = sharedResources.getResourcePath(fileName, type);
			}
			if(path == null) {
				path = findFilePath(fileName);
			}
		}
		return path;
	}

	/**
	 * Underscore-flagged folders are probed with the lower-cased name, and the first hit wins.
	 */
	protected String findFilePath(String name) throws IOException {
		String path = null;
		for (int j = 0; j < this.dirsToSearch.size(); j++) {
			FileUnderscore fu = this.dirsToSearch.get(j);
			String nameToFind = (fu.hadUnderscore) ? name.toLowerCase() : name;
			File file = new File(fu.file, nameToFind);
			if (file.exists()) {
				path = this.getPath(file);
				break;
			}
		}
		return path;
	}
	
}
