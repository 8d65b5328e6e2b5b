/*
 * Maps each EHint to the factory object that handles it, using double dispatch. visit passes this
 * producer to the hint's accept method as its visitor, and the result of that exchange is cast to
 * IHintFactory. The callbacks all come from one parameterless visitor method per hint kind, so
 * accept picks the kind and the callback picks the factory. A single instance is created lazily by
 * getInstance. Its private constructor builds almost every factory once, up front, and those
 * shared objects are returned on every later lookup. Three kinds (DradeRaStartup, ScreenFormat,
 * SetProperty) get a fresh factory per call instead.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * One object plays two roles. As IEHintVisitor it supplies a callback for each hint kind, and as
 * IHintProducer it is the type that getInstance hands out. visit joins the two by giving this same
 * object to the hint, so one instance both starts and answers each lookup.
 */
public class HintFactoryProducer implements IHintProducer, IEHintVisitor
{
	/**
	 * The single shared producer. It stays null until the first getInstance call creates it, and
	 * every later call returns this same object, so all callers share one set of factories.
	 */
	private static IHintProducer producer;
	
	/**
	 * Each hf field holds the factory answered for one hint kind. All of them start null, and the
	 * private constructor assigns every one, so none is null once getInstance has returned. The
	 * callbacks return the field itself rather than a new object, so repeated lookups of one hint
	 * kind give back the identical factory instance.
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
	/**
	 * These last two fields break the alphabetical order of the others. Their position has no
	 * effect, because each field is tied to its hint only by the callback that returns it.
	 */
	IHintFactory hfSendNextPacket = null;
	IHintFactory hfTransactionComplete = null;



	//=====================================================================================
	//	Constructor
	//=====================================================================================
	private HintFactoryProducer()
	{
		// All the shared factories are built here in one pass, before any lookup can run, so the
		// first getInstance call pays for creating every one of them. A new hint kind needs three
		// matching pieces: a field above, an assignment in this constructor, and a callback that
		// returns the field. A field left unassigned makes its callback return null.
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
		// These are assigned after the alphabetical run to match the field order. Any order works,
		// because no assignment reads another field.
		hfSendNextPacket = new SendNextPacketHintFactory();
		hfTransactionComplete = new TransactionCompleteHintFactory();

	}
	
	//=====================================================================================
	//	visit()
	//=====================================================================================
	public IHintFactory visit(EHint hint)
	{
		// accept receives this producer as its visitor, and whatever accept returns is cast to
		// IHintFactory here. A null hint throws NullPointerException, and a returned object that
		// is not an IHintFactory fails the cast with ClassCastException. The callbacks only read
		// fields or allocate, so a call to visit leaves the producer's own state unchanged.
		return (IHintFactory) hint.accept((IEHintVisitor) this);
	}

	//=====================================================================================
	//	Interface visitor methods
	//=====================================================================================
	public Object AboutBox() { return hfAboutBox; }
	/**
	 * Every callback returns Object to fit the visitor interface and leaves the narrowing to
	 * visit. The plain ones return their field as it is. A caller that keeps the factory therefore
	 * holds the very object that every other caller asking for that hint kind receives.
	 */
	public Object AddRowToListBox() { return hfAddRowToListBox; }
	public Object BitmapFilenameChanged() { return hfBitmapFilenameChanged; }
	public Object ChangeFieldData() { return hfChangeFieldData; }
	public Object ChangeFieldDisplay() { return hfChangeFieldDisplay; }
	public Object ChangeMode() { return hfChangeMode; }
	public Object ClearAllFieldsInLS() { return hfClearAllFieldsInLS; }
	public Object ClearData() { return hfClearData; }
	public Object ClearScreen() { return hfClearScreen; }
	public Object ClientCommand() { return hfClientCommand; }
	public Object ClientReceivedLargeToolbar() { return hfClientReceivedLargeToolbar; }
	public Object ClientToImportLargeToolbar() { return hfClientToImportLargeToolbar; }
	public Object ClientToImportToolbarMenu() { return hfClientToImportToolbarMenu; }
	public Object CloseDown() { return hfCloseDown; }
	public Object DefineDDEServerTopic() { return hfDefineDDEServerTopic; }
	public Object DefineFields() { return hfDefineFields; }
	public Object DefineListColumns() { return hfDefineListColumns; }
	public Object DefineRadioButtonGroup() { return hfDefineRadioButtonGroup; }
	public Object DisableBackTab() { return hfDisableBackTab; }
	public Object DrawGraphics() { return hfDrawGraphics; }
	public Object EnableBackTab() { return hfEnableBackTab; }
	public Object EndOfLogicalScreen() { return hfEndOfLogicalScreen; }
	public Object EndTopLevel() { return hfEndTopLevel; }
	public Object EnterContractedMode() { return hfEnterContractedMode; }
	public Object EnterExpandedMode() { return hfEnterExpandedMode; }
	public Object ErrorMessage() { return hfErrorMessage; }
	public Object EventDefinition() { return hfEventDefinition; }
	public Object EventResponse() { return hfEventResponse; }
	public Object ExecuteDDECommand() { return hfExecuteDDECommand; }
	public Object ExecuteDLLFunction() { return hfExecuteDLLFunction; }
	public Object ExecuteURLOnClient() { return hfExecuteURLOnClient; }
	public Object ExtendedHelpMenuInfo() { return hfExtendedHelpMenuInfo; }
	public Object FailureToMoveToField() { return hfFailureToMoveToField; }
	public Object FieldVisitOrder() { return hfFieldVisitOrder; }
	public Object FileClose() { return hfFileClose; }
	public Object FileDelete() { return hfFileDelete; }
	public Object FileErrorQuery() { return hfFileErrorQuery; }
	public Object FileOpen() { return hfFileOpen; }
	public Object FileRead() { return hfFileRead; }
	public Object FileWrite() { return hfFileWrite; }
	public Object FunctionName() { return hfFunctionName; }
	public Object GenericProtocol() { return hfGenericProtocol; }
	public Object GenericTextDisplay() { return hfGenericTextDisplay; }
	public Object GetLastDDEError() { return hfGetLastDDEError; }
	public Object HelpMessage() { return hfHelpMessage; }
	public Object HideMainWindow() { return hfHideMainWindow; }
	public Object InvokeMethodInClient() { return hfInvokeMethodInClient; }
	public Object KernelCompletedToolbarMenu() { return hfKernelCompletedToolbarMenu; }
	public Object KernelLocaleInformation() { return hfKernelLocaleInformation; }
	public Object KernelStillBusy() { return hfKernelStillBusy; }
	public Object KeysToCharacterSequences() { return hfKeysToCharacterSequences; }
	/**
	 * This callback sits before LabelChanged, out of step with the field order. Callback placement
	 * does not matter, because the hint reaches the callback by its name through the interface,
	 * not by position.
	 */
	public Object LSToLSUpdate() { return hfLSToLSUpdate; }
	public Object LabelChanged() { return hfLabelChanged; }
	public Object LicenseInformation() { return hfLicenseInformation; }
	public Object MonitorAndTrace() { return hfMonitorAndTrace; }
	public Object MultiStateQuery() { return hfMultiStateQuery; }
	public Object OptimizedDLLFunction() { return hfOptimizedDLLFunction; }
	public Object OutputStreamFlushed() { return hfOutputStreamFlushed; }
	public Object PageBreakInReport() { return hfPageBreakInReport; }
	public Object PokeDDEItemValues() { return hfPokeDDEItemValues; }
	/**
	 * Unlike most hints, DradeRaStartup, ScreenFormat and SetProperty build a new factory on every
	 * visit instead of returning a shared field. Callers that compare or cache the result must not
	 * assume the same instance comes back twice for these three.
	 */
	public Object DradeRaStartup() { return new DradeRaStartupHintFactory(); }
	/**
	 * From here the shared-field pattern resumes. Only the three callbacks named in the comment
	 * above allocate a new factory.
	 */
	public Object PromptForInputViaMessageBox() { return hfPromptForInputViaMessageBox; }
	public Object RedefineSystemAttributes() { return hfRedefineSystemAttributes; }
	public Object ReportEnds() { return hfReportEnds; }
	public Object ReportToPrinterStarts() { return hfReportToPrinterStarts; }
	public Object ReportToScreenStarts() { return hfReportToScreenStarts; }
	public Object RequestColumnSortInfo() { return hfRequestColumnSortInfo; }
	public Object RequestDDEItemData() { return hfRequestDDEItemData; }
	public Object RequestLoginInfo() { return hfRequestLoginInfo; }
	public Object ResizeWindow() { return hfResizeWindow; }
	public Object RestartReport() { return hfRestartReport; }
	public Object RunLocalSystemCommand() { return hfRunLocalSystemCommand; }
	/**
	 * There is no hf field for this factory type. This line is the only place the class creates
	 * one, and each ScreenFormat lookup produces another.
	 */
	public Object ScreenFormat() { return new ScreenFormatHintFactory(); }
	public Object SendNextPacket() { return hfSendNextPacket; }
	public Object SendSQLLockStatus() { return hfSendSQLLockStatus; }
	public Object SetDDEServerTopicData() { return hfSetDDEServerTopicData; }
	public Object SetHelpFile() { return hfSetHelpFile; }
	/**
	 * This uses the same per-call allocation as ScreenFormat. There is no SetProperty field, and
	 * the constructor never builds this factory ahead of time.
	 */
	public Object SetProperty() { return new SetPropertyHintFactory(); }
	public Object ShowMainWindow() { return hfShowMainWindow; }
	public Object StartLogicalScreen() { return hfStartLogicalScreen; }
	public Object SuspendReport() { return hfSuspendReport; }
	public Object SystemCommandFinish() { return hfSystemCommandFinish; }
	public Object SystemCommandStart() { return hfSystemCommandStart; }
	public Object UserErrorMessage() { return hfUserErrorMessage; }
	public Object UserMessage() { return hfUserMessage; }
	public Object WaitingForInput() { return hfWaitingForInput; }
	public Object WidgetOperations() { return hfWidgetOperations; }
	/**
	 * TransactionComplete comes last, matching its late place among the fields and the constructor
	 * assignments. Like the other plain callbacks, it returns the shared instance built in the
	 * constructor.
	 */
	public Object TransactionComplete() { return hfTransactionComplete; }


	//=====================================================================================
	//	getInstance()
	//	Singleton Access Method
	//=====================================================================================

	public static IHintProducer getInstance()
	{
		// The instance is created lazily. On the first call producer is null, so the constructor
		// runs and fills every field. On the second and later calls the check fails and the stored
		// object is returned, so each call gives back the same instance and the same factories.
		if (producer == null)
			producer = new HintFactoryProducer();

		// The result is returned as an IHintProducer, so callers see only that interface and not
		// the visitor callbacks or the fields behind them.
		return producer;
	}	

}
