/*
 * Holds the hint-derived settings for a format item and transfers them to an IFormatItem when
 * visited. Geometry, caption, reply string, graphic and tooltip go into the shared property set,
 * and the remaining settings are plain fields. visit first settles the widget type from the button
 * flags, then pushes each field to the visitor. Next it adds JSON options if the visitor supports
 * them, and last it copies the property set into the visitor's own.
 */
package com.jalleria.dradera.openclient.abstractmodel.definitions;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IState;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.ButtonFlags;
import com.jalleria.dradera.openclient.hints.DisplayAttributes;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.statemachine.IFormatItem;
import com.jalleria.dradera.openclient.statemachine.ISupportsJsonOptionsProperties;

public class FormatDefinition extends Definition implements
		IFormatDefinition, IState {

	private EWidgetType widgetType;
	private String progId;
	private int controlFlags;
	private ELabelPosition labelPosition;
	private int linkedFieldNumber;
	private int tagNumber;
	private ButtonFlags buttonFlags;
	private DisplayAttributes displayAttributes;
	private int responseKey;
	private int translationRequested;
	private int translationRequestedMO;
	private int translationRequestedMP;
	private String templateName;

	/**
	 * Constructor - all member variables are initialized with default values.
	 */
	public FormatDefinition() {
		// Item state is set before the property setters below, so the property set reports an item
		// state from this point on.
		props.setItemState(this);
		props.setTop(0);
		props.setLeft(0);
		props.setWidth(0);
		props.setHeight(0);
		props.setCaption(null);
		props.setReplyString(null);
		props.setGraphic(null);
		setWidgetType(EWidgetType.UNKNOWN);
		setProgId(null);
		setControlFlags(0);
		setLabelPosition(ELabelPosition.DEFAULT);
		setLinkedFieldNumber(0);
		// Tag number starts at -1, unlike the other numeric fields, which start at 0 or 255.
		setTagNumber(-1);
		// Non-null zero flags mean setWidgetTypeFromButtonFlags can always test them unless
		// setButtonFlags(null) is called later.
		setButtonFlags(new ButtonFlags(0));
		setDisplayAttributes(new DisplayAttributes(0));
		setResponseKey(255);
		setTranslationRequested(0);
		setTranslationRequestedMO(0);
		setTranslationRequestedMP(0);
		setTemplateName(null);
	}

	@Override
	public Object visit(IFormatItem visitor) {
		// Both this definition's properties and the visitor's take the visitor's item state before
		// any values move across.
		props.setItemState(visitor.getItemState());
		IPROIVProperties destprops = visitor.getProperties();
		destprops.setItemState(visitor.getItemState());
		// Ensure the widget type is set
		setWidgetTypeFromButtonFlags();

		visitor.setWidgetType(widgetType);
		// The program id and control flags reach the visitor together in one call.
		visitor.setProgId(progId, controlFlags);
		visitor.setLabelPosition(labelPosition);
		visitor.setLinkedFieldNumber(linkedFieldNumber);
		visitor.setTagNumber(tagNumber);
		visitor.setButtonFlags(buttonFlags);
		// The visitor gets a new DisplayAttributes built from the flags, not this instance; when
		// the field is null the visitor's display attributes are left untouched.
		if (displayAttributes != null) {
			visitor.setDisplayAttributes(new DisplayAttributes(
					displayAttributes.getDisplayAttributesFlags()));
		}
		visitor.setResponseKey(responseKey);
		visitor.setTranslationResquested(translationRequested);
		visitor.setTranslationResquestedMO(translationRequestedMO);
		visitor.setTranslationResquestedMP(translationRequestedMP);
		visitor.setTextStyle(getTextStyle());
		visitor.setTemplateName(templateName);
		// JSON options are added only for visitors that implement the options interface.
		if (visitor instanceof ISupportsJsonOptionsProperties) {
			setJsonOptionsProperties((ISupportsJsonOptionsProperties) visitor);
		}
		// Property values are copied into the visitor's property set as the final step, after its
		// item state was set above.
		destprops.copy(props);
		return null;
	}

	/**
	 * Acts only while the type is still UNKNOWN and flags exist, checking button, then icon, then
	 * expander, and falling back to TEXT. Flags that mark both button and icon give BUTTON. Once a
	 * type is set, later calls change nothing, so an explicitly set widget type is never
	 * overridden.
	 */
	public void setWidgetTypeFromButtonFlags() {
		if (widgetType == EWidgetType.UNKNOWN && buttonFlags != null) {
			if (buttonFlags.isFormatButton()) {
				setWidgetType(EWidgetType.BUTTON);
			} else if (buttonFlags.isFormatIcon()) {
				setWidgetType(EWidgetType.ICON);
			} else if (buttonFlags.isFormatExpander()) {
				setWidgetType(EWidgetType.EXPANDER);
			} else {
				setWidgetType(EWidgetType.TEXT);
			}
		}
	}

	/**
	 * @param value
	 *            the lineNumber to set
	 */
	@Override
	public void setLineNumber(final int value) {
		// Line numbers are stored as the top property.
		props.setValue(EClientKernelProperties.ePropTop, value);
	}

	/**
	 * @param value
	 *            the columnNumber to set
	 */
	@Override
	public void setColumnNumber(final int value) {
		// Column numbers are stored as the left property.
		props.setValue(EClientKernelProperties.ePropLeft, value);
	}

	/**
	 * @param height
	 *            the height to set
	 */
	@Override
	public void setHeight(final int height) {
		props.setValue(EClientKernelProperties.ePropHeight, height);
	}

	/**
	 * @param value
	 *            the length to set
	 */
	@Override
	public void setLength(final int value) {
		// A format's length is stored as its width.
		props.setValue(EClientKernelProperties.ePropWidth, value);
	}

	/**
	 * @return widgetType
	 */
	public EWidgetType getWidgetType() {
		return widgetType;
	}

	/**
	 * @param value
	 *            the widgetType to set
	 */
	@Override
	public void setWidgetType(final EWidgetType value) {
		widgetType = value;
	}

	/**
	 * @param value
	 *            the progId to set
	 */
	@Override
	public void setProgId(final String value) {
		progId = value;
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
	 *            the labelPosition to set
	 */
	@Override
	public void setLabelPosition(final ELabelPosition value) {
		labelPosition = value;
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
	 * @param value
	 *            the tagNumber to set
	 */
	@Override
	public void setTagNumber(final int value) {
		tagNumber = value;
	}

	/**
	 * @param value
	 *            the buttonFlags to set
	 */
	@Override
	public void setButtonFlags(final ButtonFlags value) {
		buttonFlags = value;
	}

	/**
	 * @param value
	 *            the displayAttributes to set
	 */
	@Override
	public void setDisplayAttributes(final DisplayAttributes value) {
		displayAttributes = value;
	}

	@Override
	public void setResponseString(String value)
	{
		// Response string maps to the reply-string property.
		props.setValue(EClientKernelProperties.ePropReplyString, value);
	}

	/**
	 * @param value
	 *            the responseKey to set
	 */
	@Override
	public void setResponseKey(final int value) {
		responseKey = value;
	}

	@Override
	public void setLabel(String value)
	{
		// Label text is stored as the caption property.
		props.setValue(EClientKernelProperties.ePropCaption, value);
	}

	@Override
	public void setBitmapFileName(final String value)
	{
		// Bitmap file name is stored as the graphic property.
		props.setValue(EClientKernelProperties.ePropGraphic, value);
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

	@Override
	public void setState(EFieldFormatState value) {

	}

	/**
	 * @param value
	 *            the toolTip to set
	 */
	@Override
	public void setToolTip(String value) {
		props.setValue(EClientKernelProperties.ePropToolTip, value);
	}

	@Override
	public void setTemplateName(String value) {
		// Kept only in this field and handed to the visitor in visit.
		templateName= value;
	}
}
