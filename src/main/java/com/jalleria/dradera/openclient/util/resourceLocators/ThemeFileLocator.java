package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * Find (and list) theme files
 */
public class ThemeFileLocator extends FileLocator implements IThemeFileLocator,FilenameFilter {
	protected static final String RESOURCES_DIR = "appResources";
	protected static final String DOT_CSS = ".css";
	public Vector<String> fileNames = new Vector<String>();
	protected String imageDirName;
	
	/**
	 * Construct theme files locator.
	 * 
	 * @param root root directory to search for theme files.
	 * @param sharedResources shared resources source. Can be null.
	 * @param subPaths paths to search for theme files.
	 * @param imageDirName directory above all other images.
	 * @throws IOException on error.
	 */
	public ThemeFileLocator(File root, ISharedResources sharedResources, String subPaths, String imageDirName) throws IOException {
		super(root, sharedResources, subPaths, imageDirName);
		
		this.imageDirName = imageDirName;
	}

	@Override
	public Vector<String> getThemeFileNames (){
		File folder;
		String filePath, resourcesDir;
		File[] files;
		int index, j, k;
		
		if (root != null) {
			// The list is rebuilt on each call and the same Vector is returned, so callers holding
			// it see it change on the next call.
			fileNames.clear();
			resourcesDir = root.getName();
			
			// Directories are walked last to first, so files from the last search directory come
			// first in the result.
			for (j = dirsToSearch.size() - 1; j >= 0; j--) {
				folder = dirsToSearch.get(j).file;
				files = folder.listFiles(this);

				// Sorting happens per directory, not across directories, so the order between
				// directories is kept.
				Arrays.sort(files);
				if (files.length > 0) {
					for (k = 0; k < files.length; k++) {
						File file = files[k];
						filePath = file.getAbsolutePath();
						
						// Paths are cut at the first occurrence of the root directory's name, e.g.
						// "C:\\x\\appResources\\t\\a.css" becomes "appResources/t/a.css"; files
						// whose path lacks that name are dropped.
						index = filePath.indexOf(resourcesDir);
						if (index > -1) {
							// make the path relative to the root directory name
							filePath = filePath.substring(index);
							// Backslashes become forward slashes so Windows and other paths look
							// alike.
							filePath = filePath.replaceAll("\\\\", "/");
							
							fileNames.add(filePath);
						}
					}
				}
			}
			
			if (sharedResources != null) {
				List<String> sharedPaths = sharedResources.listRelativePaths(this, imageDirName);
				Collections.sort(sharedPaths, String.CASE_INSENSITIVE_ORDER);	// note here we sort ONLY the paths returned
																				// from the shared resources
				fileNames.addAll(sharedPaths);
			}
		}
		return fileNames;
	}
	
	@Override
	public boolean accept(File dir, String name) {
		// Acts as the filter for both the directory listing and the shared resources listing.
		return name.endsWith(DOT_CSS);
	}
}
