/*
 * Declares a function's screen state: name and title, a stack of logical screens with a current
 * one, field definitions and field order, the current field with its field and record numbers, the
 * focus LS number, help text with a validity flag, radio group definitions and overlapping field
 * groups. Fields can be found by position, optionally with a relevance flag, or by widget id.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityContainer;
import com.jalleria.dradera.openclient.hints.FieldDefinitions;

import java.util.Stack;
import java.util.Vector;

public interface IFunction
{
	public void setName( String name );
	public String getName();

	public void setTitle( String title );
	public String getTitle();

	public ILogicalScreen getCurrentLS();
	public ILogicalScreen newLogicalScreen( int number, boolean isMenu );
	public ILogicalScreen logicalScreen( int number );
	
	public boolean topLevelFieldsDefined();
	public void setTopLevelFieldsDefined( boolean topLevelFieldsDefined );
	
	public boolean hasNewFields();
	public void setHasNewFields( boolean hasNewFields );
	
	public void setFields( FieldDefinitions fields );
	public FieldDefinitions getFields();
	
	/**
	 * Overloaded with a relevance flag; the two-argument form omits it.
	 */
	public IField getField( int lineNumber, int columnNumber, boolean relevant );
	public IField getField( int lineNumber, int columnNumber );
	
	/**
	 * The field and record numbers are passed in together with the field; getCurrentFieldNumber
	 * and getCurrentRecordNumber are the matching getters.
	 */
	public void setCurrentField( IField field, int fieldNumber, int recordNumber );
	public IField getCurrentField();
	
	public int getFocusLSNumber();
	public void setFocusLSNumber( int focusLSNumber );
	
	public int getCurrentFieldNumber();
	public int getCurrentRecordNumber();
	
	public void setFieldOrder( Vector<IField> fieldOrder );
	public Vector<IField> getFieldOrder();
	public ILogicalScreen popLogicalScreen();
	public boolean isKnownLS( int number, boolean isFullScreen );
	
	public void setHelpText( String helpText );
	public String getHelpText();
	public boolean isHelpTextValid();
	public void setHelpTextValid( boolean valid );
	
	/**
	 * java.util.Stack extends Vector, so callers can index the logical screens as well as push and
	 * pop them.
	 */
	public Stack<ILogicalScreen> getLogicalScreens();
	
	public boolean clearPagingFields( int lineNumber, int logicalScreenNumber, int maxRows, int height, IScreenEntityContainer parent );

	public IField getFieldByWidgetId( String widgetId );
	
	public RadioGroupDefinitions getRadioGroups();
	public void setRadioGroupDefinitions( RadioGroupDefinitions radioGroupDefinitions );
	public IRadioGroupDefinition getRadioGroup( int groupNumber );
	
	public void addRadioGroupDefinition( IRadioGroupDefinition radioGroupDefinition );
	public ILogicalScreen getLogicalScreen( int logicalScreenNumber );
	public ILogicalScreen getLogicalScreenByTagID( int TagID );
	boolean isActive();
	public void bindFields( ILogicalScreen ls );
	public ILogicalScreen getLogicalScreenBindingForField(IField field);

	boolean isFirstLS(ILogicalScreen ls);
	/**
	 * Function-level list of OverlappingFields groups, while each IField holds one group through
	 * getOverlappingFields.
	 */
	public Vector<OverlappingFields> getOverlappingFields();
	public void addOverlappingFields( OverlappingFields value );
	public void clearOverlappingFields();
}
