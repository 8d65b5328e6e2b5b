package com.jalleria.dradera.openclient.abstractmodel.definitions;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.ButtonFlags;
import com.jalleria.dradera.openclient.hints.DisplayAttributes;
import com.jalleria.dradera.openclient.statemachine.IFormatItem;

/**
 * A definition for an IFormatItem
 * @see IFormatItem
 */
public interface IFormatDefinition extends IDefinition {
	/**
	 * Fill in the blanks
	 * 
	 * @param f
	 * @return
	 */
	public abstract Object visit(IFormatItem f);

	/**
	 * Set the line number
	 * 
	 * @param n
	 */
	public abstract void setLineNumber(final int n);

	/**
	 * Set the column number
	 * 
	 * @param n
	 */
	public abstract void setColumnNumber(final int n);

	/**
	 * Set the height
	 * 
	 * @param n
	 */
	public abstract void setHeight(final int n);

	/**
	 * Set the length
	 * 
	 * @param n
	 */
	public abstract void setLength(final int n);

	/**
	 * Set the type
	 * 
	 * @param e
	 */
	public abstract void setWidgetType(final EWidgetType e);

	/**
	 * Set the progid for OLE and Animation controls
	 * 
	 * @param e
	 */
	public abstract void setProgId(String e);

	/**
	 * Set the flags
	 * 
	 * @param n
	 */
	public abstract void setControlFlags(final int n);

	/**
	 * Set the label position
	 * 
	 * @param p
	 */
	public abstract void setLabelPosition(final ELabelPosition p);

	/**
	 * Set the text style
	 * 
	 * @param n
	 */
	public abstract void setTextStyle(final long n);

	/**
	 * Set the linked field number
	 * 
	 * @param n
	 */
	public abstract void setLinkedFieldNumber(final int n);

	/**
	 * Set the tag number
	 * 
	 * @param n
	 */
	public abstract void setTagNumber(final int n);

	/**
	 * Set the button flags
	 * 
	 * @param b
	 */
	public abstract void setButtonFlags(final ButtonFlags b);

	/**
	 * Set the display attributes
	 * 
	 * @param d
	 */
	public abstract void setDisplayAttributes(final DisplayAttributes d);

	/**
	 * Set the response string
	 * 
	 * @param s
	 */
	public abstract void setResponseString(String s);

	/**
	 * Set the response key
	 * 
	 * @param n
	 */
	public abstract void setResponseKey(final int n);

	/**
	 * Set the label
	 * 
	 * @param s
	 */
	public abstract void setLabel(String s);

	/**
	 * Set the bitmap filename
	 * 
	 * @param s
	 */
	public abstract void setBitmapFileName(String s);

	/*
	 * These methods all relate to the OCX translation object.
	 */
	/**
	 * Set translation request
	 * 
	 * @param n
	 */
	public abstract void setTranslationRequested(final int n);

	/**
	 * Set translation request MO
	 * 
	 * @param n
	 */
	public abstract void setTranslationRequestedMO(final int n);

	/**
	 * Set translation request MP
	 * 
	 * @param n
	 */
	public abstract void setTranslationRequestedMP(final int n);

	/**
	 * Set the tool tip
	 * 
	 * @param s
	 */
	public abstract void setToolTip(String s);
	
	/**
	 * Set the template name
	 * @param s
	 */
	public abstract void setTemplateName(String s);
}
