/*
 * Formats a one-line trace of a received hint while a process-wide switch is on, prints it, and
 * returns the same text. info builds a throwaway HintMonitor whose constructor passes it to the
 * hint's accept, which is expected to call back the visit overload for that hint class. That
 * overload stores the matching EHint constant. For the logical-screen start and end hints it also
 * switches on verbose and queues labelled extras. info then reads those per-instance fields to
 * build the text, and when the switch is off no instance is made and an empty string comes back.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.abstractmodel.definitions.IScreenDefinition;
import com.jalleria.dradera.openclient.statemachine.ILogicalScreen;
import com.jalleria.dradera.openclient.statemachine.LogicalScreenStateMachineItem;

import java.util.Vector;

/**
 * Implements IHintVisitor only to identify hints; each instance serves exactly one info call and
 * is then dropped, so its fields never carry over from one hint to the next.
 */
public class HintMonitor implements IHintVisitor {

	/**
	 * Set by whichever visit overload the hint dispatches to. info dereferences it right after
	 * construction, so if accept called no overload it stays null and info throws
	 * NullPointerException instead of returning.
	 */
	private EHint hint;
	/**
	 * Labelled extras such as ls:3, kept in the order the visit overload adds them and printed
	 * only when verbose is true; for most hints it stays empty.
	 */
	private Vector<String> info = new Vector<String>();
	/**
	 * Per instance and false by default; only the overloads that add to info set it, and it alone
	 * decides whether info's entries are appended.
	 */
	private boolean verbose = false;
	/**
	 * Static, so one setEnabled call turns tracing on or off for every caller at once; while
	 * false, info neither visits the hint nor prints anything.
	 */
	private static boolean enabled = false;

	
	/**
	 * Private so that instances exist only inside info; the visit runs during construction, so
	 * hint, info and verbose are already filled when the constructor returns.
	 */
	private HintMonitor (IHint h) {
		h.accept(this);
	}


	public static boolean isEnabled() { return enabled;}
	/**
	 * Takes effect from the next info call onward; a call that has already passed the check still
	 * prints.
	 */
	public static void setEnabled(boolean state) {enabled = state;}
	
	/**
	 * Returns the formatted trace, or an empty string when tracing is off; when it is on, the
	 * result is exactly the text written to standard output.
	 */
	public static String info(IHint h){
	
		// Stays empty when tracing is disabled, which is what makes the disabled return value an
		// empty string.
		StringBuffer buffer = new StringBuffer();
		
		if(isEnabled()) {
			// Constructing the monitor performs the visit, so m is fully populated by the next
			// line.
			HintMonitor m = new HintMonitor(h);
			// The hint's numeric code drives both the optional character part and the hex suffix.
			int num = m.hint.getNumber();
			// Character.isLetterOrDigit(int) treats num as a code point: 65 gives the part ' A'
			// with quotes and a leading space, while 27 gives --- with no space, so the name runs
			// straight into it.
			String ch = Character.isLetterOrDigit(num)?" '"+Character.toString((char)num)+"'":"---";
			// With 65 the text reads Hint: followed by the name, then 'A'(0x41); with 27 it is the
			// name followed by ---(0x1b). toHexString emits lowercase digits with no padding.
			buffer.append("Hint: "+m.hint.name()+ch + "(0x"+Integer.toHexString(num)+")");
			// Each extra gets its own leading space, so two entries print as ls:5 GUIObjectID:12
			// after the closing parenthesis.
			if(m.verbose) for (String s:m.info)
				buffer.append(" "+s);
			// Prints on every enabled call, whatever the caller does with the returned string.
			System.out.println(buffer.toString());
		}
		// The hint factories in this package call info for its printing and ignore this return
		// value.
		return buffer.toString();
	}



	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.AboutBoxHint)
	 */
	@Override
	public void visit(AboutBoxHint h) {
		// Like most overloads below, this one stores only the constant and never reads h, so the
		// trace shows the name and number but nothing from the hint's content.
		hint = EHint.eAboutBox;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.AddRowToListBoxHint)
	 */
	@Override
	public void visit(AddRowToListBoxHint h) {
		// Every overload must assign hint, because info reads it straight after construction and
		// has no fallback for an overload that leaves it unset.
		hint = EHint.eAddRowToListBox;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.BitmapFilenameChangedHint)
	 */
	@Override
	public void visit(BitmapFilenameChangedHint h) {
		hint = EHint.eBitmapFilenameChanged;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ChangeFieldDataHint)
	 */
	@Override
	public void visit(ChangeFieldDataHint h) {
		hint = EHint.eChangeFieldData;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ChangeFieldDisplayHint)
	 */
	@Override
	public void visit(ChangeFieldDisplayHint h) {
		hint = EHint.eChangeFieldDisplay;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ChangeModeHint)
	 */
	@Override
	public void visit(ChangeModeHint h) {
		hint = EHint.eChangeMode;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ClearAllFieldsInLSHint)
	 */
	@Override
	public void visit(ClearAllFieldsInLSHint h) {
		// This hint gets no logical screen number in the trace; only the start and end screen
		// overloads add one.
		hint = EHint.eClearAllFieldsInLS;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ClearDataHint)
	 */
	@Override
	public void visit(ClearDataHint h) {
		hint = EHint.eClearData;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ClearScreenHint)
	 */
	@Override
	public void visit(ClearScreenHint h) {
		hint = EHint.eClearScreen;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ClientCommandHint)
	 */
	@Override
	public void visit(ClientCommandHint h) {
		hint = EHint.eClientCommand;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ClientReceivedLargeToolbarHint)
	 */
	@Override
	public void visit(ClientReceivedLargeToolbarHint h) {
		hint = EHint.eClientReceivedLargeToolbar;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ClientToImportLargeToolbarHint)
	 */
	@Override
	public void visit(ClientToImportLargeToolbarHint h) {
		hint = EHint.eClientToImportLargeToolbar;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ClientToImportToolbarMenuHint)
	 */
	@Override
	public void visit(ClientToImportToolbarMenuHint h) {
		hint = EHint.eClientToImportToolbarMenu;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.CloseDownHint)
	 */
	@Override
	public void visit(CloseDownHint h) {
		// CloseDown is traced like any other hint; nothing here reacts to it or changes the
		// enabled switch.
		hint = EHint.eCloseDown;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.DefineDDEServerTopicHint)
	 */
	@Override
	public void visit(DefineDDEServerTopicHint h) {
		hint = EHint.eDefineDDEServerTopic;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.DefineFieldsHint)
	 */
	@Override
	public void visit(DefineFieldsHint h) {
		hint = EHint.eDefineFields;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.DefineListColumnsHint)
	 */
	@Override
	public void visit(DefineListColumnsHint h) {
		hint = EHint.eDefineListColumns;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.DefineRadioButtonGroupHint)
	 */
	@Override
	public void visit(DefineRadioButtonGroupHint h) {
		hint = EHint.eDefineRadioButtonGroup;
	}


	@Override
	public void visit(DisableBackTabHint h) {
		hint = EHint.eDisableBackTab;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.DrawGraphicsHint)
	 */
	@Override
	public void visit(DrawGraphicsHint h) {
		hint = EHint.eDrawGraphics;
	}


	@Override
	public void visit(EnableBackTabHint h) {
		// This is the counterpart of the DisableBackTab overload; the two differ only in the
		// constant stored.
		hint = EHint.eEnableBackTab;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.EndOfLogicalScreenHint)
	 */
	@Override
	public void visit(EndOfLogicalScreenHint h) {
		// This is one of three overloads that switch on verbose; the end-of-screen trace carries
		// the screen number read from the hint itself.
		hint = EHint.eEndOfLogicalScreen;

		// Set unconditionally just before the check, so the guarded block below always runs for
		// this hint.
		verbose = true;

		if (verbose) {						// verbose
			// A getLsNum of 3 adds ls:3, which info prints after the hex code with a leading
			// space.
			info.add("ls:"+h.getLsNum());
		}
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.EndTopLevelHint)
	 */
	@Override
	public void visit(EndTopLevelHint h) {
		// Traced like EndOfLogicalScreen apart from the constant, and with the same ls: label, so
		// the two lines differ only by name and code.
		hint = EHint.eEndTopLevel;
		
		verbose = true;
		
		if (verbose) {						// verbose
			// Reads the number from the hint directly, unlike the start hint, which derives it
			// through a state-machine item.
			info.add("ls:"+h.getLsNum());
		}
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.EnterContractedModeHint)
	 */
	@Override
	public void visit(EnterContractedModeHint h) {
		hint = EHint.eEnterContractedMode;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.EnterExpandedModeHint)
	 */
	@Override
	public void visit(EnterExpandedModeHint h) {
		hint = EHint.eEnterExpandedMode;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ErrorMessageHint)
	 */
	@Override
	public void visit(ErrorMessageHint h) {
		// The error text is not copied into info, so error hints show only their name and code.
		hint = EHint.eErrorMessage;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.EventDefinitionHint)
	 */
	@Override
	public void visit(EventDefinitionHint h) {
		hint = EHint.eEventDefinition;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.EventResponseHint)
	 */
	@Override
	public void visit(EventResponseHint h) {
		hint = EHint.eEventResponse;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ExecuteDDECommandHint)
	 */
	@Override
	public void visit(ExecuteDDECommandHint h) {
		hint = EHint.eExecuteDDECommand;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ExecuteDLLFunctionHint)
	 */
	@Override
	public void visit(ExecuteDLLFunctionHint h) {
		hint = EHint.eExecuteDLLFunction;
	}


	@Override
	public void visit(ExecuteURLOnClientHint h) {
		// Like the other overloads without a @see block, only the annotation links this method to
		// IHintVisitor.
		hint = EHint.eExecuteURLOnClient;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ExtendedHelpMenuInfoHint)
	 */
	@Override
	public void visit(ExtendedHelpMenuInfoHint h) {
		hint = EHint.eExtendedHelpMenuInfo;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.FailureToMoveToFieldHint)
	 */
	@Override
	public void visit(FailureToMoveToFieldHint h) {
		hint = EHint.eFailureToMoveToField;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.FieldVisitOrderHint)
	 */
	@Override
	public void visit(FieldVisitOrderHint h) {
		hint = EHint.eFieldVisitOrder;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.FileCloseHint)
	 */
	@Override
	public void visit(FileCloseHint h) {
		hint = EHint.eFileClose;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.FileDeleteHint)
	 */
	@Override
	public void visit(FileDeleteHint h) {
		hint = EHint.eFileDelete;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.FileErrorQueryHint)
	 */
	@Override
	public void visit(FileErrorQueryHint h) {
		hint = EHint.eFileErrorQuery;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.FileOpenHint)
	 */
	@Override
	public void visit(FileOpenHint h) {
		hint = EHint.eFileOpen;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.FileReadHint)
	 */
	@Override
	public void visit(FileReadHint h) {
		hint = EHint.eFileRead;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.FileWriteHint)
	 */
	@Override
	public void visit(FileWriteHint h) {
		hint = EHint.eFileWrite;
	}


	@Override
	public void visit(FunctionNameHint h) {
		hint = EHint.eFunctionName;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.GenericProtocolHint)
	 */
	@Override
	public void visit(GenericProtocolHint h) {
		hint = EHint.eGenericProtocol;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.GenericTextDisplayHint)
	 */
	@Override
	public void visit(GenericTextDisplayHint h) {
		hint = EHint.eGenericTextDisplay;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.GetLastDDEErrorHint)
	 */
	@Override
	public void visit(GetLastDDEErrorHint h) {
		hint = EHint.eGetLastDDEError;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.HelpMessageHint)
	 */
	@Override
	public void visit(HelpMessageHint h) {
		hint = EHint.eHelpMessage;
	}


	@Override
	public void visit(HideMainWindowHint h) {
		hint = EHint.eHideMainWindow;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.InvokeMethodInClientHint)
	 */
	@Override
	public void visit(InvokeMethodInClientHint h) {
		hint = EHint.eInvokeMethodInClient;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.KernelCompletedToolbarMenuHint)
	 */
	@Override
	public void visit(KernelCompletedToolbarMenuHint h) {
		hint = EHint.eKernelCompletedToolbarMenu;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.KernelLocaleInformationHint)
	 */
	@Override
	public void visit(KernelLocaleInformationHint h) {
		hint = EHint.eKernelLocaleInformation;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.KernelStillBusyHint)
	 */
	@Override
	public void visit(KernelStillBusyHint h) {
		// Each busy hint received produces its own trace line; nothing here collapses repeats.
		hint = EHint.eKernelStillBusy;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.KeysToCharacterSequencesHint)
	 */
	@Override
	public void visit(KeysToCharacterSequencesHint h) {
		hint = EHint.eKeysToCharacterSequences;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.LabelChangedHint)
	 */
	@Override
	public void visit(LabelChangedHint h) {
		hint = EHint.eLabelChanged;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.LicenseInformationHint)
	 */
	@Override
	public void visit(LicenseInformationHint h) {
		hint = EHint.eLicenseInformation;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.StartLogicalScreenHint)
	 */
	@Override
	public void visit(StartLogicalScreenHint h) {
		// The start-of-screen hint carries a screen definition rather than ready values, so this
		// overload derives the number and GUI object id by loading that definition into a fresh
		// LogicalScreenStateMachineItem.
		hint = EHint.eStartLogicalScreen;

		IScreenDefinition defn = h.getDefiniton();
		// Created only for this trace and unreferenced once the method returns; nothing here
		// registers it anywhere.
		ILogicalScreen ls = new LogicalScreenStateMachineItem();
		// Must run before the two getters below, which read from the item once it holds the
		// definition.
		ls.setDefinition(defn);

		verbose = true;
		
		if (verbose) {						// verbose
			info.add("ls:"+ls.getLSNumber());
			// Added after the screen number, so an LS number of 5 and an id of 12 print as ls:5
			// GUIObjectID:12.
			info.add("GUIObjectID:"+ls.getGUIObjectId());
		}
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.LSToLSUpdateHint)
	 */
	@Override
	public void visit(LSToLSUpdateHint h) {
		// Although this hint involves logical screens, it adds no extras, so its trace has no ls:
		// entry.
		hint = EHint.eLSToLSUpdate;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.MonitorAndTraceHint)
	 */
	@Override
	public void visit(MonitorAndTraceHint h) {
		hint = EHint.eMonitorAndTrace;
	}


	@Override
	public void visit(MultiStateQueryHint h) {
		hint = EHint.eMultiStateQuery;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.OptimizedDLLFunctionHint)
	 */
	@Override
	public void visit(OptimizedDLLFunctionHint h) {
		// Stored apart from eExecuteDLLFunction, so the two DLL-call forms, which
		// IDLLHintProcessor also handles through separate overloads, stay distinguishable in the
		// trace.
		hint = EHint.eOptimizedDLLFunction;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.OutputStreamFlushedHint)
	 */
	@Override
	public void visit(OutputStreamFlushedHint h) {
		hint = EHint.eOutputStreamFlushed;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.PageBreakInReportHint)
	 */
	@Override
	public void visit(PageBreakInReportHint h) {
		hint = EHint.ePageBreakInReport;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.PokeDDEItemValuesHint)
	 */
	@Override
	public void visit(PokeDDEItemValuesHint h) {
		hint = EHint.ePokeDDEItemValues;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.DradeRaStartupHint)
	 */
	@Override
	public void visit(DradeRaStartupHint h) {
		hint = EHint.eDradeRaStartup;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.PromptForInputViaMessageBoxHint)
	 */
	@Override
	public void visit(PromptForInputViaMessageBoxHint h) {
		hint = EHint.ePromptForInputViaMessageBox;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.RedefineSystemAttributesHint)
	 */
	@Override
	public void visit(RedefineSystemAttributesHint h) {
		hint = EHint.eRedefineSystemAttributes;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ReportEndsHint)
	 */
	@Override
	public void visit(ReportEndsHint h) {
		hint = EHint.eReportEnds;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ReportToPrinterStartsHint)
	 */
	@Override
	public void visit(ReportToPrinterStartsHint h) {
		hint = EHint.eReportToPrinterStarts;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ReportToScreenStartsHint)
	 */
	@Override
	public void visit(ReportToScreenStartsHint h) {
		hint = EHint.eReportToScreenStarts;
	}


	@Override
	public void visit(RequestColumnSortInfoHint h) {
		hint = EHint.eRequestColumnSortInfo;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.RequestDDEItemDataHint)
	 */
	@Override
	public void visit(RequestDDEItemDataHint h) {
		hint = EHint.eRequestDDEItemData;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.RequestLoginInfoHint)
	 */
	@Override
	public void visit(RequestLoginInfoHint h) {
		hint = EHint.eRequestLoginInfo;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ResizeWindowHint)
	 */
	@Override
	public void visit(ResizeWindowHint h) {
		hint = EHint.eResizeWindow;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.RestartReportHint)
	 */
	@Override
	public void visit(RestartReportHint h) {
		hint = EHint.eRestartReport;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.RunLocalSystemCommandHint)
	 */
	@Override
	public void visit(RunLocalSystemCommandHint h) {
		// The command is not read, so the trace never shows what is to be run.
		hint = EHint.eRunLocalSystemCommand;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ScreenFormatHint)
	 */
	@Override
	public void visit(ScreenFormatHint h) {
		hint = EHint.eScreenFormat;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.SendSQLLockStatusHint)
	 */
	@Override
	public void visit(SendSQLLockStatusHint h) {
		hint = EHint.eSendSQLLockStatus;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.SetDDEServerTopicDataHint)
	 */
	@Override
	public void visit(SetDDEServerTopicDataHint h) {
		hint = EHint.eSetDDEServerTopicData;
	}


	@Override
	public void visit(SetHelpFileHint h) {
		hint = EHint.eSetHelpFile;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.SetPropertyHint)
	 */
	@Override
	public void visit(SetPropertyHint h) {
		// The property named by the hint is not read, so nothing in the trace tells one
		// SetProperty hint from another.
		hint = EHint.eSetProperty;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.ShowMainWindowHint)
	 */
	@Override
	public void visit(ShowMainWindowHint h) {
		hint = EHint.eShowMainWindow;
	}


	@Override
	public void visit(SuspendReportHint h) {
		hint = EHint.eSuspendReport;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.SystemCommandFinishHint)
	 */
	@Override
	public void visit(SystemCommandFinishHint h) {
		hint = EHint.eSystemCommandFinish;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.SystemCommandStartHint)
	 */
	@Override
	public void visit(SystemCommandStartHint h) {
		hint = EHint.eSystemCommandStart;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.UserErrorMessageHint)
	 */
	@Override
	public void visit(UserErrorMessageHint h) {
		hint = EHint.eUserErrorMessage;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.UserMessageHint)
	 */
	@Override
	public void visit(UserMessageHint h) {
		hint = EHint.eUserMessage;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.WaitingForInputHint)
	 */
	@Override
	public void visit(WaitingForInputHint h) {
		// Each waiting hint prints its own line while tracing is on, so a stream of these repeats
		// the same text.
		hint = EHint.eWaitingForInput;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.WidgetOperationsHint)
	 */
	@Override
	public void visit(WidgetOperationsHint h) {
		hint = EHint.eWidgetOperations;
	}


	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintVisitor#visit(com.jalleria.dradera.openclient.hints.SendNextPacketHint)
	 */
	@Override
	public void visit(SendNextPacketHint h) {
		hint = EHint.eSendNextPacket;
		
	}


	@Override
	public void visit(TransactionCompleteHint h) {
		// Each hint class declared in IHintVisitor needs an overload in this class; if the
		// interface gains one, this class stops compiling until it is added.
		hint = EHint.eTransactionComplete;
	}


}
