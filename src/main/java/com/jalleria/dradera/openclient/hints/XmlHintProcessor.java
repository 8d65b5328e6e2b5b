/*
 * Converts protocol hint objects into XML by acting as a hint visitor. A caller passes each hint
 * to the matching visit overload; each call appends one "item" element to the IMarkupBuilder given
 * to the constructor, and getXmlData returns the accumulated text. Inside an item, values become
 * "property" elements: a name attribute labels the value and the element content holds its text
 * form. Nested structures become property elements that contain further properties, opened with
 * propertyStart and closed with builder.end. The inner visitor classes are non-static, so they
 * write into the same builder while a hint or property is still open. Because the builder is
 * written as a running stream, every start call must be matched by an end call in reverse order,
 * and hints appear in the order they are visited.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.definitions.IFormatDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IGraphicDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IScreenDefinition;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinition;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;
import com.jalleria.dradera.openclient.interfaces.IListCell;
import com.jalleria.dradera.openclient.statemachine.FormatItemStateMachineItem;
import com.jalleria.dradera.openclient.statemachine.GraphicItemStateMachineItem;
import com.jalleria.dradera.openclient.statemachine.IField;
import com.jalleria.dradera.openclient.statemachine.IFormatItem;
import com.jalleria.dradera.openclient.statemachine.IGraphicItem;
import com.jalleria.dradera.openclient.statemachine.LogicalScreenStateMachineItem;
import com.jalleria.dradera.openclient.util.markup.AttributesList;
import com.jalleria.dradera.openclient.util.markup.IMarkupBuilder;
import com.jalleria.dradera.openclient.util.markup.MarkupAttribute;

import java.util.Iterator;

/**
 * Holds no state apart from the builder and the tag names, so one instance can serialize a whole
 * sequence of hints into a single document. Nothing here synchronizes access to the builder, so
 * calls made from several threads would mix their tags in the same output.
 */
@SuppressWarnings("unused")
public class XmlHintProcessor implements IHintVisitor {

	/**
	 * This is the hint name written for a start-logical-screen hint. visit(StartLogicalScreenHint)
	 * takes the name from the runtime class's simple name, so the two agree only when the hint
	 * object is exactly StartLogicalScreenHint and not a subclass.
	 */
	public static final String LogicalScreenStateMachineItem_NAME = "StartLogicalScreenHint";
	/**
	 * The constants from here on hold the name attributes of the properties written by
	 * visit(StartLogicalScreenHint). Code that reads the XML can then find each property through a
	 * constant instead of repeating the literal.
	 */
	public static final String LogicalScreenStateMachineItem_LS_NUMBER = "lsNumber";
	public static final String LogicalScreenStateMachineItem_GUI_OBJECT_ID = "guiObjectID";
	public static final String LogicalScreenStateMachineItem_TITLE = "TITLE";
	public static final String LogicalScreenStateMachineItem_FIRST_FIELD_NUM = "firstFieldNum";
	public static final String LogicalScreenStateMachineItem_LAST_FIELD_IN_NORMAL = "lastFieldInNormal";
	public static final String LogicalScreenStateMachineItem_LAST_FIELD_IN_EXPANDED = "lastFieldInExpanded";
	public static final String LogicalScreenStateMachineItem_TOP_LINE_NUM = "topLineNum";
	public static final String LogicalScreenStateMachineItem_LEFT_COLUMN_NUM = "leftColumnNum";
	public static final String LogicalScreenStateMachineItem_BOTTOM_LINE_NUM = "bottomLineNum";
	public static final String LogicalScreenStateMachineItem_RIGHT_COLUMN_NUM = "rightColumnNum";
	public static final String LogicalScreenStateMachineItem_FLAGS = "flags";
	public static final String LogicalScreenStateMachineItem_HELP_KEYWORD = "helpKeyword";
	public static final String LogicalScreenStateMachineItem_WALLPAPER_BITMAP = "wallpaperBitmap";
	public static final String LogicalScreenStateMachineItem_LINES_PER_NORMAL_RECORD = "linesPerNormalRecord";
	public static final String LogicalScreenStateMachineItem_LINES_PER_EXPANDED_RECORD = "linesPerExpandedRecord";
	public static final String LogicalScreenStateMachineItem_COLUMNS_PER_RECORD = "columnsPerRecord";
	public static final String LogicalScreenStateMachineItem_LINE_HEADER_OFFSET = "lineHeaderOffset";
	public static final String LogicalScreenStateMachineItem_COLUMN_HEADER_OFFSET = "columnHeaderOffset";
	public static final String LogicalScreenStateMachineItem_HEADER_LINES = "headerLines";
	public static final String LogicalScreenStateMachineItem_HEADER_COLUMNS = "headerColumns";
	public static final String LogicalScreenStateMachineItem_LINE_OFFSET = "lineOffset";
	public static final String LogicalScreenStateMachineItem_COLUMN_OFFSET = "columnOffset";

	public static final String LogicalScreenStateMachineItem_PAGING_LINES = "pagingLines";
	/**
	 * The value "pagingColumns" is not one of the names that visit(StartLogicalScreenHint) writes.
	 * The paging-columns property is written as "pagingColums", which is the value of
	 * LogicalScreenStateMachineItem_PAGING_COLUMNS below.
	 */
	public static final String PLogicalScreenStateMachineItem_AGING_COLUMNS = "pagingColumns";
	public static final String LogicalScreenStateMachineItem_TAG_NAME = "tagName";
	public static final String LogicalScreenStateMachineItem_HAS_WALLPAPER = "hasWallPaper";
	public static final String LogicalScreenStateMachineItem_INSERT_MODE_POSSIBLE = "insertModePossible";
	public static final String LogicalScreenStateMachineItem_SUPPRESS_BUTTONS = "suppressButtons";
	public static final String LogicalScreenStateMachineItem_AUTO_ICON_LAYOUT = "autoIconLayout";
	public static final String LogicalScreenStateMachineItem_PAGING_BORDER = "pagingBorder";
	/**
	 * Holds the exact spelling used for the paging-columns property. A lookup of that element has
	 * to use this constant rather than PLogicalScreenStateMachineItem_AGING_COLUMNS, whose value
	 * differs by one letter.
	 */
	public static final String LogicalScreenStateMachineItem_PAGING_COLUMNS = "pagingColums";
	public static final String LogicalScreenStateMachineItem_MOUSE_NAVIGATION = "mouseNavigation";
	public static final String LogicalScreenStateMachineItem_EDIT_BOX_ON_ALL_FIELDS = "editBoxOnAllFields";
	public static final String LogicalScreenStateMachineItem_EXP_MODE_WANT_VERT_GRID_LINES = "expModeWantVertGridLines";
	public static final String LogicalScreenStateMachineItem_EXP_MODE_WANT_HORIZ_GRID_LINES = "expModeWantHorizGridLines";
	public static final String LogicalScreenStateMachineItem_CONT_MODE_WANT_VERT_GRID_LINES = "contModeWantVertGridLines";
	public static final String LogicalScreenStateMachineItem_CONT_MODE_WANT_HORIZ_GRID_LINES = "contModeWantHorizGridLines";
	public static final String LogicalScreenStateMachineItem_WANT_LS_BORDER = "wantLSBorder";
	public static final String LogicalScreenStateMachineItem_LS_MENU = "lsMenu";
	public static final String LogicalScreenStateMachineItem_LS_POPUP = "lsPopup";
	public static final String LogicalScreenStateMachineItem_CLEAR_SCREEN_ON_ENTRY = "clearScreenOnEntry";
	public static final String LogicalScreenStateMachineItem_ONE_TIME_SCREEN= "oneTimeScreen";
	public static final String LogicalScreenStateMachineItem_IS_PAGING = "isPaging";
	public static final String LogicalScreenStateMachineItem_LOOKUP_MODE_POSSBLE = "lookupModePossible";
	public static final String LogicalScreenStateMachineItem_DELETE_MODE_POSSIBLE = "deleteModePossible";
	public static final String LogicalScreenStateMachineItem_CHANGE_MODE_POSSIBLE = "changeModePossible";
	public static final String LogicalScreenStateMachineItem_ADD_MODE_POSSIBLE = "addModePossible";

	
	/**
	 * This is the value of the type attribute that hintStart puts on every hint element it opens.
	 * Readers can use it to tell hint elements from property elements.
	 */
	private static final String HINTTYPE = "hint";
	/**
	 * NAME labels every property and hint, and TYPE marks both hints and array properties.
	 * ELEMENT_TAG and INDEX form the children of array properties, numbered from 0 by the array
	 * helpers.
	 */
	private static final String NAME = "name";
	private static final String PROPERTY_TAG = "property";
	private static final String ELEMENT_TAG = "element";
	private static final String TYPE = "type";
	private static final String INDEX = "index";
	private static final String ARRAY = "array";

	
	/** Main Hint **/
	String HINT_TAG = "item";
	/**
	 * Holds the same text as HINT_TAG, but hint elements are named only through HINT_TAG. That is
	 * an instance field rather than a constant, so changing its value renames the start and the
	 * end of every hint together.
	 */
	String itemTag = "item";
	/** The builder the XML document is built up in **/
	protected IMarkupBuilder builder;

	/**
	 * Get the generated object as an XML string.
	 * @return The XML content.
	 */
	public String getXmlData() {
		// Delegates to the builder's toString, so the result covers every hint visited up to this
		// call. The exact text depends on the builder passed to the constructor.
		return builder.toString();
	}
	
	public String getHintTag() {
		// hintStart and the closing calls read the HINT_TAG field directly, so overriding this
		// getter does not rename the elements that are written.
		return HINT_TAG;
	}

	public String getPropertyTag() {
		// propertyStart and the two add helpers name their elements through this getter, while the
		// visit methods open and close PROPERTY_TAG directly. An override must therefore keep
		// returning PROPERTY_TAG, or helper-opened elements would be closed by end calls naming a
		// different tag.
		return PROPERTY_TAG;
	}

	private void propertyStart(String name) {
		// Opens a property that carries only a name attribute. The caller writes its children and
		// must then close it with builder.end(PROPERTY_TAG).
		propertyStart(name, null);
	}

	/**
	 * Implements the common code for starting a property in the generated XML.
	 * @param name The name of the property.
	 * @param type The type of the property, or null if it has no type.
	 */
	private void propertyStart(String name, String type) {
		AttributesList liste = new AttributesList();
		liste.add(new MarkupAttribute(NAME, name));
		
		// A null type leaves the type attribute out entirely instead of writing an empty one, so
		// ordinary nested properties carry just their name.
		if (type != null) {
			liste.add(new MarkupAttribute(TYPE, type));
		}
		
		// The element is left open, so every property written after this call becomes its child
		// until the matching end(PROPERTY_TAG).
		builder.start(getPropertyTag(), liste);
	}

	/**
	 * Writes a complete leaf property by opening, filling and closing it in one call, so the
	 * nesting depth is the same before and after. Its body is identical to addProperty; the visit
	 * methods mostly use this variant for text such as titles, labels, tooltips and file names.
	 */
	private void addMarkupProperty(String key, String value) {

		
		MarkupAttribute att1 = new MarkupAttribute(NAME, key);
		builder.startWithSingleAtt(getPropertyTag(), att1);
		builder.content(value);
		builder.end(getPropertyTag());
		}
	
	/**
	 * Writes a complete leaf property the same way as addMarkupProperty. The value is passed
	 * through as given, so callers convert numbers, booleans and enums to text first; where they
	 * use String.valueOf, a null object becomes the text "null".
	 */
	private void addProperty(String key, String value) {
	
		MarkupAttribute att1 = new MarkupAttribute(NAME, key);
		builder.startWithSingleAtt(getPropertyTag(), att1);
		builder.content(value);
		builder.end(getPropertyTag());
	}
	
	/**
	 * Create the XML builder object.
	 * @param builder The builder to use for creating the XML document.
	 */
	public XmlHintProcessor(IMarkupBuilder builder) {
		// Every visit call appends to this one builder, so the document grows with each hint until
		// getXmlData reads it.
		this.builder = builder;
	}
	
	/**
	 * This will generate the start of a hint.
	 * @param name The name to be assigned to the hint.
	 */
	public void hintStart(String name) {
		// Each hint opens with two attributes, name and type="hint". The element stays open so the
		// caller can add properties, and the caller closes it with builder.end(HINT_TAG).
		AttributesList liste = new AttributesList();
		liste.add(new MarkupAttribute(NAME, name));
		liste.add(new MarkupAttribute(TYPE, HINTTYPE));
		builder.start(HINT_TAG, liste);
	}
	
	/**
	 * 
	 * @param name The name to be assigned to the hint.
	 */
	public void simpleHint(String name) {
	
		// Handles hints that carry no values: the element is opened and closed at once, giving an
		// empty item with just its name and type.
		hintStart(name);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(AboutBoxHint aboutBox) {
		// The visit methods below follow the same pattern: open the hint, write one property per
		// value, and close the hint. The name given to hintStart is what readers use to recognize
		// the hint kind.
		hintStart("AboutBoxHint");
		MarkupAttribute att = new MarkupAttribute(NAME, "text");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(aboutBox.getText());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(ClearScreenHint clearScreen) {
		simpleHint("ClearScreenHint");
	}

	@Override
	public void visit(DefineListColumnsHint defineListColumns) {
		// Writes three numeric properties first, then one ColumnDefinition property per column,
		// each holding its own leaves. When the definitions are null or empty, only the three
		// numbers appear.
		hintStart("DefineListColumnsHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(defineListColumns.getFieldNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"recordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(defineListColumns.getRecordNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"listboxArraySize");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(defineListColumns.getListBoxArraySize()));
		builder.end(PROPERTY_TAG);
		
		IColumnDefinitions columnDefinitions = defineListColumns.getColumnDefinitions();
		if ((columnDefinitions != null) && (columnDefinitions.size() > 0)){
			// The loop casts to ColumnDefinitions in order to iterate, so the hint has to return
			// that concrete class; any other IColumnDefinitions implementation makes the cast
			// throw ClassCastException.
			for (IColumnDefinition cd : (ColumnDefinitions)columnDefinitions) {
				propertyStart("ColumnDefinition");
				// type, alignment and widgetType are written with name(), so none of them may be
				// null. The title goes through String.valueOf, which writes "null" when it is
				// absent.
				addProperty("type",cd.getType().name());
				addProperty("displayLength",String.valueOf(cd.getDisplayLength()));
				addProperty("fieldLength",String.valueOf(cd.getFieldLength()));
				addProperty("alignment",cd.getAlignment().name());
				addMarkupProperty("title", String.valueOf(cd.getTitle()));
				addProperty("widgetType", cd.getWidgetType().name());
				// Closes the ColumnDefinition property opened at the top of this loop pass, so the
				// next column starts at the same depth.
				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(DradeRaStartupHint dradeRaStartup) {
		// The three startup values are written as decimal text with String.valueOf, in the order
		// numLines, numCols, hintVersion.
		hintStart("DradeRaStartupHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"numLines");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(dradeRaStartup.getNumLines()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"numCols");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(dradeRaStartup.getNumCols()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"hintVersion");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(dradeRaStartup.getHintVersion()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(EndTopLevelHint endTopLevel) {
		// Both the end-top-level and end-of-logical-screen hints carry a single lsNum property and
		// differ only in the hint name.
		hintStart("EndTopLevelHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"lsNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(endTopLevel.getLsNum()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(DisableBackTabHint disableBackTab) {
		// The disable and enable back-tab hints have the same shape: one fieldNumber property
		// under different hint names.
		hintStart("DisableBackTabHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(disableBackTab.getFieldNumber()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(EnableBackTabHint enableBackTab) {
		hintStart("EnableBackTabHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(enableBackTab.getFieldNumber()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(WaitingForInputHint waitingForInput) {
		simpleHint("WaitingForInputHint");
	}

	@Override
	public void visit(EndOfLogicalScreenHint endOfLogicalScreen) {
		hintStart("EndOfLogicalScreenHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"lsNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(endOfLogicalScreen.getLsNum()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(LSToLSUpdateHint lsToLSUpdate) {
		// Writes a single lsNumber property. The spelling matches the one used for the
		// start-logical-screen hint, not the lsNum used by the end hints.
		hintStart("LSToLSUpdateHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"lsNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(lsToLSUpdate.getLsNumber()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(SetHelpFileHint setHelpFile) {
		hintStart("SetHelpFileHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"text");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The help file text goes through String.valueOf, so a null text is written as "null"
		// rather than passed to the builder as null.
		builder.content(String.valueOf(setHelpFile.getText()));
		builder.end(PROPERTY_TAG);
		
		
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(ChangeFieldDisplayHint changeFieldDisplay) {
		// fieldNum and pageRecNum identify the field and paging record, and the display attribute
		// follows as text from String.valueOf.
		hintStart("ChangeFieldDisplayHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"fieldNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(changeFieldDisplay.getFieldNum()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"pageRecNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(changeFieldDisplay.getPageRecNum()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"displayAttribute");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(changeFieldDisplay.getDisplayAttribute()));
		builder.end(PROPERTY_TAG);

		builder.end(HINT_TAG);
	}

	@Override
	public void visit(ChangeFieldDataHint changeFieldData) {
		hintStart("ChangeFieldDataHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"fieldNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(changeFieldData.getFieldNum()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"pageRecNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(changeFieldData.getPageRecNum()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"newFieldValue");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// Unlike the two numbers before it, the new field value is handed to the builder exactly
		// as returned, without String.valueOf, so a null value reaches the builder unchanged.
		builder.content(changeFieldData.getNewFieldValue());
		builder.end(PROPERTY_TAG);

		builder.end(HINT_TAG);
	}

	@Override
	public void visit(RequestLoginInfoHint requestLoginInfo) {
		hintStart("RequestLoginInfoHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"loginSeed");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The login seed is written as returned, as the content of a property named loginSeed.
		builder.content(requestLoginInfo.getLoginSeed());
		builder.end(PROPERTY_TAG);
	
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(ResizeWindowHint resizeWindow) {
		hintStart("ResizeWindowHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"numLines");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The new window size is written as two decimal properties, numLines then numCols.
		builder.content(String.valueOf(resizeWindow.getNumLines()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"numCols");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(resizeWindow.getNumCols()));
		builder.end(PROPERTY_TAG);
		
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(SendSQLLockStatusHint sendSQLLockStatus) {
		hintStart("SendSQLLockStatusHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"mode");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The lock status enum is written by name(), so getLockStatus must not return null; the
		// locked file name follows as returned.
		builder.content(sendSQLLockStatus.getLockStatus().name());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"lockedFileName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(sendSQLLockStatus.getLockedFileName());
		builder.end(PROPERTY_TAG);

		builder.end(HINT_TAG);
	}

	@Override
	public void visit(ExecuteDLLFunctionHint executeDLLFunction) {
		hintStart("ExecuteDLLFunctionHint");
		// Writes one property carrying type="array" but no name attribute, then one element per
		// string the hint yields when iterated, indexed from 0. When the hint has no strings,
		// empty content is written instead; for strings "a" and "b" the property holds element
		// index 0 with "a", then element index 1 with "b".
		MarkupAttribute att = new MarkupAttribute(TYPE,"array");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		if (executeDLLFunction.size() == 0) {
			builder.content("");
		} else {
			int i = 0;
	    	for (String stringValue : executeDLLFunction) {
	    		// i++ passes the current index to the attribute and then advances it, so the first
	    		// element is numbered 0.
	    		MarkupAttribute innerAttribute = new MarkupAttribute(INDEX,i++);
	    		builder.startWithSingleAtt(ELEMENT_TAG, innerAttribute);
	    		builder.content(stringValue);
	    		builder.end(ELEMENT_TAG);
	    	}
		}
		builder.end(PROPERTY_TAG);
	
		builder.end(HINT_TAG);
	}
	
	@Override
	public void visit(OptimizedDLLFunctionHint optimizedDLLFunction) {
		// The parameter definitions are fetched before the hint is opened and iterated without a
		// null check, so the hint must supply a collection even when it has no parameters.
		ParamDefinitions pDefinitions = optimizedDLLFunction.getParamDefinitions();
		
		hintStart("OptimizedDLLFunctionHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"numParams");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// numParams and numParamTypes are written as the hint reports them. They are not compared
		// with the number of ParamDefinition properties the loop below produces.
		builder.content(String.valueOf(optimizedDLLFunction.getNumParams()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"numParamTypes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(optimizedDLLFunction.getNumParamTypes()));
		builder.end(PROPERTY_TAG);

		for (ParamDefinition pd : pDefinitions) {
			// Each parameter becomes a nested ParamDefinition property holding its type by enum
			// name, its length as text and its value as returned.
			propertyStart("ParamDefinition");
			addProperty("paramType",pd.getParamType().name());
			addProperty("paramLength",String.valueOf(pd.getParamLength()));
			addProperty("paramValue",pd.getParamValue());
			builder.end(PROPERTY_TAG);
		}
	
		builder.end(HINT_TAG);
	}
	
	@Override
	public void visit(FieldVisitOrderHint fieldVisitOrder) {
		// Visit items are written in the collection's iteration order, each as a FieldVisitItem
		// with a field number and paging record number. A null collection gives an empty hint.
		FieldVisitItems fieldVisitItems = fieldVisitOrder.getFieldVisitItems();
		hintStart("FieldVisitOrderHint");
		if (fieldVisitItems != null) {
			for (FieldVisitItem fieldVisitItem : fieldVisitItems) {
				propertyStart("FieldVisitItem");
				addProperty("fieldNumber",String.valueOf(fieldVisitItem.getFieldNumber()));
				addProperty("pagingRecordNumber",String.valueOf(fieldVisitItem.getPagingRecordNumber()));
				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(HINT_TAG);
	
	}

	@Override
	public void visit(StartLogicalScreenHint hint) {
		// The hint name comes from the runtime class, so it is "StartLogicalScreenHint" for that
		// class, but a subclass would be written under its own simple name.
		hintStart(hint.getClass().getSimpleName());
		IScreenDefinition defn = hint.getDefiniton();
		// The screen definition is loaded into a LogicalScreenStateMachineItem, and every value
		// below is read back through that item's getters, so setDefinition must run before any of
		// them.
		LogicalScreenStateMachineItem startLogicalScreen = new LogicalScreenStateMachineItem();
		startLogicalScreen.setDefinition(defn);
		
		
		// Writes a long run of scalar properties in a fixed order, named as the
		// LogicalScreenStateMachineItem_* constants. Numbers and booleans go through
		// String.valueOf, while title, help keyword, wallpaper and tag name are passed to the
		// builder as returned.
		MarkupAttribute att = new MarkupAttribute(NAME,"lsNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getLSNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"guiObjectID");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getGUIObjectId()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"TITLE");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(startLogicalScreen.getTitle());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"firstFieldNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getFirstFieldNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"lastFieldInNormal");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getLastFieldInNormal()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"lastFieldInExpanded");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getLastFieldInExpanded()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"topLineNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getTop()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"leftColumnNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getLeft()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"bottomLineNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getBottom()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"rightColumnNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getRight()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"flags");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The flags value is written as one decimal number; the booleans that follow are written
		// as separate true/false properties.
		builder.content(String.valueOf(startLogicalScreen.getFlags()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"helpKeyword");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(startLogicalScreen.getHelpKeyWord());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"wallpaperBitmap");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(startLogicalScreen.getWallpaper());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"linesPerNormalRecord");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getLinesPerNormalRecord()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"linesPerExpandedRecord");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getLinesPerExpandedRecord()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"columnsPerRecord");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getColumnsPerRecord()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"lineHeaderOffset");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getLineHeaderOffset()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"columnHeaderOffset");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getColumnHeaderOffset()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"headerLines");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getHeaderLines()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"headerColumns");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getHeaderColumns()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"lineOffset");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getLineOffset()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"columnOffset");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getColumnOffset()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"pagingLines");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getPagingLines()));
		builder.end(PROPERTY_TAG);
		// Written under the name "pagingColums", the value of
		// LogicalScreenStateMachineItem_PAGING_COLUMNS.
		att = new MarkupAttribute(NAME,"pagingColums");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.getPagingColumns()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"tagName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(startLogicalScreen.getTagName());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"hasWallPaper");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isHasWallpaper()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"insertModePossible");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isInsertModePossible()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"suppressButtons");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isSuppressButtons()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"autoIconLayout");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isAutoIconLayout()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"pagingBorder");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isPagingBorder()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"mouseNavigation");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isMouseNavigation()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"editBoxOnAllFields");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isEditBoxOnAllFields()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"expModeWantVertGridLines");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isExpModeWantVertGridLines()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"expModeWantHorizGridLines");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isExpModeWantHorizGridLines()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"contModeWantVertGridLines");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isContModeWantVertGridLines()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"contModeWantHorizGridLines");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isContModeWantHorizGridLines()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"wantLSBorder");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isWantLsBorder()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"lsMenu");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isLsMenu()));
		builder.end(PROPERTY_TAG);
		// The lsPopup property takes its value from isPopup, not from a getter with a matching
		// name.
		att = new MarkupAttribute(NAME,"lsPopup");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isPopup()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"clearScreenOnEntry");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isClearScreenOnEntry()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"oneTimeScreen");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isOneTimeScreen()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"isPaging");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isPaging()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"lookupModePossible");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isLookupModePossible()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"deleteModePossible");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isDeleteModePossible()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"changeModePossible");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isChangeModePossible()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"addModePossible");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(startLogicalScreen.isAddModePossible()));
		builder.end(PROPERTY_TAG);

		// After the scalars come three optional lists, each entry written as a nested property:
		// header groups, extra pull-down menus and user-defined function keys. A null list is
		// skipped, and an empty one writes nothing.
		if (startLogicalScreen.getHeaderGroups() != null) {
			for (HeaderGroup hg : startLogicalScreen.getHeaderGroups()) {
				propertyStart("HeaderGroup");
				addProperty("groupTagId", hg.getTagId());
				addMarkupProperty("groupLabel", hg.getLabel());
				addProperty("groupTooltip", hg.getTooltip());
				builder.end(PROPERTY_TAG);
			}
		}
		
		if (startLogicalScreen.getPullDownMenus() != null) {
			for (ExtraPullDownMenu epdm : startLogicalScreen.getPullDownMenus()) {
				propertyStart("ExtraPullDownMenu");
				addMarkupProperty("menuTitle", epdm.getMenuTitle());
				// The menu ID is written as decimal text, after the menu title.
				addProperty("menuID", String.valueOf(epdm.getMenuID()));
				builder.end(PROPERTY_TAG);
			}
		}
		
		if (startLogicalScreen.getFunctionKeys() != null) {
			for (UserDefinedFunctionKey udfk : startLogicalScreen.getFunctionKeys()) {
				propertyStart("UserDefinedFunctionKey");
				addProperty("functionKeyNum", String.valueOf(udfk.getFunctionKeyNum()));
				// The function key legend is written with addMarkupProperty; the key number and
				// menu number are written as decimal text.
				addMarkupProperty("legendForKey", udfk.getLegendForKey());
				addProperty("menuNumOfFucntion", String.valueOf(udfk.getMenuNumOfFucntion()));
				builder.end(PROPERTY_TAG);
			}
		}
		
		// Extended property data comes last inside the hint, so a reader finds it after all three
		// lists.
		if (startLogicalScreen.getExtendedPropertyData() != null ){
			generateExtprop(startLogicalScreen.getExtendedPropertyData());
		}
		
		builder.end(HINT_TAG);

	}

	@Override
	public void visit(DefineFieldsHint defineFields) {
		// winName, lsNumber and the top-lines option come first. The option is an enum written by
		// name() and must not be null.
		hintStart("DefineFieldsHint");
		addMarkupProperty("winName", defineFields.getWinName());
		addProperty("lsNumber", String.valueOf(defineFields.getLsNumber()));
		addProperty("topLinesOptions", defineFields.getTopLinesOptions().name());
		FieldDefinitions defenitions = defineFields.getFieldDefinitions();
		// Fields are taken from the values of the FieldDefinitions collection, so they appear in
		// whatever order its values() iteration yields. A null or empty collection leaves only the
		// first three properties.
		if ((defenitions != null) && (defenitions.size() > 0)){
			Iterator<IField> ite = defenitions.values().iterator();
			while(ite.hasNext()){
				IField field = ite.next();
				// Each field becomes a FieldStateMachineItem property with one leaf per attribute.
				// Every value goes through String.valueOf, so absent strings appear as "null".
				propertyStart("FieldStateMachineItem");
				addProperty("state", String.valueOf(field.getState()));
				addProperty("fieldNumber", String.valueOf(field.getFieldNumber()));
				addProperty("lineNumber", String.valueOf(field.getLineNumber()));
				addProperty("columnNumber", String.valueOf(field.getColumnNumber()));
				addProperty("displayLength", String.valueOf(field.getDisplayLength()));
				addProperty("fieldLength", String.valueOf(field.getFieldLength()));
				addProperty("fieldHeight", String.valueOf(field.getFieldHeight()));
				addProperty("lsNumber", String.valueOf(field.getLSNumber()));
				addProperty("recordNumber", String.valueOf(field.getRecordNumber()));
				addProperty("widgetType", String.valueOf(field.getWidgetType()));
				addProperty("controlIdentifier", String.valueOf(field.getControlIdentifier()));
				addProperty("controlFlags", String.valueOf(field.getControlFlags()));
				addProperty("widgetSubtype", String.valueOf(field.getWidgetSubtype()));
				addProperty("widgetAttributeFlags", String.valueOf(field.getWidgetAttributeFlags()));
				addProperty("fieldAttributes", String.valueOf(field.getFieldAttributes()));
				addProperty("fieldType", String.valueOf(field.getFieldType()));
				addProperty("rightAligned", String.valueOf(field.isRightAligned()));
				addProperty("displayOnly", String.valueOf(field.isDisplayOnly()));
				addProperty("mustInput", String.valueOf(field.isMustInput()));
				addProperty("noChange", String.valueOf(field.isNoChange()));
				addProperty("autoRepeat", String.valueOf(field.isAutoRepeat()));
				addProperty("override", String.valueOf(field.isOverride()));
				addProperty("tabStop", String.valueOf(field.isTabStop()));
				addProperty("initialDisable", String.valueOf(field.isInitialDisable()));
				addProperty("specialCheck", String.valueOf(field.isSpecialCheck()));
				addProperty("absoluteLineNumber", String.valueOf(field.isAbsoluteLineNumber()));
				addProperty("button", String.valueOf(field.isButton()));
				addProperty("supressButtonLabel", String.valueOf(field.isSupressButtonLabel()));
				addProperty("hasWindow", String.valueOf(field.isHasWindow()));
				addProperty("fieldAlignment", String.valueOf(field.getFieldAlignment()));
				addProperty("icon", String.valueOf(field.isIcon()));
				addProperty("variableIconName", String.valueOf(field.isVariableIconName()));
				addProperty("variableIconLabel", String.valueOf(field.isVariableIconLabel()));
				addProperty("persistent", String.valueOf(field.isPersistent()));
				addProperty("dateField", String.valueOf(field.isDateField()));
				addProperty("fieldDisplayAttributes", String.valueOf(field.getFieldDisplayAttributes()));
				addProperty("linkedFieldNumber", String.valueOf(field.getLinkedFieldNumber()));
				addProperty("responseString", String.valueOf(field.getResponseString()));
				addProperty("responseKey", String.valueOf(field.getResponseKey()));
				addProperty("label", String.valueOf(field.getLabel()));
				addProperty("bitmapFileName", String.valueOf(field.getBitmapFileName()));
				addProperty("translationRequested", String.valueOf(field.getTranslationRequested()));
				addProperty("helpKeyWord", String.valueOf(field.getHelpKeyWord()));
				addProperty("toolTip", String.valueOf(field.getToolTip()));
				addProperty("tagName", String.valueOf(field.getTagName()));
				addProperty("textStyle", String.valueOf(field.getTextStyle()));
				// A field's extended property data, when present, nests inside its
				// FieldStateMachineItem property, before that property is closed.
				if (field.getExtendedPropertyData() != null) {
					generateExtprop(field.getExtendedPropertyData());
				}
				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(HINT_TAG);
	}



	/**
	 * Writes an ExtendedPropertyData property containing an optional PropertyMaskData part, which
	 * lists the set mask bits, and an optional PropertyTokenData part, which lists token names and
	 * values. A null argument writes nothing, so callers can pass a value that may be absent
	 * straight through.
	 */
	private void generateExtprop(ExtendedPropertyData epd){
	
		if (epd != null) {
			// One name visitor and one value visitor serve every token item. Neither holds state
			// of its own; both write straight into the outer builder.
			PropertyNameTypeVisitor property_name_vistitor = new PropertyNameTypeVisitor();
			PropertyValueTypeVisitor property_value_visitor = new PropertyValueTypeVisitor();
			propertyStart("ExtendedPropertyData");
			if (epd.getPropertyMaskData() != null) {
				propertyStart("PropertyMaskData");
				PropertyMaskData pmd = epd.getPropertyMaskData();
				//Start at 1, not 0
				for (int i= 1; i < 48; i++){
					// The enclosing loop tests ordinals 1 to 47 of EClientKernelProperties, so the
					// enum must have at least 48 constants or values()[i] throws
					// ArrayIndexOutOfBoundsException, and ordinal 0 is never written. For each set
					// bit, a mask property records the ordinal and the constant's name; ordinal 5,
					// for example, gives bit "5" and the name of the constant at position 5.
					EClientKernelProperties ckp = EClientKernelProperties.values()[i];
					if ( pmd.isMaskSet(ckp)) {
						propertyStart("mask");
						addProperty("bit", String.valueOf(i));
						addProperty("name", ckp.name());
						builder.end(PROPERTY_TAG);
					}
				}
				builder.end(PROPERTY_TAG);
			}
			
			if (epd.getPropertyTokenData() != null) {
				propertyStart("PropertyTokenData");
				PropertyTokenData ptd = epd.getPropertyTokenData();
				PropertyTokenItems ptis = ptd.getPTokenItems();
				// Names and values are written one after the other with no wrapping element per
				// item, so a reader pairs each name with the value that follows it by position.
				// The name accessor is called without a null check.
				for (PropertyTokenItem pti : ptis){
					
					pti.getIVisitablePropertyNameType().accept(property_name_vistitor);
					// the value may be absent, so failures while visiting it are ignored
					try {
						pti.getIVisitablePropertyValueType().accept(property_value_visitor);
					} catch (Exception e) {
					}
				}
				builder.end(PROPERTY_TAG);
			}
			builder.end(PROPERTY_TAG);
		}
	}

	
	/**
	 * Inner, non-static visitor. Each method writes a property named after the value's kind, with
	 * a single dataValue leaf, into the enclosing processor's builder, so it is only used while a
	 * hint or property is open.
	 */
	class PropertyValueTypeVisitor 
	implements IPropertyValueTypeVisitor {
		@Override
		public void visit(BytePropertyValue propertyValue) {
			propertyStart("BytePropertyValue");
			// Byte, word, double-word and float values are written as decimal text through
			// String.valueOf.
			addProperty("dataValue", String.valueOf(propertyValue.getPropertyValue()));
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(WordPropertyValue propertyValue) {
			propertyStart("WordPropertyValue");
			addProperty("dataValue", String.valueOf(propertyValue.getPropertyValue()));
			builder.end(PROPERTY_TAG);
		}
		
		@Override
		public void visit(RGBPropertyValue propertyValue) {
			// RGB values are written under the element name WordPropertyValue, so in the XML they
			// look the same as word values.
			propertyStart("WordPropertyValue");
			addProperty("dataValue", String.valueOf(propertyValue.getPropertyValue()));
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(DoubleWordPropertyValue propertyValue) {
			propertyStart("DoubleWordPropertyValue");
			addProperty("dataValue", String.valueOf(propertyValue.getPropertyValue()));
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(Float8PropertyValue propertyValue) {
			propertyStart("Float8PropertyValue");
			addProperty("dataValue", String.valueOf(propertyValue.getPropertyValue()));
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(BStringPropertyValue propertyValue) {
			propertyStart("BStringPropertyValue");
			// Both string kinds use addMarkupProperty after String.valueOf, so a null string is
			// written as "null".
			addMarkupProperty("dataValue", String.valueOf(propertyValue.getPropertyValue()));
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(WStringPropertyValue propertyValue) {
			propertyStart("WStringPropertyValue");
			addMarkupProperty("dataValue", String.valueOf(propertyValue.getPropertyValue()));
			builder.end(PROPERTY_TAG);
		}
		
	}

	/**
	 * Inner visitor for property names. Each method writes a property labelled with the kind of
	 * name and a propertyName leaf, then returns null because nothing here uses the visitor's
	 * result.
	 */
	class PropertyNameTypeVisitor 
	implements IPropertyNameTypeVisitor {
		@Override
		public Object visit(LongPropertyName propertyName) {
			propertyStart("LongPropertyName");
			addProperty("propertyName", String.valueOf(propertyName.getPropertyName()));
			builder.end(PROPERTY_TAG);
			return null;
		}

		@Override
		public Object visit(BytePropertyName propertyName) {
			propertyStart("BytePropertyName");
			// Byte names are enums written by name(), while long names are written as decimal
			// text.
			addProperty("propertyName", String.valueOf(propertyName.getPropertyName().name()));
			builder.end(PROPERTY_TAG);
			return null;
		}

		@Override
		public Object visit(StringPropertyName propertyName) {
			propertyStart("StringPropertyName");
			// String names are passed to the builder as returned, without String.valueOf.
			addMarkupProperty("propertyName", propertyName.getPropertyName());
			builder.end(PROPERTY_TAG);
			return null;
		}
	}
		
	@Override
	public void visit(AddRowToListBoxHint addRowToListBox) {
		// Each cell in the row becomes a ListBoxCell property with text, image and key-string
		// leaves, in the row's iteration order. A null or empty row leaves only the two numbers.
		hintStart("AddRowToListBoxHint");
		addProperty("fieldNumber", String.valueOf(addRowToListBox.getFieldNumber()));
		addProperty("pagingRecordNumber", String.valueOf(addRowToListBox.getPagingRecordNumber()));
		ListBoxRow lbr = addRowToListBox.getListBoxCells();
			if ((lbr != null) && (lbr.size() > 0)){
				for (IListCell lc : lbr) {
					propertyStart("ListBoxCell");
					addMarkupProperty("cellValue", lc.getTextValue());
					addMarkupProperty("image", lc.getImageValue());
					addMarkupProperty("keyString", lc.getKeyString());
					builder.end(PROPERTY_TAG);				
				}
			}
			builder.end(HINT_TAG);
				
	}

	
	@Override
	public void visit(ScreenFormatHint screenFormat) {
		hintStart("ScreenFormatHint");
		IFormatDefinition defn = screenFormat.getDefinition();
		// The format definition is loaded into a FormatItemStateMachineItem, and the properties
		// below are read from that item; setDefinition has to come first.
		IFormatItem formatItem = new FormatItemStateMachineItem();
		formatItem.setDefinition(defn);
		if ((defn != null) && (formatItem.getLineNumber() > 0)) {
			propertyStart("FormatItemStateMachineItem");
			addProperty("lineNumber", String.valueOf(formatItem.getLineNumber()));
			addProperty("columnNumber", String.valueOf(formatItem.getColumnNumber()));
			addProperty("length", String.valueOf(formatItem.getLength()));
			addProperty("height", String.valueOf(formatItem.getHeight()));
			// The widget type is written by name(), so the format item must report a non-null
			// widget type.
			addProperty("widgetType", formatItem.getWidgetType().name());
			addMarkupProperty("progId", String.valueOf(formatItem.getProgId()));
			addProperty("controlFlags", String.valueOf(formatItem.getControlFlags()));
			addProperty("labelPosition", String.valueOf(formatItem.getLabelPosition()));
			addProperty("textStyle", String.valueOf(formatItem.getTextStyle()));
			addProperty("linkedFieldNumber",  String.valueOf(formatItem.getLinkedFieldNumber()));
			addProperty("tagNumber", String.valueOf(formatItem.getTagNumber()));
			// Button flags and display attributes are optional nested properties. When present,
			// each writes its raw flag value first, followed by the decoded booleans.
			ButtonFlags bflags = formatItem.getButtonFlags();
			if (bflags != null) {
				propertyStart("ButtonFlags");
				addProperty("buttonFlagsValue", String.valueOf(bflags.getButtonFlagsValue()));
				addProperty("isFormatButton", String.valueOf(bflags.isFormatButton()));
				addProperty("isFormatIcon", String.valueOf(bflags.isFormatIcon()));
				addProperty("isFormatPerPagingRecord", String.valueOf(bflags.isFormatPerPagingRecord()));
				addProperty("isFormatURL", String.valueOf(bflags.isFormatURL()));
				addProperty("isIconLabelVariable", String.valueOf(bflags.isIconLabelVariable()));
				addProperty("isIconNameVariable", String.valueOf(bflags.isIconNameVariable()));
				// The leaf is named "isFormatPersistant", spelled as written here, while its value
				// comes from isFormatPersistent.
				addProperty("isFormatPersistant", String.valueOf(bflags.isFormatPersistent()));
				addProperty("isSuppressLabel", String.valueOf(bflags.isSuppressLabel()));
				builder.end(PROPERTY_TAG);				
			}
			DisplayAttributes displayAttributes = formatItem.getDisplayAttributes();
			if (displayAttributes != null) {
				propertyStart("DisplayAttributes");
				addProperty("displayAttributesFlags", String.valueOf(displayAttributes.getDisplayAttributesFlags()));
				addProperty("isAutoExit", String.valueOf(displayAttributes.isAutoExit()));
				addProperty("isBlink", String.valueOf(displayAttributes.isBlink()));
				addProperty("isBold", String.valueOf(displayAttributes.isBold()));
				addProperty("isHidden", String.valueOf(displayAttributes.isHidden()));
				addProperty("isNoChange", String.valueOf(displayAttributes.isNoChange()));
				addProperty("isRelevant", String.valueOf(displayAttributes.isRelevant()));
				addProperty("isReverse", String.valueOf(displayAttributes.isReverse()));
				addProperty("isUnderline", String.valueOf(displayAttributes.isUnderline()));
				// Background and foreground colours are enums written by name(), so both must be
				// non-null whenever display attributes are present.
				addProperty("backgroundColour", displayAttributes.getBackground().name());
				addProperty("foregroundColour", displayAttributes.getForeground().name());
				builder.end(PROPERTY_TAG);				
			}
			addMarkupProperty("responseString", String.valueOf(formatItem.getResponseString()));
			addProperty("responseKey", String.valueOf(formatItem.getResponseKey()));
			addProperty("labelString", String.valueOf(formatItem.getLabel()));
			addMarkupProperty("bitmapFileName", String.valueOf(formatItem.getBitmapFileName()));
			addProperty("translationResquested", String.valueOf(formatItem.getTranslationResquested()));
			addMarkupProperty("toolTip", String.valueOf(formatItem.getToolTip()));
			// getProperties() is dereferenced without a check; a null ExtendedPropertyData inside
			// it is handled by generateExtprop, which then writes nothing.
			generateExtprop(formatItem.getProperties().getExtendedPropertyData());
			builder.end(PROPERTY_TAG);
		} 
		builder.end(HINT_TAG);				
	}

	@Override
	public void visit(LicenseInformationHint licenseInformation) {
		// All three license values are enums written by name(), so none may be null.
		hintStart("LicenseInformationHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"clientLicenseStatus");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(licenseInformation.getClientLicenseStatus().name());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"kernelSeatType");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(licenseInformation.getKernelSeatType().name());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"kernelSeatClass");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(licenseInformation.getKernelSeatClass().name());
		builder.end(PROPERTY_TAG);
		
		builder.end(HINT_TAG);

	}

	@Override
	public void visit(RunLocalSystemCommandHint hint) {
		hintStart("RunLocalSystemCommandHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"command");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The command text is written as returned, as the single property of the hint.
		builder.content(hint.getCommand());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);

	}

	@Override
	public void visit(UserMessageHint hint) {
		hintStart("UserMessageHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"messageDelay");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The message delay and pane number are written as decimal text, with the message text
		// between them as returned.
		builder.content(String.valueOf(hint.getMessageDelay()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"messageText");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(hint.getMessageText());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"paneNum");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(hint.getPaneNum()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);

	}

	@Override
	public void visit(UserErrorMessageHint userErrorMessage) {
		hintStart("UserErrorMessageHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"errorMessage");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The user error, help and error message hints each write one text property as returned
		// and differ only in hint and property names.
		builder.content(userErrorMessage.getErrorMessage());
		builder.end(PROPERTY_TAG);

		builder.end(HINT_TAG);
	}

	@Override
	public void visit(HelpMessageHint helpMessageHint) {
		hintStart("HelpMessageHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"helpMessage");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(helpMessageHint.getHelpMessage());
		builder.end(PROPERTY_TAG);

		builder.end(HINT_TAG);

	}

	@Override
	public void visit(ErrorMessageHint errorMessageHint) {
		hintStart("ErrorMessageHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"errorMessage");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(errorMessageHint.getErrorMessage());
		builder.end(PROPERTY_TAG);

		builder.end(HINT_TAG);

	}

	@Override
	public void visit(OutputStreamFlushedHint outputStreamFlushedHint) {
		hintStart("OutputStreamFlushedHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"paintFlag");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The paint flag is written as "true" or "false".
		builder.content(String.valueOf(outputStreamFlushedHint.isPaintFlag()));
		builder.end(PROPERTY_TAG);

		builder.end(HINT_TAG);

	}

	@Override
	public void visit(ReportToScreenStartsHint hint) {
		hintStart("ReportToScreenStartsHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"numberOfLines");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(hint.getNumberOfLines()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"numberOfColumns");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(hint.getNumberOfColumns()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"pauseBetweenPages");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(hint.isPauseBetweenPages()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"ignoreReportColumnWidth");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(hint.isIgnoreReportColumnWidth()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"outputType");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// outputType is passed as returned, while the other four values are converted with
		// String.valueOf.
		builder.content(hint.getOutputType());
		builder.end(PROPERTY_TAG);

		builder.end(HINT_TAG);

	}

	@Override
	public void visit(FileDeleteHint hint) {
		hintStart("FileDeleteHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"fileName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The file name goes through String.valueOf here, so a null name is written as "null".
		builder.content(String.valueOf(hint.getFileName()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);

	}

	@Override
	public void visit(ReportEndsHint reportEndsHint) {
		// The report, file and system-command hints that carry no data are written through
		// simpleHint as empty items.
		simpleHint("ReportEndsHint");
	}

	@Override
	public void visit(PageBreakInReportHint pageBreakInReportHint) {
		simpleHint("PageBreakInReportHint");
	}

	@Override
	public void visit(SuspendReportHint suspendReportHint) {
		simpleHint("SuspendReportHint");
	}

	@Override
	public void visit(RestartReportHint restartReportHint) {
		simpleHint("RestartReportHint");
	}

	@Override
	public void visit(SystemCommandStartHint systemCommandStartHint) {
		simpleHint("SystemCommandStartHint");
	}

	@Override
	public void visit(FileCloseHint fileCloseHint) {
		simpleHint("FileCloseHint");
	}

	@Override
	public void visit(FileOpenHint fileOpenHint) {
		hintStart("FileOpenHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"accessMode");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The access mode is converted with String.valueOf, while the file name is written as
		// returned.
		builder.content(String.valueOf(fileOpenHint.getAccessMode()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"fileName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(fileOpenHint.getFileName());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(FileErrorQueryHint fileErrorQueryHint) {
		simpleHint("FileErrorQueryHint");
	}

	@Override
	public void visit(SystemCommandFinishHint systemCommandFinishHint) {
		simpleHint("SystemCommandFinishHint");
	}

	@Override
	public void visit(ReportToPrinterStartsHint reportToPrinterStartsHint) {
		hintStart("ReportToPrinterStartsHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"printer");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The printer name is written as returned, as the only property of the hint.
		builder.content(reportToPrinterStartsHint.getPrinter());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(FileReadHint fileReadHint) {
		hintStart("FileReadHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"numberOfBytes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// Only the byte count is written; the hint carries no file name.
		builder.content(String.valueOf(fileReadHint.getNumberOfBytes()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(FileWriteHint fileWriteHint) {
		// The data property carries both name="data" and type="array" attributes, then one element
		// per int, so its children have the same shape as the string arrays written by
		// stringArrayToXML.
		hintStart("FileWriteHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"data");
		AttributesList liste = new AttributesList();
		att = new MarkupAttribute(NAME,"data");
		liste.add(att);
		att = new MarkupAttribute(TYPE,"array");
		liste.add(att);
		builder.start(PROPERTY_TAG, liste);
		addArrayXmlToBuilder(fileWriteHint.getData());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	/**
	 * Writes the children of an array property that the caller has already opened and will close:
	 * one element per int, indexed from 0, with the decimal value as content. For [7, 9] it writes
	 * element index 0 with "7", then element index 1 with "9".
	 */
	public void addArrayXmlToBuilder(int[] inputData) {
		// one indexed element per array entry
		if (inputData == null || inputData.length == 0)
        {
        	// A null or zero-length array writes an empty string through builder.markup instead of
        	// builder.content, so the property gets no element children.
        	builder.markup(String.valueOf(""));
        }
        else
        {
            for (int i = 0; i < inputData.length; i++)
            {
            	MarkupAttribute att = new MarkupAttribute(INDEX,i);
            	builder.startWithSingleAtt(ELEMENT_TAG, att);
            	builder.content(String.valueOf(inputData[i]));
            	builder.end(ELEMENT_TAG);
            }

        }
		
	}

	@Override
	public void visit(HideMainWindowHint hideMainWindowHint) {
		simpleHint("HideMainWindowHint");
	}

	@Override
	public void visit(CloseDownHint closeDownhint) {
		// Unlike hints opened with hintStart, this element gets only a name attribute and no
		// type="hint", so a reader that selects hints by their type attribute will not match it.
		MarkupAttribute att = new MarkupAttribute(NAME,"CloseDownHint");
		builder.startWithSingleAtt(HINT_TAG, att);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(PokeDDEItemValuesHint pokeDDEItemValuesHint) {
		// Service name, topic name and item count come first, then one DDEItemValue property per
		// item with name and value leaves.
		hintStart("PokeDDEItemValuesHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"serviceName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(pokeDDEItemValuesHint.getServiceName());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(pokeDDEItemValuesHint.getTopicName());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"numberOfItems");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(pokeDDEItemValuesHint.getNumberOfItems()));
		builder.end(PROPERTY_TAG);
		// A null item collection is skipped, so the hint then holds only the three leading
		// properties.
		if (pokeDDEItemValuesHint.getDItemValues() != null ){
			for (DDEItemValue div : pokeDDEItemValuesHint.getDItemValues()){
				propertyStart("DDEItemValue");
				addProperty("itemName", div.getItemName());
				addProperty("itemValue", div.getItemValue());
				builder.end(PROPERTY_TAG);						
			}
		}
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(PromptForInputViaMessageBoxHint promptForInputViaMessageBoxHint) {
		hintStart("PromptForInputViaMessageBoxHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"lengthAllowedForReplyString");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The reply length and edit-control flags are converted with String.valueOf; the title and
		// prompt are written as returned.
		builder.content(String.valueOf(promptForInputViaMessageBoxHint.getLengthAllowedForReplyString()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"titleString");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(promptForInputViaMessageBoxHint.getTitleString());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"promptString");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(promptForInputViaMessageBoxHint.getPromptString());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"flagsForTheEditControl");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(promptForInputViaMessageBoxHint.getFlagsForTheEditControl()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);

	}

	@Override
	public void visit(GenericProtocolHint genericProtocolHint) {
		hintStart("GenericProtocolHint");
		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME,"versions"));
		// The versions are written as one string from getVersionsAsString, not as an array
		// property.
		builder.content(genericProtocolHint.getVersionsAsString());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(GenericTextDisplayHint genericTextDisplayHint) {
		hintStart("GenericTextDisplayHint");
		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME,"text"));
		builder.content(genericTextDisplayHint.getText());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);

	}

	@Override
	public void visit(FailureToMoveToFieldHint failureToMoveToFieldHint) {
		hintStart("FailureToMoveToFieldHint");
		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME,"message"));
		// The message is written as returned, as the single property of the hint.
		builder.content(failureToMoveToFieldHint.getMessage());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
		
	}

	@Override
	public void visit(EnterContractedModeHint enterContractedModeHint) {
		// The contracted and expanded mode hints carry no values and differ only in name.
		simpleHint("EnterContractedModeHint");		
	}

	@Override
	public void visit(ShowMainWindowHint showMainWindowHint) {
		simpleHint("ShowMainWindowHint");
	}

	@Override
	public void visit(GetLastDDEErrorHint getLastDDEErrorHint) {
		simpleHint("GetLastDDEErrorHint");
	}

	@Override
	public void visit(EnterExpandedModeHint enterExpandedModeHint) {
		simpleHint("EnterExpandedModeHint");		
	}

	@Override
	public void visit(FunctionNameHint functionNameHint) {
		hintStart("FunctionNameHint");
		// The function name is written under the property name "nameOfFuntion", spelled exactly
		// so, and readers must match that spelling.
		MarkupAttribute att = new MarkupAttribute(NAME,"nameOfFuntion");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(functionNameHint.getNameOfFunction());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"titleForTheFunction");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(functionNameHint.getTitleForTheFunction());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"globalFunction");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(functionNameHint.isGlobalFunction()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);		
	}

	@Override
	public void visit(ChangeModeHint changeModeHint) {
		hintStart("ChangeModeHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"mode");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The mode is an enum written by name(), so getMode must not return null.
		builder.content(changeModeHint.getMode().name());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
		
	}

	@Override
	public void visit(LabelChangedHint labelChangedHint) {
		hintStart("LabelChangedHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(labelChangedHint.getFieldNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"pagingRecordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(labelChangedHint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"labelString");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The label text is written as returned, after the field and paging record numbers.
		builder.content(labelChangedHint.getLabelString());
		builder.end(PROPERTY_TAG);
		
		builder.end(HINT_TAG);
		
	}

	@Override
	public void visit(MultiStateQueryHint multiStateQueryHint) {
		hintStart("MultiStateQueryHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"queryString");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The query string is written as returned, and the reply count follows as decimal text.
		builder.content(multiStateQueryHint.getQueryString());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"numberOfPossibleReplies");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(multiStateQueryHint.getNumberOfPossibleReplies()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(WidgetOperationsHint widgetOperationsHint) {
		hintStart("WidgetOperationsHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(widgetOperationsHint.getFieldNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"pagingRecordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(widgetOperationsHint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"operation");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The operation and widget attribute are converted with String.valueOf, after the field
		// and paging record numbers.
		builder.content(String.valueOf(widgetOperationsHint.getOperation()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"widgetAttribute");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(widgetOperationsHint.getWidgetAttribute()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
		 
		
	}

	@Override
	public void visit(SetDDEServerTopicDataHint setDDEServerTopicDataHint) {
		hintStart("SetDDEServerTopicDataHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(setDDEServerTopicDataHint.getTopicName());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"numberOfItems");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(setDDEServerTopicDataHint.getNumberOfItems()));
		builder.end(PROPERTY_TAG);
		// itemValues is an array property carrying both a name and type="array", filled by
		// stringArrayToXML with one indexed element per string.
		att = new MarkupAttribute(NAME,"itemValues");
		MarkupAttribute attType = new MarkupAttribute(TYPE, ARRAY);
		AttributesList list = new AttributesList();
		list.add(att);
		list.add(attType);
		builder.start(PROPERTY_TAG, list);
		stringArrayToXML(setDDEServerTopicDataHint.getItemValues());
		builder.end(PROPERTY_TAG);
		
		builder.end(HINT_TAG);
		
	}

	/**
	 * Writes the children of an array property that is already open: one element per string,
	 * indexed from 0. A null array writes empty content, a zero-length array writes nothing, and
	 * null entries are passed to the builder as they are. For {"x", "y"} it writes element index 0
	 * with "x", then element index 1 with "y".
	 */
	private void stringArrayToXML(String[] strings) {
		int counter = 0;
		if (strings != null) {
			for (String singleValue : strings) {
				MarkupAttribute indexAttribute = new MarkupAttribute(INDEX, counter++);
				builder.startWithSingleAtt(ELEMENT_TAG, indexAttribute);
				builder.content(singleValue);
				builder.end(ELEMENT_TAG);
			}
		} else {
			builder.content("");
		}
	}

	@Override
	public void visit(ExecuteDDECommandHint executeDDECommandHint) {
		hintStart("ExecuteDDECommandHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"serviceName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(executeDDECommandHint.getServiceName());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(executeDDECommandHint.getTopicName());
		builder.end(PROPERTY_TAG);
		// The command is written under the name "commandStirng", matching the getter's spelling.
		att = new MarkupAttribute(NAME,"commandStirng");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(executeDDECommandHint.getCommandStirng());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
		
	}

	@Override
	public void visit(BitmapFilenameChangedHint bitmapFilenameChangedHint) {
		hintStart("BitmapFilenameChangedHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(bitmapFilenameChangedHint.getFieldNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"pagingRecordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(bitmapFilenameChangedHint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"fileName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The file name is written as returned, after the field and paging record numbers.
		builder.content(bitmapFilenameChangedHint.getFileName());
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
		
	}

	@Override
	public void visit(RequestDDEItemDataHint requestDDEItemDataHint) {
		hintStart("RequestDDEItemDataHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"serviceName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(requestDDEItemDataHint.getServiceName());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(requestDDEItemDataHint.getTopicName());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"requestIdentifierForReturnedData");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(requestDDEItemDataHint.getRequestIdentifierForReturnedData()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"numberOfItems");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(requestDDEItemDataHint.getNumberOfItems()));
		builder.end(PROPERTY_TAG);
		// The request ends with the item names written as an indexed array, after the service,
		// topic, request ID and item count.
		att = new MarkupAttribute(NAME,"itemNames");
		MarkupAttribute attType = new MarkupAttribute(TYPE, ARRAY);
		AttributesList list = new AttributesList();
		list.add(att);
		list.add(attType);
		builder.start(PROPERTY_TAG, list);

		
		stringArrayToXML(requestDDEItemDataHint.getItemNames());
		builder.end(PROPERTY_TAG);
		
		builder.end(HINT_TAG);
		
	}

	@Override
	public void visit(DefineDDEServerTopicHint defineDDEServerTopicHint) {
		hintStart("DefineDDEServerTopicHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(defineDDEServerTopicHint.getTopicName());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"numberOfItems");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(defineDDEServerTopicHint.getNumberOfItems()));
		builder.end(PROPERTY_TAG);
		 // Like the topic-data hint, the item names are written as an array property filled by
		 // stringArrayToXML.
		 att = new MarkupAttribute(NAME,"itemNames");
		MarkupAttribute attType = new MarkupAttribute(TYPE, ARRAY);
		AttributesList list = new AttributesList();
		list.add(att);
		list.add(attType);
		builder.start(PROPERTY_TAG, list);

		stringArrayToXML(defineDDEServerTopicHint.getItemNames());
		builder.end(PROPERTY_TAG);

		builder.end(HINT_TAG);
		
	}

	@Override
	public void visit(DefineRadioButtonGroupHint defineRadioButtonGroupHint) {
		hintStart("DefineRadioButtonGroupHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The group settings are written first, then one RadioButton property per button with
		// position, label and return value.
		builder.content(String.valueOf(defineRadioButtonGroupHint.getFieldNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"radioButtonFlags");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getRadioButtonFlags()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"radioButtonStyle");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getRadioButtonStyle()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"radioButtonGroupBorderStyle");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getRadioButtonGroupBorderStyle()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"groupTitle");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(defineRadioButtonGroupHint.getGroupTitle());
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"textStyle");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getTextStyle()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"numberOfRadioButtons");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getNumberOfRadioButtons()));
		builder.end(PROPERTY_TAG);

		// A null button list is skipped; the numberOfRadioButtons property is written as reported
		// and not compared with the buttons that follow.
		if (defineRadioButtonGroupHint.getRadioButtons() != null) {
			for (RadioButton rb : defineRadioButtonGroupHint.getRadioButtons()){
				propertyStart("RadioButton");
				addProperty("lineNumber", String.valueOf(rb.getLineNumber()));
				addProperty("columnNumber", String.valueOf(rb.getColumnNumber()));
				addProperty("radioButtonLabel", String.valueOf(rb.getRadioButtonLabel()));
				addProperty("returnValue", String.valueOf(rb.getReturnValue()));
				builder.end(PROPERTY_TAG);						

			}
		}

		builder.end(HINT_TAG);
		
	}

	@Override
	public void visit(KeysToCharacterSequencesHint keysToCharacterSequencesHint) {
		hintStart("KeysToCharacterSequencesHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"numberOfKeys");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(keysToCharacterSequencesHint.getNumberOfKeys()));
		builder.end(PROPERTY_TAG);
		
		// The key map is used without a null check and walked in its keySet order; each key gives
		// a CharacterKey property holding keyNum and keyValue leaves. Key 65 mapped to "abc", for
		// example, gives a CharacterKey containing keyNum "65" and keyValue "abc".
		CharacterKeys keys = keysToCharacterSequencesHint.getCharacterKeys();
		for (int key : keys.keySet()) {
			String value = keys.get(key);
			att = new MarkupAttribute(NAME,"CharacterKey");
			builder.startWithSingleAtt(PROPERTY_TAG, att);
			 att = new MarkupAttribute(NAME,"keyNum");
			builder.startWithSingleAtt(PROPERTY_TAG, att);
			builder.content(String.valueOf(key));
			builder.end(PROPERTY_TAG);
			 att = new MarkupAttribute(NAME,"keyValue");
			builder.startWithSingleAtt(PROPERTY_TAG, att);
			builder.content(value);
			builder.end(PROPERTY_TAG);
			// Closes the CharacterKey property; the two end calls before it closed keyNum and
			// keyValue.
			builder.end(PROPERTY_TAG);
		}
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(RedefineSystemAttributesHint redefineSystemAttributesHint) {
		hintStart("RedefineSystemAttributesHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"formatAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// All seven attribute sets are written as text through String.valueOf, in a fixed order.
		builder.content(String.valueOf(redefineSystemAttributesHint.getFormatAttributes()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"fieldAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getFieldAttributes()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"displayOnlyFieldAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getDisplayOnlyFieldAttributes()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"currentFieldAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getCurrentFieldAttributes()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"systemErrorMessageAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getSystemErrorMessageAttributes()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"helpMessageAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getHelpMessageAttributes()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"userMessageAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getUserMessageAttributes()));
		builder.end(PROPERTY_TAG);
		
		builder.end(HINT_TAG);
		
	}

	@Override
	public void visit(DrawGraphicsHint drawGraphicsHint) {
		hintStart("DrawGraphicsHint");
		// The four positions are read from the definition itself, so it must not be null, and the
		// rest come from a GraphicItemStateMachineItem loaded with that definition. All values go
		// directly inside the hint, with no wrapping property.
		IGraphicDefinition defn = drawGraphicsHint.getDefinition();
		IGraphicItem item = new GraphicItemStateMachineItem();
		item.setDefinition(defn);
		
		addProperty("startLineNumber", String.valueOf(defn.getStartLineNumber()));
		addProperty("startColumnNumber", String.valueOf(defn.getStartColumnNumber()));
		addProperty("endLineNumber", String.valueOf(defn.getEndLineNumber()));
		addProperty("endColumnNumber", String.valueOf(defn.getEndColumnNumber()));
		addProperty("cellPositioning", String.valueOf(item.getCellPositioning().name()));
		// getDisplayAttributes() is called again for each leaf and its result dereferenced every
		// time, so the graphic item must supply display attributes with non-null colours.
		addProperty("displayAttributesFlags", String.valueOf(item.getDisplayAttributes().getDisplayAttributesFlags()));
		addProperty("noChange", String.valueOf(item.getDisplayAttributes().isNoChange()));
		addProperty("autoExit", String.valueOf(item.getDisplayAttributes().isAutoExit()));
		addProperty("hidden", String.valueOf(item.getDisplayAttributes().isHidden()));
		addProperty("bold", String.valueOf(item.getDisplayAttributes().isBold()));
		addProperty("blink", String.valueOf(item.getDisplayAttributes().isBlink()));
		addProperty("underline", String.valueOf(item.getDisplayAttributes().isUnderline()));
		addProperty("reverse", String.valueOf(item.getDisplayAttributes().isReverse()));
		addProperty("background", String.valueOf(item.getDisplayAttributes().getBackground().name()));
		addProperty("foreground", String.valueOf(item.getDisplayAttributes().getForeground().name()));
		addProperty("relevant", String.valueOf(item.getDisplayAttributes().isRelevant()));
		addProperty("borderStyle", String.valueOf(item.getBorderStyle()));
		addMarkupProperty("titleString", String.valueOf(item.getTitle()));
		addProperty("tagId", String.valueOf(item.getTagId()));
		addProperty("textStyle", String.valueOf(item.getTextStyle()));

		// The extended property data follows the plain values; getProperties() is dereferenced
		// without a check.
		generateExtprop(item.getProperties().getExtendedPropertyData());

		builder.end(HINT_TAG);
		
	}
	
	@Override
	public void visit(KernelStillBusyHint kernelStillBusyHint) {
		simpleHint("KernelStillBusyHint");		
	}

	@Override
	public void visit(MonitorAndTraceHint monitorAndTraceHint) {
		simpleHint("MonitorAndTraceHint");
	}
	
	@Override
	public void visit(KernelCompletedToolbarMenuHint kernelcompletedToolbarMenuHint) {
		simpleHint("KernelCompletedToolbarMenuHint");
	}

	@Override
	public void visit(ClientToImportToolbarMenuHint clientToImportToolbarMenuHint) {
		hintStart("ClientToImportToolbarMenuHint");
		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME,"menuModelData"));
		// The menu model data is turned into a String with the String constructor and written as
		// the content of a single property.
		builder.content(new String(clientToImportToolbarMenuHint.getMenuModelData()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(ClientToImportLargeToolbarHint clientToImportLargeToolbarHint) {
		hintStart("ClientToImportLargeToolbarHint");
		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME,"largeToolbarData"));
		builder.content(new String(clientToImportLargeToolbarHint.getLargeToolbarData()));
		builder.end(PROPERTY_TAG);
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(ClientReceivedLargeToolbarHint clientReceivedLargeToolbarHint) {
		simpleHint("ClientReceivedLargeToolbarHint");
	}

	@Override
	public void visit(ClearAllFieldsInLSHint clearAllFieldsInLSHint) {
		hintStart("ClearAllFieldsInLSHint");
		MarkupAttribute att = new MarkupAttribute(NAME,"lsNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		// The logical screen number, field range and paging record number are written as four
		// decimal properties.
		builder.content(String.valueOf(clearAllFieldsInLSHint.getLsNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"firstFieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(clearAllFieldsInLSHint.getFirstFieldNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"lastFieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(clearAllFieldsInLSHint.getLastFieldNumber()));
		builder.end(PROPERTY_TAG);
		att = new MarkupAttribute(NAME,"pagingRecordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(clearAllFieldsInLSHint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);
		
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(KernelLocaleInformationHint kernelLocaleInformationHint) {
		hintStart("KernelLocaleInformationHint");
		// Each LocaleInformation property holds the locale type by name(), followed by the value
		// written by a LocaleValueVisitor, which adds its leaf inside the still-open property. A
		// null or empty set leaves an empty hint.
		LocaleInformationSet lis = kernelLocaleInformationHint.getLocaleInformationSet();
		if ((lis != null) && (lis.size() > 0)) {
			for (LocaleInformation li : lis) {
				propertyStart("LocaleInformation");
				addProperty("localeType", li.getLocaleType().name());
				LocaleValueVisitor lvv = new LocaleValueVisitor();
				li.getIVisitableLocaleValue().accept(lvv);
				builder.end(PROPERTY_TAG);						
			}
		}
		builder.end(HINT_TAG);
	}

	/**
	 * Writes a single leaf named "localValue" into whatever property is open: the string itself
	 * for string values, or the date type's enum name for date values.
	 */
	class LocaleValueVisitor 
	implements ILocaleValueVisitor {
		public void visit(StringLocaleValue propertyValue) {
			addProperty("localValue", propertyValue.getLocaleValue());
		}

		public void visit(DateLocaleValue propertyValue) {
			addProperty("localValue", propertyValue.getDateType().name());
		}
		
	}
	
	@Override
	public void visit(ExtendedHelpMenuInfoHint extendedHelpMenuInfoHint) {
		hintStart("ExtendedHelpMenuInfoHint");
		ExtendedHelpMenuSet ehms = extendedHelpMenuInfoHint.getExtendedHelpMenuSet();
		if (ehms != null){
			for (ExtendedHelpMenu ehm : ehms) {
				propertyStart("ExtendedHelpMenu");
				addProperty("helpCommandType", ehm.getHelpCommandType().name());
				// How much an entry writes depends on its command type. Every entry gets
				// helpCommandType, entries other than COMMAND_END add helpMenuIndex, and
				// ADD_ABOUT_BOX entries also add the menu type and both descriptions, so a
				// COMMAND_END entry holds just its type.
				if (ehm.getHelpCommandType() != EHelpCommandType.COMMAND_END) {
					addProperty("helpMenuIndex", String.valueOf(ehm.getHelpMenuIndex()));
					if (ehm.getHelpCommandType() == EHelpCommandType.ADD_ABOUT_BOX) {
						addProperty("helpMenuType", String.valueOf(ehm.getHelpMenuType().getProperty()));
						addMarkupProperty("helpMenuItemDesc", String.valueOf(ehm.getHelpMenuItemDesc()));
						addMarkupProperty("helpMenuItemURLDesc", String.valueOf(ehm.getHelpMenuItemURLDesc()));
					}
				}
				builder.end(PROPERTY_TAG);						
			}
		}
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(InvokeMethodInClientHint invokeMethodInClientHint) {
		hintStart("InvokeMethodInClientHint");
		// requestID, objectID and the paging record number come first. The optional property name
		// and the input parameter values follow one after another directly inside the hint, with
		// no wrapper.
		addProperty("requestID", String.valueOf(invokeMethodInClientHint.getRequestID()));
		addProperty("objectID", String.valueOf(invokeMethodInClientHint.getObjectID()));
		addProperty("pagingRecordNumber", String.valueOf(invokeMethodInClientHint.getPagingRecordNumber()));
		if (invokeMethodInClientHint.getIVisitablePropertyNameType() != null){
			invokeMethodInClientHint.getIVisitablePropertyNameType().accept(new PropertyNameTypeVisitor());
		}
		InvokeMethodInputParamSet imips = invokeMethodInClientHint.getInputParamSet();
		if (imips != null) {
			for (InvokeMethodInputParam imip : imips){
				// Null parameters and parameters without a value are skipped, and a failure while
				// writing a value does not stop the remaining parameters.
				if ((imip != null) && (imip.getIVisitablePropertyValueType() != null)) {
					// failures while visiting the value are ignored
					try {
						imip.getIVisitablePropertyValueType().accept(new PropertyValueTypeVisitor());
					} catch (Exception e) {
					}
				}
				
			}
		}
		
		builder.end(HINT_TAG);
		
	}

	@Override
	public void visit(EventDefinitionHint eventDefinitionHint) {
		hintStart("EventDefinitionHint");
		addProperty("objectID", String.valueOf(eventDefinitionHint.getObjectID()));
		EventsCollection ec = eventDefinitionHint.getEventsInformation();
		if (ec != null){
			// Each event becomes an EventInformation property; the identifier, handling type and
			// default return code are each written only when present.
			for (EventInformation ei : ec){
				propertyStart("EventInformation");
				addProperty("eventObjectID", String.valueOf(ei.getEventObjectID()));
				if (ei.getEventIdentifier() != null) {
					ei.getEventIdentifier().accept(new PropertyNameTypeVisitor());
				}
				if (ei.getEventHandlingType() != null) {
					addProperty("eventHandlingType", ei.getEventHandlingType().name());
				}
				if (ei.getDefaultReturnCode() != null){
					// failures while visiting the value are ignored
					try {
						ei.getDefaultReturnCode().accept(new PropertyValueTypeVisitor());
					} catch (Exception e) {
					}
				}
				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(EventResponseHint eventResponseHint) {
		hintStart("EventResponseHint");
		// One value visitor writes both the return code and each output parameter. The parameters
		// are wrapped in an EventResponseOutputParameters property only when the set is non-empty,
		// and parameters without a value are skipped inside it.
		PropertyValueTypeVisitor property_visitor = new PropertyValueTypeVisitor();
		if (eventResponseHint.getEventReturnCode() != null ) {
			// failures while visiting the value are ignored
			try {
				eventResponseHint.getEventReturnCode().accept(property_visitor);
			} catch (Exception e) {
			}
		}
		EventResponseOutputParameters erops = eventResponseHint.getOutputParametersSet();
		if ((erops != null) && (erops.size() != 0)){
			propertyStart("EventResponseOutputParameters");
			for (EventResponseOutputParameter erop : erops){
				if (erop.getParameter() != null){
					// failures while visiting the value are ignored
					try {
						erop.getParameter().accept(property_visitor);
					} catch (Exception e) {
					}
				}
			}
			builder.end(PROPERTY_TAG);
		}
		builder.end(HINT_TAG);
	}

	@Override
	public void visit(ExecuteURLOnClientHint executeURLOnClientHint) {
		hintStart("ExecuteURLOnClientHint");
		ExecuteCommandList ecl = executeURLOnClientHint.getExecuteCommandList();
		if (ecl != null) {
			for (ExecuteCommandInfo eci : ecl){
				propertyStart("ExecuteCommandInfo");
				// The command and process types are optional enums written by name(); the file,
				// arguments and folder strings go through String.valueOf.
				if (eci.getExecuteCommandType()!= null){
					addProperty("executeCommandType", eci.getExecuteCommandType().name());
				}
				if (eci.getExecuteProcessType() != null){
					addProperty("executeProcessType", eci.getExecuteProcessType().name());
				}
				addMarkupProperty("fileTobeExecuted", String.valueOf(eci.getFileTobeExecuted()));
				addMarkupProperty("commandLineArguments", String.valueOf(eci.getCommandLineArguments()));
				addMarkupProperty("currentFolder", String.valueOf(eci.getCurrentFolder()));
				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(HINT_TAG);
	}
	

	@Override
	public void visit(ClearDataHint clearDataHint) {
		hintStart("ClearDataHint");
		// The outer wrapper and each block inside it are both named BlockDefinitions, so a reader
		// tells them apart by nesting, with the inner ones holding line and column leaves. A null
		// or empty list writes no wrapper.
		BlockDefinitions bdefs = clearDataHint.getBlockDefinitions();
		if ((bdefs != null) && (bdefs.size() != 0)){
			propertyStart("BlockDefinitions");
			for (BlockDefinition bd : bdefs) {
				propertyStart("BlockDefinitions");
				addProperty("lineNumber", String.valueOf(bd.getLineNumber()));
				addProperty("startColumnNumber", String.valueOf(bd.getStartColumnNumber()));
				addProperty("endColumnNumber", String.valueOf(bd.getEndColumnNumber()));
			builder.end(PROPERTY_TAG);				
			}
			builder.end(PROPERTY_TAG);
		}
		builder.end(HINT_TAG);
	}
	

	@Override
	public void visit(SetPropertyHint setPropertyHint) {
		hintStart("SetPropertyHint");
		// Each action goes to a new SetPropertyActionVisitor, which writes one property named
		// after the kind of action. Entries without a visitable action are skipped, and a null
		// collection gives an empty hint.
		SetPropertyActionsCollection spac = setPropertyHint.getPropertyActionCollection();
		if (spac != null){
			for (SetPropertyActions spa : spac){
				if (spa.getVisitableSetPropertyAction() != null) {
					spa.getVisitableSetPropertyAction().accept(new SetPropertyActionVisitor());
					
				}
			}
		}
		builder.end(HINT_TAG);

	}
	
	@Override
	public void visit(TransactionCompleteHint hint) {
		hintStart("TransactionCompleteHint");
		// The transaction ID and sequence number are written as decimal text.
		addProperty("transactionID", String.valueOf(hint.getTransactionID()));
		addProperty("sequenceNumber", String.valueOf(hint.getSequenceNumber()));

		builder.end(HINT_TAG);
	}
	
	/**
	 * Inner visitor that writes each set-property action as a property named after its kind, with
	 * nested token properties. Each method opens one property and closes it before returning.
	 */
	class SetPropertyActionVisitor
	implements ISetPropertyActionVisitor {
		
		@Override
		public void visit(PropertySetValueAction propertyAction) {
			propertyStart("PropertySetValueAction");
			addProperty("segmentLength", String.valueOf(propertyAction.getSegmentLength()));
			PropertySetValueWidgetTokens pswt = propertyAction.getWidgetTokens();
			// Widget tokens, their property tokens and the token items are all iterated without
			// null checks. Each token item is wrapped in its own PropertyTokenItem property,
			// unlike the flat name/value sequence written by generateExtprop.
			for (PropertySetValueWidgetToken psvwt : pswt){
				propertyStart("PropertySetValueWidgetToken");
				addProperty("fieldTagID", String.valueOf(psvwt.getFieldTagID()));
				addProperty("pagingNo", String.valueOf(psvwt.getPagingNo()));
				PropertySetValuePropertyTokens pspt = psvwt.getPropertyTokens();
				for (PropertySetValuePropertyToken psvpt : pspt) {
					PropertyTokenData ptd = psvpt.getPropertyTokenData();
					PropertyTokenItems ptis = ptd.getPTokenItems();
					for (PropertyTokenItem pti : ptis){
						propertyStart("PropertyTokenItem");
						if (pti.getIVisitablePropertyNameType() != null){
							pti.getIVisitablePropertyNameType().accept(new PropertyNameTypeVisitor());
						}
						if (pti.getIVisitablePropertyValueType() != null) {
							// A failure while writing the value is swallowed; the item's name has
							// already been written, and the remaining items are still processed.
							try {
								pti.getIVisitablePropertyValueType().accept(new PropertyValueTypeVisitor());
							} catch (Exception e) {
							}
						}
						builder.end(PROPERTY_TAG);
					}

				}
				builder.end(PROPERTY_TAG);
			}
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(PropertyDefineStyleAction propertyAction) {
			propertyStart("PropertyDefineStyleAction");
			// segmentLength is written through addMarkupProperty here, unlike in the other
			// actions, but both helpers produce the same output.
			addMarkupProperty("segmentLength", String.valueOf(propertyAction.getSegmentLength()));
			
			PropertyDefineStyleTokens pdst = propertyAction.getStyleTokens();
			for (PropertyDefineStyleToken pds : pdst ){
				propertyStart("PropertyDefineStyleToken");
				addMarkupProperty("styleName", pds.getStyleName());
				PropertyDefineStyleItemTokens pdsit = pds.getStyleItemTokens();
				for (PropertyDefineStyleItemToken pdsi : pdsit){
					propertyStart("PropertyDefineStyleItemToken");
					addProperty("propertyLength", String.valueOf(pdsi.getPropertyLength()));
					addProperty("propertyStatus", String.valueOf(pdsi.getPropertyStatus()));
					addMarkupProperty("propertyData", String.valueOf(pdsi.getPropertyData()));
					builder.end(PROPERTY_TAG);
				}
				builder.end(PROPERTY_TAG);
			}
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(PropertySetDefaultAction propertyAction) {
			propertyStart("PropertySetDefaultAction");
			PropertySetDefaultWidgetTokens psdwt = propertyAction.getDefaultWidgetTokens();
			for (PropertySetDefaultWidgetToken psdw : psdwt){
				propertyStart("PropertySetDefaultWidgetToken");
				addProperty("fieldTagID", String.valueOf(psdw.getFieldTagID()));
				addProperty("pagingRecordNumber", String.valueOf(psdw.getPagingRecordNumber()));
				addProperty("extraData", String.valueOf(psdw.getExtraData()));
				addProperty("objectTypeFlags", String.valueOf(psdw.getObjectTypeFlags()));
				// The property mask is written in lowercase hexadecimal with no prefix; for
				// example, 255 becomes "ff".
				addProperty("propertyMask", Long.toHexString(psdw.getPropertyMask()));
				builder.end(PROPERTY_TAG);				
			}
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(PropertyDefineValueAction propertyAction) {
			propertyStart("PropertyDefineValueAction");
			addProperty("segmentLength", String.valueOf(propertyAction.getSegmentLength()));
			PropertyDefineValueTokens pdvt = propertyAction.getDefineValueTokens();
			for (PropertyDefineValueToken pdv : pdvt) {
				propertyStart("PropertyDefineValueToken");
				addProperty("propLength", String.valueOf(pdv.getPropLength()));
				addProperty("propStatus", String.valueOf(pdv.getPropStatus()));
				addMarkupProperty("defineName", String.valueOf(pdv.getDefineName()));
				builder.end(PROPERTY_TAG);				
			}
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(PropertyGetValueAction propertyAction) {
			propertyStart("PropertyGetValueAction");
			addProperty("requestID", String.valueOf(propertyAction.getRequestID()));
			addProperty("fieldTagID", String.valueOf(propertyAction.getFieldTagID()));
			addProperty("pagingRecordNumber", String.valueOf(propertyAction.getPagingRecordNumber()));
			addProperty("objectTypeFlags", String.valueOf(propertyAction.getObjectTypeFlags()));
			if (propertyAction.getPropertyName() != null){
				// The property name is written only when present, inside the
				// PropertyGetValueAction property.
				propertyAction.getPropertyName().accept(new PropertyNameTypeVisitor());
			}
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(PropertyDoneAction propertyAction) {
			propertyStart("PropertyDoneAction");
			addProperty("doneToken", String.valueOf(propertyAction.getDoneToken()));
			builder.end(PROPERTY_TAG);
		}
		
	}


	@Override
	public void visit(ClientCommandHint cc) {
		// The hint is written under the name "ClientCommand", without the Hint suffix that most
		// visit methods use, and its single property is named "Command".
		hintStart("ClientCommand");
		MarkupAttribute att = new MarkupAttribute(NAME,"Command");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(cc.getCommandText());
		builder.end(PROPERTY_TAG);

		builder.end(HINT_TAG);
	}
	
	
	@Override
	public void visit(SendNextPacketHint hint) {
		// Written under the name "SendNextPacket", also without the Hint suffix, as an empty item.
		simpleHint("SendNextPacket");
	}


	@Override
	public void visit(RequestColumnSortInfoHint requestColumnSortInfoHint) {
		simpleHint("RequestColumnSortInfoHint");
		
	}

}
