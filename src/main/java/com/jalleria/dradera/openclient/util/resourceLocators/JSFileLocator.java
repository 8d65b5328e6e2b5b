package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.util.Collections;
import java.util.Vector;

/**
 * This class collects all the JavaScript files required by a theme
 * from the theme root folder and/or a development folder in the theme.
 */
public class JSFileLocator implements IJSFileLocator, FilenameFilter {
	static final String JS_ROOT_FILE_START = "jalleria_OpenClient";
	static final String JS_LOADER_FILE_START = "OpenClientLoader_";
	static final String DOT_JS = ".js";
	static final String JS_PREFIX = "jalleria_";
	static final String LC_ROOT = "lite-client";
	static final String LC_LIBRARIES = "libraries";
	static final String LC_LIBRARY = "dradera-lite-client";
	static final String LC_JAVASCRIPT = "javascript";

	File root;
	public Vector<String> fileNames = new Vector<String>();

	public JSFileLocator(File root) {
		this.root = root;
	}

	/**
	 * This method returns the file names used by the application.
	 * 
	 * It differentiates between production and development environments by
	 * looking for the "OpenClientLoader" file. If this file is found then a
	 * development environment is assumed and the files to use are within a
	 * folder named by the rest of this file's name.
	 * 
	 * If this file is not found then a production environment is assumed and
	 * the "jalleria_" files in the root folder are used, keeping the
	 * highest numbered version of each.
	 */
	@Override
	public Vector<String> getJavaScriptFileNames() throws FileNotFoundException {

		if (this.root != null) {
			File[] files = this.root.listFiles(this);
			// listFiles returns null, not an empty array, if root is not a readable directory,
			// which is treated as no files found.
			if (files == null || files.length == 0) {
				throw new FileNotFoundException();
			}

			this.fileNames = new Vector<String>();
			// The root script is always listed first, ahead of any versioned files.
			this.fileNames.add(JS_ROOT_FILE_START + DOT_JS);
			for (int i = 0; i < files.length; i++) {
				String name = files[i].getName();
				// A loader file switches to development mode; getDevelopmentFiles replaces the
				// list and scanning stops, so files seen before it are dropped.
				if (name.startsWith(JS_LOADER_FILE_START)) {
					getDevelopmentFiles(name);
					break;
				}
				// Files sharing a prefix keep only the highest-numbered version, e.g.
				// "jalleria_X_3.js" wins over "jalleria_X_2.js".
				addFileName(name, getIndex(name));
			}
			return this.fileNames;
		}
		throw new FileNotFoundException();
	}

	public Vector<String> getLiteClientJavaScriptFileNames()
			throws FileNotFoundException {

		if (this.root != null) {
			File liteClientRoot = new File(this.root, LC_ROOT);
			File liteClientLibaries = new File(liteClientRoot, LC_LIBRARIES);
			File jsLibrary = new File(liteClientLibaries, LC_LIBRARY + DOT_JS);

			this.fileNames = new Vector<String>();
			// A built library file takes precedence over the individual sources in the javascript
			// folder.
			if (jsLibrary.exists()) {
				this.fileNames.add(LC_LIBRARIES + "/" + LC_LIBRARY + DOT_JS);
			} else {
				File folder = new File(liteClientRoot, LC_JAVASCRIPT);
				addFilesFromFolder(folder, LC_JAVASCRIPT + "/");
			}
			return this.fileNames;
		}
		throw new FileNotFoundException();
	}

	@Override
	public boolean accept(File dir, String name) {
		// Accepts versioned scripts and the development loader file.
		if (name.startsWith(JS_PREFIX) && name.endsWith(DOT_JS)) {
			return true;
		}
		if (name.startsWith(JS_LOADER_FILE_START)) {
			return true;
		}
		return false;
	}

	public void addFileName(String name, int index) {
		if (index == -1) {
			this.fileNames.add(name);
		} else {
			// Currently a file of the same name exists, therefore the one to
			// use
			// is the one where the version is the highest.
			String currentName = this.fileNames.get(index);
			this.fileNames.setElementAt(getLatestFileName(name, currentName),
					index);
		}
	}

	public String getLatestFileName(String name1, String name2) {
		long suffixNumber1 = getNumberFromSuffix(name1);
		long suffixNumber2 = getNumberFromSuffix(name2);

		// On a tie the name already in the list is kept.
		return suffixNumber1 > suffixNumber2 ? name1 : name2;
	}

	public int getIndex(String name) {
		String prefix = getPrefix(name);

		for (int j = 0; j < this.fileNames.size(); j++) {
			String fileName = this.fileNames.get(j);
			if (prefix.equals(getPrefix(fileName))) {
				return j;
			}
		}

		return -1;
	}

	public long getNumberFromSuffix(String name) {
		String suffix = getSuffix(name);
		long suffixNumber = 0;

		// A missing suffix counts as 0 and a non-numeric one as -1, so an unversioned file
		// outranks a file with a text suffix.
		if (suffix.length() > 0) {
			try {
				suffixNumber = Long.parseLong(suffix);
			} catch (Exception e) {
				// Not a number, so treat it as the lowest version.
				suffixNumber = -1;
			}
		}

		return suffixNumber;
	}

	public String getSuffix(String name) {

		// Get the index of the first underscore character
		int index = name.indexOf('_');
		// Get the index of the second underscore
		index = name.indexOf('_', index + 1);
		if (index == -1) {
			return "";
		}

		// Assumes ".js" follows the second underscore; if not, substring throws.
		int endIndex = name.indexOf(DOT_JS);
		// The suffix is the text between the second underscore and ".js"
		return name.substring(index + 1, endIndex);
	}

	public String getPrefix(String name) {

		// Get the index of the first underscore character
		int index = name.indexOf('_');
		// Get the index of the second underscore
		index = name.indexOf('_', index + 1);
		// Without a second underscore the prefix is the name up to ".js", so e.g.
		// "jalleria_OpenClient.js" gives "jalleria_OpenClient".
		if (index == -1) {
			index = name.indexOf(DOT_JS);
		}
		return name.substring(0, index);
	}

	public void getDevelopmentFiles(String name) {
		int index = name.indexOf(DOT_JS);

		// The development folder is the text between "OpenClientLoader_" and ".js".
		String folderName = name.substring(JS_LOADER_FILE_START.length(),
				index);
		this.fileNames.clear();

		File folder = new File(this.root, folderName);
		addFilesFromFolder(folder, folderName + "/");
	}

	public void addFilesFromFolder(File folder, String path) {
		File[] files = getSortedFiles(folder);
		for (int j = 0; j < files.length; j++) {
			File child = files[j];
			String name = child.getName();
			// Recurses into subfolders in sorted order, so the script order is alphabetical by
			// path.
			if (name.endsWith(DOT_JS)) {
				this.fileNames.add(path + name);
			} else if (child.isDirectory()) {
				addFilesFromFolder(child, path + name + "/");
			}
		}
	}

	/**
	 * This method will get a list of files in the input folder and return them
	 * in alphabetical order.
	 * 
	 * @param folder The folder to list.
	 * @return The files, sorted by name.
	 */
	public File[] getSortedFiles(File folder) {

		// listFiles returns null for a missing folder, which is treated as an empty folder.
		File[] files = folder.listFiles();
		if (files == null) {
			return new File[0];
		}
		// Create a vector of all the names.
		Vector<String> names = new Vector<String>();
		for (int j = 0; j < files.length; j++) {
			names.add(files[j].getName());
		}
		// Sort the names.
		Collections.sort(names);

		// Use them to get the sorted objects.
		for (int j = 0; j < names.size(); j++) {
			// The sorted names are written back into the same array, which is therefore reordered
			// in place.
			File file = new File(folder, names.elementAt(j));
			files[j] = file;
		}

		return files;
	}
}
