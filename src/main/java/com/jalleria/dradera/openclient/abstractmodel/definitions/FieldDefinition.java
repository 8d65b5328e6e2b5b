package com.jalleria.dradera.openclient.abstractmodel.definitions;

import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IState;
import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyException;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.statemachine.IField;
import com.jalleria.dradera.openclient.statemachine.ISupportsJsonOptionsProperties;

/**
 * Holds field hint data and copies it onto an IField when visited.
 */
public class FieldDefinition extends Definition implements IFieldDefinition,
		IState {

	private int actualWidth;
	private int controlFlags;
	private String controlIdentifier;

	private long fieldAttributes;
	private int fieldDisplayAttributes;
	private int fieldLength;
	private int fieldNumber;
	private int lSNumber;
	private int linkedFieldNumber;
	private boolean list;
	private int responseKey;
	private String tagName;
	private int translationRequested;
	private int translationRequestedMO;
	private int translationRequestedMP;
	private String widgetAttributeFlags;
	private int widgetSubtype;
	private EWidgetType widgetType;
	private String templateName;

	/**
	 * Constructor - all member variables are initialized with default values.
	 */
	public FieldDefinition() {
		// Must come first so the properties have an item state before any other setter touches
		// them.
		props.setItemState(this);
		// Width -1 marks no actual width set, unlike the zero defaults of the other sizes.
		setActualWidth(-1);
		setControlFlags(0);
		setControlIdentifier(null);
		setFieldAttributes(0L);
		setFieldDisplayAttributes(0);
		setFieldLength(0);
		setFieldNumber(0);
		setLSNumber(0);
		setLinkedFieldNumber(0);
		// The response key defaults to 255, not zero.
		setResponseKey(255);
		setTagName("");
		setTranslationRequested(0);
		setTranslationRequestedMO(0);
		setTranslationRequestedMP(0);
		setWidgetAttributeFlags(null);
		setWidgetSubtype(0);
		// Also clears the list flag, since setWidgetType derives it.
		setWidgetType(EWidgetType.UNKNOWN);
		setTemplateName(null);
	}

	/**
	 * Points this definition's properties at the visitor's item state and controller, then pushes
	 * every field value across. The visitor's properties take on the same item state before they
	 * are overwritten.
	 */
	@Override
	public Object visit(IField visitor) {
		props.setItemState(visitor.getItemState());
		props.setController(visitor.getController());
		IPROIVProperties destprops = visitor.getProperties();
		destprops.setItemState(visitor.getItemState());		
		visitor.setActualWidth(actualWidth);
		visitor.setControlFlags(controlFlags);
		visitor.setControlIdentifier(controlIdentifier);
		visitor.setFieldAttributes(fieldAttributes);
		visitor.setFieldDisplayAttributes(fieldDisplayAttributes);
		visitor.setFieldLength(fieldLength);
		visitor.setFieldNumber(fieldNumber);
		visitor.setLSNumber(lSNumber);
		visitor.setLinkedFieldNumber(linkedFieldNumber);
		visitor.setResponseKey(responseKey);
		visitor.setTagName(tagName);
		visitor.setTranslationRequested(translationRequested);
		visitor.setTranslationRequestedMO(translationRequestedMO);
		visitor.setTranslationRequestedMP(translationRequestedMP);
		visitor.setWidgetAttributeFlags(widgetAttributeFlags);
		visitor.setWidgetSubtype(widgetSubtype);
		visitor.setWidgetType(widgetType);
		// The text style comes from props, not from a field, so it is read through getTextStyle.
		visitor.setTextStyle(getTextStyle());
		visitor.setTemplateName(templateName);
		if (visitor instanceof ISupportsJsonOptionsProperties) {
			setJsonOptionsProperties((ISupportsJsonOptionsProperties) visitor);
		}
		// Copies props last so that any property the setters above wrote on the visitor is
		// replaced by this definition's values.
		destprops.copy(props);
		// The result carries no value; callers rely only on the side effects.
		return null;
	}

	/**
	 * @param value
	 *            the bitmapFileName to set
	 */
	@Override
	public void setBitmapFileName(String value) throws PropertyException {
		props.setValue(EClientKernelProperties.ePropGraphic, value);
	}

	/**
	 * @param value
	 *            the columnNumber to set
	 */
	@Override
	public void setColumnNumber(int value) throws PropertyException {
		props.setValue(EClientKernelProperties.ePropLeft, value);
	}

	/**
	 * @param value
	 *            the displayLength to set
	 */
	@Override
	public void setDisplayLength(int value) throws PropertyException {
		props.setValue(EClientKernelProperties.ePropWidth, value);
	}

	/**
	 * @param value
	 *            the fieldHeight to set
	 */
	@Override
	public void setFieldHeight(final int value) throws PropertyException {
		props.setValue(EClientKernelProperties.ePropHeight, value);
	}

	/**
	 * @param value
	 *            the fontName to set
	 */
	public void setFontName(final String value) throws PropertyException {
		props.setValue(EClientKernelProperties.ePropFontName, value);
	}

	/**
	 * @param value
	 *            the helpKeyWord to set
	 */
	@Override
	public void setHelpKeyWord(final String value) throws PropertyException {
		props.setValue(EClientKernelProperties.ePropHelpKeyWord, value);
	}

	/**
	 * @param value
	 *            the label to set
	 */
	@Override
	public void setLabel(final String value) throws PropertyException {
		props.setValue(EClientKernelProperties.ePropCaption, value);
	}

	/**
	 * @param value
	 *            the lineNumber to set
	 */
	@Override
	public void setLineNumber(final int value) throws PropertyException {
		props.setValue(EClientKernelProperties.ePropTop, value);
	}

	/**
	 * @param value
	 *            the responseString to set
	 */
	@Override
	public void setResponseString(final String value) throws PropertyException {
		props.setValue(EClientKernelProperties.ePropReplyString, value);
	}

	/**
	 * @param value
	 *            the toolTip to set
	 */
	@Override
	public void setToolTip(final String value) throws PropertyException {
		props.setValue(EClientKernelProperties.ePropToolTip, value);
	}

	/**
	 * @param value
	 *            the controlFlags to set
	 */
	@Override
	public void setControlFlags(final int value) {
		controlFlags = value;
	}

	/**
	 * @param value
	 *            the controlIdentifier to set
	 */
	@Override
	public void setControlIdentifier(final String value) {
		controlIdentifier = value;
	}

	/**
	 * @param value
	 *            the fieldAttributes to set
	 */
	@Override
	public void setFieldAttributes(final long value) {
		fieldAttributes = value;
	}

	/**
	 * @param value
	 *            the fieldDisplayAttributes to set
	 */
	@Override
	public boolean setFieldDisplayAttributes(final int value) {
		fieldDisplayAttributes = value;
		// Always returns false.
		return false;
	}

	/**
	 * @param value
	 *            the fieldLength to set
	 */
	@Override
	public void setFieldLength(final int value) {
		fieldLength = value;
	}

	/**
	 * @param value
	 *            the fieldNumber to set
	 */
	@Override
	public void setFieldNumber(final int value) {
		fieldNumber = value;
	}

	/**
	 * @param value
	 *            the l_SNumber to set
	 */
	@Override
	public void setLSNumber(final int value) {
		lSNumber = value;
	}

	/**
	 * @param value
	 *            the linkedFieldNumber to set
	 */
	@Override
	public void setLinkedFieldNumber(final int value) {
		linkedFieldNumber = value;
	}

	/**
	 * return the isList flag
	 * 
	 * @return true of the field is type list
	 */
	@Override
	public boolean isList() {
		return list;
	}

	/**
	 * if the field is a list set to true, else set to false
	 * 
	 * @param value
	 */
	private void setList(final boolean value) {
		list = value;
	}

	/**
	 * @param value
	 *            the responseKey to set
	 */
	@Override
	public void setResponseKey(final int value) {
		responseKey = value;
	}

	/**
	 * @param value
	 *            the tagName to set
	 */
	@Override
	public void setTagName(final String value) {
		tagName = value;
	}

	/**
	 * @param value
	 *            the textStyle to set
	 */
	@Override
	public void setTextStyle(final long value) {
		props.setTextStyle(value);
	}

	/**
	 * @param value
	 *            the translationRequested to set
	 */
	@Override
	public void setTranslationRequested(final int value) {
		translationRequested = value;
	}

	/**
	 * @param value
	 *            the translationRequestedMO to set
	 */
	@Override
	public void setTranslationRequestedMO(final int value) {
		translationRequestedMO = value;
	}

	/**
	 * @param value
	 *            the translationRequestedMP to set
	 */
	@Override
	public void setTranslationRequestedMP(final int value) {
		translationRequestedMP = value;
	}

	/**
	 * @param value
	 *            the widgetAttributeFlags to set
	 */
	@Override
	public void setWidgetAttributeFlags(final String value) {
		widgetAttributeFlags = value;
	}

	/**
	 * @param value
	 *            the widgetSubtype to set
	 */
	@Override
	public void setWidgetSubtype(final int value) {
		widgetSubtype = value;
	}

	/**
	 * from FieldHints the widget type and subtype are set, we must generate our
	 * list boolean from this information
	 * 
	 * @param value
	 */
	@Override
	public void setWidgetType(final EWidgetType value) {
		widgetType = value;
		
		// List, combo box, chart, slider and spinner count as list widgets; any other type,
		// UNKNOWN included, clears the flag.
		setList((widgetType == EWidgetType.LIST_BOX)
				|| (widgetType == EWidgetType.COMBO_BOX)
				|| (widgetType == EWidgetType.CHART)
				|| (widgetType == EWidgetType.SLIDER) 
				|| (widgetType == EWidgetType.SPINNER));
	}

	/**
	 * Does nothing here; field state is not kept on the definition.
	 */
	@Override
	public void setState(EFieldFormatState value) {
	}

	@Override
	public void setActualWidth(int actualWidth) {
		this.actualWidth = actualWidth;
	}

	@Override
	public void setTemplateName(String value) {
		templateName= value;
	}
}
