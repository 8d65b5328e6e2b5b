/*
 * Writes a protocol session as XML, one element per kernel hint or client reply hint, by acting as
 * the visitor for every hint type and as the listener for reports, ANSI sequences and telnet data.
 * Each visit opens its element through hintStart or simpleHint, which look up the active control
 * option by the hint's label and decide whether the element, its attributes and its child elements
 * are written. hintEnd closes the element and resets the option to FullStructure. The sender
 * field, the active option and the current property name (set by the name visitor, read by the
 * value visitor) are shared state, so one hint must be finished before the next begins. Large
 * toolbar data is gathered over several hints in a buffer and parsed when the completion hint
 * arrives, and report output goes into a Report or File element that a getXxxListener call opens
 * and reportFinished closes.
 */
package com.jalleria.dradera.xml;

import com.jalleria.dradera.openclient.abstractmodel.definitions.IFormatDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IGraphicDefinition;
import com.jalleria.dradera.openclient.abstractmodel.definitions.IScreenDefinition;
import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EClickType;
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
import com.jalleria.dradera.openclient.hints.ExtraPullDownMenus;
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
import com.jalleria.dradera.openclient.hints.HelpMessageHint;
import com.jalleria.dradera.openclient.hints.HideMainWindowHint;
import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.IHintFactory;
import com.jalleria.dradera.openclient.hints.ILocaleValueVisitor;
import com.jalleria.dradera.openclient.hints.IPropertyNameTypeVisitor;
import com.jalleria.dradera.openclient.hints.IPropertyValueTypeVisitor;
import com.jalleria.dradera.openclient.hints.IRawHintFactory;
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
import com.jalleria.dradera.openclient.hints.PropertyDefineValueAction;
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
import com.jalleria.dradera.openclient.hints.UserDefinedFunctionKeys;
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
import com.jalleria.dradera.openclient.hints.reverse.ClientOption;
import com.jalleria.dradera.openclient.hints.reverse.ClientOptionList;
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
import com.jalleria.dradera.openclient.hints.reverse.IRHintFactory;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.XMLStreamWriter;

/**
 * Version 2 of the session writer schema. The element helpers it calls (startElement,
 * addAttribute, addCData, addTextProperty, getActive, actionNotify and others) come from
 * DRADERASessionSchema and write to the XMLStreamWriter passed in at construction.
 */
public class DRADERASessionSnapshot2 extends DRADERASessionSchema {

	/**
	 * Value written in the sender attribute for hints from the kernel. CLIENT below is the value
	 * used for reverse hints from the client.
	 */
	private static final String KERNEL = "kernel";

	private static final String CLIENT = "client";

	/**
	 * Schema version that getVersion reports for this writer. It is fixed and separate from the
	 * protocol version, which a DradeRaStartup hint can change.
	 */
	private static final int version = 2;

	/**
	 * Sender of the hint being written, either KERNEL or CLIENT. hintStart and simpleHint set it,
	 * and addEmptyElement and generatePropertyMaskData read it later, so it must be set before
	 * either of those runs for a hint.
	 */
	private String sender;

	/**
	 * Collects the chunks of a large toolbar transfer. Each ClientToImportLargeToolbar hint
	 * appends its bytes, and ClientReceivedLargeToolbar parses the whole buffer and then empties
	 * it. The 16384 is only a starting capacity; the stream grows as needed.
	 */
	private ByteArrayOutputStream toolbarDataBuffer = new ByteArrayOutputStream(16384);

	/**
	 * True while a Report or File element opened by a getXxxListener call is still open.
	 */
	private boolean reportOpen;

	/**
	 * Uses the protocol version given by the caller instead of the shared configuration value. The
	 * writer starts writing only when visit or listener calls arrive.
	 */
	public DRADERASessionSnapshot2(XMLStreamWriter xsw, int protocolVersion) {
		super(xsw, protocolVersion);
	}

	/**
	 * Takes the protocol version from the shared XMLSchemaConfig instance at construction. A
	 * DradeRaStartup hint can replace it later.
	 */
	public DRADERASessionSnapshot2(XMLStreamWriter xsw) {
		this(xsw, XMLSchemaConfig.getInstance().getProtocol());
	}

	/**
	 * Kernel hints are named through hintNaming and marked as not reverse, so the element gets the
	 * "Kernel hint - " label and the kernel sender.
	 */
	protected void hintStart(EHint hint) {

		hintStart(hint.accept(hintNaming), false);

	}

	/**
	 * Reverse hints are named through rhintNaming and marked as reverse, so the element gets the
	 * "Client hint - " label and the client sender.
	 */
	protected void hintStart(EReverseHint hint) {

		hintStart(hint.accept(rhintNaming), true);

	}

	/**
	 * Shared start of a full hint element. It chooses the direction, finds the control option for
	 * the hint's label, and writes the element with its standard attributes. A null isReverse
	 * means the caller does not know the direction, as in the exception handlers.
	 */
	private void hintStart(String name, Boolean isReverse) {

		// When the direction is unknown, it is found by name: if "e" plus the name matches an
		// EReverseHint constant, the hint counts as a client hint. For example a name of ClickType
		// matches eClickType and becomes a client hint.
		if (isReverse == null) {
			try {
				isReverse = false;
				// Enum.valueOf never returns null and throws IllegalArgumentException for an
				// unknown name, so a name with no matching constant ends in the catch block with
				// isReverse still set to false, and the hint is treated as a kernel hint.
				isReverse = EReverseHint.valueOf("e"+name) != null ? true : false;
			} catch (Exception e1) {
				
			}
		}

		// The prefix must match the labels that getActive looks up, so a kernel hint and a reverse
		// hint with the same name can have different control options. The hintType string is
		// passed to startElement with the name.
		String prefix = isReverse ? "Client hint - " : "Kernel hint - ";
		String hintType = isReverse ? "rhint" : "hint";
		
		// The option found here stays in activeControlOption for the whole hint, and every visit
		// method checks it to decide which attributes and child elements to write. hintEnd resets
		// it.
		activeControlOption = getActive(prefix + name);

		actionNotify();

		// When the option does not require the hint element, nothing is written and the sender
		// field keeps its old value. The visit method's later addAttribute and startElement calls
		// still run, and the option's own flags decide what they write.
		if (activeControlOption.isHintElementRequired()) {

			startElement(name, hintType);

			// The controlOption attribute is written only for reduced options, so a reader can
			// tell that attributes or children were left out. FullStructure elements carry no such
			// attribute.
			if (!activeControlOption.isFullStructure()) {
				addAttribute(EAttributeName.controlOption, activeControlOption.name());
			}
			// The sender is stored before any attribute is written because addEmptyElement and
			// generatePropertyMaskData read it later for nested elements of the same hint.
			this.sender = isReverse ? CLIENT : KERNEL;

			// sender and timeref go onto the element before addRawHint because XML attributes must
			// be written before any content of the element. The timeref attribute appears only
			// when timing is turned on.
			if (activeControlOption.isAttributeRequired()) {
				addAttribute(EAttributeName.sender, this.sender);
				if (isShowTiming()) {
					addAttribute(EAttributeName.timeref, String.valueOf(getTimeReference()));
				}

				addRawHint();
			}
		}

	}

	/**
	 * Writes a hint that carries no data as one element. The element may be empty or
	 * open-and-closed, depending on timing and raw-data settings in addEmptyElement. No hintEnd is
	 * needed because nothing is left open, but the active option is not reset either.
	 */
	protected void simpleHint(EHint hint) {

		activeControlOption = getActive("Kernel hint - " + hint.accept(hintNaming));

		actionNotify();
		if (activeControlOption.isHintElementRequired()) {

			actionNotify();

			this.sender = KERNEL;

			// The name is the same one hintNaming gives for the label lookup above.
			// addEmptyElement here is this class's override, so sender, timeref and raw data
			// follow the same rules as for full hints.
			addEmptyElement(hint.accept(hintNaming));

			if (!activeControlOption.isFullStructure()) {
				addAttribute(EAttributeName.controlOption, activeControlOption.name());
			}
		}
	}

	/**
	 * Same as the kernel form, but labels the element as a client hint and sets the client sender.
	 * It is used for reverse hints that carry no data.
	 */
	protected void simpleHint(EReverseHint hint) {

		activeControlOption = getActive("Client hint - " + hint.accept(rhintNaming));

		actionNotify();
		if (activeControlOption.isHintElementRequired()) {

			actionNotify();

			this.sender = CLIENT;

			addEmptyElement(hint.accept(rhintNaming));

			if (!activeControlOption.isFullStructure()) {
				addAttribute(EAttributeName.controlOption, activeControlOption.name());
			}
		}
	}

	/**
	 * Writes an empty element that still carries the current sender. When timing or raw hint data
	 * is required, it writes a start and end tag instead, because raw hint data is content and a
	 * true empty element cannot hold any.
	 */
	@Override
	public void addEmptyElement(String name) {

		// StAX allows attributes to follow writeEmptyElement, so the sender attribute written
		// after super.addEmptyElement still goes onto the new element.
		if (!isShowTiming() && !isRawHintDataRequired()) {
			super.addEmptyElement(name);
			if (activeControlOption.isAttributeRequired()) {
				this.addAttribute(EAttributeName.sender, this.sender);
				if (isShowTiming()) {
					this.addAttribute(EAttributeName.timeref, String.valueOf(getTimeReference()));
				}
			}
		} else {
			// The element is opened, given its attributes, filled with raw data and closed in one
			// step, so the caller never sees it open. Callers such as the SetProperty
			// default-values visitor therefore get a closed child each time.
			startElement(name);
			if (activeControlOption.isAttributeRequired()) {
				this.addAttribute(EAttributeName.sender, this.sender);
				if (isShowTiming()) {
					this.addAttribute(EAttributeName.timeref, String.valueOf(getTimeReference()));
				}
				addRawHint();
			}
			endElement();
		}
	}

	/**
	 * Closes the element only when hintStart opened one, so the element depth stays balanced when
	 * the option suppresses the hint. It must follow every hintStart, including those whose visit
	 * method writes nothing else.
	 */
	protected void hintEnd() {
		if (activeControlOption.isHintElementRequired()) {
			endElement();
		}
		// Resetting to FullStructure means report, ANSI and telnet output between hints is never
		// filtered by the last hint's option.
		activeControlOption = EControlOptions.FullStructure;
	}

	// /////// IErrorListener ///////////

	@Override
	public void exception(HintFactoryException e) {

		// The hint that failed to decode is written with its name and no known direction, so
		// hintStart works out the direction from the name. The element is marked as a decoding
		// error and carries the raw bytes, and then the base class handles the exception.
		hintStart(e.getHintName(), null);

		// The status attribute marks the element as a decoding error, so a reader can tell it
		// apart from a hint that decoded correctly.
		addAttribute(EAttributeName.status, "decodingError");

		addRawHint();

		super.exception(e);

		// hintEnd closes the element only when hintStart opened one, and resets the active option.
		hintEnd();
	}

	/**
	 * Encoding failures give no hint name, so the name is taken from the raw hint factory in use.
	 * A kernel factory is named through hintNaming and a reverse factory through rhintNaming, and
	 * then the same error element is written as for a decoding failure.
	 */
	@Override
	public void exception(HintEncoderException e) {

		IRawHintFactory hf = getRawHintFactory();

		String hintName = null;
		// The factory type decides which naming visitor applies. hintStart is still called with a
		// null direction, so the final kernel or client choice comes from the name lookup.
		if (hf instanceof IHintFactory) {
			hintName = ((IHintFactory) hf).getHint().accept(hintNaming);
		} else if (hf instanceof IRHintFactory) {
			hintName = ((IRHintFactory) hf).getReverseHint().accept(rhintNaming);
		}

		hintStart(hintName, null);

		addAttribute(EAttributeName.status, "decodingError");

		addRawHint();

		super.exception(e);

		hintEnd();
	}

	// ////// IHint visitors //////////

	@Override
	public void visit(AboutBoxHint aboutBox) {
		hintStart(EHint.eAboutBox);
		addCData(aboutBox.getText());
		hintEnd();
	}

	@Override
	public void visit(ClearScreenHint clearScreen) {
		// The clear-screen hint carries no data, so it is written as a single element through
		// simpleHint and has no hintEnd.
		simpleHint(EHint.eClearScreen);
	}

	/**
	 * Writes the list box's field, record, row count and column count as attributes. When child
	 * elements are wanted, each column follows as its own Column element with its title as CDATA.
	 */
	@Override
	public void visit(DefineListColumnsHint defineListColumns) {

		hintStart(EHint.eDefineListColumns);

		addAttribute(EAttributeName.fieldNumber, String.valueOf(defineListColumns.getFieldNumber()));
		addAttribute(EAttributeName.recordNumber, String.valueOf(defineListColumns.getRecordNumber()));
		addAttribute(EAttributeName.rowCount, String.valueOf(defineListColumns.getListBoxArraySize()));

		IColumnDefinitions definitions = defineListColumns.getColumnDefinitions();

		// A null definition set counts as zero columns, so the columnCount attribute is always
		// present even when no Column children follow.
		addAttribute(EAttributeName.columnCount, String.valueOf((definitions != null ? definitions.size() : 0)));

		if (activeControlOption.isChildElementRequired() && (definitions != null) && (definitions.size() > 0)) {

			// The loop casts the interface to the concrete ColumnDefinitions to iterate it, so any
			// other IColumnDefinitions implementation here would throw ClassCastException.
			for (IColumnDefinition cd : (ColumnDefinitions) definitions) {

				startElement(EElementName.Column);
				addAttribute(EAttributeName.type, cd.getType().name());
				addAttribute(EAttributeName.displayLength, String.valueOf(cd.getDisplayLength()));
				addAttribute(EAttributeName.fieldLength, String.valueOf(cd.getFieldLength()));
				addAttribute(EAttributeName.alignment, cd.getAlignment().name());
				addAttribute(EAttributeName.widgetType, cd.getWidgetType().name());
				addCData(cd.getTitle());
				endElement();
			}
		}

		hintEnd();
	}

	@Override
	public void visit(DradeRaStartupHint dradeRaStartup) {
		// The protocol version is set before the element is opened, so the protocolVersion
		// attribute and all later hints use the version the startup hint announces rather than the
		// one given at construction.
		this.setProtocolVersion(dradeRaStartup.getHintVersion());
		hintStart(EHint.eDradeRaStartup);
		addAttribute(EAttributeName.rowCount, String.valueOf(dradeRaStartup.getNumLines()));
		addAttribute(EAttributeName.columnCount, String.valueOf(dradeRaStartup.getNumCols()));
		addAttribute(EAttributeName.protocolVersion, String.valueOf(this.getProtocolVersion()));
		hintEnd();
	}

	@Override
	public void visit(EndTopLevelHint endTopLevel) {
		hintStart(EHint.eEndTopLevel);
		addAttribute(EAttributeName.logicalScreenNumber, String.valueOf(endTopLevel.getLsNum()));
		hintEnd();
	}

	@Override
	public void visit(DisableBackTabHint disableBackTab) {
		hintStart(EHint.eDisableBackTab);
		addAttribute(EAttributeName.fieldNumber, String.valueOf(disableBackTab.getFieldNumber()));
		hintEnd();
	}

	@Override
	public void visit(EnableBackTabHint enableBackTab) {
		hintStart(EHint.eEnableBackTab);
		addAttribute(EAttributeName.fieldNumber, String.valueOf(enableBackTab.getFieldNumber()));
		hintEnd();
	}

	@Override
	public void visit(WaitingForInputHint waitingForInput) {
		simpleHint(EHint.eWaitingForInput);

	}

	@Override
	public void visit(EndOfLogicalScreenHint endOfLogicalScreen) {

		hintStart(EHint.eEndOfLogicalScreen);
		addAttribute(EAttributeName.logicalScreenNumber, String.valueOf(endOfLogicalScreen.getLsNum()));
		hintEnd();

	}

	@Override
	public void visit(LSToLSUpdateHint lsToLSUpdate) {
		hintStart(EHint.eLSToLSUpdate);
		addAttribute(EAttributeName.logicalScreenNumber, String.valueOf(lsToLSUpdate.getLsNumber()));
		hintEnd();
	}

	@Override
	public void visit(SetHelpFileHint setHelpFile) {
		hintStart(EHint.eSetHelpFile);
		addText(String.valueOf(setHelpFile.getText()));
		hintEnd();
	}

	@Override
	public void visit(ChangeFieldDisplayHint changeFieldDisplay) {

		hintStart(EHint.eChangeFieldDisplay);
		addAttribute(EAttributeName.fieldNumber, String.valueOf(changeFieldDisplay.getFieldNum()));
		addAttribute(EAttributeName.recordNumber, String.valueOf(changeFieldDisplay.getPageRecNum()));
		// The display attribute is written as four uppercase hex digits padded with zeros; for
		// example 26 becomes 001A.
		addAttribute(EAttributeName.displayAttributes, String.format("%04X", changeFieldDisplay.getDisplayAttribute()));

		// Add display atribute details in seperate element it is activated

		if (activeControlOption.isChildElementRequired()) {
			// The detail element decodes the same value again through DisplayAttributes, so the
			// attribute and the child element always describe the same number.
			startElement(EElementName.DisplayAttributes);
			DisplayAttributes da = new DisplayAttributes(changeFieldDisplay.getDisplayAttribute());

			// A relevant attribute set is written as separate flags and colour names. Otherwise
			// only the palette flag and palette index are written, because the colour and style
			// flags do not apply.
			if (da.isRelevant()) {

				// Display RGB

				addAttribute(EAttributeName.isRelevant, da.isRelevant());
				addAttribute(EAttributeName.isPalette, da.isPalette());
				addAttribute(EAttributeName.isNoChange, da.isNoChange());
				addAttribute(EAttributeName.isAutoExit, da.isAutoExit());
				addAttribute(EAttributeName.isHidden, da.isHidden());
				addAttribute(EAttributeName.isBold, da.isBold());
				addAttribute(EAttributeName.isBlink, da.isBlink());
				addAttribute(EAttributeName.isUnderline, da.isUnderline());
				addAttribute(EAttributeName.isReverse, da.isReverse());
				addAttribute(EAttributeName.bgColor, da.getBackground().name());
				addAttribute(EAttributeName.fgColor, da.getForeground().name());

			} else {

				// palette index

				addAttribute(EAttributeName.isRelevant, da.isRelevant());
				addAttribute(EAttributeName.isPalette, da.isPalette());
				addAttribute(EAttributeName.paletteIndex, da.getPaletteIndex());
			}

			endElement();
		}

		hintEnd();
	}

	@Override
	public void visit(ChangeFieldDataHint changeFieldData) {
		hintStart(EHint.eChangeFieldData);
		addAttribute(EAttributeName.fieldNumber, String.valueOf(changeFieldData.getFieldNum()));
		addAttribute(EAttributeName.recordNumber, String.valueOf(changeFieldData.getPageRecNum()));
		addText(changeFieldData.getNewFieldValue());
		hintEnd();
	}

	@Override
	public void visit(RequestLoginInfoHint requestLoginInfo) {
		hintStart(EHint.eRequestLoginInfo);
		addText(requestLoginInfo.getLoginSeed());
		hintEnd();
	}

	@Override
	public void visit(ResizeWindowHint resizeWindow) {
		hintStart(EHint.eResizeWindow);
		addAttribute(EAttributeName.rowCount, String.valueOf(resizeWindow.getNumLines()));
		addAttribute(EAttributeName.columnCount, String.valueOf(resizeWindow.getNumCols()));
		hintEnd();
	}

	@Override
	public void visit(SendSQLLockStatusHint sendSQLLockStatus) {
		hintStart(EHint.eSendSQLLockStatus);
		addAttribute(EAttributeName.status, sendSQLLockStatus.getLockStatus().name());
		addAttribute(EAttributeName.fileName, sendSQLLockStatus.getLockedFileName());
		hintEnd();
	}

	@Override
	public void visit(ExecuteDLLFunctionHint executeDLLFunction) {
		hintStart(EHint.eExecuteDLLFunction);
		// parameterCount comes from the hint's size and is written even when child elements are
		// suppressed, so a reader still knows how many parameters there were.
		addAttribute(EAttributeName.parameterCount, String.valueOf(executeDLLFunction.size()));

		if (activeControlOption.isChildElementRequired()) {
			if (executeDLLFunction.size() != 0) {
				// Parameters are indexed from zero in the order the hint yields them, so the first
				// string gets index 0.
				int ordinal = 0;
				for (String s : executeDLLFunction) {
					startElement(EElementName.Parameter);
					addAttribute(EAttributeName.index, String.valueOf(ordinal++));
					addText(s);
					endElement();
				}
			}
		}

		hintEnd();
	}

	@Override
	public void visit(OptimizedDLLFunctionHint optimizedDLLFunction) {
		// The definitions are fetched before the element opens. The loop does not check them for
		// null, so the hint must supply a definition set whenever child elements are wanted.
		ParamDefinitions paramDefinitions = optimizedDLLFunction.getParamDefinitions();
		hintStart(EHint.eOptimizedDLLFunction);
		addAttribute(EAttributeName.functionDefinition, String.valueOf(optimizedDLLFunction.getDllFunctionDefinition()));
		addAttribute(EAttributeName.parameterCount, String.valueOf(optimizedDLLFunction.getNumParams()));
		addAttribute(EAttributeName.parameterTypeCount, String.valueOf(optimizedDLLFunction.getNumParamTypes()));

		if (activeControlOption.isChildElementRequired()) {
			for (ParamDefinition param : paramDefinitions) {
				startElement(EElementName.Parameter);
				addAttribute(EAttributeName.type, param.getParamType().name());
				addAttribute(EAttributeName.length, String.valueOf(param.getParamLength()));
				addText(param.getParamValue());
				endElement();
			}
		}

		hintEnd();
	}

	@Override
	public void visit(FieldVisitOrderHint fieldVisitOrder) {

		FieldVisitItems fieldVisitItems = fieldVisitOrder.getFieldVisitItems();
		hintStart(EHint.eFieldVisitOrder);

		if (activeControlOption.isChildElementRequired()) {
			if (fieldVisitItems != null) {
				// Here fieldCount is written only together with the Field children, so a reduced
				// option that drops children also drops the count.
				addAttribute(EAttributeName.fieldCount, String.valueOf(fieldVisitItems.size()));

				for (FieldVisitItem fieldVisitItem : fieldVisitItems) {
					startElement(EElementName.Field);

					addAttribute(EAttributeName.fieldNumber, String.valueOf(fieldVisitItem.getFieldNumber()));
					addAttribute(EAttributeName.recordNumber, String.valueOf(fieldVisitItem.getPagingRecordNumber()));

					endElement();
				}
			}
		}
		hintEnd();
	}

	@Override
	public void visit(StartLogicalScreenHint hint) {

		hintStart(EHint.eStartLogicalScreen);

		// The raw screen definition is loaded into a LogicalScreenStateMachineItem, and the
		// attributes below are read from that item rather than from the definition, so they show
		// the values derived from the definition.
		IScreenDefinition defn = hint.getDefiniton();
		LogicalScreenStateMachineItem startLogicalScreen = new LogicalScreenStateMachineItem();
		startLogicalScreen.setDefinition(defn);

		// All of the many screen attributes depend on the attribute option. With an option that
		// drops attributes, the element is written with no screen data at all.
		if (activeControlOption.isAttributeRequired()) {

			addAttribute(EAttributeName.logicalScreenNumber, String.valueOf(startLogicalScreen.getLSNumber()));
			addAttribute(EAttributeName.GUIObjectID, String.valueOf(startLogicalScreen.getGUIObjectId()));
			addAttribute(EAttributeName.title, startLogicalScreen.getTitle());
			addAttribute(EAttributeName.firstFieldNumber, String.valueOf(startLogicalScreen.getFirstFieldNumber()));
			addAttribute(EAttributeName.lastFieldInNormalRecord,
					String.valueOf(startLogicalScreen.getLastFieldInNormal()));
			addAttribute(EAttributeName.lastFieldInExpandedRecord,
					String.valueOf(startLogicalScreen.getLastFieldInExpanded()));
			addAttribute(EAttributeName.topLineNumber, String.valueOf(startLogicalScreen.getTop()));
			addAttribute(EAttributeName.leftColumnNumber, String.valueOf(startLogicalScreen.getLeft()));
			addAttribute(EAttributeName.bottomLineNumber, String.valueOf(startLogicalScreen.getBottom()));
			addAttribute(EAttributeName.rightColumnNumber, String.valueOf(startLogicalScreen.getRight()));
			addAttribute(EAttributeName.flags, String.valueOf(startLogicalScreen.getFlags()));
			addAttribute(EAttributeName.helpKeyword, startLogicalScreen.getHelpKeyWord());
			addAttribute(EAttributeName.wallpaper, startLogicalScreen.getWallpaper());
			addAttribute(EAttributeName.normalRecordLineCount,
					String.valueOf(startLogicalScreen.getLinesPerNormalRecord()));
			addAttribute(EAttributeName.expandedRecordLineCount,
					String.valueOf(startLogicalScreen.getLinesPerExpandedRecord()));
			addAttribute(EAttributeName.recordColumnCount, String.valueOf(startLogicalScreen.getColumnsPerRecord()));
			addAttribute(EAttributeName.headerLineOffset, String.valueOf(startLogicalScreen.getLineHeaderOffset()));
			addAttribute(EAttributeName.headerColumnOffset,
					String.valueOf(startLogicalScreen.getColumnHeaderOffset()));
			addAttribute(EAttributeName.headerLineCount, String.valueOf(startLogicalScreen.getHeaderLines()));
			addAttribute(EAttributeName.headerColumnCount, String.valueOf(startLogicalScreen.getHeaderColumns()));
			addAttribute(EAttributeName.lineOffset, String.valueOf(startLogicalScreen.getLineOffset()));
			addAttribute(EAttributeName.columnOffset, String.valueOf(startLogicalScreen.getColumnOffset()));
			addAttribute(EAttributeName.pagingLineCount, String.valueOf(startLogicalScreen.getPagingLines()));
			addAttribute(EAttributeName.pagingColumnCount, String.valueOf(startLogicalScreen.getPagingColumns()));
			addAttribute(EAttributeName.tagName, startLogicalScreen.getTagName());

			// boolen flags
			addAttribute(EAttributeName.hasWallpaper, String.valueOf(startLogicalScreen.isHasWallpaper()));
			addAttribute(EAttributeName.insertModePossible, String.valueOf(startLogicalScreen.isInsertModePossible()));
			addAttribute(EAttributeName.suppressButtons, String.valueOf(startLogicalScreen.isSuppressButtons()));
			addAttribute(EAttributeName.autoIconLayout, String.valueOf(startLogicalScreen.isAutoIconLayout()));
			addAttribute(EAttributeName.drawPagingBorder, String.valueOf(startLogicalScreen.isPagingBorder()));
			addAttribute(EAttributeName.mouseNavigation, String.valueOf(startLogicalScreen.isMouseNavigation()));
			addAttribute(EAttributeName.drawEditBoxOnAllFields,
					String.valueOf(startLogicalScreen.isEditBoxOnAllFields()));
			addAttribute(EAttributeName.drawVerticalGridLinesInExpandedMode,
					String.valueOf(startLogicalScreen.isExpModeWantVertGridLines()));
			addAttribute(EAttributeName.drawHorizontalGridLinesInExpandedMode,
					String.valueOf(startLogicalScreen.isExpModeWantHorizGridLines()));
			addAttribute(EAttributeName.drawVerticalGridLinesInNormalMode,
					String.valueOf(startLogicalScreen.isContModeWantVertGridLines()));
			addAttribute(EAttributeName.drawHorizontalGridLinesInNormalMode,
					String.valueOf(startLogicalScreen.isContModeWantHorizGridLines()));
			addAttribute(EAttributeName.drawLogicalScreenBorder,
					String.valueOf(startLogicalScreen.isWantLsBorder()));
			addAttribute(EAttributeName.logicalScreenMenu, String.valueOf(startLogicalScreen.isLsMenu()));
			addAttribute(EAttributeName.logicalScreenPopup, String.valueOf(startLogicalScreen.isPopup()));
			addAttribute(EAttributeName.clearScreenOnEntry, String.valueOf(startLogicalScreen.isClearScreenOnEntry()));
			addAttribute(EAttributeName.isOneTimeScreen, String.valueOf(startLogicalScreen.isOneTimeScreen()));
			addAttribute(EAttributeName.isPaging, String.valueOf(startLogicalScreen.isPaging()));
			addAttribute(EAttributeName.isLinkedPagingScreen,
					String.valueOf(startLogicalScreen.isLinkedPagingScreen()));
			addAttribute(EAttributeName.containsLinkedPagingScreen,
					String.valueOf(startLogicalScreen.containsLinkedPagingScreen()));
			addAttribute(EAttributeName.isLookupModePossible,
					String.valueOf(startLogicalScreen.isLookupModePossible()));
			addAttribute(EAttributeName.isDeleteModePossible,
					String.valueOf(startLogicalScreen.isDeleteModePossible()));
			addAttribute(EAttributeName.isChangeModePossible,
					String.valueOf(startLogicalScreen.isChangeModePossible()));
			addAttribute(EAttributeName.isAddModePossible, String.valueOf(startLogicalScreen.isAddModePossible()));

			// Menu items, function keys and extended properties
			if (activeControlOption.isChildElementRequired()) {
				// Menu, function-key and extended-property children appear only when the screen
				// supplies them. Each list gets a wrapper element with its item count, and then
				// one child per entry with its text as CDATA.
				if (startLogicalScreen.getPullDownMenus() != null) {
					startElement(EElementName.Menu);
					ExtraPullDownMenus menus = startLogicalScreen.getPullDownMenus();
					addAttribute(EAttributeName.itemCount, String.valueOf(menus.size()));
					for (ExtraPullDownMenu extraPullDownMenu : menus) {
						startElement(EElementName.MenuItem);
						addAttribute(EAttributeName.key, String.valueOf(extraPullDownMenu.getMenuID()));
						addCData(extraPullDownMenu.getMenuTitle());
						endElement();
					}
					endElement();
				}

				if (startLogicalScreen.getFunctionKeys() != null) {
				
					startElement(EElementName.UserDefinedFunctionKeys);
					UserDefinedFunctionKeys keys = startLogicalScreen.getFunctionKeys();
					addAttribute(EAttributeName.keyCount, String.valueOf(keys.size()));
					for (UserDefinedFunctionKey key : keys) {
						startElement(EElementName.FunctionKey);
						addAttribute(EAttributeName.number, String.valueOf(key.getFunctionKeyNum()));
						addAttribute(EAttributeName.menuKey, String.valueOf(key.getMenuNumOfFucntion()));
						addCData(key.getLegendForKey());
						endElement();
					}
					endElement();
				}

				// Extended property data is written last, after the menus and function keys, as a
				// property mask element and then the property tokens.
				if (startLogicalScreen.getExtendedPropertyData() != null) {
					generateExtprop(startLogicalScreen.getExtendedPropertyData());
				}
			}

		}

		hintEnd();
	}

	@Override
	public void visit(DefineFieldsHint defineFields) {

		hintStart(EHint.eDefineFields);

		// Windows name

		addCDataProperty("winName", defineFields.getWinName());

		if (activeControlOption.isAttributeRequired()) {

			addAttribute(EAttributeName.logicalScreenNumber, String.valueOf(defineFields.getLsNumber()));
			addAttribute(EAttributeName.topLinesOptions, defineFields.getTopLinesOptions().name());

			FieldDefinitions definitions = defineFields.getFieldDefinitions();

			// A null definition map is written as fieldCount 0, and the Field children below are
			// then skipped.
			addAttribute(EAttributeName.fieldCount, String.valueOf((definitions != null ? definitions.size() : 0)));

			if (activeControlOption.isChildElementRequired()) {

				if (definitions != null && definitions.size() > 0) {
					// Fields are written in the order of the definition map's values(), one Field
					// element each. Every field property is written as a string attribute, and the
					// label follows as CDATA.
					for (IField field : definitions.values()) {

						startElement(EElementName.Field);

						addAttribute(EAttributeName.state,String.valueOf(field.getState()));
						addAttribute(EAttributeName.fieldNumber,String.valueOf(field.getFieldNumber()));
						addAttribute(EAttributeName.lineNumber,String.valueOf(field.getLineNumber()));
						addAttribute(EAttributeName.columnNumber,String.valueOf(field.getColumnNumber()));
						addAttribute(EAttributeName.displayWidth,String.valueOf(field.getDisplayLength()));
						addAttribute(EAttributeName.fieldWidth,String.valueOf(field.getFieldLength()));
						addAttribute(EAttributeName.fieldHeight,String.valueOf(field.getFieldHeight()));
						addAttribute(EAttributeName.logicalScreenNumber,String.valueOf(field.getLSNumber()));
						addAttribute(EAttributeName.recordNumber,String.valueOf(field.getRecordNumber()));
						addAttribute(EAttributeName.widgetType,String.valueOf(field.getWidgetType()));
						addAttribute(EAttributeName.controlID,String.valueOf(field.getControlIdentifier()));
						addAttribute(EAttributeName.controlFlags,String.valueOf(field.getControlFlags()));
						addAttribute(EAttributeName.widgetSubtype,String.valueOf(field.getWidgetSubtype()));
						addAttribute(EAttributeName.widgetAttributeFlags,String.valueOf(field.getWidgetAttributeFlags()));
						addAttribute(EAttributeName.attributes,String.valueOf(field.getFieldAttributes()));
						addAttribute(EAttributeName.type,String.valueOf(field.getFieldType()));
						addAttribute(EAttributeName.isRightAligned,String.valueOf(field.isRightAligned()));
						addAttribute(EAttributeName.isDisplayOnly,String.valueOf(field.isDisplayOnly()));
						addAttribute(EAttributeName.isMustInput,String.valueOf(field.isMustInput()));
						addAttribute(EAttributeName.isNoChange,String.valueOf(field.isNoChange()));
						addAttribute(EAttributeName.isAutoRepeat,String.valueOf(field.isAutoRepeat()));
						addAttribute(EAttributeName.isOverride,String.valueOf(field.isOverride()));
						addAttribute(EAttributeName.isTabStop,String.valueOf(field.isTabStop()));
						addAttribute(EAttributeName.isInitialDisable,String.valueOf(field.isInitialDisable()));
						addAttribute(EAttributeName.isSpecialCheck,String.valueOf(field.isSpecialCheck()));
						addAttribute(EAttributeName.isAbsoluteLineNumber,String.valueOf(field.isAbsoluteLineNumber()));
						addAttribute(EAttributeName.isButton,String.valueOf(field.isButton()));
						addAttribute(EAttributeName.isSuppressButtonLabel,String.valueOf(field.isSupressButtonLabel()));
						addAttribute(EAttributeName.hasWindow,String.valueOf(field.isHasWindow()));
						addAttribute(EAttributeName.alignment,String.valueOf(field.getFieldAlignment()));
						addAttribute(EAttributeName.isIcon,String.valueOf(field.isIcon()));
						addAttribute(EAttributeName.isVariableIconName,String.valueOf(field.isVariableIconName()));
						addAttribute(EAttributeName.isVariableIconLabel,String.valueOf(field.isVariableIconLabel()));
						addAttribute(EAttributeName.isPersistent,String.valueOf(field.isPersistent()));
						addAttribute(EAttributeName.isUseScreenMap,String.valueOf(field.isUseScreenMap()));
						addAttribute(EAttributeName.isDateField,String.valueOf(field.isDateField()));
						addAttribute(EAttributeName.displayAttributes,String.valueOf(field.getFieldDisplayAttributes()));
						addAttribute(EAttributeName.linkedFieldNumber,String.valueOf(field.getLinkedFieldNumber()));
						addAttribute(EAttributeName.responseText,String.valueOf(field.getResponseString()));
						addAttribute(EAttributeName.responseKey,String.valueOf(field.getResponseKey()));
						addAttribute(EAttributeName.bitmapFileName,String.valueOf(field.getBitmapFileName()));
						addAttribute(EAttributeName.translationRequested,String.valueOf(field.getTranslationRequested()));
						addAttribute(EAttributeName.helpKeyword,String.valueOf(field.getHelpKeyWord()));
						addAttribute(EAttributeName.tooltip,String.valueOf(field.getToolTip()));
						addAttribute(EAttributeName.tagName,String.valueOf(field.getTagName()));
						addAttribute(EAttributeName.textStyle,String.valueOf(field.getTextStyle()));

						// The label CDATA follows the last attribute because StAX needs all
						// attributes before any content. Extended properties are then nested
						// inside the same Field element.
						addCData(field.getLabel());

						if (field.getExtendedPropertyData() != null) {
							generateExtprop(field.getExtendedPropertyData());
						}
						endElement();
					}
				}
			}
		}

		hintEnd();

	}

	/**
	 * Writes a PropertyMask element with one mask child for each property bit set in the mask
	 * data. Each child names the bit's ordinal and its EClientKernelProperties constant.
	 */
	private void generatePropertyMaskData(PropertyMaskData pmd) {
		startElement(EElementName.PropertyMask);
		// Ordinals 1 to 47 are checked and ordinal 0 is skipped. EClientKernelProperties must have
		// at least 48 constants, or values() throws ArrayIndexOutOfBoundsException. For example a
		// mask with only ordinal 3 set gives one mask element with bit 3 and the name of the
		// fourth constant.
		for (int propertyOrdinal = 1; propertyOrdinal < 48; propertyOrdinal++) {
			EClientKernelProperties ckp = EClientKernelProperties.values()[propertyOrdinal];
			if (pmd.isMaskSet(ckp)) {
				// Each set bit becomes its own empty mask element. Its bit and name attributes go
				// onto that element, which is written as a plain empty element so that it stays
				// open for them.
				super.addEmptyElement("mask");
				addAttribute(EAttributeName.sender, this.sender);
				addAttribute("bit", (int) propertyOrdinal);
				addAttribute(EAttributeName.name, ckp.name());
			}
		}

		endElement();

	}

	/**
	 * Writes each property token as a valuetype attribute, then its name, then its value. With
	 * more than one token, each goes into its own PropertyToken element. A single token writes
	 * straight onto the element the caller has open, such as a Token element in SetProperty. The
	 * token list must not be null.
	 */
	private void generatePropertyTokenData(PropertyTokenData ptd) {
		PropertyTokenItems tki = ptd.getPTokenItems();
		if (tki.size() > 0) {

			PropertyNameTypeVisitor visitor = new PropertyNameTypeVisitor();
			PropertyValueTypeVisitor valueVisitor = new PropertyValueTypeVisitor();
			// With two or more tokens the attributes need separate elements, or their name and
			// valuetype attributes would clash on one element. With one token no wrapper is
			// needed.
			boolean isTokenElementNeeded = (tki.size() > 1);
			for (PropertyTokenItem item : tki) {
				if (isTokenElementNeeded) {
					startElement(EElementName.PropertyToken);
				}

				addAttribute("valuetype", item.getRawType());

				// The name visitor must run before the value visitor, because it stores the
				// property name that the value visitor then writes as the name attribute.
				item.getIVisitablePropertyNameType().accept(visitor);
				// A token without a value writes only its valuetype, and its name is stored but
				// never written out for this token.
				if (item.getIVisitablePropertyValueType() != null) {
					item.getIVisitablePropertyValueType().accept(valueVisitor);
				}

				if (isTokenElementNeeded) {
					endElement();
				}
			}
		}
	}

	/**
	 * Writes mask data first and then token data, and either part can be missing. A null data
	 * object writes nothing, so callers can pass the result of getExtendedPropertyData directly.
	 */
	private void generateExtprop(ExtendedPropertyData data) {

		if (data != null) {

			PropertyMaskData pmd = data.getPropertyMaskData();

			if (pmd != null) {
				generatePropertyMaskData(pmd);
			}
			// Extended property element generation
			PropertyTokenData ptd = data.getPropertyTokenData();

			if (ptd != null) {
				generatePropertyTokenData(ptd);
			}
		}
	}

	@Override
	public void visit(AddRowToListBoxHint addRowToListBox) {

		hintStart(EHint.eAddRowToListBox);

		// Each cell becomes its own Row element holding three properties: the text, the image
		// value as a string, and the key string.
		addAttribute(EAttributeName.fieldNumber, String.valueOf(addRowToListBox.getFieldNumber()));
		addAttribute(EAttributeName.recordNumber, String.valueOf(addRowToListBox.getPagingRecordNumber()));

		// Iterate over cells and create an element for each cell

		if (activeControlOption.isChildElementRequired()) {
			ListBoxRow cells = addRowToListBox.getListBoxCells();

			if (cells != null && cells.size() > 0) {
				for (IListCell cell : cells) {
					startElement(EElementName.Row);

					addCDataProperty("cellValue", cell.getTextValue());
					// String.valueOf turns the image value into text, so a missing image object is
					// written as the text null rather than being left out.
					addCDataProperty("image", String.valueOf(cell.getImageValue()));
					addCDataProperty("keyString", cell.getKeyString());

					endElement();
				}
			}
		}

		hintEnd();

	}

	@Override
	public void visit(ScreenFormatHint screenFormat) {

		hintStart(EHint.eScreenFormat);
		// The format definition is loaded into a FormatItemStateMachineItem, and every attribute
		// below is read from that item.
		IFormatDefinition defn = screenFormat.getDefinition();

		if (activeControlOption.isAttributeRequired()) {
			IFormatItem item = new FormatItemStateMachineItem();
			item.setDefinition(defn);

			// A format with no definition, or whose line number is zero or less, writes an empty
			// element with no attributes.
			if (defn != null && item.getLineNumber() > 0) {

				addAttribute(EAttributeName.lineNumber,String.valueOf(item.getLineNumber()));
				addAttribute(EAttributeName.columnNumber,String.valueOf(item.getColumnNumber()));
				addAttribute(EAttributeName.length,String.valueOf(item.getLength()));
				addAttribute(EAttributeName.height,String.valueOf(item.getHeight()));
				addAttribute(EAttributeName.widgetType,item.getWidgetType().name());
				addAttribute(EAttributeName.programID,String.valueOf(item.getProgId()));
				addAttribute(EAttributeName.controlFlags,String.valueOf(item.getControlFlags()));
				addAttribute(EAttributeName.labelPosition,String.valueOf(item.getLabelPosition()));
				addAttribute(EAttributeName.textStyle,String.valueOf(item.getTextStyle()));
				addAttribute(EAttributeName.fieldNumber,String.valueOf(item.getLinkedFieldNumber()));
				addAttribute(EAttributeName.tagNumber,String.valueOf(item.getTagNumber()));

				// Button flags and display attributes are optional. Their attribute groups are
				// left out when the item has none, and the remaining attributes are written
				// regardless.
				ButtonFlags flags = item.getButtonFlags();

				if (flags != null) {
					addAttribute(EAttributeName.buttonFlags,String.valueOf(flags.getButtonFlagsValue()));
					addAttribute(EAttributeName.format,String.valueOf(flags.isFormatButton()));
					addAttribute(EAttributeName.icon,String.valueOf(flags.isFormatIcon()));
					addAttribute(EAttributeName.pagingRecord,String.valueOf(flags.isFormatPerPagingRecord()));
					addAttribute(EAttributeName.URL,String.valueOf(flags.isFormatURL()));
					addAttribute(EAttributeName.variableIconLabel,String.valueOf(flags.isIconLabelVariable()));
					addAttribute(EAttributeName.variableIconName,String.valueOf(flags.isIconNameVariable()));
					addAttribute(EAttributeName.persistent,String.valueOf(flags.isFormatPersistent()));
					addAttribute(EAttributeName.labelSupressed,String.valueOf(flags.isSuppressLabel()));
				}

				DisplayAttributes attrs = item.getDisplayAttributes();

				if (attrs != null) {
					addAttribute(EAttributeName.displayAttributes,String.valueOf(attrs.getDisplayAttributesFlags()));
					addAttribute(EAttributeName.isAutoExit,String.valueOf(attrs.isAutoExit()));
					addAttribute(EAttributeName.isBlink,String.valueOf(attrs.isBlink()));
					addAttribute(EAttributeName.isBold,String.valueOf(attrs.isBold()));
					addAttribute(EAttributeName.isHidden,String.valueOf(attrs.isHidden()));
					addAttribute(EAttributeName.isNoChange,String.valueOf(attrs.isNoChange()));
					addAttribute(EAttributeName.isRelevant,String.valueOf(attrs.isRelevant()));
					addAttribute(EAttributeName.isReverse,String.valueOf(attrs.isReverse()));
					addAttribute(EAttributeName.isUnderline,String.valueOf(attrs.isUnderline()));
					addAttribute(EAttributeName.bgColor,attrs.getBackground().name());
					addAttribute(EAttributeName.fgColor,attrs.getForeground().name());
				}

				addAttribute(EAttributeName.reponseKey,String.valueOf(item.getResponseKey()));
				addAttribute(EAttributeName.label,String.valueOf(item.getLabel()));
				addAttribute(EAttributeName.translationRequested,String.valueOf(item.getTranslationResquested()));

				// The response text, bitmap file name and tooltip are written after every
				// attribute as CDATA properties, because attributes cannot follow content in StAX.
				addCDataProperty(EAttributeName.reponseText.name(),
						String.valueOf(item.getResponseString()));
				addCDataProperty(EAttributeName.bitmapFileName.name(),
						String.valueOf(item.getBitmapFileName()));
				addCDataProperty(EAttributeName.tooltip.name(), String.valueOf(item.getToolTip()));

				// Extended properties come last. The item's properties object must not be null,
				// because getExtendedPropertyData is called on it directly.
				generateExtprop(item.getProperties().getExtendedPropertyData());
			}
		}
		hintEnd();
	}

	@Override
	public void visit(LicenseInformationHint licenseInformation) {

		hintStart(EHint.eLicenseInformation);
		addAttribute(EAttributeName.status, licenseInformation.getClientLicenseStatus().name());
		addAttribute(EAttributeName.seatType, licenseInformation.getKernelSeatType().name());
		addAttribute(EAttributeName.seatClass, licenseInformation.getKernelSeatClass().name());
		hintEnd();
	}

	@Override
	public void visit(RunLocalSystemCommandHint hint) {
		hintStart(EHint.eRunLocalSystemCommand);
		addText(hint.getCommand());
		hintEnd();
	}

	@Override
	public void visit(UserMessageHint hint) {
		hintStart(EHint.eUserMessage);
		addAttribute(EAttributeName.delay, String.valueOf(hint.getMessageDelay()));
		addAttribute(EAttributeName.paneNumber, String.valueOf(hint.getPaneNum()));
		addText(hint.getMessageText());
		hintEnd();
	}

	@Override
	public void visit(UserErrorMessageHint userErrorMessage) {
		hintStart(EHint.eUserErrorMessage);
		addText(userErrorMessage.getErrorMessage());
		hintEnd();
	}

	@Override
	public void visit(HelpMessageHint helpMessageHint) {
		hintStart(EHint.eHelpMessage);
		addText(helpMessageHint.getHelpMessage());
		hintEnd();
	}

	@Override
	public void visit(ErrorMessageHint errorMessageHint) {
		hintStart(EHint.eErrorMessage);
		addText(errorMessageHint.getErrorMessage());
		hintEnd();
	}

	@Override
	public void visit(OutputStreamFlushedHint outputStreamFlushedHint) {
		hintStart(EHint.eOutputStreamFlushed);
		addAttribute(EAttributeName.paint, String.valueOf(outputStreamFlushedHint.isPaintFlag()));
		hintEnd();

	}

	@Override
	public void visit(ReportToScreenStartsHint hint) {
		hintStart(EHint.eReportToScreenStarts);
		addAttribute(EAttributeName.lineCount, String.valueOf(hint.getNumberOfLines()));
		addAttribute(EAttributeName.columnCount, String.valueOf(hint.getNumberOfColumns()));
		addAttribute(EAttributeName.pauseBetweenPages, String.valueOf(hint.isPauseBetweenPages()));
		addAttribute(EAttributeName.ignoreReportColumnWidth, String.valueOf(hint.isIgnoreReportColumnWidth()));
		addAttribute(EAttributeName.outputType, hint.getOutputType());
		hintEnd();
	}

	@Override
	public void visit(FileDeleteHint hint) {
		hintStart(EHint.eFileDelete);
		addText(String.valueOf(hint.getFileName()));
		hintEnd();
	}

	@Override
	public void visit(ReportEndsHint reportEndsHint) {
		// The report element is closed before the ReportEnds element is written, so the ReportEnds
		// element becomes a sibling of the Report element rather than its child.
		this.reportFinished();
		simpleHint(EHint.eReportEnds);
	}

	@Override
	public void visit(PageBreakInReportHint pageBreakInReportHint) {
		simpleHint(EHint.ePageBreakInReport);
	}

	@Override
	public void visit(SuspendReportHint suspendReportHint) {
		simpleHint(EHint.eSuspendReport);
	}

	@Override
	public void visit(RestartReportHint restartReportHint) {
		simpleHint(EHint.eRestartReport);
	}

	@Override
	public void visit(SystemCommandStartHint clearScreen) {
		simpleHint(EHint.eSystemCommandStart);
	}

	@Override
	public void visit(FileCloseHint systemCommandFinishHint) {
		simpleHint(EHint.eFileClose);
	}

	@Override
	public void visit(FileOpenHint fileOpenHint) {

		hintStart(EHint.eFileOpen);
		addAttribute(EAttributeName.accessMode, String.valueOf(fileOpenHint.getAccessMode()));
		addAttribute(EAttributeName.fileName, fileOpenHint.getFileName());
		hintEnd();

	}

	@Override
	public void visit(FileErrorQueryHint fileErrorQueryHint) {
		simpleHint(EHint.eFileErrorQuery);
	}

	@Override
	public void visit(SystemCommandFinishHint systemCommandFinishHint) {
		simpleHint(EHint.eSystemCommandFinish);
	}

	@Override
	public void visit(ReportToPrinterStartsHint reportToPrinterStartsHint) {
		hintStart(EHint.eReportToPrinterStarts);
		addAttribute(EAttributeName.printerName, reportToPrinterStartsHint.getPrinter());
		hintEnd();
	}

	@Override
	public void visit(FileReadHint fileReadHint) {
		hintStart(EHint.eFileRead);
		addAttribute(EAttributeName.byteCount, String.valueOf(fileReadHint.getNumberOfBytes()));
		hintEnd();
	}

	@Override
	public void visit(FileWriteHint fileWriteHint) {
		hintStart(EHint.eFileWrite);
		// A file write with no data is written as an element with no data property.
		if (fileWriteHint.getData() != null) {
			addCDataProperty("data", fileWriteHint.getData());
		}
		hintEnd();
	}

	@Override
	public void visit(HideMainWindowHint hideMainWindowHint) {
		simpleHint(EHint.eHideMainWindow);
	}

	@Override
	public void visit(CloseDownHint closeDownhint) {
		simpleHint(EHint.eCloseDown);
	}

	@Override
	public void visit(PokeDDEItemValuesHint pokeDDEItemValuesHint) {
		hintStart(EHint.ePokeDDEItemValues);
		addAttribute(EAttributeName.serviceName, pokeDDEItemValuesHint.getServiceName());
		addAttribute(EAttributeName.topic, pokeDDEItemValuesHint.getTopicName());
		addAttribute(EAttributeName.itemCount, String.valueOf(pokeDDEItemValuesHint.getNumberOfItems()));
		// Item children need both the child option and a non-null item list. The itemCount
		// attribute comes from the hint's own count, so it can differ from the number of Item
		// children.
		if (activeControlOption.isChildElementRequired() && pokeDDEItemValuesHint.getDItemValues() != null) {
			for (DDEItemValue dItemValue : pokeDDEItemValuesHint.getDItemValues()) {
				startElement(EElementName.Item);
				addAttribute(EAttributeName.name, dItemValue.getItemName());
				addCData(dItemValue.getItemValue());
				endElement();
			}
		}
		hintEnd();
	}

	@Override
	public void visit(PromptForInputViaMessageBoxHint promptForInputViaMessageBoxHint) {
		hintStart(EHint.ePromptForInputViaMessageBox);
		addAttribute(EAttributeName.maximumReplyLength,
				String.valueOf(promptForInputViaMessageBoxHint.getLengthAllowedForReplyString()));
		addAttribute(EAttributeName.editControlFlags,
				String.valueOf(promptForInputViaMessageBoxHint.getFlagsForTheEditControl()));
		// The title and prompt are written as text properties after the two numeric attributes,
		// because they are content.
		addTextProperty(EAttributeName.title.name(), promptForInputViaMessageBoxHint.getTitleString());
		addTextProperty(EAttributeName.promptText.name(), promptForInputViaMessageBoxHint.getPromptString());
		hintEnd();
	}

	@Override
	public void visit(GenericProtocolHint genericProtocolHint) {

		hintStart(EHint.eGenericProtocol);
		// The protocol versions are written as one text property with the versions already joined
		// into a string by the hint.
		addTextProperty("versions", genericProtocolHint.getVersionsAsString());
		hintEnd();
	}

	@Override
	public void visit(GenericProtocolRHint genericProtocolRHint) {
		hintStart(EHint.eGenericProtocol);
		addTextProperty("versions", genericProtocolRHint.getVersionsAsString());
		hintEnd();
	}

	@Override
	public void visit(DropSourceRHint hint) throws HintEncoderException {

		// Reverse hint element with the widget type and GUI object ID of the drag source.
		// DropTarget below adds the dropped data as a CSV string.
		hintStart(EReverseHint.eDropSource);
		addAttribute(EAttributeName.widgetType, hint.getWidgetType().toString());
		addAttribute(EAttributeName.GUIObjectID, hint.getGUIObjectId());

		hintEnd();

	}

	@Override
	public void visit(DropTargetRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eDropTarget);
		addAttribute(EAttributeName.widgetType, hint.getWidgetType().toString());
		addAttribute(EAttributeName.GUIObjectID, hint.getGUIObjectId());
		addTextProperty("DropData", hint.getDropDataAsCSVString());
		hintEnd();

	}

	@Override
	public void visit(ClickTypeRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eClickType);
		addAttribute(EAttributeName.clickType, hint.getClickType().toString());
		hintEnd();

	}

	@Override
	public void visit(GenericTextDisplayHint genericTextDisplayHint) {
		hintStart(EHint.eGenericTextDisplay);
		addText(genericTextDisplayHint.getText());
		hintEnd();
	}

	@Override
	public void visit(FailureToMoveToFieldHint failureToMoveToFieldHint) {
		hintStart(EHint.eFailureToMoveToField);
		addText(failureToMoveToFieldHint.getMessage());
		hintEnd();
	}

	@Override
	public void visit(EnterContractedModeHint enterContractedModeHint) {
		simpleHint(EHint.eEnterContractedMode);
	}

	@Override
	public void visit(ShowMainWindowHint showMainWindowHint) {
		simpleHint(EHint.eShowMainWindow);
	}

	@Override
	public void visit(GetLastDDEErrorHint getLastDDEErrorHint) {
		simpleHint(EHint.eGetLastDDEError);
	}

	@Override
	public void visit(EnterExpandedModeHint enterExpandedModeHint) {
		simpleHint(EHint.eEnterExpandedMode);
	}

	@Override
	public void visit(FunctionNameHint functionNameHint) {
		hintStart(EHint.eFunctionName);
		addAttribute(EAttributeName.function, functionNameHint.getNameOfFunction());
		addAttribute(EAttributeName.title, functionNameHint.getTitleForTheFunction());
		addAttribute(EAttributeName.isGlobal, String.valueOf(functionNameHint.isGlobalFunction()));
		hintEnd();
	}

	@Override
	public void visit(ChangeModeHint changeModeHint) {
		hintStart(EHint.eChangeMode);
		addAttribute(EAttributeName.mode, changeModeHint.getMode().name());
		hintEnd();
	}

	@Override
	public void visit(LabelChangedHint labelChangedHint) {
		hintStart(EHint.eLabelChanged);
		addAttribute(EAttributeName.fieldNumber, String.valueOf(labelChangedHint.getFieldNumber()));
		addAttribute(EAttributeName.recordNumber, String.valueOf(labelChangedHint.getPagingRecordNumber()));
		addText(labelChangedHint.getLabelString());
		hintEnd();
	}

	@Override
	public void visit(MultiStateQueryHint multiStateQueryHint) {
		hintStart(EHint.eMultiStateQuery);
		addAttribute(EAttributeName.replyRange, String.valueOf(multiStateQueryHint.getNumberOfPossibleReplies()));
		addText(multiStateQueryHint.getQueryString());
		hintEnd();
	}

	@Override
	public void visit(WidgetOperationsHint widgetOperationsHint) {
		hintStart(EHint.eWidgetOperations);
		addAttribute(EAttributeName.fieldNumber, String.valueOf(widgetOperationsHint.getFieldNumber()));
		addAttribute(EAttributeName.recordNumber, String.valueOf(widgetOperationsHint.getPagingRecordNumber()));
		addAttribute(EAttributeName.operation, String.valueOf(widgetOperationsHint.getOperation()));
		addAttribute(EAttributeName.attributes, String.valueOf(widgetOperationsHint.getWidgetAttribute()));
		hintEnd();
	}

	@Override
	public void visit(SetDDEServerTopicDataHint hint) {
		hintStart(EHint.eSetDDEServerTopicData);
		addAttribute(EAttributeName.topic, hint.getTopicName());

		// Uses the hint's own item count for both the attribute and the loop check, so a count of
		// zero skips the Item children even when a list is present.
		int numItems = hint.getNumberOfItems();
		addAttribute(EAttributeName.itemCount, String.valueOf(numItems));

		if (activeControlOption.isChildElementRequired()) {
			int ordinal = 0;
			// Items are numbered from zero, and each item name is written as CDATA inside an Item
			// element with its index.
			if (numItems > 0 && hint.getItemValues() != null) {
				for (String item : hint.getItemValues()) {
					startElement(EElementName.Item);
					addAttribute(EAttributeName.index, String.valueOf(ordinal++));
					addCData(item);
					endElement();
				}
			}
		}

		hintEnd();
	}

	@Override
	public void visit(ExecuteDDECommandHint executeDDECommandHint) {
		hintStart(EHint.eExecuteDDECommand);
		addAttribute(EAttributeName.serviceName, executeDDECommandHint.getServiceName());
		addAttribute(EAttributeName.topic, executeDDECommandHint.getTopicName());
		addText(executeDDECommandHint.getCommandStirng());
		hintEnd();
	}

	@Override
	public void visit(BitmapFilenameChangedHint bitmapFilenameChangedHint) {
		hintStart(EHint.eBitmapFilenameChanged);
		addAttribute(EAttributeName.fieldNumber, String.valueOf(bitmapFilenameChangedHint.getFieldNumber()));
		addAttribute(EAttributeName.recordNumber, String.valueOf(bitmapFilenameChangedHint.getPagingRecordNumber()));
		addAttribute(EAttributeName.fileName, bitmapFilenameChangedHint.getFileName());
		hintEnd();
	}

	@Override
	public void visit(RequestColumnSortInfoHint requestColumnSortInfoHint) {
		simpleHint(EHint.eRequestColumnSortInfo);
	}

	@Override
	public void visit(RequestDDEItemDataHint hint) {
		hintStart(EHint.eRequestDDEItemData);

		addAttribute(EAttributeName.serviceName, hint.getServiceName());
		addAttribute(EAttributeName.topic, hint.getTopicName());
		// The request ID is written so a later ReturnDDEItemData reply can be matched to this
		// request by the same number.
		addAttribute(EAttributeName.returnRequestID, String.valueOf(hint.getRequestIdentifierForReturnedData()));

		int numItems = hint.getNumberOfItems();
		addAttribute(EAttributeName.itemCount, String.valueOf(numItems));

		if (activeControlOption.isChildElementRequired()) {
			int ordinal = 0;
			if (numItems > 0 && hint.getItemNames() != null) {
				for (String item : hint.getItemNames()) {
					startElement(EElementName.Item);
					addAttribute(EAttributeName.index, String.valueOf(ordinal++));
					addCData(item);
					endElement();
				}
			}
		}

		hintEnd();
	}

	@Override
	public void visit(DefineDDEServerTopicHint defineDDEServerTopicHint) {
		hintStart(EHint.eDefineDDEServerTopic);
		addAttribute(EAttributeName.topic, defineDDEServerTopicHint.getTopicName());

		int numItems = defineDDEServerTopicHint.getNumberOfItems();
		addAttribute(EAttributeName.itemCount, String.valueOf(numItems));

		if (activeControlOption.isChildElementRequired()) {
			int ordinal = 0;
			if (numItems > 0 && defineDDEServerTopicHint.getItemNames() != null) {
				for (String item : defineDDEServerTopicHint.getItemNames()) {
					startElement(EElementName.Item);
					addAttribute(EAttributeName.index, String.valueOf(ordinal++));
					addCData(item);
					endElement();
				}
			}
		}

		hintEnd();
	}

	@Override
	public void visit(DefineRadioButtonGroupHint defineRadioButtonGroupHint) {

		hintStart(EHint.eDefineRadioButtonGroup);
		addAttribute(EAttributeName.fieldNumber, String.valueOf(defineRadioButtonGroupHint.getFieldNumber()));
		addAttribute(EAttributeName.flags, String.valueOf(defineRadioButtonGroupHint.getRadioButtonFlags()));
		addAttribute(EAttributeName.style, String.valueOf(defineRadioButtonGroupHint.getRadioButtonStyle()));
		addAttribute(EAttributeName.borderStyle,
				String.valueOf(defineRadioButtonGroupHint.getRadioButtonGroupBorderStyle()));
		addAttribute(EAttributeName.groupTitle, defineRadioButtonGroupHint.getGroupTitle());
		addAttribute(EAttributeName.textStyle, String.valueOf(defineRadioButtonGroupHint.getTextStyle()));
		addAttribute(EAttributeName.radioButtonCount,
				String.valueOf(defineRadioButtonGroupHint.getNumberOfRadioButtons()));

		// Each radio button gets its position and return value as attributes, with its label as
		// text. The radioButtonCount attribute comes from the hint's count, not from the list.
		if (activeControlOption.isChildElementRequired() && (defineRadioButtonGroupHint.getRadioButtons() != null)) {
			for (RadioButton radioButton : defineRadioButtonGroupHint.getRadioButtons()) {
				startElement(EElementName.RadioButton);
				addAttribute(EAttributeName.lineNumber, String.valueOf(radioButton.getLineNumber()));
				addAttribute(EAttributeName.columnNumber, String.valueOf(radioButton.getColumnNumber()));
				addAttribute(EAttributeName.returnValue, String.valueOf(radioButton.getReturnValue()));
				addText(String.valueOf(radioButton.getRadioButtonLabel()));
				endElement();
			}
		}

		hintEnd();
	}

	@Override
	public void visit(KeysToCharacterSequencesHint hint) {
		hintStart(EHint.eKeysToCharacterSequences);
		// The key count is turned into text by string concatenation, which gives the same decimal
		// text as String.valueOf.
		addAttribute(EAttributeName.keyCount, "" + hint.getNumberOfKeys());
		if (activeControlOption.isChildElementRequired()) {
			CharacterKeys keys = hint.getCharacterKeys();
			// Keys are written in the order of the map's keySet. Each Key element holds the key
			// number as an attribute and its character sequence as CDATA.
			for (int key : keys.keySet()) {
				String value = keys.get(key);
				startElement(EElementName.Key);
				addAttribute(EAttributeName.number, String.valueOf(key));
				addCData(value);
				endElement();
			}
		}
		hintEnd();
	}

	@Override
	public void visit(RedefineSystemAttributesHint redefineSystemAttributesHint) {
		hintStart(EHint.eRedefineSystemAttributes);
		addAttribute(EAttributeName.format, String.valueOf(redefineSystemAttributesHint.getFormatAttributes()));
		addAttribute(EAttributeName.field, String.valueOf(redefineSystemAttributesHint.getFieldAttributes()));
		addAttribute(EAttributeName.displayOnly,
				String.valueOf(redefineSystemAttributesHint.getDisplayOnlyFieldAttributes()));
		addAttribute(EAttributeName.currentField,
				String.valueOf(redefineSystemAttributesHint.getCurrentFieldAttributes()));
		addAttribute(EAttributeName.sytemErrorMessage,
				String.valueOf(redefineSystemAttributesHint.getSystemErrorMessageAttributes()));
		addAttribute(EAttributeName.helpMessage, String.valueOf(redefineSystemAttributesHint.getHelpMessageAttributes()));
		addAttribute(EAttributeName.userMessage, String.valueOf(redefineSystemAttributesHint.getUserMessageAttributes()));
		hintEnd();
	}

	@Override
	public void visit(DrawGraphicsHint drawGraphicsHint) {
		hintStart(EHint.eDrawGraphics);
		// The graphic definition is used directly for the four corner coordinates, so it must not
		// be null. The other values come from the GraphicItemStateMachineItem loaded from it.
		IGraphicDefinition defn = drawGraphicsHint.getDefinition();
		IGraphicItem item = new GraphicItemStateMachineItem();
		item.setDefinition(defn);
		addAttribute(EAttributeName.startLineNumber, String.valueOf(defn.getStartLineNumber()));
		addAttribute(EAttributeName.startColumnNumber, String.valueOf(defn.getStartColumnNumber()));
		addAttribute(EAttributeName.endLineNumber, String.valueOf(defn.getEndLineNumber()));
		addAttribute(EAttributeName.endColumnNumber, String.valueOf(defn.getEndColumnNumber()));
		addAttribute(EAttributeName.cellPositioning, item.getCellPositioning().name());
		// The display flags are written both as one value and as separate booleans and colour
		// names, all from the same DisplayAttributes object.
		addAttribute(EAttributeName.displayAttributes,
				String.valueOf(item.getDisplayAttributes().getDisplayAttributesFlags()));
		addAttribute(EAttributeName.isNoChange, String.valueOf(item.getDisplayAttributes().isNoChange()));
		addAttribute(EAttributeName.isAutoExit, String.valueOf(item.getDisplayAttributes().isAutoExit()));
		addAttribute(EAttributeName.isHidden, String.valueOf(item.getDisplayAttributes().isHidden()));
		addAttribute(EAttributeName.isBold, String.valueOf(item.getDisplayAttributes().isBold()));
		addAttribute(EAttributeName.isBlink, String.valueOf(item.getDisplayAttributes().isBlink()));
		addAttribute(EAttributeName.isUnderline, String.valueOf(item.getDisplayAttributes().isUnderline()));
		addAttribute(EAttributeName.isReverse, String.valueOf(item.getDisplayAttributes().isReverse()));
		addAttribute(EAttributeName.bgColor, item.getDisplayAttributes().getBackground().name());
		addAttribute(EAttributeName.fgColor, item.getDisplayAttributes().getForeground().name());
		addAttribute(EAttributeName.isRelevant, String.valueOf(item.getDisplayAttributes().isRelevant()));
		addAttribute(EAttributeName.borderStyle, String.valueOf(item.getBorderStyle()));
		addAttribute(EAttributeName.tagNumber, String.valueOf(item.getTagId()));
		addAttribute(EAttributeName.textStyle, String.valueOf(item.getTextStyle()));
		addTextProperty(EAttributeName.title.name(), String.valueOf(item.getTitle()));

		// Extended property generation
		generateExtprop(item.getProperties().getExtendedPropertyData());
		// hintEnd runs after the extended property children, so they end up inside the
		// DrawGraphics element.
		hintEnd();
	}

	@Override
	public void visit(KernelStillBusyHint kernelStillBusyHint) {
		simpleHint(EHint.eKernelStillBusy);
	}

	@Override
	public void visit(MonitorAndTraceHint monitorAndTraceHint) {
		simpleHint(EHint.eMonitorAndTrace);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void visit(KernelCompletedToolbarMenuHint kernelcompletedToolbarMenuHint) {
		simpleHint(EHint.eKernelCompletedToolbarMenu);
	}

	@Override
	public void visit(ClientToImportToolbarMenuHint h) {
		hintStart(EHint.eClientToImportToolbarMenu);

		// The menu model bytes are only parsed when child elements are wanted. The parser writes
		// its own elements through this writer inside the open hint element.
		if (activeControlOption.isChildElementRequired()) {

			byte[] bytes = h.getMenuModelData();
			int len = bytes.length;

			MenusModelXMLProcessor menuModelProcessor = new MenusModelXMLProcessor(this);

			try {
				// The deserialiser must process the bytes before parseModel reads the model. Any
				// failure in either step is ignored, so the hint element still closes and keeps
				// whatever the parser wrote before the failure.
				menuModelProcessor.buildDeserialiser(this.sessionInfo).process(bytes, 0, len);
				menuModelProcessor.parseModel();
			} catch (Exception e) {
			}

		}

		hintEnd();

	}

	@Override
	public void visit(ClientToImportLargeToolbarHint h) {
		// The element is opened first, and byteCount is added to it before it is closed.
		hintStart(EHint.eClientToImportLargeToolbar);

		byte[] bytes = h.getLargeToolbarData();

		// Every chunk is added to the buffer whatever the control option is, because the final
		// hint needs the complete data. ByteArrayOutputStream does not throw IOException on write,
		// so the catch block does nothing.
		try {
			toolbarDataBuffer.write(bytes);
		} catch (IOException e) {
		}

		// byteCount records only this chunk's size, not the running total in the buffer.
		if (activeControlOption.isHintElementRequired()) {
			addAttribute(EAttributeName.byteCount, bytes.length);
		}
		hintEnd();

	}

	@Override
	public void visit(ClientReceivedLargeToolbarHint clientReceivedLargeToolbarHint) {

		hintStart(EHint.eClientReceivedLargeToolbar);
		if (activeControlOption.isChildElementRequired()) {
			// The whole collected toolbar data is parsed at once with the same processor as the
			// single-packet toolbar hint.
			byte[] bytes = toolbarDataBuffer.toByteArray();
			int len = bytes.length;

			MenusModelXMLProcessor menuModelProcessor = new MenusModelXMLProcessor(this);

			try {
				menuModelProcessor.buildDeserialiser(this.sessionInfo).process(bytes, 0, len);
				menuModelProcessor.parseModel();
			} catch (Exception e) {
			}

			// The buffer is emptied after parsing, so the next large toolbar transfer starts from
			// zero bytes.
			toolbarDataBuffer.reset();
		}
		hintEnd();
	}

	@Override
	public void visit(ClearAllFieldsInLSHint clearAllFieldsInLSHint) {
		hintStart(EHint.eClearAllFieldsInLS);
		addAttribute(EAttributeName.logicalScreenNumber, String.valueOf(clearAllFieldsInLSHint.getLsNumber()));
		addAttribute(EAttributeName.firstFieldNumber, String.valueOf(clearAllFieldsInLSHint.getFirstFieldNumber()));
		addAttribute(EAttributeName.lastFieldNumber, String.valueOf(clearAllFieldsInLSHint.getLastFieldNumber()));
		addAttribute(EAttributeName.recordNumber, String.valueOf(clearAllFieldsInLSHint.getPagingRecordNumber()));
		hintEnd();
	}

	@Override
	public void visit(KernelLocaleInformationHint kernelLocaleInformationHint) {
		hintStart(EHint.eKernelLocaleInformation);

		if (activeControlOption.isChildElementRequired()) {
			LocaleInformationSet informations = kernelLocaleInformationHint.getLocaleInformationSet();

			if (informations != null && informations.size() > 0) {
				for (LocaleInformation information : informations) {
					startElement(EElementName.Locale);
					addAttribute(EAttributeName.type, information.getLocaleType().name());
					
					// Each Locale element gets its type as an attribute, and the visitor writes
					// its value as text: the plain string, or the date type's name for date
					// values.
					LocaleValueVisitor visitor = new LocaleValueVisitor();
					information.getIVisitableLocaleValue().accept(visitor);
					
					endElement();
				}

			}
		}
		hintEnd();
	}

	@Override
	public void visit(ExtendedHelpMenuInfoHint extendedHelpMenuInfoHint) {
		hintStart(EHint.eExtendedHelpMenuInfo);

		if (activeControlOption.isChildElementRequired()) {
			ExtendedHelpMenuSet menuSet = extendedHelpMenuInfoHint.getExtendedHelpMenuSet();
			if (menuSet != null) {

				// itemCount is the set size minus one. This matches the MenuItem elements written
				// when the set holds exactly one COMMAND_END entry, which the loop skips.
				addAttribute(EAttributeName.itemCount, String.valueOf((menuSet.size() - 1)));

				for (ExtendedHelpMenu menu : menuSet) {

					if (menu.getHelpCommandType() != EHelpCommandType.COMMAND_END) {
						startElement(EElementName.MenuItem);

						addAttribute(EAttributeName.commandType, menu.getHelpCommandType().name());
						addAttribute(EAttributeName.index, String.valueOf(menu.getHelpMenuIndex()));

						// Only ADD_ABOUT_BOX entries carry a menu type, description and URL
						// description. Other command types write just the command type and index.
						if (menu.getHelpCommandType() == EHelpCommandType.ADD_ABOUT_BOX) {
							addAttribute(EAttributeName.menuType,
									String.valueOf(menu.getHelpMenuType().getProperty()));
							addCDataProperty(EAttributeName.description.name(),
									String.valueOf(menu.getHelpMenuItemDesc()));
							addCDataProperty(EAttributeName.urlDescription.name(),
									String.valueOf(menu.getHelpMenuItemURLDesc()));
						}
						endElement();
					}
				}

			}

		}
		hintEnd();
	}

	@Override
	public void visit(InvokeMethodInClientHint invokeMethodInClientHint) {

		hintStart(EHint.eInvokeMethodInClient);

		addAttribute(EAttributeName.requestID, String.valueOf(invokeMethodInClientHint.getRequestID()));
		addAttribute(EAttributeName.objectID, String.valueOf(invokeMethodInClientHint.getObjectID()));
		addAttribute(EAttributeName.recordNumber, String.valueOf(invokeMethodInClientHint.getPagingRecordNumber()));

		InvokeMethodInputParamSet paramSet = invokeMethodInClientHint.getInputParamSet();
		// A null parameter set is written as parameterCount 0 and produces no Parameter children.
		addAttribute(EAttributeName.parameterCount, String.valueOf(paramSet != null ? paramSet.size() : 0));

		// Write out method name
		if (invokeMethodInClientHint.getIVisitablePropertyNameType() != null) {
			// The name visitor stores the method name as the current name, and getCurrentName
			// reads it back straight away for the methodID attribute.
			invokeMethodInClientHint.getIVisitablePropertyNameType().accept(new PropertyNameTypeVisitor());
			addAttribute(EAttributeName.methodID, getCurrentName());
		}

		if (activeControlOption.isChildElementRequired()) {

			if (paramSet != null) {
				int ordinal = 0;
				for (InvokeMethodInputParam param : paramSet) {

					if (param != null && param.getIVisitablePropertyValueType() != null) {
						startElement(EElementName.Parameter);
						// Setting the current name to the ordinal makes the value visitor write
						// that index as the Parameter's name attribute; for example the third
						// parameter is named 2.
						setCurrentName(String.valueOf(ordinal++));
						// An exception from the value visitor is ignored, so the Parameter element
						// still closes and the rest of the parameters are still written.
						try {
							param.getIVisitablePropertyValueType().accept(new PropertyValueTypeVisitor());
						} catch (Exception e) {
						}

						endElement();

					}

				}

			}

		}

		hintEnd();

	}

	@Override
	public void visit(EventDefinitionHint eventDefinitionHint) {
		hintStart(EHint.eEventDefinition);
		addAttribute(EAttributeName.objectID, String.valueOf(eventDefinitionHint.getObjectID()));

		if (activeControlOption.isChildElementRequired()) {
			EventsCollection events = eventDefinitionHint.getEventsInformation();
			if (events != null) {
				for (EventInformation event : events) {

					startElement(EElementName.Event);

					// The event's object ID goes on the Event element. The type and eventID are
					// added only when the event supplies them.
					addAttribute(EAttributeName.objectID, String.valueOf(event.getEventObjectID()));

					if (event.getEventHandlingType() != null) {
						addAttribute(EAttributeName.type, event.getEventHandlingType().name());
					}

					if (event.getEventIdentifier() != null) {
						event.getEventIdentifier().accept(new PropertyNameTypeVisitor());
						addAttribute(EAttributeName.eventID, getCurrentName());
					}

					if (event.getDefaultReturnCode() != null) {
						// Setting the current name to defaultReturnCode makes the value visitor
						// write that name and the return value on the Event element.
						setCurrentName(EAttributeName.defaultReturnCode.name());
						try {
							event.getDefaultReturnCode().accept(new PropertyValueTypeVisitor());
						} catch (Exception e) {
						}

					}

					endElement();

				}
			}
		}

		hintEnd();
	}

	@Override
	public void visit(EventResponseHint eventResponseHint) {

		hintStart(EHint.eEventResponse);
		EventResponseOutputParameters parameters = eventResponseHint.getOutputParametersSet();

		addAttribute(EAttributeName.parameterCount, String.valueOf(parameters != null ? parameters.size() : 0));

		// One value visitor is reused for the return code and every parameter. It keeps no state
		// of its own and reads the shared current name on each visit.
		PropertyValueTypeVisitor valueVisitor = new PropertyValueTypeVisitor();

		// The return code is written onto the EventResponse element itself, before any Parameter
		// child, because attributes have to come first.
		if (eventResponseHint.getEventReturnCode() != null) {
			try {
				eventResponseHint.getEventReturnCode().accept(valueVisitor);
			} catch (Exception e) {
			}
		}

		if (activeControlOption.isChildElementRequired()) {

			if (parameters != null && parameters.size() != 0) {

				for (EventResponseOutputParameter parameter : parameters) {

					// Parameters without a value are skipped, so the number of Parameter children
					// can be less than parameterCount.
					if (parameter.getParameter() != null) {

						startElement(EElementName.Parameter);

						try {
							parameter.getParameter().accept(valueVisitor);
						} catch (Exception e) {
						}

						endElement();
					}
				}
			}

		}

		hintEnd();

	}

	@Override
	public void visit(ExecuteURLOnClientHint executeURLOnClientHint) {

		hintStart(EHint.eExecuteURLOnClient);

		// The whole command list depends on the attribute option. Under the child option, each
		// Command also gets the file, arguments and folder as CDATA properties, and a missing
		// value is written as the text null.
		if (activeControlOption.isAttributeRequired()) {

			ExecuteCommandList list = executeURLOnClientHint.getExecuteCommandList();

			if (list != null) {
				// Every command in the list writes its attributes and properties into its own
				// Command element.
				for (ExecuteCommandInfo info : list) {
					startElement(EElementName.Command);
					if (info.getExecuteCommandType() != null) {
						addAttribute(EAttributeName.commandType, info.getExecuteCommandType().name());
					}

					if (info.getExecuteProcessType() != null) {
						addAttribute(EAttributeName.processType, info.getExecuteProcessType().name());
					}

					if (activeControlOption.isChildElementRequired()) {
						addCDataProperty("fileTobeExecuted", String.valueOf(info.getFileTobeExecuted()));
						addCDataProperty("commandLineArguments", String.valueOf(info.getCommandLineArguments()));
						addCDataProperty("currentFolder", String.valueOf(info.getCurrentFolder()));

					}
					endElement();
				}
			}

		}

		hintEnd();
	}

	@Override
	public void visit(ClearDataHint clearDataHint) {

		hintStart(EHint.eClearData);

		BlockDefinitions definitions = clearDataHint.getBlockDefinitions();

		// A null block set is written as count 0. Each block otherwise becomes a Block element
		// with its line number and column range.
		addAttribute(EAttributeName.count, String.valueOf(definitions != null ? definitions.size(): 0));

		if (activeControlOption.isChildElementRequired()) {
			if (definitions != null && definitions.size() != 0) {

				for (BlockDefinition definition : definitions) {

					startElement(EElementName.Block);

					addAttribute(EAttributeName.lineNumber, String.valueOf(definition.getLineNumber()));
					addAttribute(EAttributeName.startColumnNumber, String.valueOf(definition.getStartColumnNumber()));
					addAttribute(EAttributeName.endColumnNumber, String.valueOf(definition.getEndColumnNumber()));

					endElement();

				}
			}
		}

		hintEnd();

	}

	// ////// Set Property ///////////////

	class SetPropertyActionVisitor implements ISetPropertyActionVisitor {

		/**
		 * Writes one set-property action onto the Action element its caller has opened. The action
		 * kind goes in the action attribute, and any widgets follow as children. As an inner class
		 * it writes through the enclosing writer and shares its current-name state.
		 */
		@Override
		public void visit(PropertySetValueAction propertyAction) {

			addAttribute(EAttributeName.action, "Set Value");

			// Each widget gets its tag and paging number. Each of its property tokens gets a Token
			// element, filled by generatePropertyTokenData, so a token with a single item writes
			// its attributes straight onto that Token.
			PropertySetValueWidgetTokens widgetTokens = propertyAction.getWidgetTokens();

			// Each widget token writes tagNumber and pagingNumber onto its own Widget element, and
			// each of its property tokens writes onto its own Token element.
			for (PropertySetValueWidgetToken widgetToken : widgetTokens) {

				startElement(EElementName.Widget);
				addAttribute(EAttributeName.tagNumber, String.valueOf(widgetToken.getFieldTagID()));
				addAttribute(EAttributeName.pagingNumber, String.valueOf(widgetToken.getPagingNo()));

				PropertySetValuePropertyTokens propertyTokens = widgetToken.getPropertyTokens();
				for (PropertySetValuePropertyToken propertyToken : propertyTokens) {

					startElement(EElementName.Token);
					PropertyTokenData ptd = propertyToken.getPropertyTokenData();
					generatePropertyTokenData(ptd);
					endElement();

				}
				endElement();
			}
		}

		@Override
		public void visit(PropertyDefineStyleAction propertyAction) {
			// Define Style and Define Value actions carry no further data here, so only the action
			// attribute is written.
			addAttribute(EAttributeName.action, "Define Style");
		}

		@Override
		public void visit(PropertySetDefaultAction propertyAction) {

			addAttribute(EAttributeName.action, "Set Default Values");

			// Each default widget writes its tag, record, extra data and object flags, then the
			// property mask in hex, then one empty child element for each set property bit.
			PropertySetDefaultWidgetTokens defaultWidgetTokens = propertyAction.getDefaultWidgetTokens();

			for (PropertySetDefaultWidgetToken defaultWidgetToken : defaultWidgetTokens) {

				startElement(EElementName.Widget);
				addAttribute(EAttributeName.tagNumber, String.valueOf(defaultWidgetToken.getFieldTagID()));
				addAttribute(EAttributeName.recordNumber,
						String.valueOf(defaultWidgetToken.getPagingRecordNumber()));

				addAttribute(EAttributeName.extraData, String.valueOf(defaultWidgetToken.getExtraData()));
				addAttribute(EAttributeName.objectTypeFlags,
						String.valueOf(defaultWidgetToken.getObjectTypeFlags()));

				long pm = defaultWidgetToken.getPropertyMask();

				// Long.toHexString treats the mask as unsigned and adds no padding; for example a
				// mask of 6 is written as 6, and a mask with bit 63 set gives 16 hex digits.
				addAttribute(EAttributeName.propertyMask, Long.toHexString(pm));

				// Bits 1 to 63 are tested and bit 0 is ignored. Each set bit is named by the
				// EClientKernelProperties constant with that ordinal; for example mask 6 sets bits
				// 1 and 2 and writes elements named after constants 1 and 2. Every set bit needs a
				// matching constant, or values() throws ArrayIndexOutOfBoundsException.
				for (int idx = 1; idx < 64; idx++) {
					long propertyOrdinal = (pm & (1l << idx));
					if (propertyOrdinal != 0) {
						// This is this class's addEmptyElement, so each property element also
						// carries the sender and, with timing or raw data turned on, is written as
						// a start and end tag.
						addEmptyElement(EClientKernelProperties.values()[idx].name());
					}
				}
				endElement();

			}
		}

		@Override
		public void visit(PropertyDefineValueAction propertyAction) {
			addAttribute(EAttributeName.action, "Define Value");
		}

		@Override
		public void visit(PropertyGetValueAction propertyAction) {
			addAttribute(EAttributeName.action, "Get Value");

			// A Get Value action writes the request ID that a later GetPropertyReply reply carries
			// back, with the target tag, record and object flags.
			addAttribute(EAttributeName.requestID, String.valueOf(propertyAction.getRequestID()));
			addAttribute(EAttributeName.tagNumber, String.valueOf(propertyAction.getFieldTagID()));
			addAttribute(EAttributeName.recordNumber, String.valueOf(propertyAction.getPagingRecordNumber()));
			addAttribute(EAttributeName.objectTypeFlags, String.valueOf(propertyAction.getObjectTypeFlags()));

			if (propertyAction.getPropertyName() != null) {
				// The name visitor only stores the property name as the current name, and nothing
				// here writes it, so it stays for the next writer that reads getCurrentName.
				propertyAction.getPropertyName().accept(new PropertyNameTypeVisitor());
			}
		}

		@Override
		public void visit(PropertyDoneAction propertyAction) {
			// nothing to do here
		}

	}

	@Override
	public void visit(SetPropertyHint hint) {

		hintStart(EHint.eSetProperty);

		SetPropertyActionsCollection props = hint.getPropertyActionCollection();

		// A null action collection writes an empty SetProperty element, and entries without an
		// action are skipped without any Action element.
		if (props != null) {
			for (SetPropertyActions acts : props) {
				if (acts.getVisitableSetPropertyAction() != null) {
					// A new visitor is made for each action. Each action writes onto its own Action
					// element inside the SetProperty element.
					startElement(EElementName.Action);
					acts.getVisitableSetPropertyAction().accept(new SetPropertyActionVisitor());
					endElement();
				}
			}
		}
		hintEnd();
	}

	@Override
	public void visit(ClientCommandHint cc) {
		hintStart(EHint.eClientCommand);
		addText(cc.getCommandText());
		hintEnd();
	}

	@Override
	public void visit(SendNextPacketHint hint) {
		simpleHint(EHint.eSendNextPacket);
	}

	@Override
	public void visit(TransactionCompleteHint hint) {
		hintStart(EHint.eTransactionComplete);
		addAttribute(EAttributeName.transactionID, String.valueOf(hint.getTransactionID()));
		addAttribute(EAttributeName.sequenceNumber, String.valueOf(hint.getSequenceNumber()));
		hintEnd();
	}

	@Override
	public void visit(GUIEnvironmentInfoRHint hint) throws HintEncoderException {

		// The client's environment values are written as attributes through the addAttribute
		// overload that takes the hint's values directly, without String.valueOf.
		hintStart(EReverseHint.eGUIEnvironmentInfo);

		addAttribute(EAttributeName.instanceHandle, hint.getInstanceHandle());
		addAttribute(EAttributeName.windowHandle, hint.getMainWindowHandle());
		addAttribute(EAttributeName.protocolVersion, hint.getProtocolVersion());
		addAttribute(EAttributeName.flags, hint.getFlags());
		addAttribute(EAttributeName.clientType, hint.getClientType());

		hintEnd();

	}

	@Override
	public void visit(ExitWindowRequestRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eExitWindowRequest);

		addAttribute(EAttributeName.logicalScreenNumber, hint.getLogicalScreenNumber());

		hintEnd();

	}

	@Override
	public void visit(ExecuteDLLFunctionRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eExecuteDLLFunction);

		addAttribute(EAttributeName.dllLoadResult, hint.getDllLoaded());

		// The parameter array must not be null, because its length is read before any check.
		String[] params = hint.getParamList();
		
		addAttribute(EAttributeName.parameterCount, String.valueOf(params.length));

		if (activeControlOption.isChildElementRequired()) {

			if (params.length != 0) {
				int ordinal = 0;
				for (String s : params) {
					startElement(EElementName.Parameter);
					addAttribute(EAttributeName.index, String.valueOf(ordinal++));
					addText(s);
					endElement();
				}
			}

			// The return value follows the indexed parameters as one more Parameter element,
			// marked by name returnValue instead of an index. It is written only under the child
			// option.
			startElement(EElementName.Parameter);
			addAttribute(EAttributeName.name, "returnValue");

			addText(hint.getReturnvalue());

			endElement();
		}

		hintEnd();

	}

	@Override
	public void visit(ReturnLastDDEErrorRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eReturnLastDDEError);

		addAttribute(EAttributeName.errorCode, hint.getErrorCode());
		addCData(hint.getErrormessage());

		hintEnd();

	}

	@Override
	public void visit(LocalSystemCommandFinishedRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eLocalSystemCommandFinished);

		addCData(hint.getCommandReturnString());

		hintEnd();

	}

	@Override
	public void visit(MouseClickInsideFieldRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eMouseClickInsideField);

		// With the attribute option off, the element holds no click data at all, not even the text
		// value.
		if (activeControlOption.isAttributeRequired()) {

			addAttribute(EAttributeName.fieldNumber, hint.getFieldNumber());
			addAttribute(EAttributeName.pagingNumber, hint.getPagingRecordNumber());

			EClickType ct = hint.getClickType();

			addAttribute(EAttributeName.clickType, ct.name());
			
			EClickActionType ca = hint.getClickAction();

			addAttribute(EAttributeName.clickAction, ca.name());

			// The click action decides the extra data. CLICK_ON_MENU adds the menu item state,
			// HOTSPOT adds the function key, and these two plus WITH_CHANGED_VALUE also write the
			// click value as text. For example a HOTSPOT click gives a functionKey attribute and
			// the value text.
			if (ca == EClickActionType.CLICK_ON_MENU) {
				addAttribute(EAttributeName.clickOnMenuValue, hint.getMouseMenuItemState());
			}
			if (ca == EClickActionType.HOTSPOT) {
				addAttribute(EAttributeName.functionKey, hint.getMouseFunctionKey());
			}

			if (ca == EClickActionType.HOTSPOT || ca == EClickActionType.CLICK_ON_MENU
					|| ca == EClickActionType.WITH_CHANGED_VALUE) {
				addText(hint.getMouseClickValue());

			}

		}

		hintEnd();

	}

	@Override
	public void visit(ClientOptionsRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eClientOptions);

		// The iconic-menus flag is written for every option. Each client option then becomes a
		// ClientOption element named by its type, with its value as text.
		addAttribute(EAttributeName.isIconicMenusEnabled, hint.isIconicMenusEnabled());

		if (activeControlOption.isChildElementRequired()) {
			ClientOptionList clientOptionList = hint.getOptions();

			if (clientOptionList != null && clientOptionList.size() > 0) {

				for (ClientOption cp : clientOptionList) {
					startElement(EElementName.ClientOption);
					addAttribute(EAttributeName.name, cp.getOptionType().name());
					addText(cp.getOption());
					endElement();

				}
			}
		}

		hintEnd();

	}
	
	/**
	 * Writes a locale value as the text of the Locale element the caller has open. String values
	 * are written as they are, and date values as the name of their date type.
	 */
	class LocaleValueVisitor implements ILocaleValueVisitor{

		@Override
		public void visit(StringLocaleValue propertyValue) {
			addText(propertyValue.getLocaleValue());	
		}

		@Override
		public void visit(DateLocaleValue propertyValue) {
			addText(propertyValue.getDateType().name());
			
		}
		
	}

	@Override
	public void visit(DataReturnedFromFileReadRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eDataReturnedFromFileRead);

		EEncodingMethod type = hint.getEncodingMethod();

		// The encoding decides how the bytes are shown. BINARY data is written as hex through
		// addHexInfo, and any other encoding is decoded as US-ASCII text.
		addAttribute(EAttributeName.encoding, type.name());

		byte[] bytes = hint.getEncodedBytes();

		// The length attribute counts the encoded bytes as received, not the characters of the
		// decoded text.
		addAttribute(EAttributeName.length, bytes.length);

		if (type == EEncodingMethod.BINARY)
			addHexInfo("hexdata", bytes);
		else
			try {
				// Decoding with US-ASCII replaces any byte above 127 with the Unicode replacement
				// character, so non-ASCII data shows up as that character in the text.
				addText(new String(bytes, "US-ASCII"));
			} catch (UnsupportedEncodingException e) {
				addCData(bytes);
			}

		hintEnd();

	}

	@Override
	public void visit(ReturnedLoginInformationRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eReturnedLoginInformation);

		addText(hint.getLoginInfo());

		hintEnd();

	}

	@Override
	public void visit(MouseClickedOutsideRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eMouseClickedOutside);

		// A click outside any field is reported by screen line and column, with a flag for double
		// clicks.
		addAttribute(EAttributeName.lineNumber, hint.getLineNumber());
		addAttribute(EAttributeName.columnNumber, hint.getColumnNumber());
		addAttribute(EAttributeName.isDoubleClick, hint.isDoubleClick());

		hintEnd();

	}
	
	@Override
	public void visit(EventRequestRHint hint) throws HintEncoderException {
		
		
		hintStart(EReverseHint.eEventRequest);
		
		// The IDs and paging record are written for every option, so a reader can match the
		// request to its event definition even when parameters are dropped.
		addAttribute(EAttributeName.requestID, hint.getRequestID());
		addAttribute(EAttributeName.objectID, hint.getObjectID());
		addAttribute(EAttributeName.eventObjectID, hint.getEventObjectID());
		addAttribute(EAttributeName.pagingNumber, hint.getPagingRecordNumber());
		
		if (activeControlOption.isChildElementRequired()) {
			
			ReverseHintVariantList reverseHintVariantList=			hint.getParameters();
			

			if (reverseHintVariantList != null && reverseHintVariantList.size() > 0) {
				
				ReverseHintVariantVisitor reverseHintVariantVisitor=new ReverseHintVariantVisitor();
				
				// parameterCount is written only when the list has entries and child elements are
				// wanted, so an empty or null list leaves it out.
				addAttribute(EAttributeName.parameterCount, reverseHintVariantList.size());
				int ordinal=0;
				for ( IReverseHintVariant reverseHintVariant: reverseHintVariantList) {
					startElement(EElementName.Parameter);
					// Parameters are named by their zero-based position. The variant visitor then
					// writes each value as text inside its Parameter element.
					addAttribute(EAttributeName.name, ordinal++);
					reverseHintVariant.accept(reverseHintVariantVisitor);
					endElement();

				}
			}
		}

		hintEnd();
		
	}
	
	@Override
	public void visit(InvokeMethodReplyRHint hint) throws HintEncoderException {
		hintStart(EReverseHint.eInvokeMethodReply);
		
		addAttribute(EAttributeName.requestID, hint.getRequestId());
		
		if (activeControlOption.isChildElementRequired()) {
			
			ReverseHintVariantVisitor reverseHintVariantVisitor = new ReverseHintVariantVisitor();

			// The return value, when present, is the first Parameter and is named returnValue. The
			// indexed parameters follow it, starting at 0.
			if (hint.getReturnValue() != null) {
				startElement(EElementName.Parameter);
				addAttribute(EAttributeName.name, "returnValue");
				hint.getReturnValue().accept(reverseHintVariantVisitor);
				endElement();

			}
			
			ReverseHintVariantList reverseHintVariantList=			hint.getParameters();

			if (reverseHintVariantList != null && reverseHintVariantList.size() > 0) {
				reverseHintVariantVisitor = new ReverseHintVariantVisitor();
				
				addAttribute(EAttributeName.parameterCount, reverseHintVariantList.size());
				int ordinal=0;
				for ( IReverseHintVariant reverseHintVariant: reverseHintVariantList) {
					startElement(EElementName.Parameter);
					addAttribute(EAttributeName.name, ordinal++);
					reverseHintVariant.accept(reverseHintVariantVisitor);
					endElement();

				}
			}
		}		

		hintEnd();
		
	}
	
	@Override
	public void visit(GetPropertyReplyRHint hint) throws HintEncoderException {
		
		hintStart(EReverseHint.eGetPropertyReply);
		
		addAttribute(EAttributeName.requestID, hint.getRequestId());
		
		// The property value is written as text straight into the GetPropertyReply element, with
		// no Parameter wrapper.
		if (hint.getPropertyValue() != null) {
			ReverseHintVariantVisitor reverseHintVariantVisitor=new ReverseHintVariantVisitor();
			hint.getPropertyValue().accept(reverseHintVariantVisitor);
		}	

		hintEnd();
		
	}
	@Override
	public void visit(MultiStateQueryReplyRHint hint) throws HintEncoderException {
		
		hintStart(EReverseHint.eMultiStateQueryReply);
		
		// The reply is an enum, and its name is written as CDATA.
		addCData(hint.getReply().name());
		
		hintEnd();
		
		
	}
	
	@Override
	public void visit(ShutDownRequestRHint shutDownRequestRHint) throws HintEncoderException {
		simpleHint(EReverseHint.eShutDownRequest);
	}
	
	
	@Override
	public void visit(GenericStatusReportRHint hint) throws HintEncoderException {
		
		hintStart(EReverseHint.eGenericStatusReport);
		
		addAttribute(EAttributeName.errorCode, hint.getErrorCode());
		
		addCData(hint.getErrorMessage());
		
		hintEnd();

	}
	@Override
	public void visit(ReturnDDEItemDataRHint hint) throws HintEncoderException {
		
		hintStart(EReverseHint.eReturnDDEItemData);
		
		addAttribute(EAttributeName.requestID, hint.getRequestIdentfier());
		addAttribute(EAttributeName.encoding, hint.getEncodingMethod().name());

		String[] blocks = hint.getEncodedBlock();
		// A null block array is written as count 0. Each block otherwise becomes a Block element
		// with a zero-based index and its encoded text as CDATA.
		addAttribute(EAttributeName.count, String.valueOf(blocks != null ? blocks.length : 0));
		
		if (activeControlOption.isChildElementRequired()) {

			if (blocks != null && blocks.length != 0) {
				int ordinal = 0;
				for (String blockVal : blocks) {
					startElement(EElementName.Block);
					addAttribute(EAttributeName.index, ordinal++);
					addCData(blockVal);
					endElement();
				}
			}
		}

		hintEnd();
		
	}
	@Override
	public void visit(UserDefinedFunctionKeyRHint hint) throws HintEncoderException {
		
		hintStart(EReverseHint.eUserDefinedFunctionKey);

		addText(hint.getUserFunctionKey());
		
		hintEnd();

	}
	
	@Override
	public void visit(ExecuteDDECommandRHint hint) throws HintEncoderException {
		
		hintStart(EReverseHint.eExecuteDDECommand);

		addAttribute(EAttributeName.topic, hint.getTopicName());

		addCData(hint.getCommand());

		hintEnd();

	}
	
	@Override
	public void visit(ImportToolBarMenuModelRHint hint) throws HintEncoderException {
		
		hintStart(EReverseHint.eImportToolBarMenuModel);

		if (activeControlOption.isChildElementRequired()) {

			// The toolbar model string is turned into bytes with the platform default charset
			// before the same menu model parsing as the kernel-side toolbar hints. Parse failures
			// are ignored.
			byte[] bytes = hint.getToolbarMenuModelData().getBytes();
			int len = bytes.length;

			MenusModelXMLProcessor menuModelProcessor = new MenusModelXMLProcessor(this);

			try {
				menuModelProcessor.buildDeserialiser(this.sessionInfo).process(bytes, 0, len);
				menuModelProcessor.parseModel();
			} catch (Exception e) {
			}

		}

		hintEnd();
		
	}
	
	@Override
	public void visit(EndToolbarMenuModelExportRHint hint) throws HintEncoderException {
		
		simpleHint(EReverseHint.eEndToolbarMenuModelExport);

	}
	
	
	@Override
	public void visit(ImportLargeToolbarMenuModelPacketRHint hint) throws HintEncoderException {
		
		
		hintStart(EReverseHint.eImportLargeToolbarMenuModelPacket);

		if (activeControlOption.isChildElementRequired()) {

			// Only this packet's own model data is parsed here; packets of this reverse hint are
			// not collected in toolbarDataBuffer.
			byte[] bytes = hint.getToolbarMenuModelData().getBytes();
			int len = bytes.length;

			MenusModelXMLProcessor menuModelProcessor = new MenusModelXMLProcessor(this);

			try {
				menuModelProcessor.buildDeserialiser(this.sessionInfo).process(bytes, 0, len);
				menuModelProcessor.parseModel();
			} catch (Exception e) {
			}

		}

		hintEnd();
	}
	
	@Override
	public void visit(SentEntireLargeToolbarMenuModelRHint sentEntireLargeToolbarMenuModelRHint) throws HintEncoderException {
		simpleHint(EReverseHint.eSentEntireLargeToolbarMenuModel);
	}
	
	@Override
	public void visit(BeginFileTransferRHint sentEntireLargeToolbarMenuModelRHint) throws HintEncoderException {
		simpleHint(EReverseHint.eBeginFileTransfer);
	}
	
	@Override
	public void visit(FileTransferBlockRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eFileTransferBlock);

		EEncodingMethod type = hint.getType();

		addAttribute(EAttributeName.encoding, type.name());

		byte[] bytes = hint.getBytes();

		addAttribute(EAttributeName.length, bytes.length);

		// Same output as DataReturnedFromFileRead: BINARY blocks as hex and any other encoding as
		// US-ASCII text, with the raw byte count in the length attribute.
		if (type == EEncodingMethod.BINARY) {
			addHexInfo("hexdata", bytes);
		} else {
			try {
				addText(new String(bytes, "US-ASCII"));
			} catch (UnsupportedEncodingException e) {
				addCData(bytes);
			}
		}

		hintEnd();

	}
	
	@Override
	public void visit(EndFileTransferRHint hint) throws HintEncoderException {
		simpleHint(EReverseHint.eEndFileTransfer);
	}
	
	@Override
	public void visit(MouseClickOutsideLinkedPagingScreenRHint hint) throws HintEncoderException {

		hintStart(EReverseHint.eMouseClickOutsideLinkedPagingScreen);

		addAttribute(EAttributeName.fieldNumber, hint.getFieldNumber());
		addAttribute(EAttributeName.clickAction, hint.getClickAction().name());

		hintEnd();

	}
	
	@Override
	public void visit(MouseClickIntoLinkedPagingScreenRHint hint) throws HintEncoderException {
		
		hintStart(EReverseHint.eMouseClickIntoLinkedPagingScreen);

		// The paging record that was clicked into is written together with the click action's
		// name.
		addAttribute(EAttributeName.pagingRecord, hint.getPagingRecordNumber());
		
		addAttribute(EAttributeName.clickAction, hint.getClickAction().name());

		hintEnd();

	}
	
	@Override
	public void visit(PagingScreenSizeInfoRHint hint) throws HintEncoderException {
		
		hintStart(EReverseHint.ePagingScreenSizeInfo);

		addAttribute(EAttributeName.pagingStartRecord, hint.getStartRecordNumber());

		addAttribute(EAttributeName.pagingEndRecord, hint.getEndRecordNumber());

		hintEnd();

	}
	
	@Override
	public void visit(PublishEventRhint hint)  throws HintEncoderException {
		// The publish event is written as an element with only the standard hint attributes.
		hintStart(EReverseHint.ePublishEvent);
		hintEnd();
		
	}
	
	@Override
	public void visit(ChartClickedRHint hint) throws HintEncoderException {
		hintStart(EReverseHint.eChartClicked);
		addAttribute(EAttributeName.fieldNumber, hint.getFieldNumber());
		addAttribute(EAttributeName.recordNumber, hint.getPagingRecordNumber());
		// Row and column data are written as separate Parameter elements named rowData and
		// columnData. With both present, rowData comes first; with neither, the element carries
		// only the field and record numbers.
		if (hint.hasRowData() || hint.hasColumnData()) {

			if (hint.hasRowData() && !hint.hasColumnData()) {
				startElement(EElementName.Parameter);
				addAttribute(EAttributeName.name, "rowData");
				addAttribute(EAttributeName.rowData, hint.getRowData());
				endElement();
			} else if (!hint.hasRowData() && hint.hasColumnData()) {
				startElement(EElementName.Parameter);
				addAttribute(EAttributeName.name, "columnData");
				addAttribute(EAttributeName.columnData, hint.getColumnData());
				endElement();
			} else {
				startElement(EElementName.Parameter);
				addAttribute(EAttributeName.name, "rowData");
				addAttribute(EAttributeName.rowData, hint.getRowData());
				endElement();
				
				startElement(EElementName.Parameter);
				addAttribute(EAttributeName.name, "columnData");
				addAttribute(EAttributeName.columnData, hint.getColumnData());
				endElement();
			}
		}
		hintEnd();
	}
	
	
	@Override
	public void visit(MouseClickWithDataRHint hint) throws HintEncoderException {
		hintStart(EReverseHint.eMouseClickWithData);
		addAttribute(EAttributeName.fieldNumber, hint.getFieldNumber());
		addAttribute(EAttributeName.recordNumber, hint.getPagingRecordNumber());
		addAttribute(EAttributeName.forceGenCheck, hint.getForceGenCheck());
		// The click value is written with toString as an attribute, so it must not be null.
		addAttribute(EAttributeName.textdata, hint.getMouseClickValue().toString());
		hintEnd();
		
	}
	
	
	@Override
	public void visit(ListMultiSelectRHint hint) throws HintEncoderException {
		
		hintStart(EReverseHint.eListMultiSelect);
		
		String[] list= hint.getSelection();

		// The selection array must not be null, because its length is read for itemCount. Each
		// selected item becomes its own SelectedListItem element with CDATA.
		addAttribute(EAttributeName.itemCount, list.length);
		
		if (activeControlOption.isChildElementRequired()) {

			for (String val:list)
			{
				startElement(EElementName.SelectedListItem);
				addCData(val);
				endElement();
			}
		}

		hintEnd();
	}
	
	@Override
	public void visit(UpdateInstigatorIDRHint hint) throws HintEncoderException {
		hintStart(EReverseHint.eMouseClickWithData);
		addAttribute(EAttributeName.textdata, hint.getInstigatorID().toString());
		hintEnd();
		
	}
	
	
	@Override
	public void visit(TransactionStartRHint hint) throws HintEncoderException {
		hintStart(EReverseHint.eTransactionStart);
		addAttribute(EAttributeName.transactionID, hint.getTransactionID());
		addAttribute(EAttributeName.sequenceNumber, hint.getSequenceNumber());
		hintEnd();
		
	}
	/**
	 * Starts report output to a printer. It empties the report byte buffer, opens a Report element
	 * and returns this writer as the listener, so report callbacks write into the open element
	 * until reportFinished closes it.
	 */
	@Override
	public IReportListener getPrinterListener(String printerName) {

		actionNotify();

		// The buffer is cleared before the element opens so bytes from an earlier report cannot
		// end up in this one.
		reportos.reset();
		startElement(EElementName.Report);
		// reportOpen records that an element is open, so reportFinished can close it even when no
		// report bytes were collected.
		reportOpen = true;

		addAttribute(EAttributeName.destination, "printer");
		addAttribute(EAttributeName.printerName, printerName);

		return this;
	}

	@Override
	public IReportListener getScreenListener(int lineCount, int columnCount, boolean pause,
			boolean ignoreColumnWidth, String outputType) {

		actionNotify();

		reportos.reset();
		startElement(EElementName.Report);
		reportOpen = true;

		addAttribute(EAttributeName.destination, "screen");
		// Screen report settings are turned into text by string concatenation; for example a
		// 24-line report is written as lineCount 24.
		addAttribute(EAttributeName.lineCount, "" + lineCount);
		addAttribute(EAttributeName.columnCount, "" + columnCount);
		addAttribute(EAttributeName.pause, "" + pause);
		addAttribute(EAttributeName.ignoreColumnWidth, "" + ignoreColumnWidth);
		addAttribute(EAttributeName.outputType, outputType);

		return this;
	}

	@Override
	public IReportListener getFileListener(String fileName, String outputType) {

		actionNotify();

		reportos.reset();
		// File output uses a File element instead of Report, with a fixed type of send.
		// reportFinished closes it in the same way.
		startElement(EElementName.File);
		reportOpen = true;

		addAttribute(EAttributeName.fileName, fileName);
		addAttribute(EAttributeName.type, "send");
		addAttribute(EAttributeName.outputType, outputType);

		return this;
	}

	@Override
	public void insertPageBreak() {
		// Page breaks and status changes are written as text properties inside whichever report
		// element is open.
		addTextProperty("reportOperation", "insert page break");
	}

	@Override
	public void resumed() {
		addTextProperty("reportStatusChange", "resumed");
	}

	@Override
	public void suspended() {
		addTextProperty("reportStatusChange", "suspended");
	}

	/**
	 * The element opened by the getXxxListener call is closed once. Report bytes, if any were
	 * collected, are written into it first.
	 */
	@Override
	public void reportFinished() {
		actionNotify();
		// When bytes were collected, the finished status and byte count are written as attributes
		// before the CDATA, because attributes must come first. The buffer is emptied and the
		// element closed.
		if (reportos.size() > 0) {
			addAttribute(EAttributeName.status, "finished");
			addAttribute(EAttributeName.byteCount, String.valueOf(reportos.size()));
			addCData(reportos.toByteArray());
			reportos.reset();
			endElement();
		} else if (reportOpen) {
			// With no bytes collected, the element is closed only if a listener call opened it, so
			// a ReportEnds without a report start does not close an unrelated element.
			endElement();
		}
		// Clearing the flag means a second reportFinished call with no new bytes and no new
		// listener call closes nothing.
		reportOpen = false;
	}

	/**
	 * Turns ANSI parameters into two-digit lowercase hex values, each followed by a space; for
	 * example values 5 and 255 give "05 ff ". Empty parameters give an empty string.
	 */
	private String getHexBytes(AnsiParameters params) {
		String hexBytes = "";
		for (AnsiParameter ap : params) {

			// Masking with 0xff keeps only the low byte, and the leading zero makes every value at
			// least two digits long, so the substring below always finds two characters.
			String val = "0" + Integer.toHexString(ap.getValue() & 0xff);

			val = "" + val.substring(val.length() - 2);

			hexBytes += val + " ";
		}

		return hexBytes;
	}

	/**
	 * Writes one ANSI function as an ANSISequence element whose function attribute names the
	 * operation and whose text is the hex of its parameters.
	 */
	public void writeItem(EAttributeName name, AnsiParameters params) {

		startAnsiFunction(name);
		addText(getHexBytes(params));
		endElement();

	}

	/**
	 * Writes one raw byte as its own ANSISequence element, with the hex value as an attribute and
	 * the byte itself as CDATA.
	 */
	@Override
	public void processByte(byte b) {

		actionNotify();
		startElement(EElementName.ANSISequence);

		// Integer.toHexString sign-extends a negative byte, but the last two digits are still the
		// byte's own value; for example -128 gives ffffff80 and then 80, and 10 gives 0a.
		String val = "0" + Integer.toHexString(b);
		val = val.substring(val.length() - 2) + "";

		addAttribute(EAttributeName.hexValue, val);

		byte ba[] = { b };

		addCData(ba);

		endElement();
	}

	@Override
	public void cursorDown(AnsiParameters params) {
		// Cursor movement and erase functions write only their name and raw parameter bytes, with
		// no meaning given to the parameters.
		writeItem(EAttributeName.cursorDown, params);
	}

	@Override
	public void cursorLeft(AnsiParameters params) {
		writeItem(EAttributeName.cursorLeft, params);
	}

	@Override
	public void cursorRight(AnsiParameters params) {
		writeItem(EAttributeName.cursorRight, params);
	}

	@Override
	public void cursorUp(AnsiParameters params) {
		writeItem(EAttributeName.cursorUp, params);
	}

	@Override
	public void eraseScreen(AnsiParameters params) {
		writeItem(EAttributeName.eraseScreen, params);
	}

	@Override
	public void eraseToEndOfLine(AnsiParameters params) {
		writeItem(EAttributeName.eraseToEndOfLine, params);
	}

	/**
	 * Opens an ANSISequence element named operation for the given function and leaves it open. The
	 * caller must add any attributes or text and then call endElement.
	 */
	public void startAnsiFunction(EAttributeName function) {
		actionNotify();
		startElement(EElementName.ANSISequence);
		addAttribute(EAttributeName.name, EAttributeName.operation.name());
		addAttribute(EAttributeName.function, function.name());
	}

	@Override
	public void setCursorPosition(AnsiParameters params) {

		startAnsiFunction(EAttributeName.setCursorPosition);

		// The first parameter is the line and the second the column, and any further parameters
		// are ignored. For example parameters 5 and 10 give lineNumber 5 and columnNumber 10, and
		// with no parameters the element has only its name and function.
		int idx = 0;
		for (AnsiParameter p : params) {
			switch (idx++) {
			case 0:
				addAttribute(EAttributeName.lineNumber, p.getValue());
				break;
			case 1:
				addAttribute(EAttributeName.columnNumber, p.getValue());
				break;

			default:
				break;
			}
		}

		endElement();

	}

	@Override
	public void setGraphicRendition(AnsiParameters params) {

		startAnsiFunction(EAttributeName.setGraphicRendition);
		// The first three parameters are written as textdata, fgColor and bgColor in that order,
		// and any further parameters are ignored.
		int idx = 0;
		for (AnsiParameter p : params) {
			switch (idx++) {
			case 0:
				addAttribute(EAttributeName.textdata, p.getValue());
				break;
			case 1:
				addAttribute(EAttributeName.fgColor, p.getValue());
				break;

			case 2:
				addAttribute(EAttributeName.bgColor, p.getValue());
				break;

			default:
				break;
			}
		}
		endElement();

	}

	@Override
	public void unknownSequence(AnsiParameters params, byte lastByte) {
		// The last byte of an unknown sequence is not written. Only the parameters appear, as hex
		// text.
		writeItem(EAttributeName.unknownSequence, params);
	}

	public boolean isAccumulate() {
		return false;
	}

	public void setAccumulate(boolean accumulate) {

	}

	public void endOfData() {

	}

	public void accumulate(byte b) {

	}

	@Override
	public void writeTelnetElement(byte[] buffer, int bytesRemoved) {

		actionNotify();

		startElement(EElementName.Telnet);

		// A bytesRemoved of zero marks a negotiation exchange. Otherwise the data is marked as
		// cleaned, and byteCount is the buffer's length, not the number of bytes removed.
		if (bytesRemoved == 0) {
			addAttribute(EAttributeName.operation, "negotiation");
		} else {
			addAttribute(EAttributeName.operation, "cleaned");
			addAttribute(EAttributeName.byteCount, buffer.length);
		}

		ByteArrayOutputStream os = new ByteArrayOutputStream();

		// Buffers over eight bytes are shortened to their first and last four bytes joined by " ..
		// "; for example a 12-byte buffer shows bytes 0 to 3 and 8 to 11. Shorter buffers are
		// written whole.
		if (buffer.length > 8) {
			// print first 4 bytes
			os.write(buffer, 0, buffer.length > 4 ? 4 : buffer.length);
			String txt = toHexString(os.toByteArray());
			txt += " .. ";
			os.reset();
			// print last 4 bytes
			os.write(buffer, buffer.length - 4, 4);
			txt += toHexString(os.toByteArray());
			addText(txt);
		} else {
			addText(toHexString(buffer));
		}

		endElement();

	}

	/**
	 * Returns the fixed schema version 2 of this writer, not the protocol version.
	 */
	@Override
	public int getVersion() {
		return version;
	}

	@Override
	public void characterSequence(byte[] bytes) {
		actionNotify();
		// Character data is written both as hex in an attribute and as raw bytes in CDATA, inside
		// an ANSISequence element named textdata.
		String hexString = toHexString(bytes);
		startElement(EElementName.ANSISequence);
		addAttribute(EAttributeName.name, EAttributeName.textdata.name());
		addAttribute(EAttributeName.hexValue, hexString);
		addCData(bytes);
		endElement();

	}

	/**
	 * Writes one property value onto the element the caller has open: a name attribute taken from
	 * the current name, then the value. The current name must be set first and the element must
	 * have no content yet, since attributes have to come before text.
	 */
	class PropertyValueTypeVisitor implements IPropertyValueTypeVisitor {

		@Override
		public void visit(BytePropertyValue propertyValue) {

			addAttribute(EAttributeName.name, getCurrentName());
			addText(String.valueOf(propertyValue.getPropertyValue()));

		}

		@Override
		public void visit(WordPropertyValue propertyValue) {
			addAttribute(EAttributeName.name, getCurrentName());
			addText(String.valueOf(propertyValue.getPropertyValue()));

		}

		@Override
		public void visit(RGBPropertyValue propertyValue) {
			addAttribute(EAttributeName.name, getCurrentName());

			// The colour is packed with red in bits 16 to 23, green in bits 8 to 15 and blue in
			// bits 0 to 7; for example 0x102030 is written as R(16),G(32),B(48).
			long v = propertyValue.getPropertyValue();
			long r = (v >> 16) & 0xFF;
			long g = (v >> 8) & 0xFF;
			long b = (v) & 0xFF;

			addText(String.format("R(%d),G(%d),B(%d)", r, g, b));
		}

		@Override
		public void visit(DoubleWordPropertyValue propertyValue) {

			addAttribute(EAttributeName.name, getCurrentName());
			addText(String.valueOf(propertyValue.getPropertyValue()));

		}

		@Override
		public void visit(Float8PropertyValue propertyValue) {
			addAttribute(EAttributeName.name, getCurrentName());
			addText(String.valueOf(propertyValue.getPropertyValue()));

		}

		@Override
		public void visit(BStringPropertyValue propertyValue) {

			String value = propertyValue.getPropertyValue();
			// For both string types the length attribute counts Java characters, and the value is
			// written as CDATA. A null string throws here, because length() is called on it.
			addAttribute(EAttributeName.length, String.valueOf(value.length()));
			addAttribute(EAttributeName.name, getCurrentName());

			addCData(value);
		}

		@Override
		public void visit(WStringPropertyValue propertyValue) {

			String value = propertyValue.getPropertyValue();
			addAttribute(EAttributeName.length, String.valueOf(value.length()));
			addAttribute(EAttributeName.name, getCurrentName());

			addCData(value);

		}

	}

	/**
	 * Stores a property name in the shared current name without writing anything. A later
	 * getCurrentName or value visitor writes it out. The return value is always null.
	 */
	class PropertyNameTypeVisitor implements IPropertyNameTypeVisitor {
		@Override
		public Object visit(LongPropertyName propertyName) {
			// Numeric names are stored as their decimal text, and byte names as the name of their
			// enum constant.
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
	 * Writes each reverse hint variant's value as text inside the element the caller has open,
	 * usually a Parameter element. Narrow and wide strings are written in the same way.
	 */
	class ReverseHintVariantVisitor implements IReverseHintVariantVisitor{

		@Override
		public void visit(BstringVariant bsVar) throws HintEncoderException {
			addText(bsVar.getValue());
		}

		@Override
		public void visit(WstringVariant wsVar) throws HintEncoderException
		{
			addText(wsVar.getValue());
		}
		
	}


}
