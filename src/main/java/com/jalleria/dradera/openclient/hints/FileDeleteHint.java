/*
 * Carries the name of a file to delete; the name is set once at construction and is null when the
 * no-argument constructor is used.
 */
package com.jalleria.dradera.openclient.hints;

public class FileDeleteHint implements IHint {
	
	public static final String NAME = "FileDeleteHint";
	public static final String FILE_NAME = "fileName";
	private String fileName;
	
	FileDeleteHint() {
	}
	
	FileDeleteHint(String fileName) {
		this.fileName = fileName;
	}
	
	public String getFileName() {
		return fileName;
	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}
}
