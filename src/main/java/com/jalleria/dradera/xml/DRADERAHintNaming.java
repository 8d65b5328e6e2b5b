/*
 * Maps hint constants from two families, forward hints (EHint) and reverse hints (EReverseHint),
 * to name strings by dropping the first character of each constant's toString() text. One lazily
 * created instance serves as both the IHintNaming and the IRHintNaming that the two static getters
 * return, because both getters read and fill the same naming field. Each visit method passes this
 * object to the hint's accept and casts the value accept returns to String. Each callback below it
 * returns one such trimmed name, and since no other state is kept, callbacks can run in any order.
 */
package com.jalleria.dradera.xml;

import com.jalleria.dradera.openclient.hints.EHint;
import com.jalleria.dradera.openclient.hints.IEHintVisitor;
import com.jalleria.dradera.openclient.hints.IHintNaming;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.IEReverseHintVisitor;
import com.jalleria.dradera.openclient.hints.reverse.IRHintNaming;

/**
 * This class is a singleton class which can be used to get the native DradeRa
 * naming of the hints.
 */
public class DRADERAHintNaming implements IRHintNaming, IEReverseHintVisitor,
        IHintNaming, IEHintVisitor {

    /**
     * The one shared instance behind both getters. It stays null until the first getter call, and
     * the shown code then sets it once and never replaces it.
     */
    private static DRADERAHintNaming naming = null;

    /**
     * Private, so code outside this class can't create instances. Objects come only from the two
     * getters, which keeps one object reachable through naming.
     */
    private DRADERAHintNaming() {
    };

    /**
     * Get the naming for the reverse hints.
     * 
     * @return reverse hint naming
     */
    public static IRHintNaming getRHintNaming() {

        // Whichever getter runs first creates the instance, and later calls skip this branch.
        // Without the null check, every call would build a new object and overwrite the shared
        // field.
        if (naming == null) {
            naming = new DRADERAHintNaming();
        }

        // The object is handed out under its reverse-hint naming interface. It is the same object
        // that getHintNaming returns, because both getters read this one field.
        return naming;

    }

    /**
     * Get the naming for the hints.
     * 
     * @return hint naming
     */
    public static IHintNaming getHintNaming() {

        // This is the same lazy creation as in getRHintNaming on the shared field, so the order of
        // the first calls doesn't matter. For example, calling getRHintNaming and then
        // getHintNaming yields one object, not two.
        if (naming == null) {
            naming = new DRADERAHintNaming();
        }

        // Handed out as IHintNaming, so through this reference callers see only the forward-hint
        // view of the object.
        return naming;

    }

    /**
     * Names a reverse hint. The result is whatever string comes back from the callback that
     * rh.accept invokes on this visitor. A null rh throws NullPointerException at the accept call.
     */
    public String visit(EReverseHint rh) {

        // The inner cast passes this object in its IEReverseHintVisitor role, since the class also
        // implements IEHintVisitor. The outer cast needs the value from accept to be a String.
        // Each reverse-hint callback shown returns the result of substring, so it is one.
        return (String) rh.accept((IEReverseHintVisitor) this);
    }

    /**
     * Each reverse-hint callback ignores which hint was visited and reads one fixed EReverseHint
     * constant, so the name depends only on which callback runs. substring(1) drops the first
     * character of toString(). If toString gives "eBeginFileTransfer", the result is
     * "BeginFileTransfer". A toString shorter than one character would throw
     * StringIndexOutOfBoundsException.
     */
    public Object BeginFileTransfer() {
        return EReverseHint.eBeginFileTransfer.toString().substring(1);
    }

    /**
     * The callbacks are declared to return Object although they always return a String. Callers
     * that invoke one directly, rather than through visit, get an Object and must cast it
     * themselves.
     */
    public Object ClientOptions() {
        return EReverseHint.eClientOptions.toString().substring(1);
    }

    public Object DataReturnedFromFileRead() {
        return EReverseHint.eDataReturnedFromFileRead.toString().substring(1);
    }

    public Object EndFileTransfer() {
        return EReverseHint.eEndFileTransfer.toString().substring(1);
    }

    /**
     * The call chain wraps onto the next line, but substring still applies to the whole toString
     * result, as in the single-line callbacks.
     */
    public Object EndToolbarMenuModelExport() {
        return EReverseHint.eEndToolbarMenuModelExport.toString()
                .substring(1);
    }

    public Object EventRequest() {
        return EReverseHint.eEventRequest.toString().substring(1);
    }

    public Object ExecuteDDECommand() {
        return EReverseHint.eExecuteDDECommand.toString().substring(1);
    }

    public Object ExecuteDLLFunction() {
        return EReverseHint.eExecuteDLLFunction.toString().substring(1);
    }

    public Object ExitWindowRequest() {
        return EReverseHint.eExitWindowRequest.toString().substring(1);
    }

    public Object FileTransferBlock() {
        return EReverseHint.eFileTransferBlock.toString().substring(1);
    }

    public Object GUIEnvironmentInfo() {
        return EReverseHint.eGUIEnvironmentInfo.toString().substring(1);
    }

    public Object GenericStatusReport() {
        return EReverseHint.eGenericStatusReport.toString().substring(1);
    }

    public Object GetPropertyReply() {
        return EReverseHint.eGetPropertyReply.toString().substring(1);
    }

    /**
     * Only the first character is removed. If toString gives "eImportLargeToolbarMenuModelPacket",
     * the result is "ImportLargeToolbarMenuModelPacket", and the case of the remaining letters is
     * kept.
     */
    public Object ImportLargeToolbarMenuModelPacket() {
        return EReverseHint.eImportLargeToolbarMenuModelPacket.toString()
                .substring(1);
    }

    public Object ImportToolBarMenuModel() {
        return EReverseHint.eImportToolBarMenuModel.toString().substring(1);
    }

    public Object InvokeMethodReply() {
        return EReverseHint.eInvokeMethodReply.toString().substring(1);
    }

    public Object LocalSystemCommandFinished() {
        return EReverseHint.eLocalSystemCommandFinished.toString()
                .substring(1);
    }

    public Object MouseClickInsideField() {
        return EReverseHint.eMouseClickInsideField.toString().substring(1);
    }

    public Object MouseClickIntoLinkedPagingScreen() {
        return EReverseHint.eMouseClickIntoLinkedPagingScreen.toString()
                .substring(1);
    }

    public Object MouseClickOutsideLinkedPagingScreen() {
        return EReverseHint.eMouseClickOutsideLinkedPagingScreen.toString()
                .substring(1);
    }

    public Object MouseClickedOutside() {
        return EReverseHint.eMouseClickedOutside.toString().substring(1);
    }

    public Object MultiStateQueryReply() {
        return EReverseHint.eMultiStateQueryReply.toString().substring(1);
    }

    public Object ReturnDDEItemData() {
        return EReverseHint.eReturnDDEItemData.toString().substring(1);
    }

    public Object ReturnLastDDEError() {
        return EReverseHint.eReturnLastDDEError.toString().substring(1);
    }

    /**
     * Each call builds a new String from toString, so two calls can return equal but separate
     * objects. Compare names with equals, not ==.
     */
    public Object ReturnedLoginInformation() {
        return EReverseHint.eReturnedLoginInformation.toString().substring(1);
    }

    public Object SentEntireLargeToolbarMenuModel() {
        return EReverseHint.eSentEntireLargeToolbarMenuModel.toString()
                .substring(1);
    }

    public Object ShutDownRequest() {
        return EReverseHint.eShutDownRequest.toString().substring(1);
    }

    public Object UserDefinedFunctionKey() {
        return EReverseHint.eUserDefinedFunctionKey.toString().substring(1);
    }

    public Object PagingScreenSizeInfo() {
        return EReverseHint.ePagingScreenSizeInfo.toString().substring(1);
    }

    public Object DropSource() {
        return EReverseHint.eDropSource.toString().substring(1);
    }

    public Object DropTarget() {
        return EReverseHint.eDropTarget.toString().substring(1);
    }

    public Object PublishEvent() {
        return EReverseHint.ePublishEvent.toString().substring(1);
    }

    public Object ChartClicked() {
        return EReverseHint.eChartClicked.toString().substring(1);
    }

    public Object MouseClickWithData() {
        return EReverseHint.eMouseClickWithData.toString().substring(1);
    }

    public Object UpdateInstigatorID() {
        return EReverseHint.eUpdateInstigatorID.toString().substring(1);
    }

    /**
     * This is the last callback that reads an EReverseHint constant in this run. From the
     * visit(EHint) method onward, the callbacks serve the forward-hint visitor.
     */
    public Object TransactionStart() {
        return EReverseHint.eTransactionStart.toString().substring(1);
    }

    /**
     * Overloads visit(EReverseHint) by parameter type, so the compiler picks this version from the
     * argument's static type. A hint held in a variable typed as Object can't be passed to either
     * overload without a cast.
     */
    public String visit(EHint hint) {

        // The inner cast passes this object in its IEHintVisitor role. The cast to String holds
        // when the callback that accept invokes returns a String, as each substring-based callback
        // below does. A null hint throws NullPointerException here.
        return (String) hint.accept((IEHintVisitor) this);
    }

    /**
     * Forward-hint callbacks follow the same rule as the reverse ones but read EHint constants. If
     * toString gives "eAboutBox", the result is "AboutBox". Each callback returns the name of its
     * own constant, whichever hint object accept was called on.
     */
    public Object AboutBox() {
        return EHint.eAboutBox.toString().substring(1);
    }

    public Object AddRowToListBox() {
        return EHint.eAddRowToListBox.toString().substring(1);
    }

    public Object BitmapFilenameChanged() {
        return EHint.eBitmapFilenameChanged.toString().substring(1);
    }

    public Object ChangeFieldData() {
        return EHint.eChangeFieldData.toString().substring(1);
    }

    public Object ChangeFieldDisplay() {
        return EHint.eChangeFieldDisplay.toString().substring(1);
    }

    public Object ChangeMode() {
        return EHint.eChangeMode.toString().substring(1);
    }

    public Object ClearAllFieldsInLS() {
        return EHint.eClearAllFieldsInLS.toString().substring(1);
    }

    public Object ClearData() {
        return EHint.eClearData.toString().substring(1);
    }

    public Object ClearScreen() {
        return EHint.eClearScreen.toString().substring(1);
    }

    public Object ClickType() {
        return EReverseHint.eClickType.toString().substring(1);
    }

    public Object ClientCommand() {
        return EHint.eClientCommand.toString().substring(1);
    }

    public Object ClientReceivedLargeToolbar() {
        return EHint.eClientReceivedLargeToolbar.toString().substring(1);
    }

    public Object ClientToImportLargeToolbar() {
        return EHint.eClientToImportLargeToolbar.toString().substring(1);
    }

    public Object ClientToImportToolbarMenu() {
        return EHint.eClientToImportToolbarMenu.toString().substring(1);
    }

    public Object CloseDown() {
        return EHint.eCloseDown.toString().substring(1);
    }

    public Object DefineDDEServerTopic() {
        return EHint.eDefineDDEServerTopic.toString().substring(1);
    }

    public Object DefineFields() {
        return EHint.eDefineFields.toString().substring(1);
    }

    public Object DefineListColumns() {
        return EHint.eDefineListColumns.toString().substring(1);
    }

    public Object DefineRadioButtonGroup() {
        return EHint.eDefineRadioButtonGroup.toString().substring(1);
    }

    public Object DisableBackTab() {
        return EHint.eDisableBackTab.toString().substring(1);
    }

    public Object DrawGraphics() {
        return EHint.eDrawGraphics.toString().substring(1);
    }

    public Object EnableBackTab() {
        return EHint.eEnableBackTab.toString().substring(1);
    }

    public Object EndOfLogicalScreen() {
        return EHint.eEndOfLogicalScreen.toString().substring(1);
    }

    public Object EndTopLevel() {
        return EHint.eEndTopLevel.toString().substring(1);
    }

    public Object EnterContractedMode() {
        return EHint.eEnterContractedMode.toString().substring(1);
    }

    public Object EnterExpandedMode() {
        return EHint.eEnterExpandedMode.toString().substring(1);
    }

    public Object ErrorMessage() {
        return EHint.eErrorMessage.toString().substring(1);
    }

    public Object EventDefinition() {
        return EHint.eEventDefinition.toString().substring(1);
    }

    public Object EventResponse() {
        return EHint.eEventResponse.toString().substring(1);
    }

    public Object ExecuteURLOnClient() {
        return EHint.eExecuteURLOnClient.toString().substring(1);
    }

    public Object ExtendedHelpMenuInfo() {
        return EHint.eExtendedHelpMenuInfo.toString().substring(1);
    }

    public Object FailureToMoveToField() {
        return EHint.eFailureToMoveToField.toString().substring(1);
    }

    public Object FieldVisitOrder() {
        return EHint.eFieldVisitOrder.toString().substring(1);
    }

    public Object FileClose() {
        return EHint.eFileClose.toString().substring(1);
    }

    public Object FileDelete() {
        return EHint.eFileDelete.toString().substring(1);
    }

    public Object FileErrorQuery() {
        return EHint.eFileErrorQuery.toString().substring(1);
    }

    public Object FileOpen() {
        return EHint.eFileOpen.toString().substring(1);
    }

    public Object FileRead() {
        return EHint.eFileRead.toString().substring(1);
    }

    public Object FileWrite() {
        return EHint.eFileWrite.toString().substring(1);
    }

    public Object FunctionName() {
        return EHint.eFunctionName.toString().substring(1);
    }

    public Object GenericProtocol() {
        return EHint.eGenericProtocol.toString().substring(1);
    }

    public Object GenericTextDisplay() {
        return EHint.eGenericTextDisplay.toString().substring(1);
    }

    public Object GetLastDDEError() {
        return EHint.eGetLastDDEError.toString().substring(1);
    }

    public Object HelpMessage() {
        return EHint.eHelpMessage.toString().substring(1);
    }

    public Object HideMainWindow() {
        return EHint.eHideMainWindow.toString().substring(1);
    }

    public Object InvokeMethodInClient() {
        return EHint.eInvokeMethodInClient.toString().substring(1);
    }

    public Object KernelCompletedToolbarMenu() {
        return EHint.eKernelCompletedToolbarMenu.toString().substring(1);
    }

    public Object KernelLocaleInformation() {
        return EHint.eKernelLocaleInformation.toString().substring(1);
    }

    public Object KernelStillBusy() {
        return EHint.eKernelStillBusy.toString().substring(1);
    }

    public Object KeysToCharacterSequences() {
        return EHint.eKeysToCharacterSequences.toString().substring(1);
    }

    /**
     * With a prefix of one character, the two leading capitals survive. If toString gives
     * "eLSToLSUpdate", the result is "LSToLSUpdate", not a lowercased or respaced form.
     */
    public Object LSToLSUpdate() {
        return EHint.eLSToLSUpdate.toString().substring(1);
    }

    public Object LabelChanged() {
        return EHint.eLabelChanged.toString().substring(1);
    }

    public Object LicenseInformation() {
        return EHint.eLicenseInformation.toString().substring(1);
    }

    public Object MonitorAndTrace() {
        return EHint.eMonitorAndTrace.toString().substring(1);
    }

    public Object MultiStateQuery() {
        return EHint.eMultiStateQuery.toString().substring(1);
    }

    public Object OptimizedDLLFunction() {
        return EHint.eOptimizedDLLFunction.toString().substring(1);
    }

    public Object OutputStreamFlushed() {
        return EHint.eOutputStreamFlushed.toString().substring(1);
    }

    public Object PageBreakInReport() {
        return EHint.ePageBreakInReport.toString().substring(1);
    }

    public Object PokeDDEItemValues() {
        return EHint.ePokeDDEItemValues.toString().substring(1);
    }

    /**
     * Here too only the first character goes. If toString gives "eDradeRaStartup", the result is
     * "DradeRaStartup", keeping the internal capital letters unchanged.
     */
    public Object DradeRaStartup() {
        return EHint.eDradeRaStartup.toString().substring(1);
    }

    public Object PromptForInputViaMessageBox() {
        return EHint.ePromptForInputViaMessageBox.toString().substring(1);
    }

    public Object RedefineSystemAttributes() {
        return EHint.eRedefineSystemAttributes.toString().substring(1);
    }

    public Object ReportEnds() {
        return EHint.eReportEnds.toString().substring(1);
    }

    public Object ReportToPrinterStarts() {
        return EHint.eReportToPrinterStarts.toString().substring(1);
    }

    public Object ReportToScreenStarts() {
        return EHint.eReportToScreenStarts.toString().substring(1);
    }

    public Object RequestColumnSortInfo() {
        return EHint.eRequestColumnSortInfo.toString().substring(1);
    }

    public Object RequestDDEItemData() {
        return EHint.eRequestDDEItemData.toString().substring(1);
    }

    public Object RequestLoginInfo() {
        return EHint.eRequestLoginInfo.toString().substring(1);
    }

    public Object ResizeWindow() {
        return EHint.eResizeWindow.toString().substring(1);
    }

    public Object RestartReport() {
        return EHint.eRestartReport.toString().substring(1);
    }

    public Object RunLocalSystemCommand() {
        return EHint.eRunLocalSystemCommand.toString().substring(1);
    }

    public Object ScreenFormat() {
        return EHint.eScreenFormat.toString().substring(1);
    }

    public Object SendNextPacket() {
        return EHint.eSendNextPacket.toString().substring(1);
    }

    /**
     * Upper-case runs are kept as they are. If toString gives "eSendSQLLockStatus", the result is
     * "SendSQLLockStatus".
     */
    public Object SendSQLLockStatus() {
        return EHint.eSendSQLLockStatus.toString().substring(1);
    }

    public Object SetDDEServerTopicData() {
        return EHint.eSetDDEServerTopicData.toString().substring(1);
    }

    public Object SetHelpFile() {
        return EHint.eSetHelpFile.toString().substring(1);
    }

    public Object SetProperty() {
        return EHint.eSetProperty.toString().substring(1);
    }

    public Object ShowMainWindow() {
        return EHint.eShowMainWindow.toString().substring(1);
    }

    public Object StartLogicalScreen() {
        return EHint.eStartLogicalScreen.toString().substring(1);
    }

    public Object SuspendReport() {
        return EHint.eSuspendReport.toString().substring(1);
    }

    public Object SystemCommandFinish() {
        return EHint.eSystemCommandFinish.toString().substring(1);
    }

    public Object SystemCommandStart() {
        return EHint.eSystemCommandStart.toString().substring(1);
    }

    public Object UserErrorMessage() {
        return EHint.eUserErrorMessage.toString().substring(1);
    }

    public Object UserMessage() {
        return EHint.eUserMessage.toString().substring(1);
    }

    public Object WaitingForInput() {
        return EHint.eWaitingForInput.toString().substring(1);
    }

    public Object WidgetOperations() {
        return EHint.eWidgetOperations.toString().substring(1);
    }

    /**
     * Like every other callback, this one reads its constant afresh on each call rather than
     * caching the string. Repeated visits therefore always reflect the constant's current
     * toString, at the cost of a new String each time.
     */
    public Object TransactionComplete() {
        return EHint.eTransactionComplete.toString().substring(1);
    }
    
}
