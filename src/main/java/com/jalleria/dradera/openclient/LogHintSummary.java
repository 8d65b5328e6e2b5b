package com.jalleria.dradera.openclient;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.ISessionInfo;
import com.jalleria.dradera.openclient.abstractmodel.SessionInfoImpl;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IFormatDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IGraphicDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IScreenDefinition;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.hints.AboutBoxHint;
import com.jalleria.dradera.openclient.hints.AddRowToListBoxHint;
import com.jalleria.dradera.openclient.hints.BitmapFilenameChangedHint;
import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.ChangeFieldDataHint;
import com.jalleria.dradera.openclient.hints.ChangeFieldDisplayHint;
import com.jalleria.dradera.openclient.hints.ChangeModeHint;
import com.jalleria.dradera.openclient.hints.CharacterKeys;
import com.jalleria.dradera.openclient.hints.ClearAllFieldsInLSHint;
import com.jalleria.dradera.openclient.hints.ClearDataHint;
import com.jalleria.dradera.openclient.hints.ClearScreenHint;
import com.jalleria.dradera.openclient.hints.ClientCommandHint;
import com.jalleria.dradera.openclient.hints.ClientReceivedLargeToolbarHint;
import com.jalleria.dradera.openclient.hints.ClientToImportLargeToolbarHint;
import com.jalleria.dradera.openclient.hints.ClientToImportToolbarMenuHint;
import com.jalleria.dradera.openclient.hints.CloseDownHint;
import com.jalleria.dradera.openclient.hints.DefineDDEServerTopicHint;
import com.jalleria.dradera.openclient.hints.DefineFieldsHint;
import com.jalleria.dradera.openclient.hints.DefineListColumnsHint;
import com.jalleria.dradera.openclient.hints.DefineRadioButtonGroupHint;
import com.jalleria.dradera.openclient.hints.DisableBackTabHint;
import com.jalleria.dradera.openclient.hints.DrawGraphicsHint;
import com.jalleria.dradera.openclient.hints.EnableBackTabHint;
import com.jalleria.dradera.openclient.hints.EndOfLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.EndTopLevelHint;
import com.jalleria.dradera.openclient.hints.EnterContractedModeHint;
import com.jalleria.dradera.openclient.hints.EnterExpandedModeHint;
import com.jalleria.dradera.openclient.hints.ErrorMessageHint;
import com.jalleria.dradera.openclient.hints.EventDefinitionHint;
import com.jalleria.dradera.openclient.hints.EventInformation;
import com.jalleria.dradera.openclient.hints.EventResponseHint;
import com.jalleria.dradera.openclient.hints.EventsCollection;
import com.jalleria.dradera.openclient.hints.ExecuteDDECommandHint;
import com.jalleria.dradera.openclient.hints.ExecuteDLLFunctionHint;
import com.jalleria.dradera.openclient.hints.ExecuteURLOnClientHint;
import com.jalleria.dradera.openclient.hints.ExtendedHelpMenu;
import com.jalleria.dradera.openclient.hints.ExtendedHelpMenuInfoHint;
import com.jalleria.dradera.openclient.hints.ExtendedHelpMenuSet;
import com.jalleria.dradera.openclient.hints.FailureToMoveToFieldHint;
import com.jalleria.dradera.openclient.hints.FieldDefinitions;
import com.jalleria.dradera.openclient.hints.FieldVisitItem;
import com.jalleria.dradera.openclient.hints.FieldVisitItems;
import com.jalleria.dradera.openclient.hints.FieldVisitOrderHint;
import com.jalleria.dradera.openclient.hints.FileCloseHint;
import com.jalleria.dradera.openclient.hints.FileDeleteHint;
import com.jalleria.dradera.openclient.hints.FileErrorQueryHint;
import com.jalleria.dradera.openclient.hints.FileOpenHint;
import com.jalleria.dradera.openclient.hints.FileReadHint;
import com.jalleria.dradera.openclient.hints.FileWriteHint;
import com.jalleria.dradera.openclient.hints.FunctionNameHint;
import com.jalleria.dradera.openclient.hints.GenericProtocolHint;
import com.jalleria.dradera.openclient.hints.GenericTextDisplayHint;
import com.jalleria.dradera.openclient.hints.GetLastDDEErrorHint;
import com.jalleria.dradera.openclient.hints.HelpMessageHint;
import com.jalleria.dradera.openclient.hints.HideMainWindowHint;
import com.jalleria.dradera.openclient.hints.IHint;
import com.jalleria.dradera.openclient.hints.IHintVisitor;
import com.jalleria.dradera.openclient.hints.IVisitablePropertyNameType;
import com.jalleria.dradera.openclient.hints.IVisitableSetPropertyAction;
import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;
import com.jalleria.dradera.openclient.hints.KernelCompletedToolbarMenuHint;
import com.jalleria.dradera.openclient.hints.KernelLocaleInformationHint;
import com.jalleria.dradera.openclient.hints.KernelStillBusyHint;
import com.jalleria.dradera.openclient.hints.KeysToCharacterSequencesHint;
import com.jalleria.dradera.openclient.hints.LSToLSUpdateHint;
import com.jalleria.dradera.openclient.hints.LabelChangedHint;
import com.jalleria.dradera.openclient.hints.LicenseInformationHint;
import com.jalleria.dradera.openclient.hints.ListBoxRow;
import com.jalleria.dradera.openclient.hints.LongPropertyName;
import com.jalleria.dradera.openclient.hints.MonitorAndTraceHint;
import com.jalleria.dradera.openclient.hints.MultiStateQueryHint;
import com.jalleria.dradera.openclient.hints.OptimizedDLLFunctionHint;
import com.jalleria.dradera.openclient.hints.OutputStreamFlushedHint;
import com.jalleria.dradera.openclient.hints.PageBreakInReportHint;
import com.jalleria.dradera.openclient.hints.ParamDefinition;
import com.jalleria.dradera.openclient.hints.ParamDefinitions;
import com.jalleria.dradera.openclient.hints.PokeDDEItemValuesHint;
import com.jalleria.dradera.openclient.hints.DradeRaStartupHint;
import com.jalleria.dradera.openclient.hints.PromptForInputViaMessageBoxHint;
import com.jalleria.dradera.openclient.hints.PropertyGetValueAction;
import com.jalleria.dradera.openclient.hints.PropertySetValueAction;
import com.jalleria.dradera.openclient.hints.PropertySetValuePropertyToken;
import com.jalleria.dradera.openclient.hints.PropertySetValuePropertyTokens;
import com.jalleria.dradera.openclient.hints.PropertySetValueWidgetToken;
import com.jalleria.dradera.openclient.hints.PropertySetValueWidgetTokens;
import com.jalleria.dradera.openclient.hints.PropertyTokenData;
import com.jalleria.dradera.openclient.hints.PropertyTokenItem;
import com.jalleria.dradera.openclient.hints.PropertyTokenItems;
import com.jalleria.dradera.openclient.hints.RadioButton;
import com.jalleria.dradera.openclient.hints.RadioButtons;
import com.jalleria.dradera.openclient.hints.RedefineSystemAttributesHint;
import com.jalleria.dradera.openclient.hints.ReportEndsHint;
import com.jalleria.dradera.openclient.hints.ReportToPrinterStartsHint;
import com.jalleria.dradera.openclient.hints.ReportToScreenStartsHint;
import com.jalleria.dradera.openclient.hints.RequestColumnSortInfoHint;
import com.jalleria.dradera.openclient.hints.RequestDDEItemDataHint;
import com.jalleria.dradera.openclient.hints.RequestLoginInfoHint;
import com.jalleria.dradera.openclient.hints.ResizeWindowHint;
import com.jalleria.dradera.openclient.hints.RestartReportHint;
import com.jalleria.dradera.openclient.hints.RunLocalSystemCommandHint;
import com.jalleria.dradera.openclient.hints.ScreenFormatHint;
import com.jalleria.dradera.openclient.hints.SendNextPacketHint;
import com.jalleria.dradera.openclient.hints.SendSQLLockStatusHint;
import com.jalleria.dradera.openclient.hints.SetDDEServerTopicDataHint;
import com.jalleria.dradera.openclient.hints.SetHelpFileHint;
import com.jalleria.dradera.openclient.hints.SetPropertyActions;
import com.jalleria.dradera.openclient.hints.SetPropertyActionsCollection;
import com.jalleria.dradera.openclient.hints.SetPropertyHint;
import com.jalleria.dradera.openclient.hints.ShowMainWindowHint;
import com.jalleria.dradera.openclient.hints.StartLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.StringPropertyName;
import com.jalleria.dradera.openclient.hints.SuspendReportHint;
import com.jalleria.dradera.openclient.hints.SystemCommandFinishHint;
import com.jalleria.dradera.openclient.hints.SystemCommandStartHint;
import com.jalleria.dradera.openclient.hints.TransactionCompleteHint;
import com.jalleria.dradera.openclient.hints.UserErrorMessageHint;
import com.jalleria.dradera.openclient.hints.UserMessageHint;
import com.jalleria.dradera.openclient.hints.WaitingForInputHint;
import com.jalleria.dradera.openclient.hints.WidgetOperationsHint;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinition;
import com.jalleria.dradera.openclient.interfaces.IColumnDefinitions;
import com.jalleria.dradera.openclient.interfaces.IListCell;
import com.jalleria.dradera.openclient.statemachine.FormatItemStateMachineItem;
import com.jalleria.dradera.openclient.statemachine.GraphicItemStateMachineItem;
import com.jalleria.dradera.openclient.statemachine.IField;
import com.jalleria.dradera.openclient.statemachine.IFormatItem;
import com.jalleria.dradera.openclient.statemachine.IGraphicItem;
import com.jalleria.dradera.openclient.statemachine.ILogicalScreen;
import com.jalleria.dradera.openclient.statemachine.LogicalScreenStateMachineItem;
import com.jalleria.dradera.openclient.util.EDataType;
import com.jalleria.dradera.openclient.util.IDataTypeVisitor;
import com.jalleria.dradera.openclient.util.IDataValue;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Implementation of the IHintVisitor interface that builds a short
 * textual summary of a hint.
 * <p>
 * Instances of this class provide a summary of Hints - only crucial hint
 * information is retained.
 */
public class LogHintSummary implements IHintVisitor {
	
	private static final String OBJECT_PREFIX = "{";
	private static final String OBJECT_SUFFIX = "}";
	private static final String OBJECT_SEPARATOR = ",";	
	private static final String OBJECT_NAME_VALUE_SEPARATOR = ":";	
	
	private static final String ARRAY_POSITION = "_array_";
	private static final String ARRAY_PREFIX = "[";
	private static final String ARRAY_SUFFIX = "]";
	
	private static final String NAME_PREFIX = "'";
	private static final String NAME_SUFFIX = "'";
	
	private static final String VALUE_PREFIX = "'";
	private static final String VALUE_SUFFIX = "'";
	
    private static final String[] HEX = {
        "0", "1", "2", "3",
        "4", "5", "6", "7",
        "8", "9", "A", "B",
        "C", "D", "E", "F"
        };	
    
	private static final int BYTES_PER_ROW = 16;
	
	
	private String hintName;
	
	private boolean noProperties;
	
	private Vector<String> properties = new Vector<String>();
	
	private Vector<Vector<String>> propertiesArrays = new Vector<Vector<String>>();
	
	/**
	 * @return A String representation of the summary information
	 */
	public String getSummary() {
		// Hints marked with no properties print as an empty "{}" even if a visit method also added
		// properties. TransactionCompleteHint does exactly that, so its two properties never
		// appear.
		if (noProperties) {
			return hintName + " " + OBJECT_PREFIX + OBJECT_SUFFIX;
		}
		else {
			// When properties is empty, addProperties returns "", so the summary is the hint name
			// followed by a single space.
			String summary = hintName + " " + addProperties(properties);
			// Tabs and line breaks inside values are turned into spaces so that each summary is
			// one log line.
			return summary.replaceAll("[\\t\\n\\r]"," "); // consolidate to a single line
		}
	}

	
	
	/**
	 * Generate the summary data for a Vector of properties
	 * 
	 * @param props A Vector of properties to be rolled up into a String.
	 * 
	 * @return A String that contains the property data
	 */
	public String addProperties(Vector<String> props) {
		
		// Builds "{p1,p2,...}". An entry that begins with ARRAY_POSITION expands into
		// "name:[{...},{...}]" using every per-index group in propertiesArrays.
		StringBuffer collection = new StringBuffer();
		
		if (props.size() > 0) {
			
			collection.append(OBJECT_PREFIX);
			
			for (int j = 0; j < props.size(); j++) {
				
				if (j > 0) {
					collection.append(OBJECT_SEPARATOR);
				}
				
				String property = props.get(j);
				
				if (property.startsWith(ARRAY_POSITION)) {			
					// The array name is taken after the last underscore. An array name that itself
					// contains "_" is therefore cut to its final segment.
					int charIndex = property.lastIndexOf("_");
					String name = property.substring(charIndex +1);						
					collection.append(name + OBJECT_NAME_VALUE_SEPARATOR + ARRAY_PREFIX);
					
					// All groups in propertiesArrays are attached to every array marker. This is
					// why each visit method uses at most one addArrayPositionProperty.
					for (int k = 0; k < propertiesArrays.size(); k++) {
						if (k > 0) {
							collection.append(OBJECT_SEPARATOR);
						}						
						Vector<String> propertiesArray = propertiesArrays.get(k);
						// The recursion applies to the inner group's strings. An inner string that
						// began with ARRAY_POSITION would also pull in all of propertiesArrays.
						collection.append(addProperties(propertiesArray));
					}
					
					collection.append(ARRAY_SUFFIX);	
					
				}
				else {
					collection.append(property);
				}
			}
			
			collection.append(OBJECT_SUFFIX);
		}
				
		return collection.toString();
		
	}
	
	
	
	/**
	 * Determine the name of the hint and whether it has properties.
	 * 
	 * @param hint The hint in question
	 * @param noProperties Whether or not this hint has properties.
	 */
	private void setHintName (IHint hint, boolean noProperties) {
		this.noProperties = noProperties;
		setHintName(hint);
	}
	
	
	
	/**
	 * Determine the name of the hint.
	 * 
	 * @param hint The hint in question
	 */
	private void setHintName (IHint hint) {
		// The name is taken from toString(). It relies on the default Object form
		// "package.ClassName@hash". For example, "a.b.ClearScreenHint@1f2e" yields "ClearScreen".
		String classPath = hint.toString();
		int index1 = classPath.lastIndexOf(".");
		int index2 =  classPath.lastIndexOf("Hint@");
		
		// a few hints don't end in Hint@, so fall back to the last @
		if (index2 == -1) { 
			index2 =  classPath.lastIndexOf("@");
		}
		
		// If toString() has no "." or no "@" after the first character, the whole string is used
		// as the name unchanged. If a "." follows the "@", substring throws.
		hintName = (index1 >= 0 && index2 > 0) ? 
				classPath.substring(index1 + 1, index2) :
					classPath;
	}
	
	
	
	/**
	 * Add a name value pair as a String object type.
	 * 
	 * @param name The name of the property
	 * @param value The value of the property
	 */
	private void addProperty(String name, String value) {
		// String values are quoted as 'name':'value'. A null value is appended as the text null
		// rather than failing.
		properties.add(
				NAME_PREFIX + name + NAME_SUFFIX + 
				OBJECT_NAME_VALUE_SEPARATOR +
				VALUE_PREFIX + value + VALUE_SUFFIX);
	}
	
	
	
	/**
	 * Add a name value pair as a primitive int type.
	 * 
	 * @param name The name of the property
	 * @param value The value of the property
	 */
	private void addProperty(String name, int value) {
		// Int and boolean values are written unquoted, so numbers and flags are distinguishable
		// from strings in the summary.
		properties.add(
				NAME_PREFIX + name + NAME_SUFFIX + 
				OBJECT_NAME_VALUE_SEPARATOR +
				value);
	}
	
	
	
	/**
	 * Add a name value pair as a primitive boolean type.
	 * 
	 * @param name The name of the property
	 * @param value The value of the property
	 */
	private void addProperty(String name, boolean value) {
		properties.add(
				NAME_PREFIX + name + NAME_SUFFIX + 
				OBJECT_NAME_VALUE_SEPARATOR +
				value);
	}
	
	
	
	/**
	 * Add an array position where data subsequently supplied
	 * will be added within an array.
	 * 
	 * @param name The name of the property
	 */
	private void addArrayPositionProperty(String name) {
		// This marker entry records where in the property order the array output will appear. The
		// array contents are held separately in propertiesArrays.
		properties.add(ARRAY_POSITION + name);
	} 
	
	
	
	/**
	 * Add a name value pair as a String object type to the specified
	 * array of properties.
	 * 
	 * @param name The name of the property
	 * @param value The value of the property
	 * @param arrayIndex The array index of the property
	 */
	private void addArrayProperty(String name, String value, int arrayIndex) {
		// Only one group is appended per call. Indexes must therefore arrive in order starting at
		// 0 with no gaps, or get() throws. Every loop below uses its 0-based loop counter for this
		// reason.
		if (propertiesArrays.size() <= arrayIndex) {
			// haven't encountered this array index yet - set one up
			propertiesArrays.add(new Vector<String>());
		}
		Vector<String> propertiesArray = propertiesArrays.get(arrayIndex);
		// Array entry names are written without the NAME_PREFIX quotes, unlike top-level
		// properties.
		propertiesArray.add(name + OBJECT_NAME_VALUE_SEPARATOR +
				VALUE_PREFIX + value + VALUE_SUFFIX);
	}
	
	
	
	/**
	 * Add a name value pair as a primitive int type to the specified
	 * array of properties.
	 * 
	 * @param name The name of the property
	 * @param value The value of the property
	 * @param arrayIndex The array index of the property
	 */
	private void addArrayProperty(String name, int value, int arrayIndex) {
		if (propertiesArrays.size() <= arrayIndex) {
			// haven't encountered this array index yet - set one up
			propertiesArrays.add(new Vector<String>());
		}
		Vector<String> propertiesArray = propertiesArrays.get(arrayIndex);
		propertiesArray.add(name + OBJECT_NAME_VALUE_SEPARATOR + value);
	}
	
	
	
	/**
	 * Add a name value pair as a primitive boolean type to the specified
	 * array of properties.
	 * 
	 * @param name The name of the property
	 * @param value The value of the property
	 * @param arrayIndex The array index of the property
	 */
	private void addArrayProperty(String name, boolean value, int arrayIndex) {
		if (propertiesArrays.size() <= arrayIndex) {
			// haven't encountered this array index yet - set one up
			propertiesArrays.add(new Vector<String>());
		}
		Vector<String> propertiesArray = propertiesArrays.get(arrayIndex);
		propertiesArray.add(name + OBJECT_NAME_VALUE_SEPARATOR + value);
	}
	
	

	/**
	 * Visit an AboutBox hint
	 * 
	 * @param aboutBox The hint instance
	 */
	@Override
	public void visit(AboutBoxHint aboutBox) {
		setHintName(aboutBox);
		// A null text is written as the literal 'null', as with every string property.
		addProperty("txt", aboutBox.getText());
	}
	


	/**
	 * Visit an Add Row To List Box hint
	 * 
	 * @param addRowToListBox The hint instance
	 */
	@Override
	public void visit(AddRowToListBoxHint addRowToListBox) {
		setHintName(addRowToListBox);
		addProperty("fnum", addRowToListBox.getFieldNumber());					
		addProperty("rnum", addRowToListBox.getPagingRecordNumber());					
		addArrayPositionProperty("cells");	
		
		
		
		// One array group is created per cell, holding its text, image and key. A missing image is
		// logged as an empty string.
		ListBoxRow lbr = addRowToListBox.getListBoxCells();	
		for (int j = 0; j < lbr.size(); j++) {
			IListCell cell = lbr.getCell(j);
			
			// The loop counter j is the array index, so each cell lands in its own group starting
			// at 0.
			addArrayProperty("text", cell.getTextValue(), j);
			
			String image = 
				cell.getImageValue() != null ? cell.getImageValue() : "";
				addArrayProperty("image", image, j);
				
			addArrayProperty("key", cell.getKeyString(), j);
		}		
		
	}



	/**
	 * Visit a Bitmap Filename Changed hint
     *
     * @param bitmapFilenameChangedHint The hint instance
	 */
	@Override
	public void visit(BitmapFilenameChangedHint bitmapFilenameChangedHint) {
		setHintName(bitmapFilenameChangedHint);
		addProperty("fnum", bitmapFilenameChangedHint.getFieldNumber());			
		addProperty("rnum", bitmapFilenameChangedHint.getPagingRecordNumber());		
		addProperty("fileName", bitmapFilenameChangedHint.getFileName());			

	}	
	

	
	/**
	 * Visit a Change Field Data hint
     *
     * @param changeFieldData The hint instance
	 */
	@Override
	public void visit(ChangeFieldDataHint changeFieldData) {
		setHintName(changeFieldData);
		addProperty("fnum", changeFieldData.getFieldNum());
		addProperty("rnum", changeFieldData.getPageRecNum());
		addProperty("value", changeFieldData.getNewFieldValue());
	}


	
	
	/**
	 * Visit a Change Field Display hint
	 * 
	 * @param changeFieldDisplay The hint instance
	 */
	@Override
	public void visit(ChangeFieldDisplayHint changeFieldDisplay) {
		setHintName(changeFieldDisplay);
		addProperty("fnum", changeFieldDisplay.getFieldNum());
		addProperty("rnum", changeFieldDisplay.getPageRecNum());
		addProperty("attr", changeFieldDisplay.getDisplayAttribute());
	}	
	
	

	/**
	 * Visit a Change Mode hint
	 * 
	 * @param changeModeHint The hint instance
	 */
	@Override
	public void visit(ChangeModeHint changeModeHint) {
		setHintName(changeModeHint);
		// getMode() must not be null, because name() is called on it directly.
		addProperty("mode", changeModeHint.getMode().name());	
	}	

	
	
	/**
	 * Visit a Clear All Fields In LS hint
	 * 
	 * @param clearAllFieldsInLSHint The hint instance
	 */
	@Override
	public void visit(ClearAllFieldsInLSHint clearAllFieldsInLSHint) {
		setHintName(clearAllFieldsInLSHint);
		addProperty("ls", clearAllFieldsInLSHint.getLsNumber());				
		addProperty("firstFnum", clearAllFieldsInLSHint.getFirstFieldNumber());	
		addProperty("lastFnum", clearAllFieldsInLSHint.getLastFieldNumber());		
		addProperty("rnum", clearAllFieldsInLSHint.getPagingRecordNumber());			
	}	
	
	
	
	/**
	 * Visit a Clear Data Hint
	 * 
	 * @param clearDataHint The hint instance
	 */
	@Override
	public void visit(ClearDataHint clearDataHint) {
		setHintName(clearDataHint);	
	}	
	

	
	/**
	 * Visit a Clear Screen hint.
	 * 
	 * @param clearScreen The hint instance
	 */
	@Override
	public void visit(ClearScreenHint clearScreen) {
		setHintName(clearScreen, true);		
	}	
	
	
	
	/**
	 * Visit a Client Command Hint
	 * 
	 * @param clientCommandHint The hint instance
	 */
	@Override
	public void visit(ClientCommandHint clientCommandHint) {
		setHintName(clientCommandHint);
		addProperty("txt", clientCommandHint.getCommandText());
	}	
	

	
	/**
	 * Visit a Client Received Large Toolbar Hint
	 * 
	 * @param clientReceivedLargeToolbarHint The hint instance
	 */
	@Override
	public void visit(ClientReceivedLargeToolbarHint clientReceivedLargeToolbarHint) {
		setHintName(clientReceivedLargeToolbarHint);		
	}	
	
	
	
	/**
	 * Visit a Client To Import Large Toolbar Hint 
	 * 
	 * @param clientToImportLargeToolbarHint The hint instance
	 */
	@Override
	public void visit(ClientToImportLargeToolbarHint clientToImportLargeToolbarHint) {
		setHintName(clientToImportLargeToolbarHint);		
	}	
	
	
	
	/**
	 * Visit a Client To Import Toolbar Menu Hint
     *
     * @param clientToImportToolbarMenuHint The hint instance
	 */
	@Override
	public void visit(ClientToImportToolbarMenuHint clientToImportToolbarMenuHint) {
		setHintName(clientToImportToolbarMenuHint);		
	}		
	
	
	
	/**
	 * Visit a Close Down Hint. This Hint has no properties.
	 * 
	 * @param closeDownhint The hint instance.
	 */
	@Override
	public void visit(CloseDownHint closeDownhint) {
		setHintName(closeDownhint, true);	
	}	


	
	/**
	 * Visit a Define DDE Server Topic Hint
	 * 
	 * @param defineDDEServerTopicHint The hint instance
	 */
	@Override
	public void visit(DefineDDEServerTopicHint defineDDEServerTopicHint) {
		setHintName(defineDDEServerTopicHint);		
	}	
	

	
	/**
	 * Visit a Define Fields Hint
	 * 
	 * @param defineFields The hint instance
	 */
	@Override
	public void visit(DefineFieldsHint defineFields) {
		setHintName(defineFields);
		addProperty("ls", defineFields.getLsNumber());
		addArrayPositionProperty("fields");	

		FieldDefinitions defs = defineFields.getFieldDefinitions();
		Set<Integer> keys = defs.keySet();
		Iterator<Integer> iterator = keys.iterator();
		// The key set order decides the array order. count, not the field number, is the array
		// index, so the indexes stay contiguous from 0.
		int count = 0;
		while (iterator.hasNext()) {
			int fnum = iterator.next();
			IField field = defs.get(fnum);
			addArrayProperty("name", field.getTagName(), count);
			addArrayProperty("fnum", field.getFieldNumber(), count);				
			addArrayProperty("rnum", field.getRecordNumber(), count);	
			// getWidgetType() is called without a null check, so a field with no widget type
			// throws here.
			addArrayProperty("type", field.getWidgetType().name(), count);
			
			// The label and translation flag are recorded only for fields whose widget type name
			// is ICON.
			if (field.getWidgetType().name().equals("ICON")) {
				addArrayProperty("label", field.getLabel(), count);
				addArrayProperty("transreq", field.getTranslationRequested(), count);
			}
			
			count++;
		}				
		
	}




	/**
	 * Visit a Define List Columns Hint
	 * 
	 * @param defineListColumns The hint instance
	 */
	@Override
	public void visit(DefineListColumnsHint defineListColumns) {
		
		setHintName(defineListColumns);
		IColumnDefinitions coldefs = defineListColumns.getColumnDefinitions();
		addProperty("fnum", defineListColumns.getFieldNumber());			
		addProperty("rnum", defineListColumns.getRecordNumber());		
		addArrayPositionProperty("colDefs");	
		
		// Column definitions are grouped by position, one group per column with its title and
		// display length.
		for (int j = 0; j < coldefs.size(); j++) {
			IColumnDefinition coldef = coldefs.get(j);
			addArrayProperty("title", coldef.getTitle(), j);
			addArrayProperty("length", coldef.getDisplayLength(), j);
		}
		
	}
	


	/**
	 * Visit a Define Radio Button Group Hint
	 * 
	 * @param defineRadioButtonGroupHint The hint instance
	 */
	@Override
	public void visit(DefineRadioButtonGroupHint defineRadioButtonGroupHint) {
		setHintName(defineRadioButtonGroupHint);
		
		addProperty("fnum", defineRadioButtonGroupHint.getFieldNumber());
		addProperty("title", defineRadioButtonGroupHint.getGroupTitle());
		addProperty("flags", defineRadioButtonGroupHint.getRadioButtonFlags());
		
		// A null border style is logged as an empty string rather than the text "null".
		String borderStyle = defineRadioButtonGroupHint.getRadioButtonGroupBorderStyle() != null ?
				defineRadioButtonGroupHint.getRadioButtonGroupBorderStyle().toString() : "";
		addProperty("borderStyle", borderStyle);
			
		addProperty("buttonStyle", defineRadioButtonGroupHint.getRadioButtonStyle());
		addProperty("textStyle", defineRadioButtonGroupHint.getTextStyle());
		addProperty("buttonOnRight", defineRadioButtonGroupHint.isButtonOnRight());
		addProperty("groupBoxed", defineRadioButtonGroupHint.isGroupBoxed());
		addProperty("rowFirstLayout", defineRadioButtonGroupHint.isRowFirstLayout());
		
		
		RadioButtons rbs = defineRadioButtonGroupHint.getRadioButtons();
		
		addArrayPositionProperty("buttons");	
		
		// The array index j runs from 0 to match the group-creation rule in addArrayProperty.
		for (int j = 0; j < rbs.size(); j++) {
			RadioButton rb = rbs.get(j);
			addArrayProperty("col", 
					rb.getColumnNumber(), j);
			addArrayProperty("line", 
					rb.getLineNumber(), j);
			addArrayProperty("label", 
					rb.getRadioButtonLabel(), j);
			addArrayProperty("returnValue", 
					rb.getReturnValue(), j);
			addArrayProperty("color", 
					getColour(rb.getForeColor()), j);
			addArrayProperty("backColor", 
					getColour(rb.getBackColor()), j);
			addArrayProperty("enabled", 
					rb.isEnabled(), j);
			addArrayProperty("visible", 
					rb.isVisible(), j);
			addArrayProperty("font", 
					rb.getFontName(), j);
			addArrayProperty("bold", 
					rb.isBold(), j);
			addArrayProperty("scale", 
					rb.isScaleToFit(), j);
			addArrayProperty("italic", 
					rb.isItalic(), j);
			addArrayProperty("strikeout", 
					rb.isStrikeout(), j);
			addArrayProperty("underline", 
					rb.isUnderline(), j);
		}
		
	}
	

	
	/**
	 * Visit a Disable Back Tab Hint
	 * 
	 * @param disableBackTab The hint instance
	 */
	@Override
	public void visit(DisableBackTabHint disableBackTab) {
		// No further properties for this hint
		setHintName(disableBackTab);	
	}		
	
	

	/**
	 * Visit a Draw Graphics Hint
	 * 
	 * @param drawGraphicsHint The hint instance
	 */
	@Override
	public void visit(DrawGraphicsHint drawGraphicsHint) {
		setHintName(drawGraphicsHint);
		IGraphicDefinition gd = drawGraphicsHint.getDefinition();
		addProperty("startLine", gd.getStartLineNumber());
		addProperty("startCol", gd.getStartColumnNumber());
		addProperty("endLine", gd.getEndLineNumber());
		addProperty("endCol", gd.getEndColumnNumber());	
		
		// A state-machine item is created only so that the graphic definition's cell positioning,
		// title and tag id can be read back through it.
		IGraphicItem gi = new GraphicItemStateMachineItem();
		gi.setDefinition(gd);
		
		String cellPosition = gi.getCellPositioning() != null ?
				gi.getCellPositioning().toString() : "";
		addProperty("cellPosition", cellPosition);
		
		addProperty("title", gi.getTitle());
		addProperty("tagId", gi.getTagId());
		
	}		
	
	

	/**
	 * Visit an Enable Back Tab Hint
	 * 
	 * @param enableBackTab The hint instance
	 */
	@Override
	public void visit(EnableBackTabHint enableBackTab) {
		// No further properties for this hint
		setHintName(enableBackTab);	
	}	

	
	
	/**
	 * Visit an End of Logical Screen Hint
	 * 
	 * @param endOfLogicalScreen The hint instance
	 */
	@Override
	public void visit(EndOfLogicalScreenHint endOfLogicalScreen) {
		setHintName(endOfLogicalScreen);
		addProperty("ls", endOfLogicalScreen.getLsNum());		
	}	
	

	
	/**
	 * Visit an End of Top Level Hint
	 * 
	 * @param endTopLevel The hint instance
	 */
	@Override
	public void visit(EndTopLevelHint endTopLevel) {
		setHintName(endTopLevel);
		addProperty("ls", endTopLevel.getLsNum());		
	}	

	

	/**
	 * Visit an Enter Contracted Mode Hint. This Hint has no properties
	 * 
	 * @param enterContractedModeHint The hint instance
	 */
	@Override
	public void visit(EnterContractedModeHint enterContractedModeHint) {
		setHintName(enterContractedModeHint, true);	
	}
	
	
	
	/**
	 * Visit Enter Expanded Mode Hint. This Hint has no properties
	 * 
	 * @param enterExpandedModeHint The hint instance
	 */
	@Override
	public void visit(EnterExpandedModeHint enterExpandedModeHint) {
		setHintName(enterExpandedModeHint, true);
	}
	
	

	/**
	 * Visit an Error Message Hint
	 * 
	 * @param errorMessageHint The hint instance
	 */
	@Override
	public void visit(ErrorMessageHint errorMessageHint) {
		setHintName(errorMessageHint);
		addProperty("txt", errorMessageHint.getErrorMessage());	
	}	
	

	
	/**
	 * Visit an Event Definition Hint
	 * 
	 * @param eventDefinitionHint The hint instance
	 */
	@Override
	public void visit(EventDefinitionHint eventDefinitionHint) {
		setHintName(eventDefinitionHint);
		addProperty("objectId", eventDefinitionHint.getObjectID());
		addArrayPositionProperty("events");	
		
		EventsCollection ec = eventDefinitionHint.getEventsInformation();
		
		for (int j = 0; j < ec.size(); j++) {
			EventInformation ei = ec.get(j);
			addArrayProperty("number", ei.getEventObjectID(), j);
			// Event identifiers are rendered through getPropertyName. A null identifier appears as
			// "undefined".
			addArrayProperty("id", getPropertyName(ei.getEventIdentifier()), j);
			
			String handler =
				ei.getEventHandlingType() != null ? 
						ei.getEventHandlingType().toString() :
							"";
						
			addArrayProperty("handler", handler, j);
			
			String defaultValue =
				ei.getDefaultReturnCode() != null ?
						ei.getDefaultReturnCode().toString() :
							"";
			
			addArrayProperty("defaultValue", defaultValue, j);			
		}
		
	}	

	
	
	/**
	 * Visit an Event Response Hint. This Hint also has no properties.
	 * 
	 * @param eventResponseHint The hint instance
	 */
	@Override
	public void visit(EventResponseHint eventResponseHint) {
		setHintName(eventResponseHint, true);
	}
	
	

	/**
	 * Visit an Execute DDE Command Hint
	 * 
	 * @param executeDDECommandHint The hint instance
	 */
	@Override
	public void visit(ExecuteDDECommandHint executeDDECommandHint) {
		setHintName(executeDDECommandHint);
		addProperty("serviceName", executeDDECommandHint.getServiceName());
		addProperty("topicName", executeDDECommandHint.getTopicName());
		addProperty("cmd", executeDDECommandHint.getCommandStirng());
	}	
	
	
	/**
	 * Visit an Execute DLL Function Hint
	 * 
	 * @param executeDLLFunction The hint instance
	 */
	@Override
	public void visit(ExecuteDLLFunctionHint executeDLLFunction) {
		setHintName(executeDLLFunction);
		
		addArrayPositionProperty("dlls");	
		// The hint itself is indexed as a list of DLL names, one group per entry.
		for (int j = 0; j < executeDLLFunction.size(); j++) {
			addArrayProperty("name", executeDLLFunction.get(j), j);			
		}
		
	}	
	
	
	/**
	 * Visit an Execute URL On Client Hint
	 * 
	 * @param executeURLOnClientHint The hint instance
	 */
	@Override
	public void visit(ExecuteURLOnClientHint executeURLOnClientHint) {
		setHintName(executeURLOnClientHint);
	}	

	

	/**
	 * Visit an Extended Help Menu Info Hint
	 * 
	 * @param extendedHelpMenuInfoHint The hint instance
	 */
	@Override
	public void visit(ExtendedHelpMenuInfoHint extendedHelpMenuInfoHint) {
		setHintName(extendedHelpMenuInfoHint);	
		
		addArrayPositionProperty("items");	
		ExtendedHelpMenuSet ehms = extendedHelpMenuInfoHint.getExtendedHelpMenuSet();
		
		// Null descriptions and types are logged as empty strings so that every group carries the
		// same keys.
		for (int j = 0; j < ehms.size() ; j++) {						
			ExtendedHelpMenu ehm = ehms.get(j);
			addArrayProperty("index", ehm.getHelpMenuIndex(), j);
			
			String desc = ehm.getHelpMenuItemDesc() != null ?
					ehm.getHelpMenuItemDesc() : "";
			addArrayProperty("desc", desc, j);
			
			String urlDesc = ehm.getHelpMenuItemURLDesc() != null ?
					ehm.getHelpMenuItemURLDesc() : "";			
			addArrayProperty("urlDesc", urlDesc, j);
			
			String commandType = ehm.getHelpCommandType() != null ?
					ehm.getHelpCommandType().toString() : ""; 
			addArrayProperty("commandType", commandType, j);
			
			String menuType = ehm.getHelpMenuType() != null ?
					ehm.getHelpMenuType().toString() : "";
			addArrayProperty("menuType", menuType, j);			
		}
	}
	


	/**
	 * Visit a Failure To Move To Field Hint
	 * 
	 * @param failureToMoveToFieldHint The hint instance
	 */
	@Override
	public void visit(FailureToMoveToFieldHint failureToMoveToFieldHint) {
		setHintName(failureToMoveToFieldHint);
		addProperty("txt", failureToMoveToFieldHint.getMessage());	
	}	
	
	
	
	/**
	 * Visit a Field Visit Order Hint
	 * 
	 * @param fieldVisitOrder The hint instance
	 */
	@Override
	public void visit(FieldVisitOrderHint fieldVisitOrder) {
		setHintName(fieldVisitOrder);
		addArrayPositionProperty("fields");	
		FieldVisitItems fvis = fieldVisitOrder.getFieldVisitItems();
		
		// Each visit-order entry becomes one group holding a field number and paging record
		// number.
		for (int j = 0 ; j < fvis.size() ; j++) {
			FieldVisitItem fvi = fvis.get(j);
			addArrayProperty("fnum", fvi.getFieldNumber(), j);
			addArrayProperty("rnum", fvi.getPagingRecordNumber(), j);
		}
			
	}	
	
	
	
	/**
	 * Visit a File Close Hint. This Hint also has no properties
	 * 
	 * @param fileCloseHint The hint instance
	 */
	@Override
	public void visit(FileCloseHint fileCloseHint) {
		setHintName(fileCloseHint, true);	
	}	
	
	

	/**
	 * Visit a File Delete Hint
	 * 
	 * @param fileDeleteHint The hint instance
	 */
	@Override
	public void visit(FileDeleteHint fileDeleteHint) {
		setHintName(fileDeleteHint);
		addProperty("fileName", fileDeleteHint.getFileName());	
	}	
	
	
	/**
	 * Visit a File Error Query Hint. This Hint has no properties
	 * 
	 * @param fileErrorQueryHint The hint instance
	 */
	@Override
	public void visit(FileErrorQueryHint fileErrorQueryHint) {
		setHintName(fileErrorQueryHint, true);	
	}
	
	
	

	
	/**
	 * Visit a File Open Hint
	 * 
	 * @param fileOpenHint The hint instance
	 */
	@Override
	public void visit(FileOpenHint fileOpenHint) {
		setHintName(fileOpenHint);	
		addProperty("fileName", fileOpenHint.getFileName());
		addProperty("accessMode", fileOpenHint.getAccessMode());		
	}	
	
	
	
	/**
	 * Visit a File Read Hint
	 * 
	 * @param fileReadHint The hint instance
	 */
	@Override
	public void visit(FileReadHint fileReadHint) {
		setHintName(fileReadHint);
		addProperty("byteNum", fileReadHint.getNumberOfBytes());
	}	
	

	
	/**
	 * Visit a File Write Hint
	 * 
	 * @param fileWriteHint The hint instance
	 */
	@Override
	public void visit(FileWriteHint fileWriteHint) {
		setHintName(fileWriteHint);		
	}	
	
	
	
	/**
	 * Visit a Function Name Hint
	 * 
	 * @param functionNameHint The hint instance
	 */
	@Override
	public void visit(FunctionNameHint functionNameHint) {
		setHintName(functionNameHint);
		addProperty("name", functionNameHint.getNameOfFunction());				
		addProperty("title", functionNameHint.getTitleForTheFunction());		
		addProperty("global", functionNameHint.isGlobalFunction());		
	}		
	
	
	
	/**
	 * Visit a Generic Protocol Hint
	 * 
	 * @param genericProtocolHint The hint instance
	 */
	@Override
	public void visit(GenericProtocolHint genericProtocolHint) {
		setHintName(genericProtocolHint);
		addProperty("ver", genericProtocolHint.getVersionsAsString());		
		
		// This SessionInfoImpl is local and discarded when the method returns. Its calls do not
		// change the summary, which holds only the "ver" property.
		ISessionInfo si = new SessionInfoImpl();
		
		// initial protocol entry, followed by one entry per reported version
		si.setKernelProtocolForVersion(6, 71);
		
		Vector<Integer> kernelProtocols = genericProtocolHint.getVersions();
		for (int i = 0; i < kernelProtocols.size() ; i++) {
			Integer kernelProtocol = kernelProtocols.get(i);
			// Version slots are numbered from 7 upward, one per reported protocol, after the fixed
			// entry at 6. For example, three versions fill slots 7, 8 and 9.
			si.setKernelProtocolForVersion(i + 7, kernelProtocol); // final parameter is the protocol					
		}
	}		
	
	

	/**
	 * Visit a Generic Text Display Hint
	 * 
	 * @param genericTextDisplayHint The hint instance
	 */
	@Override
	public void visit(GenericTextDisplayHint genericTextDisplayHint) {
		setHintName(genericTextDisplayHint);
		addProperty("txt", genericTextDisplayHint.getText());						
	}		
	
	

	/**
	 * Visit a Get Last DDE Error Hint. This Hint has no properties
	 * 
	 * @param getLastDDEErrorHint The hint instance
	 */
	@Override
	public void visit(GetLastDDEErrorHint getLastDDEErrorHint) {
		setHintName(getLastDDEErrorHint, true);						
	}		
	
	

	/**
	 * Visit a Help Message Hint
	 * 
	 * @param helpMessageHint The hint instance
	 */
	@Override
	public void visit(HelpMessageHint helpMessageHint) {
		setHintName(helpMessageHint);
		addProperty("txt", helpMessageHint.getHelpMessage());		
	}		
	
	

	/**
	 * Visit an Hide Main Window Hint. This hint has no properties
	 * 
	 * @param hideMainWindowHint The hint instance
	 */
	@Override
	public void visit(HideMainWindowHint hideMainWindowHint) {
		setHintName(hideMainWindowHint, true);	
	}	

	

	/**
	 * Visit an Invoke Method In Client Hint
	 * 
	 * @param invokeMethodInClientHint The hint instance
	 */
	@Override
	public void visit(InvokeMethodInClientHint invokeMethodInClientHint) {
		setHintName(invokeMethodInClientHint);
		addProperty("ObjectId", invokeMethodInClientHint.getObjectID());
		addProperty("name", getPropertyName(invokeMethodInClientHint.getIVisitablePropertyNameType()));
		addProperty("rnum", invokeMethodInClientHint.getPagingRecordNumber());
	}		
	

	
	/**
	 * Visit a Kernel Completed Toolbar Menu Hint
	 * 
	 * @param kernelcompletedToolbarMenuHint The hint instance
	 */
	@Override
	public void visit(KernelCompletedToolbarMenuHint kernelcompletedToolbarMenuHint) {
		setHintName(kernelcompletedToolbarMenuHint, true);	
	}
	

	
	/**
	 * Visit a Kernel Locale Information Hint
	 * 
	 * @param kernelLocaleInformationHint The hint instance
	 */
	@Override
	public void visit(KernelLocaleInformationHint kernelLocaleInformationHint) {
		setHintName(kernelLocaleInformationHint);
	}
	

	
	/**
	 * Visit a Kernel Still Busy Hint
	 * 
	 * @param kernelStillBusyHint The hint instance
	 */
	@Override
	public void visit(KernelStillBusyHint kernelStillBusyHint) {
		setHintName(kernelStillBusyHint, true);
	}	
	

	
	/**
	 * Visit a Keys To Character Sequences Hint
	 * 
	 * @param keysToCharacterSequencesHint The hint instance
	 */
	@Override
	public void visit(KeysToCharacterSequencesHint keysToCharacterSequencesHint) {	
		setHintName(keysToCharacterSequencesHint);
		CharacterKeys cks = keysToCharacterSequencesHint.getCharacterKeys();
		// Each key code becomes its own top-level property named by its number, in the map's
		// key-set order.
		Set<Integer> keys = cks.keySet();
		Iterator<Integer> iterator = keys.iterator();
		while (iterator.hasNext()) {
			int key = iterator.next();
			addProperty("" + key, cks.get(key));
		}
	}
	

	
	/**
	 * Visit a Label Changed Hint
	 * 
	 * @param labelChangedHint The hint instance
	 */
	@Override
	public void visit(LabelChangedHint labelChangedHint) {
		setHintName(labelChangedHint);
		addProperty("fnum", labelChangedHint.getFieldNumber());		
		addProperty("rnum", labelChangedHint.getPagingRecordNumber());			
		addProperty("label", labelChangedHint.getLabelString());		
	}	

	
	
	/**
	 * Visit a License Information Hint
	 * 
	 * @param licenseInformation The hint instance
	 */
	@Override
	public void visit(LicenseInformationHint licenseInformation) {
		setHintName(licenseInformation);
		
		String isLicensed = 
			licenseInformation.getClientLicenseStatus() != null ? 
					licenseInformation.getClientLicenseStatus().toString() : "";			
		addProperty("isLicensed", isLicensed);
		
		String seatType = 
			licenseInformation.getKernelSeatType() != null ? 
					licenseInformation.getKernelSeatType().toString() : "";		
		addProperty("seatType", seatType);
					
		String seatClass =
			licenseInformation.getKernelSeatClass() != null ? 
					licenseInformation.getKernelSeatClass().toString() : "";		
		addProperty("seatClass", seatClass);		
		
	}		
	
	
	
	/**
	 * Visit a LS To LS Update Hint
	 * 
	 * @param lsToLSUpdate The hint instance
	 */
	@Override
	public void visit(LSToLSUpdateHint lsToLSUpdate) {
		setHintName(lsToLSUpdate);
		addProperty("ls", lsToLSUpdate.getLsNumber());
	}	
	
	
	
	/**
	 * Visit a Monitor And Trace Hint
	 * 
	 * @param monitorAndTraceHint The hint instance
	 */
	@Override
	public void visit(MonitorAndTraceHint monitorAndTraceHint) {
		setHintName(monitorAndTraceHint);
		// No specific properties for this hint
	}	
	

	
	/**
	 * Visit a Multi State Query Hint
	 * 
	 * @param multiStateQueryHint The hint instance.
	 */
	@Override
	public void visit(MultiStateQueryHint multiStateQueryHint) {
		setHintName(multiStateQueryHint);
		addProperty("txt", multiStateQueryHint.getQueryString());		
	}	
	
	

	/**
	 * Visit an Optimised DLL Function Hint
	 * 
	 * @param optimizedDLLFunction The hint instance
	 */
	@Override
	public void visit(OptimizedDLLFunctionHint optimizedDLLFunction) {
		setHintName(optimizedDLLFunction);
		addProperty("name", optimizedDLLFunction.getDllFunctionDefinition());
		addProperty("paramCount", optimizedDLLFunction.getNumParams());
		addProperty("paramTypes", optimizedDLLFunction.getNumParamTypes());
		addArrayPositionProperty("params");	
		ParamDefinitions pds = optimizedDLLFunction.getParamDefinitions();
		
		// Each parameter becomes one group. A null parameter type is logged as an empty string.
		for (int j = 0; j < pds.size(); j++) {
			ParamDefinition pd = pds.get(j);
			addArrayProperty("value", pd.getParamValue(), j);
			
			String type = pd.getParamType() != null ? 
					pd.getParamType().toString() : "";
			addArrayProperty("type", type, j);
			
			addArrayProperty("length", pd.getParamLength(), j);			
		}
		
	}			
	
		
	
	/**
	 * Visit an Output Stream Flushed Hint.
	 * 
	 * @param outputStreamFlushedHint The hint instance
	 */
	@Override
	public void visit(OutputStreamFlushedHint outputStreamFlushedHint) {
		setHintName(outputStreamFlushedHint);
		addProperty("paintReq", outputStreamFlushedHint.isPaintFlag());		
	}	

	

	/**
	 * Visit a Page Break In Report Hint. This hint has no properties.
	 * 
	 * @param pageBreakInReportHint The hint instance
	 */
	@Override
	public void visit(PageBreakInReportHint pageBreakInReportHint) {
		setHintName(pageBreakInReportHint, true);
	}	
	
	
	
	/**
	 * Visit a Poke DDE Item Values Hint
	 * 
	 * @param pokeDDEItemValuesHint The hint instance
	 */
	@Override
	public void visit(PokeDDEItemValuesHint pokeDDEItemValuesHint) {
		setHintName(pokeDDEItemValuesHint);
		addProperty("serviceName", pokeDDEItemValuesHint.getServiceName());		
		addProperty("topicName", pokeDDEItemValuesHint.getTopicName());		
		addProperty("itemNum", pokeDDEItemValuesHint.getNumberOfItems());			
	}		
	
	
	
	/**
	 * Visit a DradeRa Startup Hint.
	 * 
	 * @param dradeRaStartup The hint instance.
	 */
	@Override
	public void visit(DradeRaStartupHint dradeRaStartup) {
		setHintName(dradeRaStartup);
		addProperty("lines", dradeRaStartup.getNumLines());	
		addProperty("cols", dradeRaStartup.getNumCols());			
		addProperty("ver", dradeRaStartup.getHintVersion());			
	}		
		
	
	
	/**
	 * Visit a Prompt For Input Via Message Box Hint
	 * 
	 * @param promptForInputViaMessageBoxHint The hint instance
	 */
	@Override
	public void visit(
			PromptForInputViaMessageBoxHint promptForInputViaMessageBoxHint) {
		setHintName(promptForInputViaMessageBoxHint);
		addProperty("lenAllowed", promptForInputViaMessageBoxHint.getLengthAllowedForReplyString());		
		addProperty("title", promptForInputViaMessageBoxHint.getTitleString());	
		addProperty("prompt", promptForInputViaMessageBoxHint.getPromptString());			
	}		
	

	
	/**
	 * Visit a Redefine System Attributes Hint
	 * 
	 * @param redefineSystemAttributesHint The hint instance
	 */
	@Override
	public void visit(
			RedefineSystemAttributesHint redefineSystemAttributesHint) {
		// no properties recorded for this hint
		setHintName(redefineSystemAttributesHint);
	}		
	
	
	
	/**
	 * Visit a Report Ends Hint. This Hint has no parameters.
	 * 
	 * @param reportEndsHint The Hint instance.
	 */
	@Override
	public void visit(ReportEndsHint reportEndsHint) {
		setHintName(reportEndsHint, true);
	}		
	
	
	
	/**
	 * Visit a Report To Printer Starts Hint
	 * 
	 * @param reportToPrinterStartsHint The hint instance
	 */
	@Override
	public void visit(
			ReportToPrinterStartsHint reportToPrinterStartsHint) {
		setHintName(reportToPrinterStartsHint);
		addProperty("printer", reportToPrinterStartsHint.getPrinter());
	}		

	
	
	/**
	 * Visit a Report To Screen Starts Hint
	 * 
	 * @param reportToScreenStartsHint The hint instance
	 */
	@Override
	public void visit(
			ReportToScreenStartsHint reportToScreenStartsHint) {
		setHintName(reportToScreenStartsHint);
		addProperty("lines", reportToScreenStartsHint.getNumberOfLines());
		addProperty("cols", reportToScreenStartsHint.getNumberOfColumns());
		addProperty("isPause", reportToScreenStartsHint.isPauseBetweenPages());
		addProperty("isIgnoreWidth", reportToScreenStartsHint.isIgnoreReportColumnWidth());		
		addProperty("type", reportToScreenStartsHint.getOutputType());		

	}		
	
	
	
	/**
	 * Visit a Request Column Sort Info Hint. This Hint has no properties.
	 * 
	 * @param requestColumnSortInfoHint The hint instance.
	 */
	@Override
	public void visit(
			RequestColumnSortInfoHint requestColumnSortInfoHint) {
		setHintName(requestColumnSortInfoHint, true);		
	}	
	
	
	
	/**
	 * Visit a Request DDE Item Data Hint
	 * 
	 * @param requestDDEItemDataHint The hint instance
	 */
	@Override
	public void visit(
			RequestDDEItemDataHint requestDDEItemDataHint) {
		setHintName(requestDDEItemDataHint);
		addProperty("serviceName", requestDDEItemDataHint.getServiceName());
		addProperty("topicName", requestDDEItemDataHint.getTopicName());
		addProperty("identifier", requestDDEItemDataHint.getRequestIdentifierForReturnedData());
		addProperty("itemNum", requestDDEItemDataHint.getNumberOfItems());	
		addArrayPositionProperty("items");		
		String[] names = requestDDEItemDataHint.getItemNames();
		// The item names array is read without a null check.
		for (int j = 0; j < names.length; j++) {
			addArrayProperty("name", names[j], j);
		}
	}	
		
	
	
	
	/**
	 * Visit a Request Login Info Hint
	 * 
	 * @param requestLoginInfo The hint instance
	 */
	@Override
	public void visit(RequestLoginInfoHint requestLoginInfo) {
		setHintName(requestLoginInfo);
		addProperty("seed", requestLoginInfo.getLoginSeed());
	}		
	

	
	/**
	 * Visit a Resize Window Hint
	 * 
	 * @param resizeWindow The hint instance
	 */
	@Override
	public void visit(ResizeWindowHint resizeWindow) {
		setHintName(resizeWindow);
		addProperty("rows", resizeWindow.getNumLines());	
		addProperty("cols", resizeWindow.getNumCols());	
	}		
	

	
	/**
	 * Visit a Restart Report Hint. This Hint has no Properties.
	 * 
	 * @param restartReportHint The hint instance
	 */
	@Override
	public void visit(RestartReportHint restartReportHint) {
		setHintName(restartReportHint, true);
	}		
	
	
	
	/**
	 * Visit a Run Local System Command Hint
	 * 
	 * @param runLocalSystemCommandHint The hint instance
	 */
	@Override
	public void visit(RunLocalSystemCommandHint runLocalSystemCommandHint) {
		setHintName(runLocalSystemCommandHint);
		addProperty("cmd", runLocalSystemCommandHint.getCommand());		
	}		
	

	
	/**
	 * Visit a Screen Format Hint
	 * 
	 * @param screenFormat The hint instance
	 */
	@Override
	public void visit(ScreenFormatHint screenFormat) {
		setHintName(screenFormat);
		IFormatDefinition def = screenFormat.getDefinition();
		IPROIVProperties props = def.getProperties();
		// Position and size are read from the raw properties, while the remaining values come
		// through the format item built below.
		addProperty("top", props.getTop());
		addProperty("left", props.getLeft());
		addProperty("height", props.getHeight());					
		addProperty("width", props.getWidth());			
		addProperty("visible", props.isVisible());					
		
		// The format definition is read through a state-machine item so that the derived widget
		// type, label and response details are available.
		IFormatItem fi = new FormatItemStateMachineItem();
		fi.setDefinition(def);
		
		String widgetType = fi.getWidgetType() != null ?
				fi.getWidgetType().toString(): "";			
		addProperty("widgetType", widgetType);							
		addProperty("linkedFnum", fi.getLinkedFieldNumber());					
		addProperty("tagNum", fi.getTagNumber());						
		addProperty("responseString", fi.getResponseString());			
		addProperty("responseKey", fi.getResponseKey());							
		addProperty("label", fi.getLabel());							
		addProperty("translationRequested", fi.getTranslationResquested());	
		
		String labelPosition = fi.getLabelPosition() != null ?
				fi.getLabelPosition().toString() : "";
		addProperty("labelPosition", labelPosition);							
		addProperty("bitMap", fi.getBitmapFileName());								
		addProperty("tooltip", fi.getToolTip());	
		// This property name contains a space, unlike the other keys.
		addProperty("MouseOver label", props.getMouseOverCaption());					
		addProperty("translationRequested_MO", fi.getTranslationResquestedMO());	
		addProperty("MousePressed label", props.getMousePressedCaption());						
		addProperty("translationRequested_MP", fi.getTranslationResquestedMP());	
		
	}	
	
	
	
	/**
	 * Visit a Send SQL Lock Status Hint
	 * 
	 * @param sendSQLLockStatus The hint instance
	 */
	@Override
	public void visit(SendSQLLockStatusHint sendSQLLockStatus) {
		setHintName(sendSQLLockStatus);
		addProperty("fileName", sendSQLLockStatus.getLockedFileName());
		String lockStatus = 
			sendSQLLockStatus.getLockStatus() != null ? sendSQLLockStatus.getLockStatus().toString() : "";
		addProperty("lockStatus", lockStatus);
	}			
	

	
	/**
	 * Visit a Set DDE Server Topic Data Hint
	 * 
	 * @param setDDEServerTopicDataHint The hint instance
	 */
	@Override
	public void visit(SetDDEServerTopicDataHint setDDEServerTopicDataHint) {
		setHintName(setDDEServerTopicDataHint);
	}			
	

	
	/**
	 * Visit a Set Help File Hint
	 * 
	 * @param setHelpFile The hint instance
	 */
	@Override
	public void visit(SetHelpFileHint setHelpFile) {
		setHintName(setHelpFile);
		addProperty("txt", setHelpFile.getText());
	}		
	

	
	/**
	 * Visit a Set Property Hint
	 * 
	 * @param setPropertyHint The hint instance
	 */
	@Override
	public void visit(SetPropertyHint setPropertyHint) {
		setHintName(setPropertyHint);
		SetPropertyActionsCollection spac = setPropertyHint.getPropertyActionCollection();
		
		// Only PropertySetValueAction and PropertyGetValueAction are logged. Any other action type
		// adds nothing.
		for (int j = 0; j < spac.size(); j++ ) {
			SetPropertyActions spa = spac.get(j);
			IVisitableSetPropertyAction vspa = spa.getVisitableSetPropertyAction();
			
			// An instanceof dispatch is used because the action is held only through the
			// IVisitableSetPropertyAction interface.
			if (vspa instanceof PropertySetValueAction) {
				PropertySetValueAction sva = (PropertySetValueAction) vspa;
				PropertySetValueWidgetTokens svwts = sva.getWidgetTokens();
				
				for (int k = 0; k < svwts.size() ; k ++) {
					PropertySetValueWidgetToken svwt = svwts.get(k);
					
					// fnum and rnum are repeated as separate top-level properties for each widget
					// token. A hint that sets several widgets therefore logs duplicate keys.
					addProperty("fnum", svwt.getFieldTagID());					
					addProperty("rnum", svwt.getPagingNo());					
				
					PropertySetValuePropertyTokens svpts = svwt.getPropertyTokens();
					
					for (int l = 0 ; l < svpts.size() ; l++) {
						PropertySetValuePropertyToken svpt = svpts.get(l);
						PropertyTokenData ptd = svpt.getPropertyTokenData();							
						PropertyTokenItems ptis = ptd.getPTokenItems();						
						
						for (int m = 0; m < ptis.size() ; m++) {			
							PropertyTokenItem pti = ptis.get(m);
							
							// Final locals are needed so that the anonymous visitor can read them.
							final IDataValue dataValue = pti.getPropertyValue();
							final String dataName = getPropertyName(pti.getIVisitablePropertyNameType());
							
							IDataTypeVisitor visitor = new IDataTypeVisitor() {
								@Override
								public void visitBoolean() {
									addProperty(dataName, dataValue.getBoolValue());
								}
								@Override
								public void visitByte() {
									addProperty(dataName, dataValue.getByteValue());
								}
								@Override
								public void visitColour() {
									addProperty(dataName, getColour(dataValue.getColourValue()));
								}
								@Override
								public void visitFloat() {
									// Float and long values are passed as strings, so they are
									// quoted in the output. Byte and int values go through the int
									// overload and stay unquoted.
									addProperty(dataName, "" + dataValue.getFloat8Value());
								}
								@Override
								public void visitWord() {
									// Word values are read through getLongValue, the same as long
									// values.
									addProperty(dataName, "" + dataValue.getLongValue());
								}
								@Override
								public void visitInt() {
									addProperty(dataName, dataValue.getIntValue());
								}
								@Override
								public void visitLong() {
									addProperty(dataName, "" + dataValue.getLongValue());
								}
								@Override
								public void visitRGB() {
									addProperty(dataName, getColour(dataValue.getColourValue()));
								}
								@Override
								public void visitString() {
									addProperty(dataName, dataValue.getStringValue());
								}
								@Override
								public Object getResult() {
									return null;
								}
							};
							
							EDataType type = dataValue.getType();					
							// The data type decides which visitor method records the value.
							// getResult is not used.
							type.accept(visitor);
							
						}						
					}								
				}
			}
			else if (vspa instanceof PropertyGetValueAction) {
				PropertyGetValueAction gva = (PropertyGetValueAction) vspa;
				// Get-value actions log only the property name being requested.
				addProperty("getProperty", getPropertyName(gva.getPropertyName()));
			}					
		}
	}		
	
	
	
	/**
	 * Visit a Show Main Window Hint
	 * 
	 * @param showMainWindowHint The hint instance
	 */
	@Override
	public void visit(ShowMainWindowHint showMainWindowHint) {
		setHintName(showMainWindowHint, true);
	}		
	
	
	
	/**
	 * Visit a Suspend Report Hint. This Hint has no properties.
	 * 
	 * @param suspendReportHint The hint instance
	 */
	@Override
	public void visit(SuspendReportHint suspendReportHint) {
		setHintName(suspendReportHint, true);
	}		
	
	
	
	/**
	 * Visit a System Command Finish Hint
	 * 
	 * @param systemCommandFinishHint The hint instance
	 */
	@Override
	public void visit(SystemCommandFinishHint systemCommandFinishHint) {
		setHintName(systemCommandFinishHint, true);
	}		
	
	
	
	/**
	 * Visit a System Command Start Hint
	 * 
	 * @param systemCommandStartHint The hint instance
	 */
	@Override
	public void visit(SystemCommandStartHint systemCommandStartHint) {
		setHintName(systemCommandStartHint, true);
	}		
	
	
	
	/**
	 * Visit a User Error Message Hint
	 * 
	 * @param userErrorMessage The hint instance
	 */
	@Override
	public void visit(UserErrorMessageHint userErrorMessage) {
		setHintName(userErrorMessage);
		addProperty("txt", userErrorMessage.getErrorMessage());
	}		
	
	
	
	/**
	 * Visit a User Message Hint
	 * 
	 * @param userMessage The hint instance
	 */
	@Override
	public void visit(UserMessageHint userMessage) {
		setHintName(userMessage);
		addProperty("txt", userMessage.getMessageText());
		addProperty("delay", userMessage.getMessageDelay());
	}		
	
	
	
	/**
	 * Visit a Waiting For Input Hint. This Hint has no properties.
	 * 
	 * @param waitingForInput The hint instance
	 */
	@Override
	public void visit(WaitingForInputHint waitingForInput) {
		setHintName(waitingForInput, true);
	}		
	
	
	
	/**
	 * Visit a Widget Operations Hint
	 * 
	 * @param widgetOperationsHint The hint instance
	 */
	@Override
	public void visit(WidgetOperationsHint widgetOperationsHint) {
		setHintName(widgetOperationsHint);
		addProperty("fnum", widgetOperationsHint.getFieldNumber());
		addProperty("rnum", widgetOperationsHint.getPagingRecordNumber());
		addProperty("operation", widgetOperationsHint.getOperation());
		addProperty("attr", widgetOperationsHint.getWidgetAttribute());
	}
	

	
	/**
	 * Visit a Send Next Packet Hint. This Hint has no properties.
	 * 
	 * @param sendNextPacket The hint instance
	 */
	@Override
	public void visit(SendNextPacketHint sendNextPacket) {
		setHintName(sendNextPacket, true);
	}		
	
	
	
	/**
	 * Visit a Start Logical Screen Hint
	 * 
	 * @param startLogicalScreen The hint instance
	 */
	@Override
	public void visit(StartLogicalScreenHint startLogicalScreen) {
		setHintName(startLogicalScreen);
		addProperty("ls", startLogicalScreen.getLsNumber());
		
		IScreenDefinition sdef = startLogicalScreen.getDefiniton();
		
		// The screen definition fills this state-machine item through sdef.visit, which is then
		// read for the logical screen's layout and paging properties.
		ILogicalScreen ls = new LogicalScreenStateMachineItem();
		sdef.visit(ls);
		
		// The layout values come from the populated screen item, while the paging values come from
		// its properties object.
		IPROIVProperties lsProps = ls.getProperties();
		
		addProperty("name", ls.getTagName());
		addProperty("title", ls.getTitle());
		addProperty("firstField", ls.getFirstFieldNumber());
		addProperty("lastFieldNor", ls.getLastFieldInNormal());
		addProperty("lastFieldExp", ls.getLastFieldInExpanded());
		addProperty("top", ls.getTop());
		addProperty("left", ls.getLeft());
		addProperty("bottom", ls.getBottom());
		addProperty("right", ls.getRight());
		// Reference-typed values are concatenated as-is, so a null getter result shows as 'null'
		// here.
		addProperty("helpKeyword", ls.getHelpKeyWord()); 
		addProperty("wallpaper", ls.getWallpaper());
		addProperty("linesPerNor", ls.getLinesPerNormalRecord());
		addProperty("linePerExp", ls.getLinesPerExpandedRecord());
		addProperty("colsPerRec", ls.getColumnsPerRecord());
		addProperty("headerLines", ls.getHeaderLines());
		addProperty("headerCols", ls.getHeaderColumns());
		addProperty("lineOffset", ls.getLineOffset());
		addProperty("colOffset", ls.getColumnOffset());
		addProperty("lines", ls.getPagingLines());
		addProperty("cols", ls.getPagingColumns());
		// The tag name is also logged earlier as "name", so it appears twice.
		addProperty("tagName", ls.getTagName());
		
		addProperty("startPageSeq", lsProps.getStartPagingSequence());
		addProperty("endPageSeq", lsProps.getEndPagingSequence());
		addProperty("curPageSeq", lsProps.getCurPagingSequence());
		addProperty("recCount", lsProps.getRecordCount());
		addProperty("highlightRecord", lsProps.getHighlightRecord());
		addProperty("allowSelection", lsProps.isAllowSelection());
		addProperty("smoothMode", lsProps.isSmoothModeSwitch());
		addProperty("lastRecordFound", lsProps.isLastRecordFound());
		
	}	
	
	
	
	/**
	 * Visit a Transaction Complete Hint.
	 * 
	 * @param hint The hint instance
	 */
	@Override
	public void visit(TransactionCompleteHint hint) {
		setHintName(hint, true);
		addProperty("transactionID", hint.getTransactionID());
		// The sequence number is converted to text, so it is written quoted.
		addProperty("sequenceNumber", "" + hint.getSequenceNumber());		
	}	
	
	
	/**
	 * Split a reverse hint stream at each ESC '{' '!' marker and dump
	 * each chunk as lines of hex and printable characters.
	 * 
	 * @param bytes The reverse hint bytes
	 * @param byteLength The length of the byte array
	 * 
	 * @return String representation of the Reverse Hints
	 */
	public String dumpReverseHints(byte[] bytes, int byteLength) {		

		StringBuilder sb = new StringBuilder();
		// The output is wrapped in "[" but closed only with "]" after the object suffix. The
		// brackets are therefore balanced as [{'RHints':[...]}].
		sb.append("[");
		
		sb.append(OBJECT_PREFIX);
		
		sb.append(NAME_PREFIX + "RHints" + NAME_SUFFIX + 
				OBJECT_NAME_VALUE_SEPARATOR +
				ARRAY_PREFIX);
		
		int hintSequence = 0;
		String rhintName = "";
		int dumpStart = 0;
		int dumpLength = 0;
		boolean doneFirstObject = false;
		byte[] toDump;
		
		// Scans every byte of the array and ignores byteLength. A marker is ESC (27), '{' (123),
		// '!' followed by one hint-number byte. The state machine resets to 0 on any mismatch, so
		// a partial marker is treated as ordinary data.
		for (int i = 0 ; i < bytes.length; i++) {
			
			byte b = bytes[i];
			
			switch (hintSequence) {
			// The bytes 27 and 123 are ESC and '{', matched in sequence.
			case 0: hintSequence = b == 27 ? 1 : 0; break;
			case 1: hintSequence = b == 123 ? 2 : 0; break;
			case 2: hintSequence = b == '!' ? 3 : 0;  break;
			// The fourth marker byte closes the previous chunk and names the next one. The chunk
			// is dumped only if it holds more than the three marker bytes already counted for it.
			// This drops any leading data before the first marker, because dumpLength is 3 only
			// once a marker has been seen.
			case 3: 
				hintSequence = 0;
				if (dumpLength > 3) {
					// The last three bytes counted belong to the new marker's ESC '{' '!', so they
					// are trimmed from the previous chunk. For example, dumpLength 10 at this
					// point dumps 7 bytes starting at dumpStart.
					int length = dumpLength - 3;
					toDump = new byte[length];
					System.arraycopy(bytes, dumpStart, toDump, 0, length);
					if (doneFirstObject) {
						sb.append(OBJECT_SEPARATOR);
					}
					// The bytes are copied into a new array so that addRhintArray sees a
					// zero-based chunk of exactly length bytes.
					sb.append(addRhintArray(toDump,length,rhintName));
					doneFirstObject = true;
				}					
				// The first character of the enum's string form is dropped. The result becomes the
				// JSON-like key for the chunk that starts here.
				rhintName = EReverseHint.fromNumber(b).toString().substring(1);
				// The new chunk starts at the ESC, three bytes back. dumpLength is set to 3 to
				// cover those bytes, and the increment below adds the current hint-number byte,
				// making 4.
				dumpStart = i - 3;
				dumpLength = 3;
				break;
			}
			// Runs for every byte, including the marker byte handled just above, so dumpLength
			// always equals i - dumpStart + 1 for the current chunk.
			dumpLength++;
		}
		
		// Dumps the trailing chunk. If no marker was found, dumpStart stays 0 and the whole array
		// is dumped under an empty name. dumpLength is 0 only for an empty array.
		if (dumpLength > 0) {
			toDump = new byte[dumpLength];
			System.arraycopy(bytes, dumpStart, toDump, 0, dumpLength);
			if (doneFirstObject) {
				sb.append(OBJECT_SEPARATOR);
			}
			sb.append(addRhintArray(toDump,dumpLength,rhintName));
			doneFirstObject = true;
		}		
		
		sb.append(ARRAY_SUFFIX);
		
		sb.append(OBJECT_SUFFIX);		
		
		return sb.toString();
		
	}
	
	
	
	/**
	 * Convert Reverse Hint Array to text
	 * 
	 * @param bytes the byte array to convert
	 * @param byteLength The length of the byte array
	 * @param hintName the name of the reverse hint
	 * 
	 * @return String representation of the Reverse Hint
	 */
	String addRhintArray(byte[] bytes, int byteLength, String hintName) {		

	    StringBuilder sb = new StringBuilder();
		
		// The output has the form {'name':['hex line','hex line',...]}, with each line holding up
		// to 16 bytes.
		sb.append(OBJECT_PREFIX + NAME_PREFIX + hintName + NAME_SUFFIX + 
				OBJECT_NAME_VALUE_SEPARATOR +
				ARRAY_PREFIX);
		
		// Splits the chunk into full 16-byte rows plus one short row. For example, 37 bytes gives
		// 2 full rows and a final row of 5 bytes.
		int rows = byteLength / BYTES_PER_ROW;
		int remainder = byteLength % BYTES_PER_ROW;

		int byteIndex = 0;
		int lineIndex;
		
		for (lineIndex = 0 ; lineIndex < rows ; lineIndex++) {
			if (lineIndex > 0) {
				sb.append(OBJECT_SEPARATOR);
			}			
			sb.append(NAME_PREFIX + toLine(bytes,byteIndex,BYTES_PER_ROW) + NAME_SUFFIX);
			byteIndex += BYTES_PER_ROW;			
		}
		
		if (remainder > 0) {
			// lineIndex equals rows after the loop, so a separator is written only when at least
			// one full row came before.
			if (lineIndex > 0) {
				sb.append(OBJECT_SEPARATOR);
			}				
			sb.append(NAME_PREFIX + toLine(bytes,byteIndex,remainder) + NAME_SUFFIX);			
		}
		
		sb.append(ARRAY_SUFFIX);
		
		sb.append(OBJECT_SUFFIX);
		
		return sb.toString();
		
	}
	
	
	
	/**
	 * Utility method to convert an array of byte to a text line representing those bytes
	 * 
	 * @param bytes The byte array
	 * @param byteIndex The starting byte index
	 * @param bytesInLine The number of bytes in the line
	 * 
	 * @return The String representation
	 */
    String toLine(byte[] bytes, int byteIndex, int bytesInLine) {

    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	
    	StringBuilder sb = new StringBuilder();
    	
		// Always produces BYTES_PER_ROW slots, padding past bytesInLine with "__ ". This keeps the
		// printable-character column aligned on the short last row.
		for (int j = 0; j < BYTES_PER_ROW; j++) {			
			if (j < bytesInLine) {
				byte data = bytes[byteIndex + j];
				// The mask is applied after the shift because data is a signed byte. Negative
				// values would otherwise index HEX out of range. For example, (byte)0xC3 gives "C3
				// ".
				sb.append(HEX[(data >> 4) & 0x0f] + HEX[data & 0x0f] + ' ');
				// Bytes of 32 (space) and below, including all negative (high-bit) bytes, are
				// shown as '.'. The converted text uses the platform default charset.
				baos.write(bytes[byteIndex + j] > 32 ? bytes[byteIndex + j] : '.');
			}
			else {
				sb.append("__ ");
			}
		}
    	
    	// Only the flush and toString calls sit inside the try. The handler is empty, so any
    	// exception here would silently drop the character column.
    	try {
			sb.append(' ');
	    	baos.flush();
	    	sb.append(baos.toString());
	    	baos.reset();
		} 
    	catch (Exception e) {
			// Not going to happen
		}  	
    	
    	// Quotes are replaced so that the line can sit inside the single-quote delimiters that
    	// addRhintArray wraps around it. This also affects quote bytes in the hex column's partner
    	// text.
    	return sb.toString().replaceAll("'", "." );
    	
    }
    
    
    /**
     * Returns a printable name for a property identifier. Numeric forms are shown as their number,
     * null gives "undefined", and an unknown type gives "".
     */
    private String getPropertyName(IVisitablePropertyNameType vpnt) {
    	if (vpnt == null) {
    		return "undefined";
    	}
    	if (vpnt instanceof LongPropertyName) {
    		LongPropertyName lpn = (LongPropertyName) vpnt;
    		// The number is converted to text, so it is written quoted.
    		return "" + lpn.getPropertyName();
    	}
    	if (vpnt instanceof BytePropertyName) {
    		BytePropertyName bpn = (BytePropertyName) vpnt;
    		return "" + bpn.getPropertyName();
    	}    	
    	if (vpnt instanceof StringPropertyName) {
    		StringPropertyName spn = (StringPropertyName) vpnt;
    		// This may return null, which addProperty writes as 'null'.
    		return spn.getPropertyName();
    	}
    	return "";
    }
    
    
    /**
     * Returns a colour as a CSS name first, then a plain name, then "undefined". A null colour is
     * logged as "default".
     */
    private String getColour(IColour colour) {
    	if (colour == null) {
    		return "default";
    	}
    	if (colour.isCSS()) {
    		return colour.getCSSName();
    	}
    	
    	if (colour.getName() != null) {
    		return colour.getName();
    	}
    	
    	return "undefined";
    	
    }
    
}
