/*
 * Dispatches on a hint kind rather than on a hint object: each method takes no arguments and
 * returns an Object chosen by the implementation. The method names match the EHint constants used
 * in HintMonitor without their e prefix, which is why they begin with a capital letter. Since no
 * hint instance is passed, an implementation can react only to the kind, never to a hint's
 * content.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Visitor interface for enumeration of hints
 *
 */
public interface IEHintVisitor
{
	/**
	 * Callers receive an Object and must cast it to whatever type their visitor produces; the
	 * interface enforces no common result type.
	 */
	public abstract Object AboutBox();

	public abstract Object AddRowToListBox();

	public abstract Object BitmapFilenameChanged();

	public abstract Object ChangeFieldData();

	public abstract Object ChangeFieldDisplay();

	public abstract Object ChangeMode();

	public abstract Object ClearAllFieldsInLS();

	public abstract Object ClearData();

	public abstract Object ClearScreen();

	public abstract Object ClientCommand();

	public abstract Object ClientReceivedLargeToolbar();

	public abstract Object ClientToImportLargeToolbar();

	public abstract Object ClientToImportToolbarMenu();

	public abstract Object CloseDown();

	public abstract Object DefineDDEServerTopic();

	public abstract Object DefineFields();

	public abstract Object DefineListColumns();

	public abstract Object DefineRadioButtonGroup();

	/**
	 * DisableBackTab and EnableBackTab are separate methods, and each needs its own
	 * implementation.
	 */
	public abstract Object DisableBackTab();

	public abstract Object DrawGraphics();

	public abstract Object EnableBackTab();

	public abstract Object EndOfLogicalScreen();

	public abstract Object EndTopLevel();

	public abstract Object EnterContractedMode();

	public abstract Object EnterExpandedMode();

	public abstract Object ErrorMessage();

	public abstract Object EventDefinition();

	public abstract Object EventResponse();

	public abstract Object ExecuteDDECommand();

	/**
	 * ExecuteDLLFunction and OptimizedDLLFunction stay separate here, as they do in HintMonitor
	 * and IDLLHintProcessor.
	 */
	public abstract Object ExecuteDLLFunction();

	public abstract Object ExecuteURLOnClient();

	public abstract Object ExtendedHelpMenuInfo();

	public abstract Object FailureToMoveToField();

	public abstract Object FieldVisitOrder();

	/**
	 * The six file-operation kinds, from FileClose to FileWrite, each have their own method.
	 */
	public abstract Object FileClose();

	public abstract Object FileDelete();

	public abstract Object FileErrorQuery();

	public abstract Object FileOpen();

	public abstract Object FileRead();

	public abstract Object FileWrite();

	public abstract Object FunctionName();

	public abstract Object GenericProtocol();

	public abstract Object GenericTextDisplay();

	public abstract Object GetLastDDEError();

	public abstract Object HelpMessage();

	public abstract Object HideMainWindow();

	public abstract Object InvokeMethodInClient();

	public abstract Object KernelCompletedToolbarMenu();

	public abstract Object KernelLocaleInformation();

	public abstract Object KernelStillBusy();

	public abstract Object KeysToCharacterSequences();

	public abstract Object LabelChanged();

	public abstract Object LicenseInformation();

	public abstract Object LSToLSUpdate();

	public abstract Object MonitorAndTrace();

	public abstract Object MultiStateQuery();

	public abstract Object OptimizedDLLFunction();

	public abstract Object OutputStreamFlushed();

	public abstract Object PageBreakInReport();

	public abstract Object PokeDDEItemValues();

	/**
	 * DradeRaStartup is declared among the P entries, so the list cannot be assumed alphabetical
	 * when looking for a method.
	 */
	public abstract Object DradeRaStartup();

	public abstract Object PromptForInputViaMessageBox();

	public abstract Object RedefineSystemAttributes();

	public abstract Object ReportEnds();

	public abstract Object ReportToPrinterStarts();

	public abstract Object ReportToScreenStarts();

	public abstract Object RequestColumnSortInfo();

	public abstract Object RequestDDEItemData();

	public abstract Object RequestLoginInfo();

	public abstract Object ResizeWindow();

	public abstract Object RestartReport();

	public abstract Object RunLocalSystemCommand();

	public abstract Object ScreenFormat();

	public abstract Object SendSQLLockStatus();

	public abstract Object SetDDEServerTopicData();

	public abstract Object SetHelpFile();

	public abstract Object SetProperty();

	public abstract Object ShowMainWindow();

	public abstract Object StartLogicalScreen();

	public abstract Object SuspendReport();

	public abstract Object SystemCommandFinish();

	public abstract Object SystemCommandStart();

	public abstract Object UserErrorMessage();

	public abstract Object UserMessage();

	public abstract Object WaitingForInput();

	public abstract Object WidgetOperations();

	/**
	 * SendNextPacket and TransactionComplete follow WidgetOperations out of alphabetical order.
	 * Adding a method anywhere in this interface forces every implementer to add it.
	 */
	public abstract Object SendNextPacket();
	
	public abstract Object TransactionComplete();
}
