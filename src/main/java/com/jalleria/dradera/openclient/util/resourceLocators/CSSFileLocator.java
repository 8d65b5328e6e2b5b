package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class CSSFileLocator implements ICSSFileLocator, FilenameFilter {
	static final String CSS_ROOT_FILE_START = "DRADERADefaultStyle";
	static final String DOT_CSS = ".css";
	static final String CSS_PREFIX = "DRADERA";

	File root;
	ISharedResources sharedResources;
	public Vector<String>  fileNames;
	
	public CSSFileLocator(File htmlTemplatesRoot, ISharedResources sharedResources) {
		this.fileNames = new Vector<>();
		root = htmlTemplatesRoot;
		this.sharedResources = sharedResources;
	}

	/**
	 * Collects DRADERA*.css names from the templates root and then from shared resources, keeps one
	 * name per prefix, and returns them sorted. The same vector is reused, so earlier results
	 * change on each call.
	 */
	public Vector<String> getCSSFileNames() throws FileNotFoundException {
		List<String> files = new ArrayList<>();
		String[] rootFiles = (root != null) ? root.list(this) : null;
		if(rootFiles != null) {
			files.addAll(Arrays.asList(rootFiles));
		}
		if(sharedResources != null && sharedResources.exists()) {
			files.addAll(sharedResources.list(this));
		}
		// Throws when neither source holds a matching file.
		if (files.isEmpty())
			throw new FileNotFoundException();
		fileNames.clear();
		for(String file : files) {
			addFileName(file,getIndex(file));
		}
		sortFileNames();
		return fileNames;
	}

	public boolean accept(File dir, String name) {
		return (name.startsWith(CSS_PREFIX) && name.endsWith(DOT_CSS));
	}

	public void sortFileNames() {
		Collections.sort(fileNames);
	}

	/**
	 * An index of -1 means no name with this prefix is held yet; otherwise the held name is
	 * replaced only if the new one has a larger numeric suffix.
	 */
	public void addFileName(String name, int index) {
		if (index == -1) 
			fileNames.add(name);
		else {
			String currentName = fileNames.get(index);
			fileNames.setElementAt(getLatestFileName(name, currentName), index);//if name is later one, it is placed in index
		}
	}

	/**
	 * On equal suffixes name2, the name already held, is kept. For example "PROIVA_2.css" beats
	 * "PROIVA_1.css", and "PROIVA.css" (suffix 0) beats "PROIVA_x.css" (suffix -1).
	 */
	public String getLatestFileName(String name1, String name2) {
		long suffixNumber1 = this.getNumberFromSuffix(name1);
		long suffixNumber2 = this.getNumberFromSuffix(name2);
		return (suffixNumber1 > suffixNumber2) ? name1 : name2;
	}

	public int getIndex(String name) {
		String prefix = getPrefix(name);
		for (int j = 0; j < fileNames.size(); j++) {
			String fileName = fileNames.get(j);
			if (prefix.equals(getPrefix(fileName)))
				return j;
		}
		return -1;
	}

	/**
	 * No suffix gives 0 and a non-numeric suffix gives -1, so any numbered file outranks an
	 * unnumbered one.
	 */
	public long getNumberFromSuffix(String name) {
		String suffix = this.getSuffix(name);
		long suffixNumber = 0;
		if (suffix.length()>0) {
			try {
				suffixNumber = Long.parseLong(suffix);
			} catch(Exception e) {
				suffixNumber = -1;
			}
		}
		return suffixNumber;
	}


	/**
	 * Takes the text between the first underscore and ".css", so "DRADERAStyle_12.css" gives "12".
	 */
	public String getSuffix(String name) {// This method pulls the suffix from a fileName
		int index = name.indexOf('_');
		if (index == -1)
			return "";
		int endIndex = name.indexOf(DOT_CSS);
		return name.substring(index+1,endIndex);
	}

	/**
	 * Takes the text before the first underscore, or before ".css" when there is none;
	 * "DRADERAStyle_12.css" and "DRADERAStyle.css" both give "DRADERAStyle".
	 */
	public String getPrefix(String name) {
		int index = name.indexOf('_');
		if (index == -1) 
			index = name.indexOf(DOT_CSS);
		return name.substring(0, index);
	}

}
