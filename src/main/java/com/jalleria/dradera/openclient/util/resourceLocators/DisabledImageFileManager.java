/*
 * Caches disabled image variants on disk in a generated folder under a root, mirroring the source
 * folder layout. buildDisabled maps a source image to a file with "_3" added before its extension,
 * and creates it with DisabledImageBuilder only if it does not already exist. clear deletes
 * everything under the generated folder but keeps the folder itself.
 */
package com.jalleria.dradera.openclient.util.resourceLocators;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class DisabledImageFileManager{

	static final String GEN_DIR = "__generatedDisabledImages";
	static final String DIS = "_3";
	
	private File genDir; 
	public DisabledImageFileManager(File root) {
		this.genDir = new File(root, GEN_DIR);
		this.genDir.mkdir();
	}
	
	public void clear() {
		clear(this.genDir);
	}
	
	/**
	 * ext includes its leading dot, and the format name comes from it, so ".gif" gives "GIF". For
	 * example, dir root/images, name "save" and ext ".gif" give
	 * root/__generatedDisabledImages/images/save_3.gif. The File is returned even when nothing was
	 * written.
	 */
	public File buildDisabled(File dir, String name, String ext) throws IOException {
		File requiredPathPlusName = new File(dir, name);
		File disabled = new File(createPathUnderGenRoot(requiredPathPlusName.getParentFile()), requiredPathPlusName.getName() + DIS + ext);
		if (!disabled.exists()) {
			BufferedImage bi = new DisabledImageBuilder().createDisabled(new File(dir, name+ext));
			if (bi != null)
				ImageIO.write(bi, ext.substring(1).toUpperCase(), disabled);
		}
		return disabled;
	}
	
	/**
	 * Deletes depth-first, emptying each subfolder before deleting it so that the folder delete
	 * can succeed.
	 */
	void clear(File dir) {
		if(dir.isDirectory()) {
			File[] files = dir.listFiles();
			for(int i = 0; i < files.length; i++) {
				if(files[i].isDirectory()){
					clear(files[i]);
					files[i].delete();
				} else {
					files[i].delete();
				}
			}
		}
	}
	
	/**
	 * Requires dir to lie under the root, because the relative part is cut off by the length of
	 * the root's canonical path.
	 */
	File createPathUnderGenRoot(File dir) throws IOException {
		String rootPath = this.genDir.getParentFile().getCanonicalPath();
		String relativePathFromRoot = dir.getCanonicalPath().substring(rootPath.length());
		File destDir = new File(this.genDir, relativePathFromRoot);
		destDir.mkdirs();
		return destDir;
	}

}
