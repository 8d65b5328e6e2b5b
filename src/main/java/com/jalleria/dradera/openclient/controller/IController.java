package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.util.IDataValue;

/**
 * Property access is by EClientKernelProperties key; isSupported should be checked before getValue
 * or setValue.
 */
public interface IController {
	public abstract String getName();
	/**
	 * Implies nested within a type multiply contained.
	 * @return
	 */
	public abstract boolean isField();

	public abstract boolean isFormat();

	public abstract boolean isGraphic();
	/**
	 * Implies entity is not nested within a type. does not imply entity is
	 * a window though.
	 * @return
	 */
	public abstract boolean isScreen();

	/**
	 * Implies nested within a type multiply contained.
	 * @param field
	 */
	public abstract void setField(boolean field);

	public abstract void setFormat(boolean format);

	public abstract void setGraphic(boolean graphic);

	public abstract boolean isSupported(EClientKernelProperties property);

	public abstract void setValue(EClientKernelProperties property, IDataValue value);

	public abstract IDataValue getValue(EClientKernelProperties property);

	/**
	 * Index of the selected button within a radio group.
	 */
	public abstract void setSelectedRadioButton(int radioButtonIndex);

	public abstract int getSelectedRadioButton();

}
