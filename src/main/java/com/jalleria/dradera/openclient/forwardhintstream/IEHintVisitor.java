/*
 * Holds the callbacks for EHint double dispatch: each EHint constant's accept calls the method
 * here with the same name and returns whatever it returns. Implementers write one method per hint
 * instead of a switch on the constant. Since these methods are abstract with no default bodies,
 * the compiler makes every implementing class supply all of them. The Object return type lets each
 * visitor choose its own result, leaving callers of accept to cast it.
 */
package com.jalleria.dradera.openclient.forwardhintstream;

public interface IEHintVisitor {
    /**
     * Method names keep the capitalised spelling of the EHint constants, unlike IEAnsiVisitor's
     * lowerCamel names, so each method can be matched to its constant by exact name.
     */
    Object AboutBox();
    Object AddRowToListBox();
    Object BitmapFilenameChanged();
    Object ChangeFieldData();
    Object ChangeFieldDisplay();
    Object ChangeMode();
    Object ClearAllFieldsInLS();
    Object ClearData();
    Object ClearScreen();
    Object ClientCommand();
    Object ClientReceivedLargeToolbar();
    Object ClientToImportLargeToolbar();
    Object ClientToImportToolbarMenu();
    Object CloseDown();
    Object DefineDDEServerTopic();
    Object DefineFields();
    Object DefineListColumns();
    Object DefineRadioButtonGroup();
    Object DisableBackTab();
    Object DrawGraphics();
    Object EnableBackTab();
    Object EndOfLogicalScreen();
    Object EndTopLevel();
    Object EnterContractedMode();
    Object EnterExpandedMode();
    Object ErrorMessage();
    Object EventDefinition();
    Object EventResponse();
    Object ExecuteDDECommand();
    Object ExecuteDLLFunction();
    Object ExecuteURLOnClient();
    Object ExtendedHelpMenuInfo();
    Object FailureToMoveToField();
    Object FieldVisitOrder();
    Object FileClose();
    Object FileDelete();
    Object FileErrorQuery();
    Object FileOpen();
    Object FileRead();
    Object FileWrite();
    Object FunctionName();
    /**
     * GenericProtocol sits in alphabetical position here while EHint declares it near its end.
     * Method order in an interface has no effect on which method accept calls.
     */
    Object GenericProtocol();
    Object GenericTextDisplay();
    Object GetLastDDEError();
    Object HelpMessage();
    Object HideMainWindow();
    Object InvokeMethodInClient();
    Object KernelCompletedToolbarMenu();
    Object KernelLocaleInformation();
    Object KernelStillBusy();
    Object KeysToCharacterSequences();
    Object LabelChanged();
    Object LicenseInformation();
    Object LSToLSUpdate();
    Object MonitorAndTrace();
    Object MultiStateQuery();
    Object OptimizedDLLFunction();
    Object OutputStreamFlushed();
    Object PageBreakInReport();
    Object PokeDDEItemValues();
    Object DradeRaStartup();
    Object PromptForInputViaMessageBox();
    Object RedefineSystemAttributes();
    Object ReportEnds();
    Object ReportToPrinterStarts();
    Object ReportToScreenStarts();
    Object RequestColumnSortInfo();
    Object RequestDDEItemData();
    Object RequestLoginInfo();
    Object ResizeWindow();
    Object RestartReport();
    Object RunLocalSystemCommand();
    Object ScreenFormat();
    Object SendSQLLockStatus();
    Object SetDDEServerTopicData();
    Object SetHelpFile();
    Object SetProperty();
    Object ShowMainWindow();
    Object StartLogicalScreen();
    Object StartUp();
    Object SuspendReport();
    Object SystemCommandFinish();
    Object SystemCommandStart();
    Object UserErrorMessage();
    Object UserMessage();
    Object WaitingForInput();
    Object WidgetOperations();
    Object SendNextPacket();
    Object SlashUndefined();
    Object TransactionComplete();
}
