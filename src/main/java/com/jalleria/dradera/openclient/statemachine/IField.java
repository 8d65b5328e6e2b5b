/*
 * Declares the state of one screen field as a response state machine item: its placement by field,
 * record, line and column number, its lengths and height, its value and display value, raw flags
 * alongside boolean flag queries, display attributes with an updated marker, three translation
 * request values, and per-line paging entries. It can also take its settings from a field
 * definition or from another field, and it can be cloned.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.ELabelPosition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IFieldDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.hints.EFieldAlignment;
import com.jalleria.dradera.openclient.hints.EFieldType;

import java.util.Vector;

/**
 * Field attributes.
 */
public interface IField
	extends IResponseStateMachineItem
{ 
	public abstract int getFieldNumber(); 
 	public abstract void setFieldNumber(int fieldNumber); 
	public abstract int getRecordNumber();
	public abstract void setRecordNumber(int recordNumber);
	public abstract int getLineNumber(); 
	public abstract void setLineNumber(int lineNumber);
	public abstract int getColumnNumber();
	public abstract void setColumnNumber(int columnNumber);
	public abstract int getDisplayLength();
	public abstract void setDisplayLength(int displayLength);
	public abstract int getFieldLength();
	public abstract void setFieldLength(int fieldLength);
	public abstract int getFieldHeight();
	public abstract void setFieldHeight(int fieldHeight);
	public abstract String getValue();
	public abstract void setValue(String value);
	public abstract String getControlIdentifier();
	public abstract void setControlIdentifier(String controlIdentifier);
	public abstract int getControlFlags();
	public abstract void setControlFlags(int controlFlags);
	public abstract int getWidgetSubtype();
	public abstract void setWidgetSubtype(int widgetSubtype);
	public abstract String getWidgetAttributeFlags();
	public abstract void setWidgetAttributeFlags(String widgetAttributeFlags);
	/**
	 * Attribute flags come in three forms: this long, the int control flags and the String widget
	 * attribute flags.
	 */
	public abstract long getFieldAttributes();
	public abstract void setFieldAttributes(long fieldAttributes);
	/**
	 * Read-only through this interface: no setter for the field type is declared.
	 */
	public abstract EFieldType getFieldType();
	
	public abstract boolean isRightAligned();
	public abstract void setRightAligned(boolean b);

	/**
	 * Of the flags from here to isHasWindow, only display-only, must-input, no-change and
	 * suppress-button-label get setters further down; the rest can only be read through IField.
	 */
	public abstract boolean isDisplayOnly();
	public abstract boolean isMustInput();
	public abstract boolean isNoChange();
	public abstract boolean isAutoRepeat();
	public abstract boolean isOverride();
	public abstract boolean isTabStop();
	public abstract boolean isInitialDisable();
	public abstract boolean isSpecialCheck();
	public abstract boolean isAbsoluteLineNumber();
	public abstract boolean isButton();
	public abstract boolean isSupressButtonLabel();
	public abstract boolean isHasWindow();
	public abstract EFieldAlignment getFieldAlignment();
	
	public abstract ELabelPosition getLabelPosition();
	public abstract void setLabelPosition(ELabelPosition labelPosition);
	
	public abstract boolean isIcon();
	public abstract boolean isVariableIconName();
	public abstract boolean isVariableIconLabel();
	public abstract boolean isPersistent();
	public abstract boolean isUseScreenMap();
	
	public boolean isDateField();
	
	public int getFieldDisplayAttributes();
	/**
	 * Both return a boolean rather than void; the updated marker is set separately through
	 * setFieldDisplayAttributesUpdated and read through isFieldDisplayAttributesUpdated.
	 */
	public boolean setFieldDisplayAttributes( int attributes );
	public boolean amendFieldDisplayAttributes( int attributes );
	public void setFieldDisplayAttributesUpdated( boolean updated );
	public boolean isFieldDisplayAttributesUpdated();
	public boolean isAutoExit();
	public void setAutoExit( boolean autoExit );
	
	/**
	 * setBold and setUnderline are declared further down, so reverse, bold, blink and underline
	 * are all writable through this interface.
	 */
	public boolean isReverse();
	public void setReverse( boolean reverse );
	public boolean isBold();
	public boolean isBlink();
	public void setBlink( boolean blink );
	public boolean isUnderline();
	
	public boolean isRelevant();
	public void setRelevant( boolean relevant );
	
	@Override
	public String getResponseString();
	@Override
	public int getResponseKey();
	@Override
	public void setResponseKey( int responseKey );
	
	/**
	 * Three independent int values (plain, MO and MP), each with its own getter and setter.
	 */
	public int getTranslationRequested();
	public void setTranslationRequested( int translationRequested );
	public int getTranslationRequestedMO();
	public void setTranslationRequestedMO( int translationRequested );
	public int getTranslationRequestedMP();
	public void setTranslationRequestedMP( int translationRequested );
	
	public String getHelpKeyWord();
	
	public String getTagName();
	
	public void setTagName(String tagName);

	public boolean isTextHidden();
	public void setTextHidden( boolean textHidden );

	/**
	 * Paging entries are addressed by line number here and in getPagingField and clearPagingField,
	 * or by widget id; setPagingValue returns an IPagingField to the caller.
	 */
	public IPagingField setPagingValue( int line, String string );
	public Vector<IPagingField> getPagingFields();
	public IPagingField getPagingField( int line );
	public IPagingField getPagingFieldByWidgetId( String widgetId );
	public void clearPagingFields();
	public void clearPagingField( int line );
	/**
	 * Object.clone is protected, so redeclaring it here lets callers clone through an IField
	 * reference; they must still handle CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException;

	boolean isTopLevelPagingField();

	void setDisplayOnly(boolean displayOnly);

	void setSupressButtonLabel(boolean supressButtonLabel);
	public String getDisplayValue(); 
	
	public int getMaxInputLength();

	void setLSNumber(int lsNumberFieldBelongsTo);
	public boolean isSingleClick();

	public void setIgnoreNextValueSet( boolean ignore );
	public boolean isIgnoreNextValueSet();

	public int getGUIObjectId();
	public void setGUIObjectId( int guiObjectId );
	
	public ICellRect getRegion();
	
	public boolean isNavigationField();
	public void setNavigationField( boolean navigationField );

	/**
	 * One of two setDefinition overloads: the other takes an IField, and Java chooses between them
	 * by the argument's compile-time type.
	 */
	void setDefinition( IFieldDefinition fieldDefinition );

	public void setSingleClick( boolean singleClick);
	public void setHelpKeyWord( String keyword );

	@Override
	public void setResponseString( String responseString );
	public void setBold( boolean bold );
	public void setUnderline( boolean underline );
	IPROIVProperties getDefaultProperties();
	public void setDefinition( IField field );
	public boolean isPagingField();
	public IPagingField pagingField();
	/**
	 * Holds one OverlappingFields group per field; IFunction keeps its own list of such groups
	 * through addOverlappingFields.
	 */
	public OverlappingFields getOverlappingFields();
	public void setOverlappingFields( OverlappingFields value );
	String getPagingID();
	void setPagingID(String pagingID);
	void setMustInput(boolean mustInput);
	void setNoChange(boolean noChange);
	public int getActualWidth();
	public void setActualWidth(int calculateFieldWidth);
	public String getTemplateName();
	public void setTemplateName(String tagName);
	
}
