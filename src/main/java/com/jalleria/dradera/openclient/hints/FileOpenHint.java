/*
 * Holds the access mode and file name of a file-open request, both fixed at construction; the
 * no-argument constructor leaves mode 0 and name null.
 */
package com.jalleria.dradera.openclient.hints;

public class FileOpenHint implements IHint {
	
	public static final String NAME = "FileOpenHint";
	public static final String ACCESS_MODE = "accessMode";
	public static final String FILE_NAME = "fileName";
	
	private int accessMode;
	private String fileName;
	
	FileOpenHint() {}
	
	FileOpenHint(int accessMode, String fileName) {
		this.accessMode = accessMode;
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public int getAccessMode() {
		return accessMode;
	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}
}
