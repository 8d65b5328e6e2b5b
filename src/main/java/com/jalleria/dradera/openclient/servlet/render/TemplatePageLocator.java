package com.jalleria.dradera.openclient.servlet.render;

import com.jalleria.dradera.openclient.util.resourceLocators.FileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.ISharedResources;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Locates and splits a template page for a given requested destination;
 * specializes FileLocator to allow locating of files as HTML templates.
 * 
 */
public class TemplatePageLocator extends FileLocator {

	static final String STRICT = "<!DOCTYPE HTML PUBLIC " +
		"\"-//W3C//DTD HTML 4.01//EN\" " +
		"\"http://www.w3.org/TR/html4/strict.dtd\">";
	static final String DOCTYPE = "<!DOCTYPE";
	static final String NOT_FOUND = "not_found.html";

	/**
	 * Create a TemplatePageLocator for the supplied directory (root) using
	 * the supplied shared resources object (used to look up member resources)
	 * and based on the supplied subPaths.
	 * 
	 * @param root
	 * @throws IOException
	 */
	public TemplatePageLocator(final File root, final ISharedResources sharedResources,
		final String subPaths) throws IOException {
		super(root,sharedResources,subPaths, "");
	}

	/**
	 * Locate and split the named template page.
	 * 
	 * Initially it looks in the shared resources.
	 * 
	 * If it cannot be found there it looks in the directories to search.
	 * 
	 * If the template is not anywhere to be found, the split
	 * "not_found.html" page from the root directory is returned.
	 * 
	 *  @param template the template name
	 *  @return the split page
	 */
	public SplitPage locateAndSplit(String template) {
		SplitPage sp = null;
		try {
			if (template != null) {
				// Surrounding whitespace is removed, and a blank name goes straight to the
				// not-found page.
				template = template.trim();
				if (!template.isEmpty()) {
				    String templateLocation = this.sharedResources.getResourceDirectory(template);
				    if (templateLocation != null) {
				       String templateContents = appendDoctype(
				    		   this.sharedResources.getContents(templateLocation, template));
				       // A shared-resource template that cannot be split throws here, before any
				       // directory is tried.
				       sp = new PageSplitter().split(templateLocation, templateContents);   
				    }
					if (sp == null) {
						// Directories are searched in list order, and the first existing file
						// wins.
						for (int i = 0; i < this.dirsToSearch.size() && sp == null; i++) {
							File f = new File(this.dirsToSearch.get(i).file, template);
							if (f.exists()) {
								// The location is the directory path relative to the root, with
								// the leading separator removed, so a template in the root itself
								// gets an empty location.
								String loc = getPath(this.dirsToSearch.get(i).file).substring(
									getPath(this.root).length());
								if (loc.length() > 0) {
									loc = loc.substring(1);
								}
								sp = new PageSplitter().split(loc,
									getContents(f));
							}
						}
					}
				}
			}
			if (sp == null) {// Page not found

				// If not_found.html is absent or cannot be split, the resulting exception becomes
				// the RuntimeException below.
				sp = new PageSplitter().split("", getContents(new File(
					this.root, NOT_FOUND)));
			}
			return sp;
		} catch (Exception e) {
			// Only the message is kept, so the cause and its type are lost.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Get the contents of a file, guaranteeing them to be prefixed by a 
	 * proper doctype statement - it sets STRICT as the doctype if its absent.
	 * 
	 * @param f
	 * @return
	 * @throws Exception
	 */
	String getContents(final File f) throws Exception {
		StringBuilder sb = new StringBuilder();
		char[] chars = new char[2000];
		int len = 0;
		// FileReader decodes with the platform default charset.
		FileReader fr = new FileReader(f);
		try {
			while ((len = fr.read(chars)) > 0) {
				sb.append(chars,0,len);
			}
		} finally {
			fr.close();
		}
		return appendDoctype(sb.toString());
	}
	
	String appendDoctype(final String html) {
		// Trimming happens before the check, so leading whitespace never hides an existing
		// doctype. The test is case-sensitive, so a lower-case "<!doctype" gets STRICT prepended
		// as well.
		String contents = html.trim();
		if (!contents.startsWith(DOCTYPE)) {
			contents = STRICT + contents;
		}
		return contents;
	}
	
}
