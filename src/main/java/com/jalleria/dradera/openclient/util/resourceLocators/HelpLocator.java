/*
 * Maps help topic names to root-relative paths, falling back to a default help page that carries
 * the requested topic as a query parameter. findFilePath asks the shared resources first and then
 * each type directory in order, lower-casing the name in underscore-flagged folders.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class HelpLocator extends FileLocator implements IHelpLocator {

	static final String DEFAULT_HTML = "default_help.html";
	static final String TOPIC = "?TOPIC=";
	private String typeDir;

	public HelpLocator(File root, ISharedResources sharedResources, String subPaths, String typeDir) throws IOException {
		super(root, sharedResources, subPaths, typeDir);
		this.typeDir = typeDir;
	}

	/**
	 * A null helpName skips the search and goes straight to the default page.
	 */
	public String getHelpPath(String helpName) throws IOException {//Can be null 
		String path = null;
		if (helpName != null) {
			path = findFilePath(helpName);
		}
		if (path == null) {
			path = findDefault(helpName);
		}
		
		return path;
	}

	protected String findFilePath(String name) throws IOException {
		String path = null;
		if (sharedResources != null) {
			path = sharedResources.getResourcePath(name, typeDir);
		}
		if(path == null) {
			for (int i = 0; i < dirsToSearch.size(); i++) {
				FileUnderscore fu = dirsToSearch.get(i);
				String nameToFind = (fu.hadUnderscore) ? name.toLowerCase() : name;
				File f = new File(fu.file, nameToFind);
				if(f.exists()) {
					path = getPath(f);
					break;
				}
			}
		}
		return path;
	}

	/**
	 * For example, requested "Order Entry" with the default page at "/help/default_help.html"
	 * gives "/help/default_help.html?TOPIC=Order+Entry". A null request makes encode throw, and
	 * the path ending in "?TOPIC=" is returned.
	 */
	String findDefault(String requested) throws IOException {
		String defaultPath =  findFilePath(DEFAULT_HTML) + TOPIC;
		try {
			return defaultPath + URLEncoder.encode(requested,"utf-8");
		} catch(Exception e) {
			return defaultPath;
		}
	}
}
