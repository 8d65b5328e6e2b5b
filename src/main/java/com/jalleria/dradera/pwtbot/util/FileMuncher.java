/*
 * Deletes a file or a whole directory tree and returns how many entries were removed. It throws on
 * the first entry that cannot be deleted.
 */
package com.jalleria.dradera.pwtbot.util;

import java.io.File;
import java.nio.file.Files;

/**
 * Makes files go away, recursing into directories.
 *
 */
public class FileMuncher {
	public int devour(String path) {
		int devoured = 0;
		// A null or nonexistent path returns 0 without error.
		if (path != null) {
			File start = new File( path );
			if (start.exists()) {
				devoured = devour( start );
			}
		}
		return devoured;
	}
	
	int devour(File start) {
		int devoured = 0;
		// Symbolic links are deleted as links and not followed. Children go first, so a directory
		// is empty when its own delete runs: a directory holding two files returns 3.
		if (start.isDirectory() && !Files.isSymbolicLink(start.toPath())) {
			File[] contents = start.listFiles();
			for (File f: contents) {
				devoured += devour( f );
			}
		}
		if (start.delete()) {
			devoured++;
		} else {
			throw new RuntimeException("Could not delete \"" + start.getAbsolutePath() + "\".");
		}
		return devoured;
	}
}
