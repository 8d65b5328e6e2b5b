/*
 * Defines the string keys that name a field item's properties. They cover layout (line, column,
 * lengths and height), widget identity and flags, icon and bitmap options, and labels, help and
 * text style. The class holds only constants and has no state or behaviour, so every key is fixed
 * when compiled and can be used as a map key or a switch label.
 */
package com.jalleria.dradera.openclient.statemachine;

public class FieldStateMachineItemConstants {

	/**
	 * Name string for the field item type itself, kept apart from the property keys that follow.
	 */
	public final static String NAME = "FieldStateMachineItem";
	//Parent properties
	public final static String STATE = "state";
	/**
	 * The keys from STATE down to WIDGET_SUBTYPE cover the field's position, size, numbering and
	 * widget identity.
	 */
	public final static String VISITED_UPDATED = "visitedUpdated";
	public final static String FIELD_NUMBER = "fieldNumber";
	public final static String LINE_NUMBER = "lineNumber";
	public final static String COLUMN_NUMBER = "columnNumber";
	/**
	 * DISPLAY_LENGTH and FIELD_LENGTH are separate keys, so the shown width of a field and its
	 * data length can hold different values.
	 */
	public final static String DISPLAY_LENGTH = "displayLength";
	public final static String FIELD_LENGTH = "fieldLength";
	public final static String FIELD_HEIGHT = "fieldHeight";
	public final static String LS_NUMBER = "lsNumber";
	public final static String RECORD_NUMBER = "recordNumber";
	public final static String WIDGET_TYPE = "widgetType";
	public final static String CONTROL_IDENTIFIER = "controlIdentifier";
	public final static String CONTROL_FLAGS = "controlFlags";
	public static final String WIDGET_SUBTYPE = "widgetSubtype";
	
	//Widget Attribute Flags

	public final static String WIDGET_ATTRIBUTE_FLAGS = "widgetAttributeFlags";

	// Widget attribute flags consist of these fields

	public final static String FIELD_ATTRIBUTES = "fieldAttributes"; // Used
																		// for
																		// host
																		// widgets
	public final static String FIELD_TYPE = "fieldType"; // Used for host
															// widgets
	public final static String RIGHT_ALIGNED = "rightAligned";
	/**
	 * DISPLAY_ONLY through SPECIAL_CHECK each name one member of the group keyed by
	 * WIDGET_ATTRIBUTE_FLAGS, alongside RIGHT_ALIGNED, FIELD_TYPE and FIELD_ATTRIBUTES.
	 */
	public final static String DISPLAY_ONLY = "displayOnly";
	public final static String MUST_INPUT = "mustInput";
	public final static String NO_CHANGE = "noChange";
	public final static String AUTO_REPEAT = "autoRepeat";
	public final static String OVERRIDE = "override";
	public final static String TAB_STOP = "tabStop";
	public final static String INITIAL_DISABLE = "initialDisable";
	public final static String SPECIAL_CHECK = "specialCheck";

	// Optional Field Attributes

	public final static String ABSOLUTE_LINE_NUMBER = "absoluteLineNumber"; // Attribute:
																			// AbsoluteLineNumber
	public final static String BUTTON = "button"; // Attribute: Button
	
	//Icons and bitmaps
	public final static String SUPRESS_BUTTON_LABEL = "supressButtonLabel"; // Attibute:
																			// IconNrDontDisplay
	public final static String HAS_WINDOW = "hasWindow";
	/**
	 * This holds the same "fieldAlignment" string as the format item's alignment key, and
	 * LINKED_FIELD_NUMBER below likewise matches the format item's key, so both item kinds share
	 * these two property names.
	 */
	public final static String FIELD_ALIGNMENT = "fieldAlignment"; // Attribute:
																	// Alignement
	public final static String ICON = "icon"; // Attibute: Icon
	public final static String VARIABLE_ICON_NAME = "variableIconName"; // Atribute:
																		// Run
																		// time
																		// icon
																		// name
	public final static String VARIABLE_ICON_LABEL = "variableIconLabel"; // Atribute:
																			// Run
																			// time
																			// icon
																			// label
	public final static String PERSISTENT = "persistent"; // Attribute:
															// Persistent
															// Limited
															// Display
	public final static String DATE_FIELD = "dateField"; // Attribute: Date
															// field

	public final static String FIELD_DISPLAY_ATTRIBUTES = "fieldDisplayAttributes";

	// Optional Attributes

	public final static String LINKED_FIELD_NUMBER = "linkedFieldNumber"; // Attribute:
																			// Field
																			// No.
																			// of
																			// linked
																			// field
	public final static String RESPONSE_STRING = "responseString"; // Attribute:
																	// Response
																	// Keys
	public final static String RESPONSE_KEY = "responseKey"; // Attribute:
																// Single Key
	public final static String LABEL = "label"; // Attribute: Field label
	/**
	 * BITMAP_FILENAME holds "bitmapFileName" and HELP_KEYWORD holds "helpKeyWord", so code
	 * comparing raw strings must use each value exactly as written, not a spelling taken from the
	 * constant name.
	 */
	public final static String BITMAP_FILENAME = "bitmapFileName"; // Attribute:
																	// Bitmap
																	// Filename
	
	public final static String TRANSLATION_REQUESTED = "translationRequested";
	/**
	 * The translation key above is "translationRequested", a different string from the format
	 * item's translation key, so the two classes do not share that property name.
	 */
	public final static String HELP_KEYWORD = "helpKeyWord";
	public final static String TOOLTIP = "toolTip";
	public final static String TAG_NAME = "tagName";
	public final static String TEXT_STYLE = "textStyle";
	
	
}
