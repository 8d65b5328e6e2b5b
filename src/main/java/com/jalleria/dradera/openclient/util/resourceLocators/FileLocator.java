/*
 * Base for the locators. It turns a comma-separated list of sub folders into an ordered list of
 * resource paths under a root, then narrows that list to the existing type directory inside each
 * path. Each setResourcePaths and setDirsToSearch call repeats the same steps on the shared
 * resources, so both sides keep matching search orders. Subclasses search dirsToSearch front to
 * back and turn hits into root-relative, slash-separated paths with getPath. Resource paths must
 * be set before type directories are derived from them.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public abstract class FileLocator {

	static final String DOT = ".";
	static final String UNDERSCORE = "_";
	
	protected File root;
	protected ISharedResources sharedResources;
	protected FileCollection dirsToSearch;
	protected FileCollection resourcePaths;
	
	public FileLocator(File root, ISharedResources sharedResources, String subPaths, String typeDir) throws IOException {
		this.root = root;
		this.sharedResources = sharedResources;
		setResourcePaths(subPaths);
		setDirsToSearch(typeDir);
	}

	/**
	 * Leaves dirsToSearch empty until a subclass calls setDirsToSearch, as GeneralLocator.setType
	 * does.
	 */
	public FileLocator(File root, ISharedResources sharedResources, String subPaths) throws IOException {
		this.root = root;
		this.sharedResources = sharedResources;
		setResourcePaths(subPaths);
		this.dirsToSearch = new FileCollection();
	}

	/**
	 * For example, subPaths "custom, _Brand" with root r gives r/custom (flag false), then r/Brand
	 * (flag true), then r itself. The leading underscore is stripped and recorded, and locators
	 * probe lower-cased names in such folders. With a null root the list stays empty and the
	 * shared side is only cleared.
	 */
	public void setResourcePaths(String subPaths) {
		this.resourcePaths = new FileCollection();
		if (this.sharedResources != null) {
			this.sharedResources.clearResourcePaths();
		}
		if (root != null) {
			if (subPaths != null) {
				StringTokenizer folders = new StringTokenizer(subPaths, ",");
				while (folders.hasMoreElements()) {
					boolean hasUnderscore = false;
					String dir = folders.nextToken().trim();
					if (dir.startsWith(UNDERSCORE)) {
						dir = dir.substring(1);
						hasUnderscore = true;
					}
					this.resourcePaths.add(new FileUnderscore(new File(root, dir), hasUnderscore));
					if (this.sharedResources != null) {
						this.sharedResources.addResourcePath(dir, hasUnderscore);
					}
				}
			}
			if (sharedResources != null) {
				this.sharedResources.addResourcePath("", false);// Shared root is searched last
			}
			this.resourcePaths.add(new FileUnderscore(root,false));  // Root is always searched last
		}
	}

	/**
	 * Keeps only those type folders that exist as directories, in order and with their flags. An
	 * empty typeDir makes each resource path qualify as it is.
	 */
	public void setDirsToSearch(String typeDir) {
		this.dirsToSearch = new FileCollection();
		for(int j = 0; j < this.resourcePaths.size(); j++) {
			File typeDirFile = new File(this.resourcePaths.get(j).file,typeDir);
			if(typeDirFile.exists() && typeDirFile.isDirectory()) {
				this.dirsToSearch.add(new FileUnderscore(typeDirFile,this.resourcePaths.get(j).hadUnderscore));
			}
		}
		if (this.sharedResources != null)
			this.sharedResources.setDirsToSearch(typeDir);
	}

	/**
	 * For example, root /app/web and file /app/web/custom/help/a.html give "/custom/help/a.html".
	 * The file must lie under root, and backslashes become forward slashes.
	 */
	protected String getPath(File file) throws IOException {
		String path = null;
		if(file != null) {
			path = file.getCanonicalPath().substring(root.getCanonicalPath().length());
			path = path.replace("\\", "/");
		}
		return path;
	}

	protected static class FileUnderscore {
		public File file;
		public boolean hadUnderscore;
		
		FileUnderscore(File file, boolean hadUnderscore) {
			this.file = file;
			this.hadUnderscore = hadUnderscore;
		}
	}
	
	protected static class FileCollection extends ArrayList<FileUnderscore> {
		private static final long serialVersionUID = 1L;
		
		public FileCollection() {
			super();
		}
		
	}

}
