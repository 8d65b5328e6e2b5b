/*
 * Loads every "Messages" resource bundle for one locale, first from the type directories that
 * FileLocator found and then from the shared resources. getBundles walks dirsToSearch from last to
 * first, so the bundle from root's type directory comes first and the one from the first-listed
 * sub path comes last, before the shared bundles. Each directory gets its own DirLoader, which
 * answers resource lookups only from files inside that directory. An empty overall result raises
 * MissingResourceException.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BundleLocator extends FileLocator implements IResourceBundleLocator {

	static final String MESSAGES = "Messages";
	Locale locale;
	protected String typeDir;
	
	public BundleLocator(File root, ISharedResources sharedResources, String subPaths, String typeDir, Locale locale) throws IOException {
		super(root, sharedResources, subPaths, typeDir);
		this.typeDir = typeDir;
		this.locale = locale;
	}

	public List<ResourceBundle> getBundles() {
		ArrayList<ResourceBundle> resources = new ArrayList<>();
		// A directory with no matching bundle is skipped by swallowing MissingResourceException,
		// and an IOException from the shared side is ignored the same way.
		for (int i = this.dirsToSearch.size()-1; i >= 0; i--)
			try {
				resources.add(getBundle(new DirLoader(this.dirsToSearch.get(i).file)));
			} catch (MissingResourceException mre) {}
		if(sharedResources != null) {
			try {
				resources.addAll(sharedResources.getResourceBundles(MESSAGES, this.locale, typeDir));
			} catch (IOException e) {
			}
		}
		// Throws only when neither the local directories nor the shared resources gave a single
		// bundle.
		if (resources.size() == 0) {
			throw new MissingResourceException(MESSAGES, MESSAGES, MESSAGES);
		}
		
		return resources;
	}	

	/**
	 * The base name is resolved through the given loader, so a file such as Messages_fr.properties
	 * is looked up as a file in that loader's directory.
	 */
	ResourceBundle getBundle(ClassLoader classLoader) {
		return ResourceBundle.getBundle(MESSAGES, locale, classLoader);
	}
	
	/**
	 * DirLoader overrides only getResource, so a bundle file is found only if it exists under dir.
	 * For example, Messages_en.properties resolves to dir/Messages_en.properties as a file URL, or
	 * to null when that file is absent.
	 */
	class DirLoader extends ClassLoader {
		File dir;
		public DirLoader(File dir) {
			super();
			this.dir = dir;
		}
		@Override
		public java.net.URL getResource(String name) {
			java.net.URL url = null;
			File f = new File(dir,name);
			if(f.exists()) {
				try {
					url = f.toURI().toURL();
				} catch(java.net.MalformedURLException e) {}
			}
			return url;
		}

	}

}
