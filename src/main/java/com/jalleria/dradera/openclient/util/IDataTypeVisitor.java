/*
 * Declares one callback for each data type a visitor handles, plus getResult, which returns an
 * Object.
 */
package com.jalleria.dradera.openclient.util;

public interface IDataTypeVisitor {
	void visitByte();
	void visitBoolean();
	void visitWord();
	void visitInt();
	void visitLong();
	void visitFloat();
	void visitString();
	void visitColour();
	void visitRGB();

	Object getResult();
}
