/*
 * Turns a session's decoded traffic into an XML snapshot. Each forward hint, reverse hint, report
 * event, ANSI sequence and Telnet block arrives through a visit or listener method and becomes one
 * item element with property children. Most visit methods write through the IMarkupBuilder field.
 * The report, ANSI and Telnet paths use the inherited startElement, addAttribute and endElement
 * calls, and some methods mix the two; hintStart opens with the builder while hintEnd closes with
 * endElement, so both must stay in step on one element tree. Visit methods close what they open
 * before returning, but the report listeners leave their item open until reportFinished. Nested
 * data such as extended properties, property values and set-property actions is written by inner
 * visitor classes that call back into the same writers.
 */
package com.jalleria.dradera.xml;

import com.jalleria.dradera.openclient.abstractmodel.definitions.IFormatDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IGraphicDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IScreenDefinition;
import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportListener;
import com.jalleria.dradera.openclient.hints.AboutBoxHint;
import com.jalleria.dradera.openclient.hints.AddRowToListBoxHint;
import com.jalleria.dradera.openclient.hints.BStringPropertyValue;
import com.jalleria.dradera.openclient.hints.BitmapFilenameChangedHint;
import com.jalleria.dradera.openclient.hints.BlockDefinition;
import com.jalleria.dradera.openclient.hints.BlockDefinitions;
import com.jalleria.dradera.openclient.hints.ButtonFlags;
import com.jalleria.dradera.openclient.hints.BytePropertyName;
import com.jalleria.dradera.openclient.hints.BytePropertyValue;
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
import com.jalleria.dradera.openclient.hints.ColumnDefinitions;
import com.jalleria.dradera.openclient.hints.DDEItemValue;
import com.jalleria.dradera.openclient.hints.DateLocaleValue;
import com.jalleria.dradera.openclient.hints.DefineDDEServerTopicHint;
import com.jalleria.dradera.openclient.hints.DefineFieldsHint;
import com.jalleria.dradera.openclient.hints.DefineListColumnsHint;
import com.jalleria.dradera.openclient.hints.DefineRadioButtonGroupHint;
import com.jalleria.dradera.openclient.hints.DisableBackTabHint;
import com.jalleria.dradera.openclient.hints.DisplayAttributes;
import com.jalleria.dradera.openclient.hints.DoubleWordPropertyValue;
import com.jalleria.dradera.openclient.hints.DrawGraphicsHint;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EHelpCommandType;
import com.jalleria.dradera.openclient.hints.EHint;
import com.jalleria.dradera.openclient.hints.EnableBackTabHint;
import com.jalleria.dradera.openclient.hints.EndOfLogicalScreenHint;
import com.jalleria.dradera.openclient.hints.EndTopLevelHint;
import com.jalleria.dradera.openclient.hints.EnterContractedModeHint;
import com.jalleria.dradera.openclient.hints.EnterExpandedModeHint;
import com.jalleria.dradera.openclient.hints.ErrorMessageHint;
import com.jalleria.dradera.openclient.hints.EventDefinitionHint;
import com.jalleria.dradera.openclient.hints.EventInformation;
import com.jalleria.dradera.openclient.hints.EventResponseHint;
import com.jalleria.dradera.openclient.hints.EventResponseOutputParameter;
import com.jalleria.dradera.openclient.hints.EventResponseOutputParameters;
import com.jalleria.dradera.openclient.hints.EventsCollection;
import com.jalleria.dradera.openclient.hints.ExecuteCommandInfo;
import com.jalleria.dradera.openclient.hints.ExecuteCommandList;
import com.jalleria.dradera.openclient.hints.ExecuteDDECommandHint;
import com.jalleria.dradera.openclient.hints.ExecuteDLLFunctionHint;
import com.jalleria.dradera.openclient.hints.ExecuteURLOnClientHint;
import com.jalleria.dradera.openclient.hints.ExtendedHelpMenu;
import com.jalleria.dradera.openclient.hints.ExtendedHelpMenuInfoHint;
import com.jalleria.dradera.openclient.hints.ExtendedHelpMenuSet;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.ExtraPullDownMenu;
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
import com.jalleria.dradera.openclient.hints.Float8PropertyValue;
import com.jalleria.dradera.openclient.hints.FunctionNameHint;
import com.jalleria.dradera.openclient.hints.GenericProtocolHint;
import com.jalleria.dradera.openclient.hints.GenericTextDisplayHint;
import com.jalleria.dradera.openclient.hints.GetLastDDEErrorHint;
import com.jalleria.dradera.openclient.hints.HeaderGroup;
import com.jalleria.dradera.openclient.hints.HelpMessageHint;
import com.jalleria.dradera.openclient.hints.HideMainWindowHint;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.ILocaleValueVisitor;
import com.jalleria.dradera.openclient.hints.IPropertyNameTypeVisitor;
import com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor;
import com.jalleria.dradera.openclient.hints.ISetPropertyActionVisitor;
import com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint;
import com.jalleria.dradera.openclient.hints.InvokeMethodInputParam;
import com.jalleria.dradera.openclient.hints.InvokeMethodInputParamSet;
import com.jalleria.dradera.openclient.hints.KernelCompletedToolbarMenuHint;
import com.jalleria.dradera.openclient.hints.KernelLocaleInformationHint;
import com.jalleria.dradera.openclient.hints.KernelStillBusyHint;
import com.jalleria.dradera.openclient.hints.KeysToCharacterSequencesHint;
import com.jalleria.dradera.openclient.hints.LSToLSUpdateHint;
import com.jalleria.dradera.openclient.hints.LabelChangedHint;
import com.jalleria.dradera.openclient.hints.LicenseInformationHint;
import com.jalleria.dradera.openclient.hints.ListBoxRow;
import com.jalleria.dradera.openclient.hints.LocaleInformation;
import com.jalleria.dradera.openclient.hints.LocaleInformationSet;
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
import com.jalleria.dradera.openclient.hints.PropertyDefineStyleAction;
import com.jalleria.dradera.openclient.hints.PropertyDefineStyleItemToken;
import com.jalleria.dradera.openclient.hints.PropertyDefineStyleItemTokens;
import com.jalleria.dradera.openclient.hints.PropertyDefineStyleToken;
import com.jalleria.dradera.openclient.hints.PropertyDefineStyleTokens;
import com.jalleria.dradera.openclient.hints.PropertyDefineValueAction;
import com.jalleria.dradera.openclient.hints.PropertyDefineValueToken;
import com.jalleria.dradera.openclient.hints.PropertyDefineValueTokens;
import com.jalleria.dradera.openclient.hints.PropertyDoneAction;
import com.jalleria.dradera.openclient.hints.PropertyGetValueAction;
import com.jalleria.dradera.openclient.hints.PropertyMaskData;
import com.jalleria.dradera.openclient.hints.PropertySetDefaultAction;
import com.jalleria.dradera.openclient.hints.PropertySetDefaultWidgetToken;
import com.jalleria.dradera.openclient.hints.PropertySetDefaultWidgetTokens;
import com.jalleria.dradera.openclient.hints.PropertySetValueAction;
import com.jalleria.dradera.openclient.hints.PropertySetValuePropertyToken;
import com.jalleria.dradera.openclient.hints.PropertySetValuePropertyTokens;
import com.jalleria.dradera.openclient.hints.PropertySetValueWidgetToken;
import com.jalleria.dradera.openclient.hints.PropertySetValueWidgetTokens;
import com.jalleria.dradera.openclient.hints.PropertyTokenData;
import com.jalleria.dradera.openclient.hints.PropertyTokenItem;
import com.jalleria.dradera.openclient.hints.PropertyTokenItems;
import com.jalleria.dradera.openclient.hints.RGBPropertyValue;
import com.jalleria.dradera.openclient.hints.RadioButton;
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
import com.jalleria.dradera.openclient.hints.StringLocaleValue;
import com.jalleria.dradera.openclient.hints.StringPropertyName;
import com.jalleria.dradera.openclient.hints.SuspendReportHint;
import com.jalleria.dradera.openclient.hints.SystemCommandFinishHint;
import com.jalleria.dradera.openclient.hints.SystemCommandStartHint;
import com.jalleria.dradera.openclient.hints.TransactionCompleteHint;
import com.jalleria.dradera.openclient.hints.UserDefinedFunctionKey;
import com.jalleria.dradera.openclient.hints.UserErrorMessageHint;
import com.jalleria.dradera.openclient.hints.UserMessageHint;
import com.jalleria.dradera.openclient.hints.WStringPropertyValue;
import com.jalleria.dradera.openclient.hints.WaitingForInputHint;
import com.jalleria.dradera.openclient.hints.WidgetOperationsHint;
import com.jalleria.dradera.openclient.hints.WordPropertyValue;
import com.jalleria.dradera.openclient.hints.deserialiser.AnsiParameter;
import com.jalleria.dradera.openclient.hints.deserialiser.AnsiParameters;
import com.jalleria.dradera.openclient.hints.reverse.BeginFileTransferRHint;
import com.jalleria.dradera.openclient.hints.reverse.BstringVariant;
import com.jalleria.dradera.openclient.hints.reverse.ChartClickedRHint;
import com.jalleria.dradera.openclient.hints.reverse.ClickTypeRHint;
import com.jalleria.dradera.openclient.hints.reverse.ClientOptionsRHint;
import com.jalleria.dradera.openclient.hints.reverse.DataReturnedFromFileReadRHint;
import com.jalleria.dradera.openclient.hints.reverse.DropSourceRHint;
import com.jalleria.dradera.openclient.hints.reverse.DropTargetRHint;
import com.jalleria.dradera.openclient.hints.reverse.EEncodingMethod;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.EndFileTransferRHint;
import com.jalleria.dradera.openclient.hints.reverse.EndToolbarMenuModelExportRHint;
import com.jalleria.dradera.openclient.hints.reverse.EventRequestRHint;
import com.jalleria.dradera.openclient.hints.reverse.ExecuteDDECommandRHint;
import com.jalleria.dradera.openclient.hints.reverse.ExecuteDLLFunctionRHint;
import com.jalleria.dradera.openclient.hints.reverse.ExitWindowRequestRHint;
import com.jalleria.dradera.openclient.hints.reverse.FileTransferBlockRHint;
import com.jalleria.dradera.openclient.hints.reverse.GUIEnvironmentInfoRHint;
import com.jalleria.dradera.openclient.hints.reverse.GenericProtocolRHint;
import com.jalleria.dradera.openclient.hints.reverse.GenericStatusReportRHint;
import com.jalleria.dradera.openclient.hints.reverse.GetPropertyReplyRHint;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.hints.reverse.IReverseHintVariant;
import com.jalleria.dradera.openclient.hints.reverse.IReverseHintVariantVisitor;
import com.jalleria.dradera.openclient.hints.reverse.ImportLargeToolbarMenuModelPacketRHint;
import com.jalleria.dradera.openclient.hints.reverse.ImportToolBarMenuModelRHint;
import com.jalleria.dradera.openclient.hints.reverse.InvokeMethodReplyRHint;
import com.jalleria.dradera.openclient.hints.reverse.ListMultiSelectRHint;
import com.jalleria.dradera.openclient.hints.reverse.LocalSystemCommandFinishedRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickInsideFieldRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickIntoLinkedPagingScreenRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickOutsideLinkedPagingScreenRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickWithDataRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickedOutsideRHint;
import com.jalleria.dradera.openclient.hints.reverse.MultiStateQueryReplyRHint;
import com.jalleria.dradera.openclient.hints.reverse.PagingScreenSizeInfoRHint;
import com.jalleria.dradera.openclient.hints.reverse.PublishEventRhint;
import com.jalleria.dradera.openclient.hints.reverse.ReturnDDEItemDataRHint;
import com.jalleria.dradera.openclient.hints.reverse.ReturnLastDDEErrorRHint;
import com.jalleria.dradera.openclient.hints.reverse.ReturnedLoginInformationRHint;
import com.jalleria.dradera.openclient.hints.reverse.ReverseHintVariantList;
import com.jalleria.dradera.openclient.hints.reverse.SentEntireLargeToolbarMenuModelRHint;
import com.jalleria.dradera.openclient.hints.reverse.ShutDownRequestRHint;
import com.jalleria.dradera.openclient.hints.reverse.TransactionStartRHint;
import com.jalleria.dradera.openclient.hints.reverse.UpdateInstigatorIDRHint;
import com.jalleria.dradera.openclient.hints.reverse.UserDefinedFunctionKeyRHint;
import com.jalleria.dradera.openclient.hints.reverse.WstringVariant;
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
import com.jalleria.dradera.openclient.util.markup.XMLBuilder;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import javax.xml.stream.XMLStreamWriter;

public class DRADERASessionSnapshot1 extends DRADERASessionSchema  {

	/**
	 * Element and attribute names used by the builder-based writers. item wraps one hint, property
	 * holds one named value or a group of nested properties, and element holds one indexed entry
	 * of an array property.
	 */
	protected static final String   ITEM_TAG        = "item";
	protected static final String   PROPERTY_TAG    = "property";
	protected static final String   ELEMENT_TAG     = "element";
	protected static final String   TYPE_ATTR       = "type";
	protected static final String   BYTE_COUNT_ATTR = "byteCount";
	protected static final String   NAME_ATTR       = "name";
	/**
	 * TYPE, INDEX and ARRAY mark array-valued properties. A property tagged type=array holds
	 * element children, each carrying an index attribute counted from zero.
	 */
	protected static final String   TYPE            = "type";
	protected static final String   INDEX           = "index";
	protected static final String   ARRAY           = "array";
	/**
	 * Set from the startup hint's version in visit(DradeRaStartupHint) and written back out as
	 * that hint's hintVersion property. The constructor's protocolVersion argument goes to the
	 * base class and does not set this field.
	 */
	private int protocolVersion;
    /**
     * Values of the type attribute on an item: hint for forward hints opened by hintStart, rhint
     * for reverse hints opened by rhintStart.
     */
    protected static final String HINT    = "hint";
    protected static final String RHINT   = "rhint";

	/**
	 * Markup writer built over the stream writer given to the constructor. Most visit methods
	 * write through it rather than through the inherited element methods.
	 */
	private IMarkupBuilder builder;

	/**
	 * True while the report item opened by a getXxxListener call is still open.
	 */
	private boolean reportOpen;

	/**
	 * Snapshot format number returned by getVersion; it does not change at run time.
	 */
	private static final int version = 1;

	/**
	 * Hands the stream writer and protocol version to the base class, then wraps the same stream
	 * writer in an XMLBuilder, so the builder exists before any visit method can run.
	 */
	public DRADERASessionSnapshot1(XMLStreamWriter xsw, final int protocolVersion) {
		super(xsw, protocolVersion);
		builder = new XMLBuilder(xsw);
	}

	/**
	 * Takes the protocol from the shared XMLSchemaConfig instance, so the snapshot uses whatever
	 * protocol that configuration holds when this object is constructed.
	 */
	public DRADERASessionSnapshot1(final XMLStreamWriter xsw) {
		this(xsw, XMLSchemaConfig.getInstance().getProtocol());
	}

    /**
     * Opens an item for a forward hint and leaves it open; the caller writes properties and must
     * close it with builder.end(ITEM_TAG) or hintEnd. actionNotify runs before the start tag.
     * addRawHint runs after it, so whatever it writes lands inside the new item. The name
     * attribute comes from the hint enum through the hintNaming visitor.
     */
    protected void hintStart(EHint hint) {
        actionNotify();
        AttributesList attributeList = new AttributesList();
        attributeList.add(new MarkupAttribute(NAME_ATTR, hint.accept(hintNaming)));
        attributeList.add(new MarkupAttribute(TYPE_ATTR, HINT));
        builder.start(ITEM_TAG, attributeList);
		addRawHint();
    }

    /**
     * Reverse-hint counterpart of hintStart: the name is given as a string and the type is rhint.
     * Callers close the item with builder.end(ITEM_TAG), or with endElement in the file-data
     * visitors, and must not write sibling items before doing so.
     */
    protected void rhintStart(String hintName) {
        actionNotify();
        AttributesList attributeList = new AttributesList();
        attributeList.add(new MarkupAttribute(NAME_ATTR, hintName));
        attributeList.add(new MarkupAttribute(TYPE_ATTR, RHINT));
        builder.start(ITEM_TAG, attributeList);
		addRawHint();
    }

    /**
     * Writes a complete hint item with no properties, for hints that carry no data; open and close
     * happen in one call, so nothing is left open.
     */
    protected void simpleHint(EHint hint) {
        hintStart(hint);
        builder.end(ITEM_TAG);
    }

    /**
     * Writes a complete reverse-hint item with no properties; open and close happen in one step.
     */
    protected void simpleRHint(String hintName) {
        rhintStart(hintName);
        builder.end(ITEM_TAG);
    }

    /**
     * Closes the innermost open element through the base class. After hintStart and its properties
     * have been closed, that element is the hint's item.
     */
    protected void hintEnd() {
        endElement();
    }


	
	/**
	 * Starts a property with no type attribute; callers must close it with
	 * builder.end(PROPERTY_TAG) after writing any nested properties.
	 */
	private void propertyStart(final String propertyName) {
		propertyStart(propertyName, null);
	}

	/**
	 * Opens a property element with a name attribute. A type attribute is added only when itemType
	 * is non-null, so a null type leaves the attribute out rather than writing an empty one. The
	 * element stays open so nested properties can follow.
	 */
	private void propertyStart(final String propertyName, final String itemType) {
		AttributesList attributeList = new AttributesList();
		attributeList.add(new MarkupAttribute(NAME_ATTR, propertyName));
		if( itemType != null ) {
			attributeList.add(new MarkupAttribute(TYPE_ATTR, itemType));
		}
		builder.start(PROPERTY_TAG, attributeList);
	}

	/**
	 * Writes a complete name/value property through the builder in one call: start tag, text
	 * content, end tag. Labels, titles, file names and other text values go through here, while
	 * many numeric values use the inherited addProperty instead.
	 */
	private void addMarkupProperty( final String name, final String value) {
		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, name);
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(value);
		builder.end(PROPERTY_TAG); 
	}

    /**
     * Records a hint that could not be built. It writes an item named after the failing hint with
     * type bad_type, then addRawHint, then whatever the base class's exception handler writes, all
     * inside one element that is closed before returning.
     */
    public void exception(HintFactoryException e) {
        startElement(ITEM_TAG);
        addAttribute(EAttributeName.name, e.getHintName());
        addAttribute(EAttributeName.type, "bad_type");
		addRawHint();
        super.exception(e);
        endElement();
    }

	/**
	 * Writes the text as a CDATA property. String.getBytes() encodes with the platform default
	 * charset, so the stored bytes depend on the JVM running the snapshot.
	 */
	public void visit(final AboutBoxHint aboutBox) {
		hintStart(EHint.eAboutBox);
		addCDataProperty("text", aboutBox.getText().getBytes());
		builder.end(ITEM_TAG);
	}

	public void visit(final ClearScreenHint clearScreen) {
		simpleHint(EHint.eClearScreen);
	}

	/**
	 * Writes the list's field number, record number and array size, then one ColumnDefinition
	 * property per column. When the column collection is null or empty, only the three numbers are
	 * written.
	 */
	public void visit(final DefineListColumnsHint defineListColumns) {
		hintStart(EHint.eDefineListColumns);
		MarkupAttribute attribute = new MarkupAttribute("name", "fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(defineListColumns.getFieldNumber()));
		builder.end(PROPERTY_TAG);
		
		attribute = new MarkupAttribute("name", "recordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(defineListColumns.getRecordNumber()));
		builder.end(PROPERTY_TAG);
		
		attribute = new MarkupAttribute("name", "listboxArraySize");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(defineListColumns.getListBoxArraySize()));
		builder.end(PROPERTY_TAG);
		
		IColumnDefinitions definitions = defineListColumns.getColumnDefinitions();
		if(definitions != null && definitions.size() > 0) {
			// The interface-typed collection is cast to ColumnDefinitions to iterate it, so the
			// hint must supply that concrete type or the cast throws ClassCastException.
			for (IColumnDefinition cd : (ColumnDefinitions)definitions) {
				propertyStart("ColumnDefinition");
				addProperty("type", cd.getType().name());
				addProperty("displayLength", String.valueOf(cd.getDisplayLength()));
				addProperty("fieldLength", String.valueOf(cd.getFieldLength()));
				addProperty("alignment", cd.getAlignment().name());
				// The title goes through addMarkupProperty while the other column fields use
				// addProperty; String.valueOf turns a null title into the text null rather than
				// failing.
				addMarkupProperty("title", String.valueOf(cd.getTitle()));
				addProperty("widgetType", cd.getWidgetType().name());
				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(ITEM_TAG);
		
	}

	/**
	 * Stores the hint's version in protocolVersion before opening the item, so the hintVersion
	 * property written below reflects this startup hint.
	 */
	public void visit(final DradeRaStartupHint dradeRaStartup) {
		protocolVersion = dradeRaStartup.getHintVersion();
		hintStart(EHint.eDradeRaStartup);
		MarkupAttribute attribute = new MarkupAttribute("name", "numLines");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(dradeRaStartup.getNumLines()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "numCols");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(dradeRaStartup.getNumCols()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "hintVersion");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(protocolVersion));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * Records the number of the logical screen being ended as the lsNum property.
	 */
	public void visit(final EndTopLevelHint endTopLevel) {
		hintStart(EHint.eEndTopLevel);
		MarkupAttribute attribute = new MarkupAttribute("name", "lsNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(endTopLevel.getLsNum()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Disabling and enabling back-tab each name only the affected field, so the two hints differ
	 * in the snapshot only by their item name.
	 */
	public void visit(final DisableBackTabHint disableBackTab) {
		hintStart(EHint.eDisableBackTab);
		MarkupAttribute attribute = new MarkupAttribute("name", "fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(disableBackTab.getFieldNumber()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	public void visit(EnableBackTabHint enableBackTab) {
		hintStart(EHint.eEnableBackTab);
		MarkupAttribute attribute = new MarkupAttribute("name", "fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(enableBackTab.getFieldNumber()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Waiting-for-input carries no data and is written as an empty item.
	 */
	public void visit(WaitingForInputHint waitingForInput) {
		simpleHint(EHint.eWaitingForInput);
	}

	/**
	 * Records which logical screen has just been completed as lsNum.
	 */
	public void visit(EndOfLogicalScreenHint endOfLogicalScreen) {
		hintStart(EHint.eEndOfLogicalScreen);
		MarkupAttribute attribute = new MarkupAttribute("name", "lsNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(endOfLogicalScreen.getLsNum()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Records only the target logical screen number of the update.
	 */
	public void visit(LSToLSUpdateHint lsToLSUpdate) {
		hintStart(EHint.eLSToLSUpdate);
		MarkupAttribute attribute = new MarkupAttribute("name", "lsNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(lsToLSUpdate.getLsNumber()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * The help file name goes through String.valueOf, so a null name is written as the text null.
	 */
	public void visit(SetHelpFileHint setHelpFile) {
		hintStart(EHint.eSetHelpFile);
		MarkupAttribute attribute = new MarkupAttribute("name", "text");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(setHelpFile.getText()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Identifies the field by number plus paging record number, so the same field in different
	 * records of a paging screen gives separate entries. The display attribute is written through
	 * String.valueOf.
	 */
	public void visit(ChangeFieldDisplayHint changeFieldDisplay) {

		hintStart(EHint.eChangeFieldDisplay);

		MarkupAttribute attribute = new MarkupAttribute("name", "fieldNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(changeFieldDisplay.getFieldNum()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "pageRecNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(changeFieldDisplay.getPageRecNum()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "displayAttribute");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(changeFieldDisplay.getDisplayAttribute()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);

	}

	/**
	 * Same field and record addressing as the display change; the new value is passed straight to
	 * content without String.valueOf, unlike the two numbers before it.
	 */
	public void visit(ChangeFieldDataHint changeFieldData) {

		hintStart(EHint.eChangeFieldData);

		MarkupAttribute attribute = new MarkupAttribute("name", "fieldNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(changeFieldData.getFieldNum()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "pageRecNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(changeFieldData.getPageRecNum()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "newFieldValue");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(changeFieldData.getNewFieldValue());
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);

	}

	/**
	 * Writes the login seed as the plain text content of one property.
	 */
	public void visit(RequestLoginInfoHint requestLoginInfo) {

		hintStart(EHint.eRequestLoginInfo);

		MarkupAttribute attribute = new MarkupAttribute("name", "loginSeed");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(requestLoginInfo.getLoginSeed());
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);

	}

	/**
	 * Records the new window size as line and column counts.
	 */
	public void visit(ResizeWindowHint resizeWindow) {

		hintStart(EHint.eResizeWindow);

		MarkupAttribute attribute = new MarkupAttribute("name", "numLines");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(resizeWindow.getNumLines()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "numCols");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(resizeWindow.getNumCols()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);

	}

	/**
	 * Writes the lock status enum name and then the locked file name, each as its own property.
	 */
	public void visit(SendSQLLockStatusHint sendSQLLockStatus) {

		hintStart(EHint.eSendSQLLockStatus);

		MarkupAttribute attribute = new MarkupAttribute("name", "mode");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(sendSQLLockStatus.getLockStatus().name());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "mode");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(sendSQLLockStatus.getLockedFileName());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * The hint itself iterates over strings. Each string becomes an element numbered from zero
	 * inside one array property, so strings a, b, c get indices 0, 1 and 2. With no strings the
	 * property gets empty content instead of elements.
	 */
	public void visit(ExecuteDLLFunctionHint executeDLLFunction) {

		hintStart(EHint.eExecuteDLLFunction);
		MarkupAttribute attribute = new MarkupAttribute(TYPE, ARRAY);
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);

		if (executeDLLFunction.size() != 0) {
			int i = 0;
			for (String s : executeDLLFunction) {
				MarkupAttribute att2 = new MarkupAttribute(INDEX, i++);
				builder.startWithSingleAtt(ELEMENT_TAG, att2);
				builder.content(s);
				builder.end(ELEMENT_TAG);
			}

		} else {
			builder.content("");
		}
		
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * Writes the function definition and the two counts as the hint reports them, then one
	 * ParamDefinition property per parameter. The counts are written as given and are not compared
	 * with the number of ParamDefinition entries that follow.
	 */
	public void visit(OptimizedDLLFunctionHint optimizedDLLFunction) {

		ParamDefinitions paramDefinitions = optimizedDLLFunction.getParamDefinitions();

		hintStart(EHint.eOptimizedDLLFunction);
		MarkupAttribute attribute = new MarkupAttribute("name", "DllFunctionDefinition");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(optimizedDLLFunction.getDllFunctionDefinition()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "numParams");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(optimizedDLLFunction.getNumParams()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "numParamTypes");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(optimizedDLLFunction.getNumParamTypes()));
		builder.end(PROPERTY_TAG);

		for (ParamDefinition param : paramDefinitions) {
			propertyStart("ParamDefinition");
			addProperty("paramType", param.getParamType().name());
			addProperty("paramLength", String.valueOf(param.getParamLength()));
			addProperty("paramValue", param.getParamValue());
			builder.end(PROPERTY_TAG);
		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Lists the field visit order as FieldVisitItem properties in iteration order. A null list
	 * yields an item with no properties.
	 */
	public void visit(FieldVisitOrderHint hint) {

		FieldVisitItems fieldVisitItems = hint.getFieldVisitItems();
		hintStart(EHint.eFieldVisitOrder);

		if (fieldVisitItems != null) {
			for (FieldVisitItem fieldVisitItem : fieldVisitItems) {
				propertyStart("FieldVisitItem");

				addProperty("fieldNumber", String.valueOf(fieldVisitItem.getFieldNumber()));
				addProperty("pagingRecordNumber", String.valueOf(fieldVisitItem.getPagingRecordNumber()));
				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Loads the screen definition into a fresh LogicalScreenStateMachineItem and reads every value
	 * back through its getters, so the snapshot shows values as that item reports them. Scalars
	 * and flags come first. Header groups, extra pull-down menus, user-defined function keys and
	 * extended property data follow, each only when its collection is non-null.
	 */
	public void visit(StartLogicalScreenHint hint) {

		hintStart(EHint.eStartLogicalScreen);

		IScreenDefinition defn = hint.getDefiniton();
		// A new state machine item is made for each hint, so no values carry over from earlier
		// logical screens.
		LogicalScreenStateMachineItem startLogicalScreen = new LogicalScreenStateMachineItem();
		startLogicalScreen.setDefinition(defn);

		MarkupAttribute attribute = new MarkupAttribute("name", "lsNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getLSNumber()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "guiObjectID");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getGUIObjectId()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "TITLE");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(startLogicalScreen.getTitle());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "firstFieldNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getFirstFieldNumber()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "lastFieldInNormal");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getLastFieldInNormal()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "lastFieldInExpanded");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getLastFieldInExpanded()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "topLineNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getTop()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "leftColumnNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getLeft()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "bottomLineNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getBottom()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "rightColumnNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getRight()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "flags");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getFlags()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "helpKeyword");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(startLogicalScreen.getHelpKeyWord());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "wallpaperBitmap");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(startLogicalScreen.getWallpaper());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "linesPerNormalRecord");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getLinesPerNormalRecord()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "linesPerExpandedRecord");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getLinesPerExpandedRecord()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "columnsPerRecord");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getColumnsPerRecord()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "lineHeaderOffset");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getLineHeaderOffset()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "columnHeaderOffset");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getColumnHeaderOffset()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "headerLines");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getHeaderLines()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "headerColumns");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getHeaderColumns()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "lineOffset");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getLineOffset()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "columnOffset");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getColumnOffset()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "pagingLines");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getPagingLines()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "pagingColums");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.getPagingColumns()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "tagName");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(startLogicalScreen.getTagName());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "hasWallPaper");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isHasWallpaper()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "insertModePossible");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isInsertModePossible()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "suppressButtons");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isSuppressButtons()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "autoIconLayout");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isAutoIconLayout()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "pagingBorder");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isPagingBorder()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "mouseNavigation");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isMouseNavigation()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "editBoxOnAllFields");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isEditBoxOnAllFields()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "expModeWantVertGridLines");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isExpModeWantVertGridLines()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "expModeWantHorizGridLines");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isExpModeWantHorizGridLines()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "contModeWantVertGridLines");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isContModeWantVertGridLines()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "contModeWantHorizGridLines");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isContModeWantHorizGridLines()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "wantLSBorder");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isWantLsBorder()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "lsMenu");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isLsMenu()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "lsPopup");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isPopup()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "clearScreenOnEntry");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isClearScreenOnEntry()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "oneTimeScreen");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isOneTimeScreen()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "isPaging");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isPaging()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "lookupModePossible");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isLookupModePossible()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "deleteModePossible");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isDeleteModePossible()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "changeModePossible");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isChangeModePossible()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "addModePossible");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(startLogicalScreen.isAddModePossible()));
		builder.end(PROPERTY_TAG);

		// Each header group becomes a nested HeaderGroup property; the label goes through
		// addMarkupProperty and the tag id and tooltip through addProperty.
		if (startLogicalScreen.getHeaderGroups() != null) {
			for (HeaderGroup headerGroup : startLogicalScreen.getHeaderGroups()) {
				propertyStart("HeaderGroup");
				addMarkupProperty("groupLabel", headerGroup.getLabel());
				addProperty("groupTagId", headerGroup.getTagId());
				addProperty("groupTooltip", headerGroup.getTooltip());
				builder.end(PROPERTY_TAG);
			}
		}

		// Pull-down menus are written in collection order with their title and numeric id.
		if (startLogicalScreen.getPullDownMenus() != null) {
			for (ExtraPullDownMenu extraPullDownMenu : startLogicalScreen.getPullDownMenus()) {
				propertyStart("ExtraPullDownMenu");
				addMarkupProperty("menuTitle", extraPullDownMenu.getMenuTitle());
				addProperty("menuID", String.valueOf(extraPullDownMenu.getMenuID()));
				builder.end(PROPERTY_TAG);
			}
		}

		// Each user-defined function key records its number, its legend text and the menu number
		// linked to it.
		if (startLogicalScreen.getFunctionKeys() != null) {
			for (UserDefinedFunctionKey userDefinedFunctionKey : startLogicalScreen.getFunctionKeys()) {
				propertyStart("UserDefinedFunctionKey");
				addProperty("functionKeyNum", String.valueOf(userDefinedFunctionKey.getFunctionKeyNum()));
				addMarkupProperty("legendForKey", userDefinedFunctionKey.getLegendForKey());
				addProperty("menuNumOfFucntion", String.valueOf(userDefinedFunctionKey.getMenuNumOfFucntion()));
				builder.end(PROPERTY_TAG);
			}
		}

		// Extended property data is nested inside this item after all fixed properties and groups,
		// so it is always the last child when present.
		if (startLogicalScreen.getExtendedPropertyData() != null) {
			generateExtprop(startLogicalScreen.getExtendedPropertyData());
		}
		builder.end(ITEM_TAG);
	}
	

	/**
	 * Writes the window name, logical screen number and top-lines option, then one
	 * FieldStateMachineItem property per field taken from the definitions map. Each field's
	 * extended property data, when present, is nested inside that field's property before it
	 * closes.
	 */
	public void visit(DefineFieldsHint defineFields) {

		hintStart(EHint.eDefineFields);
		addMarkupProperty("winName", defineFields.getWinName());
		addProperty("lsNumber", String.valueOf(defineFields.getLsNumber()));
		addProperty("topLinesOptions", defineFields.getTopLinesOptions().name());

		FieldDefinitions defenitions = defineFields.getFieldDefinitions();
		if(defenitions != null && defenitions.size() > 0 ) {
			// Iteration follows the map's values() order, so field order in the snapshot is
			// whatever the FieldDefinitions map yields, not necessarily field-number order.
			Iterator<IField> it = defenitions.values().iterator();
			for (; it.hasNext();) {
				IField field = it.next();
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

				if (field.getExtendedPropertyData() != null) {
					generateExtprop(field.getExtendedPropertyData());
				}
				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(ITEM_TAG);
	}

		
	/**
	 * Writes an ExtendedPropertyData property with up to two children: PropertyMaskData, listing
	 * each set mask bit, and PropertyTokenData, listing the token items. A null argument writes
	 * nothing, so callers may pass data straight from a getter. The name visitor only stores a
	 * current name through setCurrentName; the value visitor writes a nested property for each
	 * value.
	 */
	private void generateExtprop(ExtendedPropertyData data) {
		if (data != null) {
			PropertyNameTypeVisitor visitor = new PropertyNameTypeVisitor();
			PropertyValueTypeVisitor valueVisitor = new PropertyValueTypeVisitor();
			propertyStart("ExtendedPropertyData");
			if (data.getPropertyMaskData() != null) {
				propertyStart("PropertyMaskData");
				PropertyMaskData propertyMaskData = data.getPropertyMaskData();
				// Ordinals 1 to 47 are checked and ordinal 0 is skipped. The loop indexes
				// EClientKernelProperties.values() directly, so the enum needs at least 48
				// constants or this throws ArrayIndexOutOfBoundsException. A mask with ordinal 5
				// set produces one mask element with bit=5 and that constant's name.
				for (int propertyOrdinal = 1; propertyOrdinal < 48; propertyOrdinal++){
					EClientKernelProperties ckp = EClientKernelProperties.values()[propertyOrdinal];
					if (propertyMaskData.isMaskSet(ckp)){
						// The two addAttribute calls right after addEmptyElement attach bit and
						// name to that empty mask element, so nothing may be written between them.
						addEmptyElement("mask");
						addAttribute("bit", propertyOrdinal);
						addAttribute(EAttributeName.name, ckp.name());
					}
				}
				builder.end(PROPERTY_TAG);
			}
			if (data.getPropertyTokenData() != null) {
				propertyStart("PropertyTokenData");

				PropertyTokenData propertyTokenData = data.getPropertyTokenData();
				for (PropertyTokenItem propertyTokenItem : propertyTokenData.getPTokenItems()) {
					// The name is visited before the value, so the current name is already set
					// through setCurrentName when the value's property is written.
					propertyTokenItem.getIVisitablePropertyNameType().accept(visitor);
					// Any exception from writing a value is dropped, so one failing value does not
					// stop the remaining token items from being written.
					try {
						propertyTokenItem.getIVisitablePropertyValueType().accept(valueVisitor);
					} catch (Exception ignored) {}
				}
				builder.end(PROPERTY_TAG);
			}
			builder.end(PROPERTY_TAG);
		}
	}
	
	/**
	 * Writes the target field and paging record, then one ListBoxCell per cell with its text,
	 * image and key string, all through addMarkupProperty. A null or empty row writes only the two
	 * numbers.
	 */
	public void visit(AddRowToListBoxHint addRowToListBox) {

		hintStart(EHint.eAddRowToListBox);
		addProperty("fieldNumber", String.valueOf(addRowToListBox.getFieldNumber()));
		addProperty("pagingRecordNumber", String.valueOf(addRowToListBox.getPagingRecordNumber()));

		ListBoxRow cells = addRowToListBox.getListBoxCells();
		if( cells != null && cells.size() > 0 ) {
			for (IListCell cell : cells) {
				propertyStart("ListBoxCell");
				addMarkupProperty("cellValue", cell.getTextValue());
				addMarkupProperty("image", cell.getImageValue());
				addMarkupProperty("keyString", cell.getKeyString());
				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Wraps the format definition in a FormatItemStateMachineItem and writes its values only when
	 * the definition is non-null and its line number is above zero. ButtonFlags and
	 * DisplayAttributes are nested only when non-null, and extended property data comes last
	 * inside FormatItemStateMachineItem.
	 */
	public void visit(ScreenFormatHint screenFormat) {
		hintStart(EHint.eScreenFormat);
		IFormatDefinition defn = screenFormat.getDefinition();

		IFormatItem item = new FormatItemStateMachineItem();
		item.setDefinition(defn);

		if (defn != null) {
			// A line number of 0 or less means no format details are recorded: the hint item is
			// still written, just without a FormatItemStateMachineItem property.
			if (item.getLineNumber() > 0) {
				propertyStart("FormatItemStateMachineItem");
				addProperty("lineNumber", String.valueOf(item.getLineNumber()));
				addProperty("columnNumber", String.valueOf(item.getColumnNumber()));
				addProperty("length", String.valueOf(item.getLength()));
				addProperty("height", String.valueOf(item.getHeight()));
				addProperty("widgetType", item.getWidgetType().name());
				addMarkupProperty("progId", String.valueOf(item.getProgId()));
				addProperty("controlFlags", String.valueOf(item.getControlFlags()));
				addProperty("labelPosition", String.valueOf(item.getLabelPosition()));
				addProperty("textStyle", String.valueOf(item.getTextStyle()));
				addProperty("linkedFieldNumber", String.valueOf(item.getLinkedFieldNumber()));
				addProperty("tagNumber", String.valueOf(item.getTagNumber()));
				// Button flags are written both as the raw flags value and as each decoded
				// boolean, so readers can use either form.
				ButtonFlags flags = item.getButtonFlags();
				if (flags != null) {
					propertyStart("ButtonFlags");

					addProperty("buttonFlagsValue", String.valueOf(flags.getButtonFlagsValue()));
					addProperty("isFormatButton", String.valueOf(flags.isFormatButton()));
					addProperty("isFormatIcon", String.valueOf(flags.isFormatIcon()));
					addProperty("isFormatPerPagingRecord", String.valueOf(flags.isFormatPerPagingRecord()));
					addProperty("isFormatURL", String.valueOf(flags.isFormatURL()));
					addProperty("isIconLabelVariable", String.valueOf(flags.isIconLabelVariable()));
					addProperty("isIconNameVariable", String.valueOf(flags.isIconNameVariable()));
					addProperty("isFormatPersistant", String.valueOf(flags.isFormatPersistent()));
					addProperty("isSuppressLabel", String.valueOf(flags.isSuppressLabel()));
					builder.end(PROPERTY_TAG);
				}

				// Display attributes are written as the raw flags value, the decoded booleans and
				// the background and foreground colour enum names.
				DisplayAttributes attrs = item.getDisplayAttributes();
				if (attrs != null) {
					propertyStart("DisplayAttributes");
					addProperty("displayAttributesFlags", String.valueOf(attrs.getDisplayAttributesFlags()));
					addProperty("isAutoExit", String.valueOf(attrs.isAutoExit()));
					addProperty("isBlink", String.valueOf(attrs.isBlink()));
					addProperty("isBold", String.valueOf(attrs.isBold()));
					addProperty("isHidden", String.valueOf(attrs.isHidden()));
					addProperty("isNoChange", String.valueOf(attrs.isNoChange()));
					addProperty("isRelevant", String.valueOf(attrs.isRelevant()));
					addProperty("isReverse", String.valueOf(attrs.isReverse()));
					addProperty("isUnderline", String.valueOf(attrs.isUnderline()));
					addProperty("backgroundColour", attrs.getBackground().name());
					addProperty("foregroundColour", attrs.getForeground().name());
					builder.end(PROPERTY_TAG);
				}
				addMarkupProperty("responseString", String.valueOf(item.getResponseString()));
				addProperty("responseKey", String.valueOf(item.getResponseKey()));
				addProperty("labelString", String.valueOf(item.getLabel()));
				addMarkupProperty("bitmapFileName", String.valueOf(item.getBitmapFileName()));
				addProperty("translationResquested", String.valueOf(item.getTranslationResquested()));
				addMarkupProperty("toolTip", String.valueOf(item.getToolTip()));
				// getProperties() is dereferenced directly, so it must return non-null here; a
				// null extended property data inside it is handled by generateExtprop, which then
				// writes nothing.
				generateExtprop(item.getProperties().getExtendedPropertyData());

				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Writes the three licence enums by name: client licence status, kernel seat type and kernel
	 * seat class.
	 */
	public void visit(LicenseInformationHint licenseInformation) {

		hintStart(EHint.eLicenseInformation);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "clientLicenseStatus");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(licenseInformation.getClientLicenseStatus().name());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "kernelSeatType");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(licenseInformation.getKernelSeatType().name());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute("name", "kernelSeatClass");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(licenseInformation.getKernelSeatClass().name());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * Records the command string carried by the hint as plain text content.
	 */
	public void visit(RunLocalSystemCommandHint hint) {

		hintStart(EHint.eRunLocalSystemCommand);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "command");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(hint.getCommand());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * Writes delay, text and pane number in that order; the delay and pane go through
	 * String.valueOf, the text is written as given.
	 */
	public void visit(UserMessageHint hint) {

		hintStart(EHint.eUserMessage);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "messageDelay");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.getMessageDelay()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "messageText");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(hint.getMessageText());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "paneNum");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.getPaneNum()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * User error, help and error messages each write their one string as a single property inside
	 * the hint item.
	 */
	public void visit(UserErrorMessageHint userErrorMessage) {

		hintStart(EHint.eUserErrorMessage);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "errorMessage");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(userErrorMessage.getErrorMessage());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	public void visit(HelpMessageHint helpMessageHint) {

		hintStart(EHint.eHelpMessage);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "helpMessage");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(helpMessageHint.getHelpMessage());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	public void visit(ErrorMessageHint errorMessageHint) {

		hintStart(EHint.eErrorMessage);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "errorMessage");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(errorMessageHint.getErrorMessage());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * The paint flag is a boolean written as true or false.
	 */
	public void visit(OutputStreamFlushedHint outputStreamFlushedHint) {

		hintStart(EHint.eOutputStreamFlushed);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "paintFlag");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(outputStreamFlushedHint.isPaintFlag()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * Records the report's page size, paging and column-width options and output type as the hint
	 * gives them. This is separate from getScreenListener, which opens a report item that stays
	 * open.
	 */
	public void visit(ReportToScreenStartsHint hint) {

		hintStart(EHint.eReportToScreenStarts);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "numberOfLines");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.getNumberOfLines()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "numberOfColumns");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.getNumberOfColumns()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "pauseBetweenPages");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.isPauseBetweenPages()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "ignoreReportColumnWidth");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.isIgnoreReportColumnWidth()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "outputType");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(hint.getOutputType());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * The file name goes through String.valueOf, so a null name is written as the text null.
	 */
	public void visit(FileDeleteHint hint) {

		hintStart(EHint.eFileDelete);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "fileName");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.getFileName()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * Calls reportFinished first, so any report item opened by a listener is written out and
	 * closed before the ReportEnds item; swapping the two calls would nest the ReportEnds item
	 * inside the report item.
	 */
	public void visit(ReportEndsHint reportEndsHint) {
		reportFinished();
		simpleHint(EHint.eReportEnds);
	}

	public void visit(PageBreakInReportHint pageBreakInReportHint) {
		simpleHint(EHint.ePageBreakInReport);
	}

	public void visit(SuspendReportHint suspendReportHint) {
		simpleHint(EHint.eSuspendReport);
	}

	public void visit(RestartReportHint restartReportHint) {
		simpleHint(EHint.eRestartReport);
	}

	/**
	 * Hints with no payload are written as empty items by simpleHint; the parameter names here do
	 * not affect the output.
	 */
	public void visit(SystemCommandStartHint clearScreen) {
		simpleHint(EHint.eSystemCommandStart);
	}

	public void visit(FileCloseHint systemCommandFinishHint) {
		simpleHint(EHint.eFileClose);
	}

	/**
	 * The access mode goes through String.valueOf and the file name is written directly.
	 */
	public void visit(FileOpenHint fileOpenHint) {

		hintStart(EHint.eFileOpen);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "accessMode");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(fileOpenHint.getAccessMode()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "fileName");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(fileOpenHint.getFileName());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	public void visit(FileErrorQueryHint fileErrorQueryHint) {
		simpleHint(EHint.eFileErrorQuery);
	}

	public void visit(SystemCommandFinishHint systemCommandFinishHint) {
		simpleHint(EHint.eSystemCommandFinish);
	}

	/**
	 * Records only the printer name for a printed report.
	 */
	public void visit(ReportToPrinterStartsHint reportToPrinterStartsHint) {
		hintStart(EHint.eReportToPrinterStarts);
		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "printer");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(reportToPrinterStartsHint.getPrinter());
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Records only the number of bytes requested.
	 */
	public void visit(FileReadHint fileReadHint) {
		hintStart(EHint.eFileRead);
		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "numberOfBytes");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(fileReadHint.getNumberOfBytes()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Writes the data as an array property named data with one indexed element per int. The first
	 * attribute made here is replaced before use; the attribute list carries both the name and
	 * type=array.
	 */
	public void visit(FileWriteHint fileWriteHint) {
		hintStart(EHint.eFileWrite);
		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "data");

		AttributesList attributeList = new AttributesList();
		attribute = new MarkupAttribute(NAME_ATTR, "data");
		attributeList.add(attribute);
		attribute = new MarkupAttribute(TYPE_ATTR, ARRAY);
		attributeList.add(attribute);
		
		builder.start(PROPERTY_TAG, attributeList);
		addArrayXmlToBuilder(fileWriteHint.getData());
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);

	}

    /**
     * Each int becomes an element whose index attribute is its position, so {7, 9} gives index 0
     * holding 7 and index 1 holding 9. A null or empty array writes empty raw markup instead,
     * leaving the enclosing property without children. Callers must already have opened the
     * property that holds the elements.
     */
    public void addArrayXmlToBuilder(int[] array) {
        if(array != null && array.length != 0) {
            for (int i = 0; i < array.length ; i++) {
                MarkupAttribute attribute = new MarkupAttribute(INDEX, i);
                builder.startWithSingleAtt(ELEMENT_TAG, attribute);
                builder.content(String.valueOf(array[i]));
                builder.end(ELEMENT_TAG);
            }
        } else {
            builder.markup(String.valueOf(""));
        }
    }
	
	public void visit(HideMainWindowHint hideMainWindowHint) {
		simpleHint(EHint.eHideMainWindow);
	}

	public void visit(CloseDownHint closeDownhint) {
		simpleHint(EHint.eCloseDown);
	}

	/**
	 * Writes service, topic and declared item count, then one DDEItemValue per name/value pair.
	 * The count is written as reported and does not depend on how many pairs follow.
	 */
	public void visit(PokeDDEItemValuesHint pokeDDEItemValuesHint) {

		hintStart(EHint.ePokeDDEItemValues);
		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "serviceName");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(pokeDDEItemValuesHint.getServiceName());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(pokeDDEItemValuesHint.getTopicName());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "numberOfItems");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(pokeDDEItemValuesHint.getNumberOfItems()));
		builder.end(PROPERTY_TAG);

		if (pokeDDEItemValuesHint.getDItemValues() != null) {
			for (DDEItemValue dItemValue : pokeDDEItemValuesHint.getDItemValues()) {
				propertyStart("DDEItemValue");
				addProperty("itemName", dItemValue.getItemName());
				addProperty("itemValue", dItemValue.getItemValue());
				builder.end(PROPERTY_TAG);
			}
		}

		builder.end(ITEM_TAG);

	}

	/**
	 * Records the reply length limit, the title, the prompt and the edit-control flags in that
	 * order.
	 */
	public void visit(PromptForInputViaMessageBoxHint promptForInputViaMessageBoxHint) {

		hintStart(EHint.ePromptForInputViaMessageBox);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "lengthAllowedForReplyString");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(promptForInputViaMessageBoxHint.getLengthAllowedForReplyString()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "titleString");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(promptForInputViaMessageBoxHint.getTitleString());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "promptString");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(promptForInputViaMessageBoxHint.getPromptString());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "flagsForTheEditControl");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(promptForInputViaMessageBoxHint.getFlagsForTheEditControl()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * The supported versions are written as the single string the hint formats.
	 */
	public void visit(GenericProtocolHint genericProtocolHint) {
		hintStart(EHint.eGenericProtocol);

		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "versions"));
		builder.content(genericProtocolHint.getVersionsAsString());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * Reverse counterpart of the generic protocol hint, using the same versions property.
	 */
	public void visit(GenericProtocolRHint genericProtocolRHint) {

		rhintStart("GenericProtocolRHint");

		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "versions"));
		builder.content(genericProtocolRHint.getVersionsAsString());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}
	
    /**
     * Writes the widget type through toString and the GUI object id through string concatenation.
     */
    public void visit(DropSourceRHint dropSourceRHint) throws HintEncoderException   {
    	rhintStart("DropSourceRHint");

		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "WidgetType"));
		builder.content(dropSourceRHint.getWidgetType().toString());
		builder.end(PROPERTY_TAG);

		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "GuiObjectId"));
		builder.content(""+dropSourceRHint.getGUIObjectId());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
    }

    /**
     * Adds the dropped data as one CSV string after the widget type and object id.
     */
    public void visit(DropTargetRHint drcTargetRHint) throws HintEncoderException  {
    	rhintStart("DropTargetRHint");
    	
		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "WidgetType"));
		builder.content(drcTargetRHint.getWidgetType().toString());
		builder.end(PROPERTY_TAG);

		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "GuiObjectId"));
		builder.content(""+drcTargetRHint.getGUIObjectId());
		builder.end(PROPERTY_TAG);
    	builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "DropData"));
		builder.content(drcTargetRHint.getDropDataAsCSVString());
		builder.end(PROPERTY_TAG);

    	builder.end(ITEM_TAG);

    }
    
    /**
     * Records the click type through its toString form.
     */
    public void visit(ClickTypeRHint clickTypeRHint) throws HintEncoderException  {
    	rhintStart("ClickTypeRHint");

		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "ClickType"));
		builder.content(clickTypeRHint.getClickType().toString());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

    }

	/**
	 * Generic text and failure-to-move messages each carry one string, written as a single
	 * property.
	 */
	public void visit(final GenericTextDisplayHint genericTextDisplayHint) {
		hintStart(EHint.eGenericTextDisplay);

		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "text"));
		builder.content(genericTextDisplayHint.getText());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	public void visit(final FailureToMoveToFieldHint failureToMoveToFieldHint) {
		hintStart(EHint.eFailureToMoveToField);

		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "message"));
		builder.content(failureToMoveToFieldHint.getMessage());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	public void visit(final EnterContractedModeHint enterContractedModeHint) {
		simpleHint(EHint.eEnterContractedMode);
	}

	public void visit(final ShowMainWindowHint showMainWindowHint) {
		simpleHint(EHint.eShowMainWindow);

	}

	public void visit(final GetLastDDEErrorHint getLastDDEErrorHint) {
		simpleHint(EHint.eGetLastDDEError);
	}

	public void visit(final EnterExpandedModeHint enterExpandedModeHint) {
		simpleHint(EHint.eEnterExpandedMode);
	}

	/**
	 * Writes the function's name, its title and whether it is global.
	 */
	public void visit(final FunctionNameHint functionNameHint) {
		hintStart(EHint.eFunctionName);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "nameOfFuntion");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(functionNameHint.getNameOfFunction());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "titleForTheFunction");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(functionNameHint.getTitleForTheFunction());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "globalFunction");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(functionNameHint.isGlobalFunction()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * The mode is written by its enum name.
	 */
	public void visit(final ChangeModeHint changeModeHint) {
		hintStart(EHint.eChangeMode);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "mode");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(changeModeHint.getMode().name());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * Identifies the field by number and paging record, then writes the new label text.
	 */
	public void visit(final LabelChangedHint labelChangedHint) {
		hintStart(EHint.eLabelChanged);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(labelChangedHint.getFieldNumber()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "pagingRecordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(labelChangedHint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "labelString");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(labelChangedHint.getLabelString());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * Records the query text and how many replies it allows.
	 */
	public void visit(final MultiStateQueryHint multiStateQueryHint) {
		hintStart(EHint.eMultiStateQuery);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "queryString");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(multiStateQueryHint.getQueryString());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "numberOfPossibleReplies");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(multiStateQueryHint.getNumberOfPossibleReplies()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * Identifies the widget by field and paging record and writes the operation and attribute
	 * through String.valueOf.
	 */
	public void visit(final WidgetOperationsHint widgetOperationsHint) {
		hintStart(EHint.eWidgetOperations);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(widgetOperationsHint.getFieldNumber()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "pagingRecordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(widgetOperationsHint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "operation");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(widgetOperationsHint.getOperation()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "widgetAttribute");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(widgetOperationsHint.getWidgetAttribute()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * Writes the topic and item count, then the item values as an array property filled by
	 * stringArrayToXML and closed here.
	 */
	public void visit(final SetDDEServerTopicDataHint setDDEServerTopicDataHint) {
		hintStart(EHint.eSetDDEServerTopicData);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(setDDEServerTopicDataHint.getTopicName());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "numberOfItems");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(setDDEServerTopicDataHint.getNumberOfItems()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "itemValues");
		MarkupAttribute attType = new MarkupAttribute("type", ARRAY);
		AttributesList list = new AttributesList();
		list.add(att);
		list.add(attType);
		builder.start(PROPERTY_TAG, list);
		stringArrayToXML(setDDEServerTopicDataHint.getItemValues());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * Writes each string as an element indexed from zero, so {"a","b"} gives index 0 holding a and
	 * index 1 holding b. A null array writes empty content; an empty array writes nothing. The
	 * caller opens and closes the surrounding property.
	 */
	private void stringArrayToXML(final String[] array) {
		if (array != null) {
			int i = 0;
			for (String item : array) {
				MarkupAttribute att = new MarkupAttribute(INDEX, i++);
				builder.startWithSingleAtt(ELEMENT_TAG, att);
				builder.content(item);
				builder.end(ELEMENT_TAG);
			}
		} else {
			builder.content("");
		}
	}

	/**
	 * Records the DDE service, topic and command text.
	 */
	public void visit(final ExecuteDDECommandHint executeDDECommandHint) {
		hintStart(EHint.eExecuteDDECommand);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "serviceName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(executeDDECommandHint.getServiceName());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(executeDDECommandHint.getTopicName());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "commandStirng");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(executeDDECommandHint.getCommandStirng());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * Identifies the field by number and paging record and writes the new bitmap file name.
	 */
	public void visit(final BitmapFilenameChangedHint bitmapFilenameChangedHint) {
		hintStart(EHint.eBitmapFilenameChanged);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(bitmapFilenameChangedHint.getFieldNumber()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "pagingRecordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(bitmapFilenameChangedHint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "fileName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(bitmapFilenameChangedHint.getFileName());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	public void visit(final RequestColumnSortInfoHint requestColumnSortInfoHint) {
		simpleHint(EHint.eRequestColumnSortInfo);
	}

	/**
	 * Writes service, topic, request identifier and item count, then the item names as an array
	 * property.
	 */
	public void visit(final RequestDDEItemDataHint requestDDEItemDataHint) {
		hintStart(EHint.eRequestDDEItemData);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "serviceName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(requestDDEItemDataHint.getServiceName());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(requestDDEItemDataHint.getTopicName());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "requestIdentifierForReturnedData");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(requestDDEItemDataHint.getRequestIdentifierForReturnedData()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "numberOfItems");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(requestDDEItemDataHint.getNumberOfItems()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "itemNames");
		MarkupAttribute attType = new MarkupAttribute("type", ARRAY);
		AttributesList list = new AttributesList();
		list.add(att);
		list.add(attType);
		builder.start(PROPERTY_TAG, list);
		stringArrayToXML(requestDDEItemDataHint.getItemNames());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * Writes the topic and item count, then the item names as an array property.
	 */
	public void visit(final DefineDDEServerTopicHint defineDDEServerTopicHint) {
		hintStart(EHint.eDefineDDEServerTopic);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(defineDDEServerTopicHint.getTopicName());
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "numberOfItems");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(defineDDEServerTopicHint.getNumberOfItems()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "itemNames");
		MarkupAttribute attType = new MarkupAttribute("type", ARRAY);
		AttributesList list = new AttributesList();
		list.add(att);
		list.add(attType);
		builder.start(PROPERTY_TAG, list);
		stringArrayToXML(defineDDEServerTopicHint.getItemNames());
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);
	}

	/**
	 * Writes seven scalar values in a fixed order, field number, flags, style, border style,
	 * title, text style and button count, then one RadioButton property per button when the list
	 * is non-null.
	 */
	public void visit(final DefineRadioButtonGroupHint defineRadioButtonGroupHint) {
		hintStart(EHint.eDefineRadioButtonGroup);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "DefineRadioButtonGroupHint");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getFieldNumber()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "DefineRadioButtonGroupHint");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getRadioButtonFlags()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "DefineRadioButtonGroupHint");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getRadioButtonStyle()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "DefineRadioButtonGroupHint");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getRadioButtonGroupBorderStyle()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "DefineRadioButtonGroupHint");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(defineRadioButtonGroupHint.getGroupTitle());
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "DefineRadioButtonGroupHint");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getTextStyle()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "DefineRadioButtonGroupHint");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(defineRadioButtonGroupHint.getNumberOfRadioButtons()));
		builder.end(PROPERTY_TAG);

		if (defineRadioButtonGroupHint.getRadioButtons() != null) {
			for (RadioButton radioButton : defineRadioButtonGroupHint.getRadioButtons()) {
				propertyStart("RadioButton");

				addProperty("lineNumber", String.valueOf(radioButton.getLineNumber()));
				addProperty("columnNumber", String.valueOf(radioButton.getColumnNumber()));
				addProperty("radioButtonLabel", String.valueOf(radioButton.getRadioButtonLabel()));
				addProperty("returnValue", String.valueOf(radioButton.getReturnValue()));

				builder.end(PROPERTY_TAG);
			}
		}

		builder.end(ITEM_TAG);
	}

    /**
     * Opens the item through the base writer instead of hintStart, so neither actionNotify nor
     * addRawHint runs for this hint. Each key becomes an element named CharacterKey holding its
     * key number and its character sequence as UTF-8 CDATA.
     */
    public void visit(KeysToCharacterSequencesHint keysToCharacterSequencesHint) {
        startElement(ITEM_TAG);
        addAttribute(EAttributeName.name, EHint.eKeysToCharacterSequences.accept(hintNaming));
        addAttribute(EAttributeName.type, HINT);

        addTextProperty("numberOfKeys", ""+keysToCharacterSequencesHint.getNumberOfKeys());

        CharacterKeys keys = keysToCharacterSequencesHint.getCharacterKeys();
        // Keys are written in the order the CharacterKeys key set yields them.
        for (int key : keys.keySet()) {
            String value = keys.get(key);

            startElement(ELEMENT_TAG);
            addAttribute(EAttributeName.name, "CharacterKey");
            addTextProperty("keyNum", String.valueOf(key));

            byte[] keyValue;
            // UTF-8 is a charset every Java platform must support, so the catch does not run in
            // practice.
            try {
                keyValue = value.getBytes("UTF-8");
                addCDataProperty("keyValue",keyValue);
            }
            catch (UnsupportedEncodingException ignore) {
            }

            endElement();
        }
        endElement();
    }

    /**
     * Writes the seven system attribute settings in a fixed order through String.valueOf.
     */
    public void visit(RedefineSystemAttributesHint redefineSystemAttributesHint) {
		hintStart(EHint.eRedefineSystemAttributes);

		MarkupAttribute att = new MarkupAttribute(NAME_ATTR, "formatAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getFormatAttributes()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "fieldAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getFieldAttributes()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "displayOnlyFieldAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getDisplayOnlyFieldAttributes()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "currentFieldAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getCurrentFieldAttributes()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "systemErrorMessageAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getSystemErrorMessageAttributes()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "helpMessageAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getHelpMessageAttributes()));
		builder.end(PROPERTY_TAG);

		att = new MarkupAttribute(NAME_ATTR, "userMessageAttributes");
		builder.startWithSingleAtt(PROPERTY_TAG, att);
		builder.content(String.valueOf(redefineSystemAttributesHint.getUserMessageAttributes()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * Reads the coordinates from the definition directly and everything else from a
	 * GraphicItemStateMachineItem loaded with it; the definition is dereferenced first, so it must
	 * be non-null. Display attributes are flattened into separate properties rather than nested.
	 */
	public void visit(final DrawGraphicsHint drawGraphicsHint) {
		hintStart(EHint.eDrawGraphics);

		IGraphicDefinition defn = drawGraphicsHint.getDefinition();
		IGraphicItem item = new GraphicItemStateMachineItem();
		item.setDefinition(defn);

		addProperty("startLineNumber", String.valueOf(defn.getStartLineNumber()));
		addProperty("startColumnNumber", String.valueOf(defn.getStartColumnNumber()));
		addProperty("endLineNumber", String.valueOf(defn.getEndLineNumber()));
		addProperty("endColumnNumber", String.valueOf(defn.getEndColumnNumber()));
		addProperty("cellPositioning", item.getCellPositioning().name());
		addProperty("displayAttributesFlags", String.valueOf(item.getDisplayAttributes().getDisplayAttributesFlags()));
		addProperty("noChange", String.valueOf(item.getDisplayAttributes().isNoChange()));
		addProperty("autoExit", String.valueOf(item.getDisplayAttributes().isAutoExit()));
		addProperty("hidden", String.valueOf(item.getDisplayAttributes().isHidden()));
		addProperty("bold", String.valueOf(item.getDisplayAttributes().isBold()));
		addProperty("blink", String.valueOf(item.getDisplayAttributes().isBlink()));
		addProperty("underline", String.valueOf(item.getDisplayAttributes().isUnderline()));
		addProperty("reverse", String.valueOf(item.getDisplayAttributes().isReverse()));
		addProperty("background", item.getDisplayAttributes().getBackground().name());
		addProperty("foreground", item.getDisplayAttributes().getForeground().name());
		addProperty("relevant", String.valueOf(item.getDisplayAttributes().isRelevant()));
		addProperty("borderStyle", String.valueOf(item.getBorderStyle()));
		addMarkupProperty("titleString", String.valueOf(item.getTitle()));
		addProperty("tagId", String.valueOf(item.getTagId()));
		addProperty("textStyle", String.valueOf(item.getTextStyle()));
		// Extended property data ends the item; null data writes nothing.
		generateExtprop(item.getProperties().getExtendedPropertyData());
		builder.end(ITEM_TAG);

	}

	public void visit(final KernelStillBusyHint kernelStillBusyHint) {
		simpleHint(EHint.eKernelStillBusy);
	}

	public void visit(final MonitorAndTraceHint monitorAndTraceHint) {
		simpleHint(EHint.eMonitorAndTrace);
	}

	public void visit(final KernelCompletedToolbarMenuHint kernelcompletedToolbarMenuHint) {
		simpleHint(EHint.eKernelCompletedToolbarMenu);
	}

	/**
	 * Decodes the menu model bytes with the platform default charset before writing them as text.
	 */
	public void visit(final ClientToImportToolbarMenuHint clientToImportToolbarMenuHint) {
		hintStart(EHint.eClientToImportToolbarMenu);

		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "menuModelData"));
		builder.content(new String(clientToImportToolbarMenuHint.getMenuModelData()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * The large toolbar bytes are decoded the same way, with the platform default charset.
	 */
	public void visit(final ClientToImportLargeToolbarHint clientToImportLargeToolbarHint) {
		hintStart(EHint.eClientToImportLargeToolbar);

		builder.startWithSingleAtt(PROPERTY_TAG, new MarkupAttribute(NAME_ATTR, "largeToolbarData"));
		builder.content(new String(clientToImportLargeToolbarHint.getLargeToolbarData()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	public void visit(final ClientReceivedLargeToolbarHint clientReceivedLargeToolbarHint) {
		simpleHint(EHint.eClientReceivedLargeToolbar);
	}

	/**
	 * Records the screen, the first and last field numbers of the range, and the paging record.
	 */
	public void visit(final ClearAllFieldsInLSHint clearAllFieldsInLSHint) {
		hintStart(EHint.eClearAllFieldsInLS);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "lsNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(clearAllFieldsInLSHint.getLsNumber()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "firstFieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(clearAllFieldsInLSHint.getFirstFieldNumber()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "lastFieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(clearAllFieldsInLSHint.getLastFieldNumber()));
		builder.end(PROPERTY_TAG);

		attribute = new MarkupAttribute(NAME_ATTR, "pagingRecordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(clearAllFieldsInLSHint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);

		builder.end(ITEM_TAG);

	}

	/**
	 * Writes a locale value as a localValue property: string values as their text, date values as
	 * the date type's enum name. It writes into whatever property is open, so it is used between
	 * propertyStart and the matching end.
	 */
	class LocaleValueVisitor implements ILocaleValueVisitor {

		@Override
		public void visit(StringLocaleValue propertyValue) {
			addProperty("localValue", propertyValue.getLocaleValue());
		}

		@Override
		public void visit(DateLocaleValue propertyValue) {
			addProperty("localValue", propertyValue.getDateType().name());

		}

	}

	/**
	 * One LocaleInformation property per entry with its type name and its value; a fresh value
	 * visitor is made for each entry. A null or empty set gives an empty item.
	 */
	public void visit(KernelLocaleInformationHint kernelLocaleInformationHint) {
		hintStart(EHint.eKernelLocaleInformation);
		LocaleInformationSet informations = kernelLocaleInformationHint.getLocaleInformationSet();
		if (informations != null && informations.size() > 0) {
			for (LocaleInformation information : informations) {
				propertyStart("LocaleInformation");

				addProperty("localeType", information.getLocaleType().name());
				LocaleValueVisitor visitor = new LocaleValueVisitor();
				information.getIVisitableLocaleValue().accept(visitor);

				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(ITEM_TAG);
	}

	/**
	 * COMMAND_END entries carry only the command type. Other entries add the menu index, and
	 * ADD_ABOUT_BOX entries also add the menu type and the item and URL descriptions.
	 */
	public void visit(ExtendedHelpMenuInfoHint extendedHelpMenuInfoHint) {
		hintStart(EHint.eExtendedHelpMenuInfo);
		ExtendedHelpMenuSet menuSet = extendedHelpMenuInfoHint.getExtendedHelpMenuSet();
		if (menuSet != null) {
			for (ExtendedHelpMenu menu : menuSet) {
				propertyStart("ExtendedHelpMenu");
				addProperty("helpCommandType", menu.getHelpCommandType().name());
				if (menu.getHelpCommandType() != EHelpCommandType.COMMAND_END) {
					addProperty("helpMenuIndex", String.valueOf(menu.getHelpMenuIndex()));

					if (menu.getHelpCommandType() == EHelpCommandType.ADD_ABOUT_BOX) {
						addProperty("helpMenuType", String.valueOf(menu.getHelpMenuType().getProperty()));
						addMarkupProperty("helpMenuItemDesc", String.valueOf(menu.getHelpMenuItemDesc()));
						addMarkupProperty("helpMenuItemURLDesc", String.valueOf(menu.getHelpMenuItemURLDesc()));
					}
				}
				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Writes request, object and paging record ids, then the method id and the input parameters.
	 * The method id is found by visiting the name, which stores it with setCurrentName, and
	 * reading it back with getCurrentName.
	 */
	public void visit(final InvokeMethodInClientHint invokeMethodInClientHint) {
		hintStart(EHint.eInvokeMethodInClient);

		addProperty("requestID", String.valueOf(invokeMethodInClientHint.getRequestID()));
		addProperty("objectID", String.valueOf(invokeMethodInClientHint.getObjectID()));
		addProperty("pagingRecordNumber", String.valueOf(invokeMethodInClientHint.getPagingRecordNumber()));

		if (invokeMethodInClientHint.getIVisitablePropertyNameType() != null) {
			invokeMethodInClientHint.getIVisitablePropertyNameType().accept(new PropertyNameTypeVisitor());
			addProperty(EAttributeName.methodID.name(), getCurrentName());
		}

		InvokeMethodInputParamSet paramSet = invokeMethodInClientHint.getInputParamSet();
		if (paramSet != null) {
			// Before each parameter value the current name is set to a running ordinal as a
			// string. Null parameters or values are skipped without using an ordinal, so params
			// [a, null, b] are named 0 and 1.
			int ordinal = 0;
			for (InvokeMethodInputParam param : paramSet) {
				if (param != null && param.getIVisitablePropertyValueType() != null) {

					setCurrentName(String.valueOf(ordinal++));
					// A failing parameter value is dropped and the loop goes on with the next one.
					try {
						param.getIVisitablePropertyValueType().accept(new PropertyValueTypeVisitor());
					} catch (Exception ignore) {
					}
				}
			}
		}
		builder.end(ITEM_TAG);

	}

	

	/**
	 * One EventInformation property per event with its object id, its identifier via the name
	 * visitor, its handling type and its default return code; each optional part is written only
	 * when non-null.
	 */
	public void visit(final EventDefinitionHint eventDefinitionHint) {
		hintStart(EHint.eEventDefinition);
		addProperty("objectID", String.valueOf(eventDefinitionHint.getObjectID()));

		EventsCollection events = eventDefinitionHint.getEventsInformation();
		if (events != null) {
			for (EventInformation event : events) {
				propertyStart("EventInformation");
				addProperty("eventObjectID", String.valueOf(event.getEventObjectID()));
				if (event.getEventIdentifier() != null) {
					event.getEventIdentifier().accept(new PropertyNameTypeVisitor());
				}

				if (event.getEventHandlingType() != null) {
					addProperty("eventHandlingType", event.getEventHandlingType().name());
				}

				if (event.getDefaultReturnCode() != null) {
					try {
						event.getDefaultReturnCode().accept(new PropertyValueTypeVisitor());
					} catch (Exception ignore) {
					}
				}

				builder.end(PROPERTY_TAG);
			}

		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Writes the return code value, then, when there is at least one output parameter, an
	 * EventResponseOutputParameters property holding each value. One value visitor serves all of
	 * them, and exceptions from individual values are dropped.
	 */
	public void visit(final EventResponseHint eventResponseHint) {
		hintStart(EHint.eEventResponse);
		PropertyValueTypeVisitor valueVisitor = new PropertyValueTypeVisitor();

		if (eventResponseHint.getEventReturnCode() != null) {
			try {
				eventResponseHint.getEventReturnCode().accept(valueVisitor);
			} catch (Exception ignore) {
			}
		}

		EventResponseOutputParameters parameters = eventResponseHint.getOutputParametersSet();
		if (parameters != null && parameters.size() != 0) {
			propertyStart("EventResponseOutputParameters");

			for (EventResponseOutputParameter parameter : parameters) {
				if (parameter.getParameter() != null) {
					try {
						parameter.getParameter().accept(valueVisitor);
					} catch (Exception ignore) {
					}
				}
			}
			builder.end(PROPERTY_TAG);

		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Null command or process types are left out; the file, arguments and folder are always
	 * written, as the text null when absent.
	 */
	public void visit(final ExecuteURLOnClientHint hint) {
		hintStart(EHint.eExecuteURLOnClient);
		ExecuteCommandList list = hint.getExecuteCommandList();
		if (list != null) {
			for (ExecuteCommandInfo info : list) {
				propertyStart("ExecuteCommandInfo");
				if (info.getExecuteCommandType() != null) {
					addProperty("executeCommandType", info.getExecuteCommandType().name());
				}

				if (info.getExecuteProcessType() != null) {
					addProperty("executeProcessType", info.getExecuteProcessType().name());
				}

				addMarkupProperty("fileTobeExecuted", String.valueOf(info.getFileTobeExecuted()));
				addMarkupProperty("commandLineArguments", String.valueOf(info.getCommandLineArguments()));
				addMarkupProperty("currentFolder", String.valueOf(info.getCurrentFolder()));

				builder.end(PROPERTY_TAG);
			}
		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Writes the block definitions inside a wrapping property only when there is at least one.
	 * Each block holds a line number and a start and end column.
	 */
	public void visit(final ClearDataHint clearDataHint) {
		hintStart(EHint.eClearData);
		BlockDefinitions definitions = clearDataHint.getBlockDefinitions();
		if (definitions != null && definitions.size() != 0) {
			propertyStart("BlockDefinitions");
			for (BlockDefinition definition : definitions) {
				propertyStart("BlockDefinitions");
				addProperty("lineNumber", String.valueOf(definition.getLineNumber()));
				addProperty("startColumnNumber", String.valueOf(definition.getStartColumnNumber()));
				addProperty("endColumnNumber", String.valueOf(definition.getEndColumnNumber()));
				builder.end(PROPERTY_TAG);
			}
			builder.end(PROPERTY_TAG);
		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Hands each non-null action to a new SetPropertyActionVisitor, which writes one property per
	 * action inside this item.
	 */
	public void visit(final SetPropertyHint hint) {
		hintStart(EHint.eSetProperty);
		SetPropertyActionsCollection props = hint.getPropertyActionCollection();
		if (props != null) {
			for (SetPropertyActions acts : props) {
				if (acts.getVisitableSetPropertyAction() != null) {
					acts.getVisitableSetPropertyAction().accept(new SetPropertyActionVisitor());
				}
			}
		}
		builder.end(ITEM_TAG);

	}

	/**
	 * Writes the command text as one property.
	 */
	public void visit(final ClientCommandHint cc) {
		hintStart(EHint.eClientCommand);

		MarkupAttribute attribute = new MarkupAttribute(NAME_ATTR, "Command");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(cc.getCommandText());
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	public void visit(final SendNextPacketHint hint) {
		simpleHint(EHint.eSendNextPacket);
	}

	/**
	 * The sequence number is turned into text by string concatenation.
	 */
	public void visit(final TransactionCompleteHint hint) {
		hintStart(EHint.eTransactionComplete);
		addProperty("transactionID", hint.getTransactionID());
		addProperty("sequenceNumber", ""+hint.getSequenceNumber());
        builder.end(ITEM_TAG);
	}
	

	/**
	 * Records the client's instance and main window handles, protocol version, flags and client
	 * type.
	 */
	public void visit(GUIEnvironmentInfoRHint guInfoRHint) throws HintEncoderException {

		MarkupAttribute attribute = null;
		
		rhintStart("GUIEnvironmentInfoRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "instanceHandle");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(guInfoRHint.getInstanceHandle()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "mainWindowHandle");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(guInfoRHint.getMainWindowHandle()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "protocolVersion");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(guInfoRHint.getProtocolVersion()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "flag");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(guInfoRHint.getFlags()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "clientType");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(guInfoRHint.getClientType()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Records the logical screen the exit request refers to.
	 */
	public void visit(ExitWindowRequestRHint exitWindowRequestRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("ExitWindowRequestRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "logicalScreenNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(exitWindowRequestRHint.getLogicalScreenNumber()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Writes dllLoad and returnValue, then a paramList property typed as an array that is opened
	 * and closed with no elements.
	 */
	public void visit(ExecuteDLLFunctionRHint executeDLLFunctionRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("ExecuteDLLFunctionRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "dllLoad");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(executeDLLFunctionRHint.getDllLoaded()));
		builder.end(PROPERTY_TAG);
		
		attribute = new MarkupAttribute(NAME_ATTR, "returnValue");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(executeDLLFunctionRHint.getReturnvalue()));
		builder.end(PROPERTY_TAG);		
		AttributesList attributeList = new AttributesList();
		attribute = new MarkupAttribute(NAME_ATTR, "paramList");
		attributeList.add(attribute);
		attribute = new MarkupAttribute(TYPE_ATTR, ARRAY);
		attributeList.add(attribute);
		
		builder.start(PROPERTY_TAG, attributeList);
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}
	
	/**
	 * Records the DDE error code and its message through String.valueOf.
	 */
	public void visit(ReturnLastDDEErrorRHint returnLastDDEErrorRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("ReturnLastDDEErrorRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "errorCode");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(returnLastDDEErrorRHint.getErrorCode()));
		builder.end(PROPERTY_TAG);		
		attribute = new MarkupAttribute(NAME_ATTR, "errorMessage");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(returnLastDDEErrorRHint.getErrormessage()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}
	
	/**
	 * Records the string returned by the local command.
	 */
	public void visit(LocalSystemCommandFinishedRHint localSystemCommandFinishedRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("LocalSystemCommandFinishedRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "commandReturnString");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(localSystemCommandFinishedRHint.getCommandReturnString()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Always writes field, paging record, click type and action, then adds properties chosen by
	 * the action. CLICK_ON_MENU gives clickOnMenuValue and menuName, HOTSPOT gives functionKey and
	 * itemText, and WITH_CHANGED_VALUE gives linkedFieldName. The same getMouseClickValue result
	 * is written as menuName, itemText or linkedFieldName depending on the action, and other
	 * actions add nothing.
	 */
	public void visit(MouseClickInsideFieldRHint mouseClickInsideFieldRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("MouseClickInsideFieldRHint");
		if (mouseClickInsideFieldRHint.getClickAction() == EClickActionType.HOTSPOT) {
			addAttribute(EAttributeName.functionKey, mouseClickInsideFieldRHint.getMouseFunctionKey());
		}
		attribute = new MarkupAttribute(NAME_ATTR, "fieldNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(mouseClickInsideFieldRHint.getFieldNumber()));
		builder.end(PROPERTY_TAG);		
		attribute = new MarkupAttribute(NAME_ATTR, "pagingRecordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(mouseClickInsideFieldRHint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);		
		attribute = new MarkupAttribute(NAME_ATTR, "clickType");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(mouseClickInsideFieldRHint.getClickType().name()));
		builder.end(PROPERTY_TAG);		
		attribute = new MarkupAttribute(NAME_ATTR, "clickAction");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(mouseClickInsideFieldRHint.getClickAction().name()));
		builder.end(PROPERTY_TAG);		

		EClickActionType clickAction = mouseClickInsideFieldRHint.getClickAction();
		if (clickAction == EClickActionType.CLICK_ON_MENU) {
			attribute = new MarkupAttribute(NAME_ATTR, EAttributeName.clickOnMenuValue.name());
			builder.startWithSingleAtt(PROPERTY_TAG, attribute);
			builder.content(String.valueOf(mouseClickInsideFieldRHint.getMouseMenuItemState()));
			builder.end(PROPERTY_TAG);
			
			attribute = new MarkupAttribute(NAME_ATTR, EAttributeName.menuName.name());
			builder.startWithSingleAtt(PROPERTY_TAG, attribute);
			builder.content(String.valueOf(mouseClickInsideFieldRHint.getMouseClickValue()));
			builder.end(PROPERTY_TAG);
			
		} 
		
		// Writes the function key both as an attribute on the open item and as a property. The
		// attribute is written right after the item opens, because attributes can only attach
		// to the current start tag.
		if (clickAction == EClickActionType.HOTSPOT) {
			attribute = new MarkupAttribute(NAME_ATTR, EAttributeName.functionKey.name());
			builder.startWithSingleAtt(PROPERTY_TAG, attribute);
			builder.content(String.valueOf(mouseClickInsideFieldRHint.getMouseFunctionKey()));
			builder.end(PROPERTY_TAG);
			
			attribute = new MarkupAttribute(NAME_ATTR, EAttributeName.itemText.name());
			builder.startWithSingleAtt(PROPERTY_TAG, attribute);
			builder.content(String.valueOf(mouseClickInsideFieldRHint.getMouseClickValue()));
			builder.end(PROPERTY_TAG);
			
		} 
	
		if(clickAction == EClickActionType.WITH_CHANGED_VALUE) {
			attribute = new MarkupAttribute(NAME_ATTR, EAttributeName.linkedFieldName.name());
			builder.startWithSingleAtt(PROPERTY_TAG, attribute);
			builder.content(String.valueOf(mouseClickInsideFieldRHint.getMouseClickValue()));
			builder.end(PROPERTY_TAG);
		}
		
		builder.end(ITEM_TAG);
	}
	

	/**
	 * Records whether iconic menus are enabled.
	 */
	public void visit(ClientOptionsRHint clientOptionsRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("ClientOptionsRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "iconicMenusEnabled");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(clientOptionsRHint.isIconicMenusEnabled()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Adds encoding and length attributes to the open item, then the payload: BINARY data as hex
	 * through addHexInfo, any other method as text decoded from US-ASCII. Two bytes 0x41 0x42 with
	 * a non-binary method give length 2 and the text AB. The item opened by rhintStart is closed
	 * with endElement.
	 */
	public void visit(DataReturnedFromFileReadRHint hint) throws HintEncoderException {
		rhintStart(EReverseHint.eDataReturnedFromFileRead.accept(rhintNaming));
		EEncodingMethod type = hint.getEncodingMethod();
		addAttribute(EAttributeName.encoding, type.name());
		byte[] bytes = hint.getEncodedBytes();
		addAttribute(EAttributeName.length, bytes.length);
		if (type == EEncodingMethod.BINARY) {
			addHexInfo("hexdata", bytes);
		} else {
			// US-ASCII is a charset every Java platform must support, so the CDATA fallback does
			// not run in practice.
			try {
			addText(new String(bytes, "US-ASCII"));
			} catch (UnsupportedEncodingException e) {
				addCData(bytes);
			}
		}
		endElement();
	}

	/**
	 * Records the login information string the client returned.
	 */
	public void visit(ReturnedLoginInformationRHint returnedLoginInformationRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("ReturnedLoginInformationRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "loginInfo");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(returnedLoginInformationRHint.getLoginInfo()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Records the clicked line and column and whether it was a double click.
	 */
	public void visit(MouseClickedOutsideRHint mouseClickedOutsideRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("MouseClickedOutsideRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "lineNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(mouseClickedOutsideRHint.getLineNumber()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "columnNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(mouseClickedOutsideRHint.getColumnNumber()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "douleClick");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(mouseClickedOutsideRHint.isDoubleClick()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Writes request, object, event object and paging record ids, then each parameter as a value
	 * property through ReverseHintVariantVisitor, in list order.
	 */
	public void visit(EventRequestRHint eventRequestRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("EventRequestRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "requestID");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(eventRequestRHint.getRequestID()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "objectID");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(eventRequestRHint.getObjectID()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "eventObjectID");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(eventRequestRHint.getEventObjectID()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "pagingRecordNumber");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(eventRequestRHint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);
		ReverseHintVariantList reverseHintVariantList = eventRequestRHint.getParameters();
		if (reverseHintVariantList != null && reverseHintVariantList.size() > 0) {
			ReverseHintVariantVisitor reverseHintVariantVisitor = new ReverseHintVariantVisitor();
			for (IReverseHintVariant reverseHintVariant : reverseHintVariantList) {
				reverseHintVariant.accept(reverseHintVariantVisitor);
			}
		}
		builder.end(ITEM_TAG);
	}
	
    /**
     * Writes either variant kind as a property named value, so both string kinds look the same in
     * the snapshot. An item must be open when it runs.
     */
    class ReverseHintVariantVisitor implements IReverseHintVariantVisitor {

        public void visit(BstringVariant bsVar) throws HintEncoderException {
        	addProperty("value", String.valueOf(bsVar.getValue()));
        }

        public void visit(WstringVariant wsVar) throws HintEncoderException {
        	addProperty("value", String.valueOf(wsVar.getValue()));
        }
    }
	
	/**
	 * Writes the request id, then the return value if present, then the parameters, all as value
	 * properties through one visitor. A reader can tell the return value from the parameters only
	 * by its position first, and only when it was non-null.
	 */
	public void visit(InvokeMethodReplyRHint invokeMethodReplyRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("InvokeMethodReplyRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "requestId");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(invokeMethodReplyRHint.getRequestId()));
		builder.end(PROPERTY_TAG);
		ReverseHintVariantVisitor reverseHintVariantVisitor = new ReverseHintVariantVisitor();
		if (invokeMethodReplyRHint.getReturnValue() != null) {
			invokeMethodReplyRHint.getReturnValue().accept(reverseHintVariantVisitor);
		}
		
		ReverseHintVariantList reverseHintVariantList = invokeMethodReplyRHint.getParameters();
		if (reverseHintVariantList != null && reverseHintVariantList.size() > 0) {
			for (IReverseHintVariant reverseHintVariant : reverseHintVariantList) {
				reverseHintVariant.accept(reverseHintVariantVisitor);
			}
		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Writes the request id, then the property value through the variant visitor when present.
	 */
	public void visit(GetPropertyReplyRHint getPropertyReplyRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("GetPropertyReplyRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "requestId");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(getPropertyReplyRHint.getRequestId()));
		builder.end(PROPERTY_TAG);
		if (getPropertyReplyRHint.getPropertyValue() != null) {
			ReverseHintVariantVisitor reverseHintVariantVisitor = new ReverseHintVariantVisitor();
			getPropertyReplyRHint.getPropertyValue().accept(reverseHintVariantVisitor);
		}
		builder.end(ITEM_TAG);
	}

	/**
	 * Records the chosen reply.
	 */
	public void visit(MultiStateQueryReplyRHint multiStateQueryReplyRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("MultiStateQueryReplyRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "reply");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(multiStateQueryReplyRHint.getReply()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	public void visit(ShutDownRequestRHint shutDownRequestRHint) throws HintEncoderException {
		simpleRHint("ShutDownRequestRHint");
	}
	
	/**
	 * Records the status error code and message.
	 */
	public void visit(GenericStatusReportRHint genericSatusReportRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("GenericStatusReportRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "errorCode");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(genericSatusReportRHint.getErrorCode()));
		builder.end(PROPERTY_TAG);		
		attribute = new MarkupAttribute(NAME_ATTR, "errorMessage");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(genericSatusReportRHint.getErrorMessage()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Writes the request id and encoding method, then an encodedBlock array property that is
	 * opened and closed with no elements.
	 */
	public void visit(ReturnDDEItemDataRHint returnDDEItemDataRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("ReturnDDEItemDataRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "requestIdentfier");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(returnDDEItemDataRHint.getRequestIdentfier()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "encodinMethod");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(returnDDEItemDataRHint.getEncodingMethod()));
		builder.end(PROPERTY_TAG);
		AttributesList attributeList = new AttributesList();
		attribute = new MarkupAttribute(NAME_ATTR, "encodedBlock");
		attributeList.add(attribute);
		attribute = new MarkupAttribute(TYPE_ATTR, ARRAY);
		attributeList.add(attribute);
		builder.start(PROPERTY_TAG, attributeList);
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Records which user function key was pressed.
	 */
	public void visit(UserDefinedFunctionKeyRHint userDefinedFunctionKeyRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("UserDefinedFunctionKeyRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "userFunctionKey");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(userDefinedFunctionKeyRHint.getUserFunctionKey()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	/**
	 * Records the DDE topic and command through String.valueOf.
	 */
	public void visit(ExecuteDDECommandRHint executeDDECommandRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("ExecuteDDECommandRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "topicName");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(executeDDECommandRHint.getTopicName()));
		builder.end(PROPERTY_TAG);
		attribute = new MarkupAttribute(NAME_ATTR, "command");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(executeDDECommandRHint.getCommand()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	public void visit(ImportToolBarMenuModelRHint importToolBarMenuModelRHint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("ImportToolBarMenuModelRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "toolbarMenuModelData");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(importToolBarMenuModelRHint.getToolbarMenuModelData()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	public void visit(EndToolbarMenuModelExportRHint endToolbarMenuModelExportRHint) throws HintEncoderException {
		simpleRHint("EndToolbarMenuModelExportRHint");
	}

	public void visit(ImportLargeToolbarMenuModelPacketRHint importLargeToolbarMenuModelPacketRHint)
			throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart("ImportLargeToolbarMenuModelPacketRHint");
		attribute = new MarkupAttribute(NAME_ATTR, "toolbarMenuModelData");
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(importLargeToolbarMenuModelPacketRHint.getToolbarMenuModelData()));
		builder.end(PROPERTY_TAG);
		builder.end(ITEM_TAG);
	}

	public void visit(SentEntireLargeToolbarMenuModelRHint sentEntireLargeToolbarMenuModelRHint) throws HintEncoderException {
		simpleRHint("SentEntireLargeToolbarMenuModelRHint");
	}

	/**
	 * The item name comes from the reverse hint enum through rhintNaming rather than from a
	 * literal.
	 */
	public void visit(BeginFileTransferRHint sentEntireLargeToolbarMenuModelRHint)
			throws HintEncoderException {
		simpleRHint(EReverseHint.eBeginFileTransfer.accept(rhintNaming));
	}

	/**
	 * Same layout as DataReturnedFromFileReadRHint: encoding and length attributes on the item,
	 * then hex for BINARY blocks or US-ASCII text otherwise.
	 */
	public void visit (FileTransferBlockRHint hint) throws HintEncoderException {
		rhintStart(EReverseHint.eFileTransferBlock.accept(rhintNaming));
		EEncodingMethod type = hint.getType();
		addAttribute(EAttributeName.encoding, type.name());
		byte[] bytes = hint.getBytes();
		addAttribute(EAttributeName.length, bytes.length);
		if (type == EEncodingMethod.BINARY) {
			addHexInfo("hexdata", bytes);
		} else {
			try {
			addText(new String(bytes, "US-ASCII"));
			} catch (UnsupportedEncodingException e) {
				addCData(bytes);
			}
		}
		endElement();

	}

	public void visit(EndFileTransferRHint hint)
			throws HintEncoderException {
		simpleRHint(EReverseHint.eEndFileTransfer.accept(rhintNaming));
	}

	/**
	 * These reverse hints are accepted but write nothing to the snapshot.
	 */
	public void visit(PagingScreenSizeInfoRHint hint)
			throws HintEncoderException {
	}

	public void visit(PublishEventRhint hint) throws HintEncoderException {
	}
	
	public void visit(ChartClickedRHint hint) throws HintEncoderException {
	}
	
	public void visit (MouseClickWithDataRHint  hint) throws HintEncoderException {
	}
	
	public void visit (UpdateInstigatorIDRHint  hint) throws HintEncoderException {
	}
	
	public void visit (TransactionStartRHint  hint) throws HintEncoderException {
	}

	/**
	 * Writes the selection as SELECTED with one VALUE per entry, then closes the item opened by
	 * rhintStart.
	 */
	public void visit (ListMultiSelectRHint hint) throws HintEncoderException {
		rhintStart(ListMultiSelectRHint.NAME);
		builder.start(ListMultiSelectRHint.SELECTED);
		for (String val : hint.getSelection()) {
			builder.start(ListMultiSelectRHint.VALUE);
			builder.content(val);
			builder.end(ListMultiSelectRHint.VALUE);			
		}
		builder.end(ListMultiSelectRHint.SELECTED);
		builder.end(ITEM_TAG);
	}
	
	/**
	 * Property names come from EAttributeName constants passed to MarkupAttribute; writes the
	 * field number and the click action's enum name.
	 */
	@Override
	public void visit(MouseClickOutsideLinkedPagingScreenRHint hint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart(EReverseHint.eMouseClickOutsideLinkedPagingScreen.accept(rhintNaming));
		attribute = new MarkupAttribute(NAME_ATTR, EAttributeName.fieldNumber);
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.getFieldNumber()));
		builder.end(PROPERTY_TAG);		
		attribute = new MarkupAttribute(NAME_ATTR, EAttributeName.clickAction);
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.getClickAction().name()));
		builder.end(PROPERTY_TAG);		
		

		builder.end(ITEM_TAG);
	}

	/**
	 * Writes the paging record number and the click action's enum name under EAttributeName
	 * constants.
	 */
	@Override
	public void visit(MouseClickIntoLinkedPagingScreenRHint hint) throws HintEncoderException {
		MarkupAttribute attribute = null;
		rhintStart(EReverseHint.eMouseClickIntoLinkedPagingScreen.accept(rhintNaming));
		attribute = new MarkupAttribute(NAME_ATTR, EAttributeName.pagingRecord);
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.getPagingRecordNumber()));
		builder.end(PROPERTY_TAG);		
		attribute = new MarkupAttribute(NAME_ATTR, EAttributeName.clickAction);
		builder.startWithSingleAtt(PROPERTY_TAG, attribute);
		builder.content(String.valueOf(hint.getClickAction().name()));
		builder.end(PROPERTY_TAG);		
		
		builder.end(ITEM_TAG);

	}

    /**
     * This object also acts as the report activation listener, so the listener calls below write
     * into the same snapshot.
     */
    public IReportActivationListener getReportActivationListener() {
        return this;
    }

	/**
	 * Opens a report item and returns without closing it. reportFinished closes it later.
	 */
	public IReportListener getPrinterListener(String printerName) {
		// Notifies and opens the printer report item; the attributes must be added while its start
		// tag is the current one.
		actionNotify();
		startElement(ITEM_TAG);
		reportOpen = true;
		addAttribute(EAttributeName.name, "printer");
		addAttribute(EAttributeName.type, "reportProperties");
		addAttribute(EAttributeName.printerName, printerName);
		return this;
	}

	/**
	 * Like getPrinterListener, opens the report item and leaves it open until reportFinished; the
	 * screen size and options are written as attributes of that item.
	 */
	public IReportListener getScreenListener(int lineCount, int columnCount, boolean pause, boolean ignoreColumnWidth,
			String outputType){
		startElement(ITEM_TAG);
		reportOpen = true;
		addAttribute(EAttributeName.name, "screen");
		addAttribute(EAttributeName.type,"reportProperties");
		addAttribute(EAttributeName.lineCount, lineCount);
		addAttribute(EAttributeName.columnCount, columnCount);
		addAttribute(EAttributeName.pause, pause);
		addAttribute(EAttributeName.ignoreColumnWidth, ignoreColumnWidth);
		addAttribute(EAttributeName.outputType, outputType);
		return this;
	}

	/**
	 * Opens a report item of type send for the target file; the caller must end with
	 * reportFinished to close it.
	 */
	public IReportListener getFileListener(String fileName, String outputType) {
		actionNotify();
		startElement(ITEM_TAG);
		reportOpen = true;
		addAttribute(EAttributeName.name, "file");
		addAttribute(EAttributeName.type, "send");
		addAttribute(EAttributeName.fileName, fileName);
		addAttribute(EAttributeName.outputType, outputType);
		return this;
	}

	/**
	 * Adds a text property to whatever element is open; during a report that is the item opened by
	 * a listener.
	 */
	public void insertPageBreak() {
		actionNotify();
		addTextProperty("reportOperation", "insert page break");
	}

	/**
	 * Report status changes are recorded as reportStatusChange properties inside the open report
	 * item.
	 */
	public void resumed() {
		actionNotify();
		addTextProperty("reportStatusChange", "resumed");
	}

	public void suspended() {
		actionNotify();
		addTextProperty("reportStatusChange", "suspended");
	}

	/**
	 * When nothing has been buffered the method writes nothing but still closes the item that
	 * the listener opened. When bytes were buffered it writes the status, the byte count and the
	 * CDATA, resets the buffer and closes the item. The item is closed once, though both the
	 * listener's caller and visit(ReportEndsHint) call this.
	 */
	public void reportFinished() {
		actionNotify();
		// Status and byteCount are written as attributes before the CDATA body is added. For 120
		// buffered bytes, byteCount is 120, and the buffer is then emptied for the next report.
		if (reportos.size() > 0) {
            addAttribute(EAttributeName.status, "finished");
			addAttribute(EAttributeName.byteCount, String.valueOf(reportos.size()));
			addCData(reportos.toByteArray());
			reportos.reset();
		} 
		// Clearing the flag after the check means only the first call after a listener ends an
		// element; later calls end nothing, so they cannot close an enclosing element.
		if (reportOpen) {
			endElement();
		}
		reportOpen = false;
	}

	/**
	 * Formats each parameter as two lowercase hex digits of its low byte followed by a space, so
	 * values 10 and 255 give "0a ff ". Masking with 0xFF keeps the low eight bits, and taking the
	 * last two characters after a leading 0 pads single digits. An empty parameter list gives an
	 * empty string.
	 */
	private String getHexBytes(AnsiParameters params) {
		String hexBytes = "";
		for (AnsiParameter ap : params) {

			String val = "0" + Integer.toHexString(ap.getValue() & 0xFF);
			val = "" + val.substring(val.length() - 2);
			hexBytes = hexBytes + val + " ";
		}
		return hexBytes;
	}

	/**
	 * Writes one operation item holding the function name and the parameters as hex; the ANSI
	 * cursor, erase and unknown-sequence callbacks use it.
	 */
	public void writeItem(String name, AnsiParameters params) {
		startElement(ITEM_TAG);
		addAttribute(EAttributeName.name, "operation");
		addAttribute(EAttributeName.type, "type");
		writeTextProperty("function", name);
		writeTextProperty("args", getHexBytes(params));
		endElement();

	}

	/**
	 * Writes a complete named text property through the base writer, so it nests inside items
	 * opened by startElement.
	 */
	public void writeTextProperty(String name, String value) {
		startElement(PROPERTY_TAG);
		addAttribute(EAttributeName.name, name);
		addText(value);
		endElement();

	}

	/**
	 * Each cursor and erase callback notifies, then writes one operation item named after its
	 * sequence.
	 */
	public void cursorDown(AnsiParameters params) {
		actionNotify();
		writeItem("CursorDown", params);
	}

	public void cursorLeft(AnsiParameters params) {
		actionNotify();
		writeItem("CursorLeft", params);
	}

	public void cursorRight(AnsiParameters params) {
		actionNotify();
		writeItem("CursorRight", params);
	}

	public void cursorUp(AnsiParameters params) {
		actionNotify();
		writeItem("CursorUp", params);
	}

	public void eraseScreen(AnsiParameters params) {
		actionNotify();
		writeItem("EraseScreen", params);
	}

	public void eraseToEndOfLine(AnsiParameters params) {
		actionNotify();
		writeItem("EraseToEndOfLine", params);
	}

	/**
	 * Writes the byte as two hex digits. Integer.toHexString sign-extends negative bytes, so -1
	 * gives ffffffff, and keeping the last two characters yields ff; 5 gives 5, padded to 05.
	 */
	public void processByte(byte b) {
		startElement(ITEM_TAG);
		addAttribute(EAttributeName.name, "byte value");
		addAttribute(EAttributeName.type, "type");
		String val = "0" + Integer.toHexString(b);
		val = val.substring(val.length() - 2) + "";
		writeTextProperty("hexValue", val);
		endElement();

	}

	/**
	 * The first parameter is written as Line and the second as Column. Further parameters are
	 * ignored, and a missing one is left out.
	 */
	public void setCursorPosition(AnsiParameters params) {
		actionNotify();
		startElement(ITEM_TAG);
		addAttribute(EAttributeName.name, "operation");
		addAttribute(EAttributeName.type, "type");
		writeTextProperty("function", "SetCursorPosition");
		int idx = 0;
		for (AnsiParameter p : params) {
			switch (idx++) {
			case 0:
				writeTextProperty("Line", "" + p.getValue());
				break;
			case 1:
				writeTextProperty("Column", "" + p.getValue());
				break;
			}
		}
		endElement();
	}

	/**
	 * Up to three parameters map by position to TextAttribute, ForegroundColour and
	 * BackgroundColour; extra ones are ignored.
	 */
	public void setGraphicRendition(AnsiParameters params) {
		actionNotify();
		startElement(ITEM_TAG);
		addAttribute(EAttributeName.name, "operation");
		addAttribute(EAttributeName.type, "type");
		writeTextProperty("function", "SetGraphicRendition");
		int idx = 0;
		for (AnsiParameter p : params) {
			switch (idx++) {
			case 0:
				writeTextProperty("TextAttribute", "" + p.getValue());
				break;
			case 1:
				writeTextProperty("ForegroundColour", "" + p.getValue());
				break;
			case 2:
				writeTextProperty("BackgroundColour", "" + p.getValue());
				break;
			}
		}
		endElement();
	}

	/**
	 * Unknown sequences are recorded like known ones, by name and hex parameters; the final byte
	 * is not written.
	 */
	public void unknownSequence(AnsiParameters params, byte lastByte) {
		actionNotify();
		writeItem("UnknownSequence", params);
	}


	/**
	 * isAccumulate always returns false, and setAccumulate, endOfData and accumulate do nothing.
	 */
	public boolean isAccumulate() {
		return false;
	}

	public void setAccumulate(boolean accumulate) {	}

	public void endOfData() {		
	}

	public void accumulate(byte b) {
		
	}
	/**
	 * A bytesRemoved of 0 marks the block as negotiation; any other count marks it cleaned and
	 * records that count, so 3 gives byteCount 3. The whole buffer is written as hex text in both
	 * cases.
	 */
	@Override
	public void writeTelnetElement(byte[] buffer, int bytesRemoved) {
		actionNotify();
        startElement(ITEM_TAG);
		addAttribute(EAttributeName.name, "Telnet");
		if (bytesRemoved == 0) {
			addAttribute(EAttributeName.type, "negotiation");
		}
		else {
			addAttribute(EAttributeName.type, "cleaned");
			addAttribute(EAttributeName.byteCount, String.valueOf(bytesRemoved));

		}
		addText(toHexString(buffer));
        endElement();
     
	}

	@Override
	public int getVersion() {
		return version ;
	}

	/**
	 * Stores the sequence twice, as a hexValue attribute and as raw CDATA, so readers can use
	 * either form.
	 */
	@Override
	public void characterSequence(byte[] bytes) {
		actionNotify();
		String hexString = toHexString(bytes);
        startElement(EElementName.ANSISequence);
        addAttribute(EAttributeName.name, EAttributeName.textdata.name());
        addAttribute(EAttributeName.hexValue, hexString);
        addCData(bytes);      
        endElement();		
	}			

	/**
	 * Writes nothing itself: each name kind becomes a string stored through setCurrentName. Long
	 * names use their number, byte names their enum name, and string names are stored as given.
	 * Callers that need the name read it back with getCurrentName.
	 */
	class PropertyNameTypeVisitor implements IPropertyNameTypeVisitor {

		@Override
		public Object visit(LongPropertyName propertyName) {
			setCurrentName(String.valueOf(propertyName.getPropertyName()));
			return null;
		}

		@Override
		public Object visit(BytePropertyName propertyName) {
			setCurrentName(propertyName.getPropertyName().name());
			return null;
		}

		@Override
		public Object visit(StringPropertyName propertyName) {
			setCurrentName(propertyName.getPropertyName());
			return null;
		}
	}

	/**
	 * Writes each value as a wrapper property holding one dataValue child. Numeric kinds use
	 * addProperty and the two string kinds use addMarkupProperty. Each visit opens and closes its
	 * own wrapper inside whatever element is current.
	 */
	class PropertyValueTypeVisitor implements IPropertyValueTypeVisitor {

		@Override
		public void visit(BytePropertyValue propertyValue) {
			propertyStart("BytePropertyValue");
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
			propertyStart("WordPropertyValue");
			addProperty("dataValue", String.valueOf(propertyValue.getPropertyValue()));
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(BStringPropertyValue propertyValue) {
			propertyStart("BStringPropertyValue");
			addMarkupProperty("dataValue", String.valueOf(propertyValue.getPropertyValue()));
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(WStringPropertyValue propertyValue) {
			propertyStart("WordPropertyValue");
			addMarkupProperty("dataValue", String.valueOf(propertyValue.getPropertyValue()));
			builder.end(PROPERTY_TAG);
		}
	}

	/**
	 * Writes one property per set-property action, named after the action kind, with its tokens
	 * nested inside. Each visit opens and closes its own properties, so the hint item is balanced
	 * afterwards.
	 */
	class SetPropertyActionVisitor implements ISetPropertyActionVisitor {

		@Override
		public void visit(PropertySetValueAction propertyAction) {
			// Nesting runs action, then widget token, then one PropertyTokenItem per token item;
			// names and values are written through fresh name and value visitors, and tokens
			// without data are skipped.
			propertyStart("PropertySetValueAction");
			addProperty("segmentLength", String.valueOf(propertyAction.getSegmentLength()));
			PropertySetValueWidgetTokens widgetTokens = propertyAction.getWidgetTokens();
			for (PropertySetValueWidgetToken widgetToken : widgetTokens) {
				propertyStart("PropertySetValueWidgetToken");
				addProperty("fieldTagID", String.valueOf(widgetToken.getFieldTagID()));
				addProperty("pagingNo", String.valueOf(widgetToken.getPagingNo()));

				PropertySetValuePropertyTokens propertyTokens = widgetToken.getPropertyTokens();
				for (PropertySetValuePropertyToken propertyToken : propertyTokens) {
					PropertyTokenData data = propertyToken.getPropertyTokenData();
					if (data != null) {
						PropertyTokenItems items = data.getPTokenItems();
						for (PropertyTokenItem item : items) {
							propertyStart("PropertyTokenItem");
							if (item.getIVisitablePropertyNameType() != null) {
								item.getIVisitablePropertyNameType().accept(new PropertyNameTypeVisitor());
							}
							if (item.getIVisitablePropertyValueType() != null) {
								item.getIVisitablePropertyValueType().accept(new PropertyValueTypeVisitor());
							}
							builder.end(PROPERTY_TAG);
						}
					}
				}
				builder.end(PROPERTY_TAG);
			}
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(PropertyDefineStyleAction propertyAction) {
			// Each style token holds its name and one PropertyDefineStyleItemToken per item with
			// length, status and data.
			propertyStart("PropertyDefineStyleAction");
			addMarkupProperty("segmentLength", String.valueOf(propertyAction.getSegmentLength()));
			PropertyDefineStyleTokens styleTokens = propertyAction.getStyleTokens();
			for (PropertyDefineStyleToken styleToken : styleTokens) {
				propertyStart("PropertyDefineStyleToken");
				addMarkupProperty("styleName", styleToken.getStyleName());
				PropertyDefineStyleItemTokens styleItemTokens = styleToken.getStyleItemTokens();
				for (PropertyDefineStyleItemToken styleItemToken : styleItemTokens) {
					propertyStart("PropertyDefineStyleItemToken");

					addProperty("propertyLength", String.valueOf(styleItemToken.getPropertyLength()));
					addProperty("propertyStatus", String.valueOf(styleItemToken.getPropertyStatus()));
					addMarkupProperty("propertyData", String.valueOf(styleItemToken.getPropertyData()));
					builder.end(PROPERTY_TAG);
				}
				builder.end(PROPERTY_TAG);
			}
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(PropertySetDefaultAction propertyAction) {

			// The property mask is written as hex through Long.toHexString, so a mask of 255
			// appears as ff and a negative mask as sixteen hex digits.
			propertyStart("PropertySetDefaultAction");
			PropertySetDefaultWidgetTokens defaultWidgetTokens = propertyAction
					.getDefaultWidgetTokens();
			for (PropertySetDefaultWidgetToken defaultWidgetToken : defaultWidgetTokens) {
				propertyStart("PropertySetDefaultWidgetToken");
				addProperty("fieldTagID", String.valueOf(defaultWidgetToken.getFieldTagID()));
				addProperty("pagingRecordNumber", String.valueOf(defaultWidgetToken.getPagingRecordNumber()));
				addProperty("extraData", String.valueOf(defaultWidgetToken.getExtraData()));
				addProperty("objectTypeFlags", String.valueOf(defaultWidgetToken.getObjectTypeFlags()));
				addProperty("propertyMask", Long.toHexString(defaultWidgetToken.getPropertyMask()));
				
				builder.end(PROPERTY_TAG);
			}
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(PropertyDefineValueAction propertyAction) {
			// Each define-value token records its length, status and define name.
			propertyStart("PropertyDefineValueAction");
			addProperty("segmentLength", String.valueOf(propertyAction.getSegmentLength()));
			PropertyDefineValueTokens defineValueTokens = propertyAction.getDefineValueTokens();
			for (PropertyDefineValueToken defineValueToken : defineValueTokens) {
				propertyStart("PropertyDefineValueToken");
				addProperty("propLength", String.valueOf(defineValueToken.getPropLength()));
				addProperty("propStatus", String.valueOf(defineValueToken.getPropStatus()));
				addMarkupProperty("defineName", String.valueOf(defineValueToken.getDefineName()));
				builder.end(PROPERTY_TAG);
			}
			builder.end(PROPERTY_TAG);
		}

		@Override
		public void visit(PropertyGetValueAction propertyAction) {
			// The property name only sets the current name through the name visitor; no property
			// is written for it here.
			propertyStart("PropertyGetValueAction");
			addProperty("requestID", String.valueOf(propertyAction.getRequestID()));
			addProperty("fieldTagID", String.valueOf(propertyAction.getFieldTagID()));
			addProperty("pagingRecordNumber", String.valueOf(propertyAction.getPagingRecordNumber()));
			addProperty("objectTypeFlags", String.valueOf(propertyAction.getObjectTypeFlags()));
			if (propertyAction.getPropertyName() != null) {
				propertyAction.getPropertyName().accept(new PropertyNameTypeVisitor());
			}
			builder.end(PROPERTY_TAG);

		}

		@Override
		public void visit(PropertyDoneAction propertyAction) {
			// Records the done token as a single property.
			propertyStart("PropertyDoneAction");
			addProperty("doneToken", String.valueOf(propertyAction.getDoneToken()));
			builder.end(PROPERTY_TAG);
		}
	}

}
