/*
 * Gives every IHintVisitor overload a default body that passes the hint, unchanged and unread, to
 * the abstract notImplemented. A concrete processor extends this class and overrides only the
 * visit overloads for the hints it handles, and every other hint type still reaches a handler.
 * Control enters through a hint's accept, which calls v.visit(this); Java binds that call to the
 * overload for the hint's own class, so a hint such as AboutBoxHint lands in its own method here.
 * The class holds no state, so any result of processing must live in the subclass.
 */
package com.jalleria.dradera.openclient.hints;

abstract public class AbstractHintProcessor implements IHintVisitor {

	/**
	 * Single fallback sink for unhandled hints. It receives the hint typed only as IHint, so an
	 * implementation that needs the concrete class must test it with instanceof or getClass, or
	 * pass it to another visitor through accept. No visit method here declares checked exceptions,
	 * so this one cannot either; an unchecked exception thrown here propagates out through the
	 * caller's accept call.
	 */
	abstract protected void notImplemented(IHint hint);

	/**
	 * Reached from AboutBoxHint.accept, whose v.visit(this) is bound to this overload at compile
	 * time. A subclass override replaces the fallback for About Box hints alone, and can still
	 * call super.visit to get the fallback.
	 */
	@Override
	public void visit(AboutBoxHint aboutBox) {
		notImplemented(aboutBox);
	}

	@Override
	public void visit(ClearScreenHint clearScreen) {
		notImplemented(clearScreen);
	}


	@Override
	public void visit(DefineListColumnsHint defineListColumns) {
		notImplemented(defineListColumns);
	}

	@Override
	public void visit(DradeRaStartupHint dradeRaStartup) {
		notImplemented(dradeRaStartup);
	}

	@Override
	public void visit(EndTopLevelHint endTopLevel) {
		notImplemented(endTopLevel);
	}

	/**
	 * DisableBackTabHint and EnableBackTabHint are separate classes, so a subclass handling
	 * back-tab state needs to override both; overriding one leaves the other on the notImplemented
	 * path.
	 */
	@Override
	public void visit(DisableBackTabHint disableBackTab) {
		notImplemented(disableBackTab);
	}

	@Override
	public void visit(EnableBackTabHint enableBackTab) {
		notImplemented(enableBackTab);
	}

	@Override
	public void visit(WaitingForInputHint waitingForInput) {
		notImplemented(waitingForInput);		
	}

	@Override
	public void visit(EndOfLogicalScreenHint endOfLogicalScreen) {
		notImplemented(endOfLogicalScreen);
	}

	@Override
	public void visit(LSToLSUpdateHint lsToLSUpdate) {
		notImplemented(lsToLSUpdate);
	}

	@Override
	public void visit(SetHelpFileHint setHelpFile) {
		notImplemented(setHelpFile);
	}
	
	@Override
	public void visit(ChangeFieldDisplayHint changeFieldDisplay) {
		notImplemented(changeFieldDisplay);
	}

	@Override
	public void visit(ChangeFieldDataHint changeFieldData) {
		notImplemented(changeFieldData);
	}

	@Override
	public void visit(RequestLoginInfoHint requestLoginInfo) {
		notImplemented(requestLoginInfo);		
	}

	@Override
	public void visit(ResizeWindowHint resizeWindow) {
		notImplemented(resizeWindow);
	}

	@Override
	public void visit(SendSQLLockStatusHint sendSQLLockStatus) {
		notImplemented(sendSQLLockStatus);		
	}

	/**
	 * ExecuteDLLFunctionHint and OptimizedDLLFunctionHint each have their own overload, so
	 * handling one does not cover the other.
	 */
	@Override
	public void visit(ExecuteDLLFunctionHint executeDLLFunction) {
		notImplemented(executeDLLFunction);		
	}

	@Override
	public void visit(OptimizedDLLFunctionHint optimizedDLLFunction) {
		notImplemented(optimizedDLLFunction);		
	}

	@Override
	public void visit(FieldVisitOrderHint fieldVisitOrder) {
		notImplemented(fieldVisitOrder);		
	}

	@Override
	public void visit(StartLogicalScreenHint startLogicalScreen) {
		notImplemented(startLogicalScreen);		
	}


	@Override
	public void visit(DefineFieldsHint defineFields) {
		notImplemented(defineFields);		
	}

	/**
	 * A hint built from data always carries a non-null ListBoxRow, because its constructor
	 * substitutes an empty row for null. A hint from the no-argument builder constructor has a
	 * null row, so an override should expect either case.
	 */
	@Override
	public void visit(AddRowToListBoxHint addRowToListBox) {
		notImplemented(addRowToListBox);		
	}


	@Override
	public void visit(ScreenFormatHint screenFormat) {
		notImplemented(screenFormat);		
	}


	@Override
	public void visit(RunLocalSystemCommandHint runLocalSystemCommandHint) {
		notImplemented(runLocalSystemCommandHint);
	}


	@Override
	public void visit(UserMessageHint userMessage) {
		notImplemented(userMessage);
	}


	/**
	 * UserMessageHint, UserErrorMessageHint, HelpMessageHint and ErrorMessageHint each route
	 * independently; a subclass that shows messages must override each one it expects, or the
	 * others fall back.
	 */
	@Override
	public void visit(UserErrorMessageHint userErrorMessage) {
		notImplemented(userErrorMessage);		
	}

	@Override
	public void visit(HelpMessageHint helpMessageHint) {
		notImplemented(helpMessageHint);		
	}

	@Override
	public void visit(ErrorMessageHint errorMessageHint) {
		notImplemented(errorMessageHint);		
	}

	@Override
	public void visit(OutputStreamFlushedHint outputStreamFlushedHint) {
		notImplemented(outputStreamFlushedHint);		
	}


	@Override
	public void visit(ReportToScreenStartsHint reportToScreenStartsHint) {
		notImplemented(reportToScreenStartsHint);		
	}

	@Override
	public void visit(FileDeleteHint fileDeleteHint) {
		notImplemented(fileDeleteHint);		
	}


	@Override
	public void visit(ReportEndsHint reportEndsHint) {
		notImplemented(reportEndsHint);		
	}


	@Override
	public void visit(PageBreakInReportHint pageBreakInReportHint) {
		notImplemented(pageBreakInReportHint);		
	}


	@Override
	public void visit(SuspendReportHint suspendReportHint) {
		notImplemented(suspendReportHint);		
	}


	@Override
	public void visit(RestartReportHint restartReportHint) {
		notImplemented(restartReportHint);		
	}

	@Override
	public void visit(SystemCommandStartHint systemCommandStartHint) {
		notImplemented(systemCommandStartHint);
	}

	/**
	 * The file hints (open, close, read, write, delete and error query) each have a separate
	 * overload, so partial file support leaves the remaining operations on the fallback path.
	 */
	@Override
	public void visit(FileCloseHint fileCloseHint) {
		notImplemented(fileCloseHint);		
	}

	@Override
	public void visit(FileOpenHint fileOpenHint) {
		notImplemented(fileOpenHint);		
	}

	@Override
	public void visit(FileErrorQueryHint fileErrorQueryHint) {
		notImplemented(fileErrorQueryHint);		
	}

	@Override
	public void visit(SystemCommandFinishHint systemCommandFinishHint) {
		notImplemented(systemCommandFinishHint);		
	}

	@Override
	public void visit(ReportToPrinterStartsHint reportToPrinterStartsHint) {
		notImplemented(reportToPrinterStartsHint);		
	}

	@Override
	public void visit(FileReadHint fileReadHint) {
		notImplemented(fileReadHint);		
	}
	
	@Override
	public void visit(FileWriteHint fileWriteHint) {
		notImplemented(fileWriteHint);		
	}

	@Override
	public void visit(HideMainWindowHint hideMainWindowHint) {
		notImplemented(hideMainWindowHint);		
	}

	/**
	 * Dispatch is plain overload selection with no ordering or state, so a CloseDownHint is
	 * treated like any other unhandled hint unless a subclass overrides this method.
	 */
	@Override
	public void visit(CloseDownHint closeDownhint) {
		notImplemented(closeDownhint);				
	}

	@Override
	public void visit(PokeDDEItemValuesHint pokeDDEItemValuesHint) {
		notImplemented(pokeDDEItemValuesHint);		
	}

	@Override
	public void visit(PromptForInputViaMessageBoxHint promptForInputViaMessageBoxHint) {
		notImplemented(promptForInputViaMessageBoxHint);		
	}

	@Override
	public void visit(GenericProtocolHint genericProtocolHint) {
		notImplemented(genericProtocolHint);		
	}

	@Override
	public void visit(GenericTextDisplayHint genericTextDisplayHint) {
		notImplemented(genericTextDisplayHint);	
	}

	@Override
	public void visit(FailureToMoveToFieldHint failureToMoveToFieldHint) {
		notImplemented(failureToMoveToFieldHint);	
	}

	@Override
	public void visit(EnterContractedModeHint enterContractedModeHint) {
		notImplemented(enterContractedModeHint);	
	}

	@Override
	public void visit(ShowMainWindowHint showMainWindowHint) {
		notImplemented(showMainWindowHint);	
	}

	@Override
	public void visit(GetLastDDEErrorHint getLastDDEErrorHint) {
		notImplemented(getLastDDEErrorHint);	
	}

	@Override
	public void visit(EnterExpandedModeHint enterExpandedModeHint) {
		notImplemented(enterExpandedModeHint);	
	}

	@Override
	public void visit(FunctionNameHint functionNameHint) {
		notImplemented(functionNameHint);	
	}

	@Override
	public void visit(ChangeModeHint changeModeHint) {
		notImplemented(changeModeHint);	
	}

	@Override
	public void visit(LabelChangedHint labelChangedHint) {
		notImplemented(labelChangedHint);	
	}

	@Override
	public void visit(MultiStateQueryHint multiStateQueryHint) {
		notImplemented(multiStateQueryHint);	
	}

	@Override
	public void visit(WidgetOperationsHint widgetOperationsHint) {
		notImplemented(widgetOperationsHint);	
	}

	@Override
	public void visit(SetDDEServerTopicDataHint setDDEServerTopicDataHint) {
		notImplemented(setDDEServerTopicDataHint);	
	}

	@Override
	public void visit(ExecuteDDECommandHint executeDDECommandHint) {
		notImplemented(executeDDECommandHint);	
	}

	@Override
	public void visit(RequestColumnSortInfoHint requestColumnSortInfoHint) {
		notImplemented(requestColumnSortInfoHint);	
	}

	/**
	 * An override can read getFieldNumber, getPagingRecordNumber and getFileName, which are filled
	 * in the order the factory reads them: word, word, then bstring.
	 */
	@Override
	public void visit(BitmapFilenameChangedHint bitmapFilenameChangedHint) {
		notImplemented(bitmapFilenameChangedHint);	
	}

	@Override
	public void visit(RequestDDEItemDataHint requestDDEItemDataHint) {
		notImplemented(requestDDEItemDataHint);	
	}

	@Override
	public void visit(DefineDDEServerTopicHint defineDDEServerTopicHint) {
		notImplemented(defineDDEServerTopicHint);	
	}

	@Override
	public void visit(DefineRadioButtonGroupHint defineRadioButtonGroupHint) {
		notImplemented(defineRadioButtonGroupHint);	
	}

	@Override
	public void visit(KeysToCharacterSequencesHint keysToCharacterSequencesHint) {
		notImplemented(keysToCharacterSequencesHint);	
	}

	@Override
	public void visit(RedefineSystemAttributesHint redefineSystemAttributesHint) {
		notImplemented(redefineSystemAttributesHint);	
	}

	@Override
	public void visit(DrawGraphicsHint drawGraphicsHint) {
		notImplemented(drawGraphicsHint);	
	}


	/**
	 * LicenseInformationHint and AboutBoxHint are distinct types, so overriding the About Box
	 * overload does not handle this one.
	 */
	@Override
	public void visit(LicenseInformationHint licenseInformation) {
		notImplemented(licenseInformation);	
	}

	@Override
	public void visit(KernelStillBusyHint kernelStillBusyHint) {
		notImplemented(kernelStillBusyHint);	
	}


	@Override
	public void visit(MonitorAndTraceHint monitorAndTraceHint) {
		notImplemented(monitorAndTraceHint);	
	}


	@Override
	public void visit(KernelCompletedToolbarMenuHint kernelCompletedToolbarMenuHint) {
		notImplemented(kernelCompletedToolbarMenuHint);
	}


	@Override
	public void visit(ClientToImportToolbarMenuHint clientToImportToolbarMenuHint) {
		notImplemented(clientToImportToolbarMenuHint);
	}


	@Override
	public void visit(ClientToImportLargeToolbarHint clientToImportLargeToolbarHint) {
		notImplemented(clientToImportLargeToolbarHint);
	}


	@Override
	public void visit(ClientReceivedLargeToolbarHint clientReceivedLargeToolbarHint) {
		notImplemented(clientReceivedLargeToolbarHint);
		
	}
	
	@Override
	public void visit(ClearAllFieldsInLSHint clearAllFieldsInLSHint) {
		notImplemented(clearAllFieldsInLSHint);
	}

	@Override
	public void visit(KernelLocaleInformationHint kernelLocaleInformationHint) {
		notImplemented(kernelLocaleInformationHint);	
	}

	@Override
	public void visit(ExtendedHelpMenuInfoHint extendedHelpMenuInfoHint) {
		notImplemented(extendedHelpMenuInfoHint);
	}

	@Override
	public void visit(InvokeMethodInClientHint invokeMethodInClientHint) {
		notImplemented(invokeMethodInClientHint);
	}

	@Override
	public void visit(EventDefinitionHint eventDefinitionHint) {
		notImplemented(eventDefinitionHint);
	}


	@Override
	public void visit(EventResponseHint eventResponseHint) {
		notImplemented(eventResponseHint);
	}

	@Override
	public void visit(ExecuteURLOnClientHint executeURLOnClientHint) {
		notImplemented(executeURLOnClientHint);
	}

	@Override
	public void visit(ClearDataHint clearDataHint) {
		notImplemented(clearDataHint);
	}
	
	@Override
	public void visit(SetPropertyHint setPropertyHint) {
		notImplemented(setPropertyHint);
	}

	/**
	 * Only the parameter name differs here; the behaviour matches every other overload and
	 * forwards the hint to notImplemented.
	 */
	@Override
	public void visit(ClientCommandHint cc) {
		notImplemented(cc);
	}

	@Override
	public void visit(SendNextPacketHint hint){
		notImplemented(hint);
	}

	/**
	 * Adding a hint type needs three matching pieces: a visit overload in IHintVisitor, an accept
	 * in the hint that calls v.visit(this), and a forwarding method here. Without the forwarding
	 * method, every concrete processor must implement the new overload itself.
	 */
	@Override
	public void visit(TransactionCompleteHint hint) {
		notImplemented(hint);
	}
}
