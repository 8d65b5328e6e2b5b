package com.jalleria.dradera.openclient.util.resourceLocators;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Locate/read object definitions.
 */
public class ObjectDefinitionLocator extends FileLocator implements IObjectDefinitionLocator {
	static final String ODF = ".json";
	static final String NOT_FOUND = "/not_found.json";
	String defaultDir;
	
	/**
	 * Construct file locator.
	 * 
	 * @param root root directory to search for object definition files.
	 * @param sharedResources shared resources source. Can be null.
	 * @param paths paths to search for object definitions.
	 * @param typeDir type directory appended to some path before searching.
	 * @throws IOException on error.
	 */
	public ObjectDefinitionLocator(File root, ISharedResources sharedResources, String paths, String typeDir) throws IOException {
		// The type directory is kept as the default directory passed to the shared resources
		// lookup and used as the prefix of the not-found path.
		super(root, sharedResources, paths, typeDir);
		defaultDir = typeDir;
	}
	
	@Override
	public boolean doesObjectDefinitionExist(String name) {
		boolean exists = false;
		
		try {
			if (name != null) {
				// The extension is appended here, so callers pass the bare name, e.g. "grid" is
				// looked up as "grid.json".
				name += ODF;
				
				// Shared resources take priority; the search directories are only tried when they
				// report no path.
				if (sharedResources != null) {
					exists = sharedResources.getResourcePath(name, defaultDir) != null;
				}
				
				if (!exists) {
					// search other locations
					for (int i = 0; (i < dirsToSearch.size()) && !exists; i++) {
						exists = findPath(dirsToSearch.get(i).file, name) != null;
					}
				}
			}
		}
		catch (IOException io) {throw new RuntimeException(io.getMessage());}
		
		return exists;
	}

	@Override
	public String getObjectDefinitionLocation(String name) {
		String loc = null;
		
		try {
			if (name != null) {
				name += ODF;
				
				if (sharedResources != null) {
					loc = sharedResources.getResourcePath(name, defaultDir);
				}
				
				if (loc == null) {
					// search other locations
					for (int i = 0; (i < dirsToSearch.size()) && (loc == null); i++) {
						loc = findPath(dirsToSearch.get(i).file, name);
					}
				}
				
				// A missing definition still yields a path, e.g. a type directory "odf" gives
				// "odf/not_found.json", so a null name is the only way to get null back.
				if (loc == null) {
					// return not_found counts as not exists but gets something back
					loc = defaultDir + NOT_FOUND;
				}
			}
		}
		catch (IOException io) {throw new RuntimeException(io.getMessage());}
		
		return loc;
	}

	@Override
	public String getObjectDefinitionContents(String name) {
		StringBuilder contents = new StringBuilder();
		if (name != null) {
			name += ODF;
			
			if (sharedResources != null) {
				try {
					String resourcePath = sharedResources.getResourcePath(name, defaultDir);
					if (resourcePath != null) {
						contents.append(sharedResources.getContents(resourcePath));
					}
				}
				catch (IOException io) {throw new RuntimeException(io.getMessage());}
			}
			
			// An empty shared resource counts as absent, so the search directories are then read
			// instead.
			if (contents.length() == 0) {
				File f;
				for (int i = 0; i < dirsToSearch.size(); i++) {
					f = new File(dirsToSearch.get(i).file, name);
					if (f.exists()) {
						try {
							FileReader rdr = new FileReader(f);
							try {
								// Reads in 2000-char chunks; FileReader uses the platform default
								// charset, not a fixed one.
								char[] chars = new char[2000];
								int charsRead = 0;
								while ((charsRead = rdr.read(chars)) > 0) {
									contents.append(chars, 0, charsRead);
								}
							}
							catch (IOException io) {
								throw new RuntimeException(io.getMessage());
							}
							finally {
								rdr.close();
							}
							// Stops at the first directory whose file was read, so earlier
							// directories shadow later ones.
							break;
						}
						catch (IOException no) {}						
					}
				}
			}
		}
		
		return contents.toString();
	}
	
	/**
	 * Find a path for an ODF.
	 * 
	 * @param parent parent directory to search.
	 * @param name name of ODF to find.
	 * @return path of the ODF, or null if not found.
	 */
	String findPath(File parent, String name) throws IOException {
		String path = null;
		File f = new File(parent, name);
		if (f.exists()) {
			// getPath decides the form of the returned path, not File's own path.
			path = getPath(f);
		}
		
		return path;
	}
}
