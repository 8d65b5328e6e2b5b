/*
 * Double-dispatch target with one overload for each hint class listed here. A hint's accept calls
 * visit(this), and Java picks the matching overload at compile time from the static type of this
 * in that concrete class. Visitors therefore receive the concrete hint with its own getters, with
 * no instanceof chain and no casts. Adding a hint class means adding an overload here. Every
 * implementing visitor must then supply that overload before it compiles, so no hint can go
 * unhandled by accident.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * There is no visit(IHint) overload. A call to visit with a plain IHint reference does not
 * compile, so each hint class must implement accept itself and pass this from its own type.
 */
public interface IHintVisitor {
	
	/**
	 * The order of the overloads carries no meaning. Dispatch depends only on the argument's
	 * declared class.
	 */
	void visit(AboutBoxHint aboutBoxHint);

	void visit(AddRowToListBoxHint addRowToListBoxHint);

	void visit(BitmapFilenameChangedHint bitmapFileNameChangedHint);

	void visit(ChangeFieldDataHint changeFieldDataHint);

	void visit(ChangeFieldDisplayHint changeFieldDisplayHint);

	void visit(ChangeModeHint changeModeHint);

	void visit(ClearAllFieldsInLSHint clearAllFieldsInLSHint);

	void visit(ClearDataHint clearDataHint);

	void visit(ClearScreenHint clearScreenHint);

	void visit(ClientCommandHint clientCommandHint);

	void visit(ClientReceivedLargeToolbarHint clientReceivedLargeToolbarHint);

	void visit(ClientToImportLargeToolbarHint clientToImportLargeToolbarHint);

	void visit(ClientToImportToolbarMenuHint clientToImportToolbarHint);

	void visit(CloseDownHint closeDownHint);

	void visit(DefineDDEServerTopicHint defineDDEServerTopicHint);

	void visit(DefineFieldsHint defineFieldsHint);

	void visit(DefineListColumnsHint defineListColumnsHint);

	void visit(DefineRadioButtonGroupHint defineRadioButtonGroupHint);

	void visit(DisableBackTabHint disableBackTabHint);

	void visit(DrawGraphicsHint drawGraphicsHint);

	void visit(EnableBackTabHint enableBackTabHint);

	void visit(EndOfLogicalScreenHint endOfLogicalScreenHint);

	void visit(EndTopLevelHint endTopLevelHint);

	void visit(EnterContractedModeHint enterContractedModeHint);

	void visit(EnterExpandedModeHint enterExpandedModeHint);

	void visit(ErrorMessageHint errorMessageHint);

	void visit(EventDefinitionHint eventDefinitionHint);

	void visit(EventResponseHint eventResponseHint);

	void visit(ExecuteDDECommandHint executeDDECommandHint);

	void visit(ExecuteDLLFunctionHint executeDLLFunctionHint);

	void visit(ExecuteURLOnClientHint executeURLOnClientHint);

	void visit(ExtendedHelpMenuInfoHint extendedHelpMenuInfoHint);

	void visit(FailureToMoveToFieldHint failureToMoveToFieldHint);

	void visit(FieldVisitOrderHint fieldVisitOrderHint);

	void visit(FileCloseHint fileCloseHint);

	void visit(FileDeleteHint fileDeleteHint);

	void visit(FileErrorQueryHint fileErrorQueryHint);

	void visit(FileOpenHint fileOpenHint);

	void visit(FileReadHint fileReadHint);

	void visit(FileWriteHint fileWriteHint);

	void visit(FunctionNameHint functionNameHint);

	void visit(GenericProtocolHint genericProtocolHint);

	void visit(GenericTextDisplayHint genericTextDisplayHint);

	void visit(GetLastDDEErrorHint getLastDDEErrorHint);

	void visit(HelpMessageHint helpMessageHint);

	void visit(HideMainWindowHint hideMainWindowHint);

	/**
	 * Reached from InvokeMethodInClientHint.accept. When InvokeMethodInClientHintFactory decodes
	 * the hint from an extractor, it carries the request id, the object id, the paging record
	 * number, a property name variant and an input parameter set. A hint from the varargs build
	 * path has all of these left at their defaults.
	 */
	void visit(InvokeMethodInClientHint invokeMethodInClientHint);

	/**
	 * Reached from KernelCompletedToolbarMenuHint.accept. That hint has no fields, so the call
	 * itself is the whole notification.
	 */
	void visit(KernelCompletedToolbarMenuHint kernelCompletedToolbarMenuHint);

	void visit(KernelLocaleInformationHint kernelLocaleInformationHint);

	void visit(KernelStillBusyHint kernelStillBusyHint);

	void visit(KeysToCharacterSequencesHint keysToCharacterSequencesHint);

	void visit(LabelChangedHint labelChangedHint);

	void visit(LicenseInformationHint licenseInformationHint);

	void visit(LSToLSUpdateHint lsToLSUpdateHint);

	void visit(MonitorAndTraceHint monitorAndTaceHint);

	void visit(MultiStateQueryHint multiStateQueryHint);

	void visit(OptimizedDLLFunctionHint optimizedDLLFunctionHint);

	void visit(OutputStreamFlushedHint outputStreamFlushedHint);

	void visit(PageBreakInReportHint pageBreakInReportHint);

	void visit(PokeDDEItemValuesHint pokeDDEItemValuesHint);

	void visit(DradeRaStartupHint draderaStartupHint);

	void visit(PromptForInputViaMessageBoxHint promptForInputViaMessageBoxHint);

	void visit(RedefineSystemAttributesHint redefineSystemAttributesHint);

	void visit(ReportEndsHint reportEndsHint);

	void visit(ReportToPrinterStartsHint reportToPrinterStartsHint);

	void visit(ReportToScreenStartsHint reportToScreenStartsHint);

	void visit(RequestColumnSortInfoHint requestColumnSortInfoHint);

	void visit(RequestDDEItemDataHint requestDDEItemDataHint);

	void visit(RequestLoginInfoHint requestLoginInfoHint);

	void visit(ResizeWindowHint resizeWindowHint);

	void visit(RestartReportHint restartReportHint);

	void visit(RunLocalSystemCommandHint runLocalSystemCommandHint);

	void visit(ScreenFormatHint screenFormatHint);

	void visit(SendSQLLockStatusHint sendSQLLockStatusHint);

	void visit(SetDDEServerTopicDataHint setDDEServerTopicDataHint);

	void visit(SetHelpFileHint setHelpFileHint);

	void visit(SetPropertyHint setPropertyHint);

	void visit(ShowMainWindowHint showMainWindowHint);

	void visit(SuspendReportHint suspendReportHint);

	void visit(SystemCommandFinishHint systemCommandFinishHint);

	void visit(SystemCommandStartHint systemCommandStartHint);

	void visit(UserErrorMessageHint userErrorMessageHint);

	void visit(UserMessageHint userMessageHint);

	void visit(WaitingForInputHint waitingForInputHint);

	void visit(WidgetOperationsHint widgetOperationsHint);

	void visit(SendNextPacketHint sendNextPacketHint);

	void visit(StartLogicalScreenHint startLogicalScreenHint);

	void visit(TransactionCompleteHint transactionCompleteHint);

}
