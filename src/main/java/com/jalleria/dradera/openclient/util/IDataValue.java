/*
 * Describes a typed value: accessors for each representation, getType and isType queries, one
 * predicate for each kind of value, an isDefault check, and three argument-less setAs methods.
 */
package com.jalleria.dradera.openclient.util;

import com.jalleria.dradera.openclient.abstractmodel.IColour;

public interface IDataValue {

	// basic fundamental values
	boolean getBoolValue();

	byte getByteValue();

	int getIntValue();

	long getLongValue();

	double getFloat8Value();

	String getStringValue();

	IColour getColourValue();

	EDataType getType();

	boolean isDefault();

	boolean isNumeric();

	boolean isByte();

	boolean isBoolean();

	boolean isString();

	boolean isColour();

	boolean isRGB();

	boolean isType(EDataType t);

	boolean isLong();

	boolean isInt();

	boolean isFloat();

	boolean isWord();

	void setAsBoolean();

	void setAsWord();

	void setAsRGB();
}
