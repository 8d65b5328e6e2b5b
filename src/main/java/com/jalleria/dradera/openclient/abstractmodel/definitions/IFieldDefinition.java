package com.jalleria.dradera.openclient.abstractmodel.definitions;

import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.statemachine.IField;

/**
 * The interface implemented by the FieldDefinition class.
 * See the base interfaces for more information.
 *
 */
public interface IFieldDefinition extends IDefinition 
{
	/**
	 * Visit this Item with the given visitor. The generic return type allows 
	 * sub-interfaces to return specialized types.
	 * @param visitor
	 * @return
	 */
	Object visit(IField visitor);

	/**
	 * @return the list
	 */
	boolean isList();

	/**
	 * @param value the fieldNumber to set
	 */
	void setFieldNumber(int value);

	/**
	 * @param value the fieldLength to set
	 */
	void setFieldLength(int value);

	/**
	 * @param value the l_SNumber to set
	 */
	void setLSNumber(int value);
	
	/**
	 * @param value the widgetType to set
	 */
	void setWidgetType(final EWidgetType value);

	/**
	 * @param value the controlIdentifier to set
	 */
	void setControlIdentifier(String value);
	
	/**
	 * @param value the controlFlags to set
	 */
	void setControlFlags(int value);

	/**
	 * @param widgetSubtype the widgetSubtype to set
	 */
	public void setWidgetSubtype(int widgetSubtype);

	/**
	 * @param widgetAttributeFlags the widgetAttributeFlags to set
	 */
	public void setWidgetAttributeFlags(String widgetAttributeFlags);

	/**
	 * @param fieldAttributes the fieldAttributes to set
	 */
	public void setFieldAttributes(long fieldAttributes);

	/**
	 * @param fieldDisplayAttributes the fieldDisplayAttributes to set
	 */
	public boolean setFieldDisplayAttributes(int fieldDisplayAttributes);

	/**
	 * @param linkedFieldNumber the linkedFieldNumber to set
	 */
	public void setLinkedFieldNumber(int linkedFieldNumber);

	/**
	 * @param responseKey the responseKey to set
	 */
	public void setResponseKey(int responseKey);

	/**
	 * @param translationRequested the translationRequested to set
	 */
	public void setTranslationRequested(int translationRequested);

	/**
	 * @param translationRequestedMO the translationRequestedMO to set
	 */
	public void setTranslationRequestedMO(int translationRequestedMO);

	/**
	 * @param translationRequestedMP the translationRequestedMP to set
	 */
	public void setTranslationRequestedMP(int translationRequestedMP);

	/**
	 * @param value the tagName to set
	 */
	public void setTagName(String value);

	/**
	 * @param value the textStyle to set
	 */
	public void setTextStyle(long value);
	
	/**
	 * @param value lineNumber to set
	 */
	public void setLineNumber(final int value) throws PropertyException;
	
	/**
	 * @param columnNumber the hint column number to translate into a pixel position
	 */
	public void setColumnNumber(int columnNumber) throws PropertyException;

	/**
	 * @param displayLength the display width to set
	 */
	public void setDisplayLength(int displayLength) throws PropertyException;
	
	/**
	 * @param fieldDisplayLength the field height to set
	 */
	public void setFieldHeight(int fieldDisplayLength) throws PropertyException;
	
	/**
	 * 
	 * @param displayString
	 */
	public void setResponseString(String displayString) throws PropertyException;
	
	/**
	 * 
	 * @param string
	 * @throws PropertyException 
	 */
	public void setLabel(String string) throws PropertyException;
	
	/**
	 * set a value 
	 * @param fileName
	 * @throws PropertyException 
	 */
	public void setBitmapFileName(String fileName) throws PropertyException;
	
	/**
	 * 
	 * @param value
	 * @throws PropertyException 
	 */
	public void setHelpKeyWord(String value) throws PropertyException;
	
	/**
	 * 
	 * @param string
	 * @throws PropertyException 
	 */
	public void setToolTip(final String string) throws PropertyException;

	/**
	 * The width -1 is the default in FieldDefinition.
	 */
	void setActualWidth(int i);

	/**
	 * A null template name is the default and is passed on to the visited field as it is.
	 */
	void setTemplateName(String value);

}
