/*
 * Declares a format item that is both a response state machine item and a cell rectangle:
 * placement by line, column, height and length, button flags, display attributes, response key and
 * string, tool tip, translation requests, label position and help keyword, plus links to its
 * logical screen, its definition and a duplicate item. IFormat gathers these items and can select
 * the dirty ones or those obscured by a given item.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IFormatDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.hints.ButtonFlags;
import com.jalleria.dradera.openclient.hints.DisplayAttributes;

/**
 * Represents a format item.
 */
public interface IFormatItem
	extends IResponseStateMachineItem, ICellRect
{
	public int getTagNumber();
	public void  setTagNumber(final int value);
	public ButtonFlags getButtonFlags();

	public void  setButtonFlags(final ButtonFlags value);
	int getColumnNumber();
	public void  setColumnNumber(final int value);

	public int getControlFlags();

	public DisplayAttributes getDisplayAttributes();
	
	public void setDisplayAttributes( DisplayAttributes value );

	/**
	 * Members declared without public, such as this one, are still public because interface
	 * members are implicitly public.
	 */
	int getHeight();
	public void  setHeight(final int value);

	int getLength();
	public void  setLength(final int value);

	int getLineNumber();
	public void  setLineNumber(final int value);

	public void setProgId(final String value,int size);
	public String getProgId();

	public int getResponseKey();
	public void  setResponseKey(final int value);

	public String getResponseString();
	public void  setResponseString(final String value);

	public String getToolTip();
	public void setToolTip(String value);

	/**
	 * Three int values (plain, MO and MP) with their own getters and setters, parallel to the
	 * translation requests on IField.
	 */
	public int getTranslationResquested();
	
	public void  setTranslationResquested(final int value);
	public int getTranslationResquestedMO();
	public void  setTranslationResquestedMO(final int value);
	public int getTranslationResquestedMP();
	public void  setTranslationResquestedMP(final int value);

	
	public ELabelPosition getLabelPosition();
	public void setLabelPosition( ELabelPosition labelPosition );

	/**
	 * Tests a single other item; IFormat.getFormatItemsObscuredByFormatItem takes the same
	 * argument type and returns a Vector of items.
	 */
	public boolean obscuredByFormatItem( IFormatItem fi );

	public boolean IsEmbeddedObject();

	public void setLogicalScreen( ILogicalScreen ls );
	public ILogicalScreen getLogicalScreen();

	String getHelpKeyWord();
	void setHelpKeyWord( String helpKeyWord );

	public void setExactReplacement(boolean exactReplacement);
	public boolean isExactReplacement();

	void setDefinition(IFormatDefinition fiRaw);

	IPROIVProperties getDefaultProperties();

	public IFormatItem getDuplicateFormatItem();

	public void setDuplicateFormatItem(final IFormatItem duplicateFormatItem);

	public String getTemplateName();

	public void setTemplateName(String tagName);	
}
