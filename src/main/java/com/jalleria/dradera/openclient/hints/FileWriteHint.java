package com.jalleria.dradera.openclient.hints;

/**
 * Kernel hint carrying a block of bytes to write to the file opened by the last FileOpenHint.
 */
public class FileWriteHint implements IHint {

	public static final String NAME = "FileWriteHint";
	public static final String DATA = "data";
	private int[] data;

	FileWriteHint() {
	}

	/**
	 * The array is stored, not copied, so later changes by the caller show through getData.
	 */
	FileWriteHint(int[] data) {
		this.data = data;
	}

	/**
	 * @return the bytes to write, each 0-255, or null when built without data
	 */
	public int[] getData() {
		return data;
	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}
}
