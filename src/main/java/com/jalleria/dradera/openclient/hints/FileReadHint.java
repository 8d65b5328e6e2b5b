/*
 * Describes a file read by its byte count, fixed at construction, plus a doneMessage flag that
 * starts false and changes afterwards only through setDoneMessage.
 */
package com.jalleria.dradera.openclient.hints;

public class FileReadHint implements IHint {
	
	public static final String NAME = "FileReadHint";
	public static final String NUMBER_OF_DATAS = "numberOfBytes";
	private int numberOfBytes;
	private boolean doneMessage = false;
	
	FileReadHint() {}

	FileReadHint(int numberOfBytes) {
		this.numberOfBytes = numberOfBytes;
	}
	
	public int getNumberOfBytes() {
		return numberOfBytes;
	}

	public boolean hasDoneMessage() {
		return doneMessage;
	}

	public void setDoneMessage(boolean doneMessage) {
		this.doneMessage = doneMessage;
	}

	@Override
	public void accept(IHintVisitor visitor) {
		visitor.visit(this);
	}
}
