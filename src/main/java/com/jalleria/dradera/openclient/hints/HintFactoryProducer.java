package com.jalleria.dradera.openclient.hints;

/**
 * Maps each EHint kind to the IHintFactory that handles it, using the visitor pattern rather than
 * a switch. Adding a hint kind needs a new visitor method here, and usually a field and a
 * constructor line as well. The single instance is reached only through getInstance, since the
 * constructor is private.
 */
public class HintFactoryProducer implements IHintProducer, IEHintVisitor
{
	/**
	 * Holds the one shared producer once getInstance has run, and stays null until then.
	 */
	private static IHintProducer producer;
	
	/**
	 * One factory per hint kind, shared by every caller of this producer. Each field is created
	 * once in the constructor and never reassigned in this class, so a factory that keeps per-call
	 * state would leak that state between hints. The null initializers are overwritten before any
	 * visitor method can run.
	 */
	IHintFactory hfAboutBox = null;
	IHintFactory hfAddRowToListBox = null;
	IHintFactory hfBitmapFilenameChanged = null;
	IHintFactory hfChangeFieldData = null;
	IHintFactory hfChangeFieldDisplay = null;
	IHintFactory hfChangeMode = null;
	IHintFactory hfClearAllFieldsInLS = null;
	IHintFactory hfClearData = null;
	IHintFactory hfClearScreen = null;
	IHintFactory hfClientCommand = null;
	IHintFactory hfClientReceivedLargeToolbar = null;
	IHintFactory hfClientToImportLargeToolbar = null;
	IHintFactory hfClientToImportToolbarMenu = null;
	IHintFactory hfCloseDown = null;
	IHintFactory hfDefineDDEServerTopic = null;
	IHintFactory hfDefineFields = null;
	IHintFactory hfDefineListColumns = null;
	IHintFactory hfDefineRadioButtonGroup = null;
	IHintFactory hfDisableBackTab = null;
	IHintFactory hfDrawGraphics = null;
	IHintFactory hfEnableBackTab = null;
	IHintFactory hfEndOfLogicalScreen = null;
	IHintFactory hfEndTopLevel = null;
	IHintFactory hfEnterContractedMode = null;
	IHintFactory hfEnterExpandedMode = null;
	IHintFactory hfErrorMessage = null;
	IHintFactory hfEventDefinition = null;
	IHintFactory hfEventResponse = null;
	IHintFactory hfExecuteDDECommand = null;
	IHintFactory hfExecuteDLLFunction = null;
	IHintFactory hfExecuteURLOnClient = null;
	IHintFactory hfExtendedHelpMenuInfo = null;
	IHintFactory hfFailureToMoveToField = null;
	IHintFactory hfFieldVisitOrder = null;
	IHintFactory hfFileClose = null;
	IHintFactory hfFileDelete = null;
	IHintFactory hfFileErrorQuery = null;
	IHintFactory hfFileOpen = null;
	IHintFactory hfFileRead = null;
	IHintFactory hfFileWrite = null;
	IHintFactory hfFunctionName = null;
	IHintFactory hfGenericProtocol = null;
	IHintFactory hfGenericTextDisplay = null;
	IHintFactory hfGetLastDDEError = null;
	IHintFactory hfHelpMessage = null;
	IHintFactory hfHideMainWindow = null;
	IHintFactory hfInvokeMethodInClient = null;
	IHintFactory hfKernelCompletedToolbarMenu = null;
	IHintFactory hfKernelLocaleInformation = null;
	IHintFactory hfKernelStillBusy = null;
	IHintFactory hfKeysToCharacterSequences = null;
	IHintFactory hfLabelChanged = null;
	IHintFactory hfLicenseInformation = null;
	IHintFactory hfLSToLSUpdate = null;
	IHintFactory hfMonitorAndTrace = null;
	IHintFactory hfMultiStateQuery = null;
	IHintFactory hfOptimizedDLLFunction = null;
	IHintFactory hfOutputStreamFlushed = null;
	IHintFactory hfPageBreakInReport = null;
	IHintFactory hfPokeDDEItemValues = null;
	IHintFactory hfPromptForInputViaMessageBox = null;
	IHintFactory hfRedefineSystemAttributes = null;
	IHintFactory hfReportEnds = null;
	IHintFactory hfReportToPrinterStarts = null;
	IHintFactory hfReportToScreenStarts = null;
	IHintFactory hfRequestColumnSortInfo = null;
	IHintFactory hfRequestDDEItemData = null;
	IHintFactory hfRequestLoginInfo = null;
	IHintFactory hfResizeWindow = null;
	IHintFactory hfRestartReport = null;
	IHintFactory hfRunLocalSystemCommand = null;
	IHintFactory hfSendSQLLockStatus = null;
	IHintFactory hfSetDDEServerTopicData = null;
	IHintFactory hfSetHelpFile = null;
	IHintFactory hfShowMainWindow = null;
	IHintFactory hfStartLogicalScreen = null;
	IHintFactory hfSuspendReport = null;
	IHintFactory hfSystemCommandFinish = null;
	IHintFactory hfSystemCommandStart = null;
	IHintFactory hfUserErrorMessage = null;
	IHintFactory hfUserMessage = null;
	IHintFactory hfWaitingForInput = null;
	IHintFactory hfWidgetOperations = null;
	IHintFactory hfSendNextPacket = null;
	IHintFactory hfTransactionComplete = null;



	//=====================================================================================
	//	Constructor
	//=====================================================================================
	private HintFactoryProducer()
	{
		// Builds every shared factory up front, so each visitor method below only returns a field
		// and never sees null. A factory whose constructor throws stops the whole producer from
		// being built, and no hint kind can then be mapped. Each field set here must be paired
		// with the visitor method of the same name below.
		hfAboutBox = new AboutBoxHintFactory();
		hfAddRowToListBox = new AddRowToListBoxHintFactory();
		hfBitmapFilenameChanged = new BitmapFilenameChangedHintFactory();
		hfChangeFieldData = new ChangeFieldDataHintFactory();
		hfChangeFieldDisplay = new ChangeFieldDisplayHintFactory();
		hfChangeMode = new ChangeModeHintFactory();
		hfClearAllFieldsInLS = new ClearAllFieldsInLSHintFactory();
		hfClearData = new ClearDataHintFactory();
		hfClearScreen = new ClearScreenHintFactory();
		hfClientCommand = new ClientCommandHintFactory();
		hfClientReceivedLargeToolbar = new ClientReceivedLargeToolbarHintFactory();
		hfClientToImportLargeToolbar = new ClientToImportLargeToolbarHintFactory();
		hfClientToImportToolbarMenu = new ClientToImportToolbarMenuHintFactory();
		hfCloseDown = new CloseDownHintFactory();
		hfDefineDDEServerTopic = new DefineDDEServerTopicHintFactory();
		hfDefineFields = new DefineFieldsHintFactory();
		hfDefineListColumns = new DefineListColumnsHintFactory();
		hfDefineRadioButtonGroup = new DefineRadioButtonGroupHintFactory();
		hfDisableBackTab = new DisableBackTabHintFactory();
		hfDrawGraphics = new DrawGraphicsHintFactory();
		hfEnableBackTab = new EnableBackTabHintFactory();
		hfEndOfLogicalScreen = new EndOfLogicalScreenHintFactory();
		hfEndTopLevel = new EndTopLevelHintFactory();
		hfEnterContractedMode = new EnterContractedModeHintFactory();
		hfEnterExpandedMode = new EnterExpandedModeHintFactory();
		hfErrorMessage = new ErrorMessageHintFactory();
		hfEventDefinition = new EventDefinitionHintFactory();
		hfEventResponse = new EventResponseHintFactory();
		hfExecuteDDECommand = new ExecuteDDECommandHintFactory();
		hfExecuteDLLFunction = new ExecuteDLLFunctionHintFactory();
		hfExecuteURLOnClient = new ExecuteURLOnClientHintFactory();
		hfExtendedHelpMenuInfo = new ExtendedHelpMenuInfoHintFactory();
		hfFailureToMoveToField = new FailureToMoveToFieldHintFactory();
		hfFieldVisitOrder = new FieldVisitOrderHintFactory();
		hfFileClose = new FileCloseHintFactory();
		hfFileDelete = new FileDeleteHintFactory();
		hfFileErrorQuery = new FileErrorQueryHintFactory();
		hfFileOpen = new FileOpenHintFactory();
		hfFileRead = new FileReadHintFactory();
		hfFileWrite = new FileWriteHintFactory();
		hfFunctionName = new FunctionNameHintFactory();
		hfGenericProtocol = new GenericProtocolHintFactory();
		hfGenericTextDisplay = new GenericTextDisplayHintFactory();
		hfGetLastDDEError = new GetLastDDEErrorHintFactory();
		hfHelpMessage = new HelpMessageHintFactory();
		hfHideMainWindow = new HideMainWindowHintFactory();
		hfInvokeMethodInClient = new InvokeMethodInClientHintFactory();
		hfKernelCompletedToolbarMenu = new KernelCompletedToolbarMenuHintFactory();
		hfKernelLocaleInformation = new KernelLocaleInformationHintFactory();
		hfKernelStillBusy = new KernelStillBusyHintFactory();
		hfKeysToCharacterSequences = new KeysToCharacterSequencesHintFactory();
		hfLabelChanged = new LabelChangedHintFactory();
		hfLicenseInformation = new LicenseInformationHintFactory();
		hfLSToLSUpdate = new LSToLSUpdateHintFactory();
		hfMonitorAndTrace = new MonitorAndTraceHintFactory();
		hfMultiStateQuery = new MultiStateQueryHintFactory();
		hfOptimizedDLLFunction = new OptimizedDLLFunctionHintFactory();
		hfOutputStreamFlushed = new OutputStreamFlushedHintFactory();
		hfPageBreakInReport = new PageBreakInReportHintFactory();
		hfPokeDDEItemValues = new PokeDDEItemValuesHintFactory();
		hfPromptForInputViaMessageBox = new PromptForInputViaMessageBoxHintFactory();
		hfRedefineSystemAttributes = new RedefineSystemAttributesHintFactory();
		hfReportEnds = new ReportEndsHintFactory();
		hfReportToPrinterStarts = new ReportToPrinterStartsHintFactory();
		hfReportToScreenStarts = new ReportToScreenStartsHintFactory();
		hfRequestColumnSortInfo = new RequestColumnSortInfoHintFactory();
		hfRequestDDEItemData = new RequestDDEItemDataHintFactory();
		hfRequestLoginInfo = new RequestLoginInfoHintFactory();
		hfResizeWindow = new ResizeWindowHintFactory();
		hfRestartReport = new RestartReportHintFactory();
		hfRunLocalSystemCommand = new RunLocalSystemCommandHintFactory();
		hfSendSQLLockStatus = new SendSQLLockStatusHintFactory();
		hfSetDDEServerTopicData = new SetDDEServerTopicDataHintFactory();
		hfSetHelpFile = new SetHelpFileHintFactory();
		hfShowMainWindow = new ShowMainWindowHintFactory();
		hfStartLogicalScreen = new StartLogicalScreenHintFactory();
		hfSuspendReport = new SuspendReportHintFactory();
		hfSystemCommandFinish = new SystemCommandFinishHintFactory();
		hfSystemCommandStart = new SystemCommandStartHintFactory();
		hfUserErrorMessage = new UserErrorMessageHintFactory();
		hfUserMessage = new UserMessageHintFactory();
		hfWaitingForInput = new WaitingForInputHintFactory();
		hfWidgetOperations = new WidgetOperationsHintFactory();
		hfSendNextPacket = new SendNextPacketHintFactory();
		hfTransactionComplete = new TransactionCompleteHintFactory();

	}
	
	//=====================================================================================
	//	visit()
	//=====================================================================================
	public IHintFactory visit(EHint hint)
	{
		// Double dispatch: the hint calls back the visitor method named after its own kind, and
		// that method's Object result is cast back here. Every visitor method in this class
		// returns an IHintFactory, so the cast holds only while that stays true. A method
		// returning any other type would fail here with a ClassCastException, not at compile time.
		return (IHintFactory) hint.accept((IEHintVisitor) this);
	}

	//=====================================================================================
	//	Interface visitor methods
	//=====================================================================================
	public Object AboutBox() { return (Object)hfAboutBox; }
	public Object AddRowToListBox() { return (Object)hfAddRowToListBox; }
	public Object BitmapFilenameChanged() { return (Object)hfBitmapFilenameChanged; }
	public Object ChangeFieldData() { return (Object)hfChangeFieldData; }
	public Object ChangeFieldDisplay() { return (Object)hfChangeFieldDisplay; }
	public Object ChangeMode() { return (Object)hfChangeMode; }
	public Object ClearAllFieldsInLS() { return (Object)hfClearAllFieldsInLS; }
	public Object ClearData() { return (Object)hfClearData; }
	public Object ClearScreen() { return (Object)hfClearScreen; }
	public Object ClientCommand() { return (Object)hfClientCommand; }
	public Object ClientReceivedLargeToolbar() { return (Object)hfClientReceivedLargeToolbar; }
	public Object ClientToImportLargeToolbar() { return (Object)hfClientToImportLargeToolbar; }
	public Object ClientToImportToolbarMenu() { return (Object)hfClientToImportToolbarMenu; }
	public Object CloseDown() { return (Object)hfCloseDown; }
	public Object DefineDDEServerTopic() { return (Object)hfDefineDDEServerTopic; }
	public Object DefineFields() { return (Object)hfDefineFields; }
	public Object DefineListColumns() { return (Object)hfDefineListColumns; }
	public Object DefineRadioButtonGroup() { return (Object)hfDefineRadioButtonGroup; }
	public Object DisableBackTab() { return (Object)hfDisableBackTab; }
	public Object DrawGraphics() { return (Object)hfDrawGraphics; }
	public Object EnableBackTab() { return (Object)hfEnableBackTab; }
	public Object EndOfLogicalScreen() { return (Object)hfEndOfLogicalScreen; }
	public Object EndTopLevel() { return (Object)hfEndTopLevel; }
	public Object EnterContractedMode() { return (Object)hfEnterContractedMode; }
	public Object EnterExpandedMode() { return (Object)hfEnterExpandedMode; }
	public Object ErrorMessage() { return (Object)hfErrorMessage; }
	public Object EventDefinition() { return (Object)hfEventDefinition; }
	public Object EventResponse() { return (Object)hfEventResponse; }
	public Object ExecuteDDECommand() { return (Object)hfExecuteDDECommand; }
	public Object ExecuteDLLFunction() { return (Object)hfExecuteDLLFunction; }
	public Object ExecuteURLOnClient() { return (Object)hfExecuteURLOnClient; }
	public Object ExtendedHelpMenuInfo() { return (Object)hfExtendedHelpMenuInfo; }
	public Object FailureToMoveToField() { return (Object)hfFailureToMoveToField; }
	public Object FieldVisitOrder() { return (Object)hfFieldVisitOrder; }
	public Object FileClose() { return (Object)hfFileClose; }
	public Object FileDelete() { return (Object)hfFileDelete; }
	public Object FileErrorQuery() { return (Object)hfFileErrorQuery; }
	public Object FileOpen() { return (Object)hfFileOpen; }
	public Object FileRead() { return (Object)hfFileRead; }
	public Object FileWrite() { return (Object)hfFileWrite; }
	public Object FunctionName() { return (Object)hfFunctionName; }
	public Object GenericProtocol() { return (Object)hfGenericProtocol; }
	public Object GenericTextDisplay() { return (Object)hfGenericTextDisplay; }
	public Object GetLastDDEError() { return (Object)hfGetLastDDEError; }
	public Object HelpMessage() { return (Object)hfHelpMessage; }
	public Object HideMainWindow() { return (Object)hfHideMainWindow; }
	public Object InvokeMethodInClient() { return (Object)hfInvokeMethodInClient; }
	public Object KernelCompletedToolbarMenu() { return (Object)hfKernelCompletedToolbarMenu; }
	public Object KernelLocaleInformation() { return (Object)hfKernelLocaleInformation; }
	public Object KernelStillBusy() { return (Object)hfKernelStillBusy; }
	public Object KeysToCharacterSequences() { return (Object)hfKeysToCharacterSequences; }
	public Object LSToLSUpdate() { return (Object)hfLSToLSUpdate; }
	public Object LabelChanged() { return (Object)hfLabelChanged; }
	public Object LicenseInformation() { return (Object)hfLicenseInformation; }
	public Object MonitorAndTrace() { return (Object)hfMonitorAndTrace; }
	public Object MultiStateQuery() { return (Object)hfMultiStateQuery; }
	public Object OptimizedDLLFunction() { return (Object)hfOptimizedDLLFunction; }
	public Object OutputStreamFlushed() { return (Object)hfOutputStreamFlushed; }
	public Object PageBreakInReport() { return (Object)hfPageBreakInReport; }
	public Object PokeDDEItemValues() { return (Object)hfPokeDDEItemValues; }
	/**
	 * Unlike most hints, DradeRaStartup, ScreenFormat and SetProperty build a new factory on every
	 * visit instead of returning a shared field. Callers that compare or cache the result must not
	 * assume the same instance comes back twice for these three.
	 */
	public Object DradeRaStartup() { return (Object)(new DradeRaStartupHintFactory()); }
	public Object PromptForInputViaMessageBox() { return (Object)hfPromptForInputViaMessageBox; }
	public Object RedefineSystemAttributes() { return (Object)hfRedefineSystemAttributes; }
	public Object ReportEnds() { return (Object)hfReportEnds; }
	public Object ReportToPrinterStarts() { return (Object)hfReportToPrinterStarts; }
	public Object ReportToScreenStarts() { return (Object)hfReportToScreenStarts; }
	public Object RequestColumnSortInfo() { return (Object)hfRequestColumnSortInfo; }
	public Object RequestDDEItemData() { return (Object)hfRequestDDEItemData; }
	public Object RequestLoginInfo() { return (Object)hfRequestLoginInfo; }
	public Object ResizeWindow() { return (Object)hfResizeWindow; }
	public Object RestartReport() { return (Object)hfRestartReport; }
	public Object RunLocalSystemCommand() { return (Object)hfRunLocalSystemCommand; }
	public Object ScreenFormat() { return (Object)(new ScreenFormatHintFactory()); }
	public Object SendNextPacket() { return (Object)hfSendNextPacket; }
	public Object SendSQLLockStatus() { return (Object)hfSendSQLLockStatus; }
	public Object SetDDEServerTopicData() { return (Object)hfSetDDEServerTopicData; }
	public Object SetHelpFile() { return (Object)hfSetHelpFile; }
	public Object SetProperty() { return (Object)(new SetPropertyHintFactory()); }
	public Object ShowMainWindow() { return (Object)hfShowMainWindow; }
	public Object StartLogicalScreen() { return (Object)hfStartLogicalScreen; }
	public Object SuspendReport() { return (Object)hfSuspendReport; }
	public Object SystemCommandFinish() { return (Object)hfSystemCommandFinish; }
	public Object SystemCommandStart() { return (Object)hfSystemCommandStart; }
	public Object UserErrorMessage() { return (Object)hfUserErrorMessage; }
	public Object UserMessage() { return (Object)hfUserMessage; }
	public Object WaitingForInput() { return (Object)hfWaitingForInput; }
	public Object WidgetOperations() { return (Object)hfWidgetOperations; }
	public Object TransactionComplete() { return (Object)hfTransactionComplete; }


	//=====================================================================================
	//	getInstance()
	//	Singleton Access Method
	//=====================================================================================

	public static IHintProducer getInstance()
	{
		// The lazy check has no synchronization, so two threads arriving together while producer
		// is still null can each build a HintFactoryProducer. Each one fills all its fields and
		// either works, but callers may briefly hold different instances. Calling this once from a
		// single thread before others start avoids that.
		if (producer == null)
			producer = new HintFactoryProducer();

		return producer;
	}	

}
