/*
 * Enumerates the hint kinds handed to IHintStreamActivityListener.hint, and gives each constant
 * its own accept that calls the IEHintVisitor method of the same name and returns its result
 * unchanged. This double dispatch lets a visitor handle every hint without a switch: the caller
 * takes a constant, passes its visitor to accept, and casts the Object that comes back. Adding a
 * hint means adding a constant here and a method to IEHintVisitor. Because accept is abstract, the
 * compiler rejects a constant that lacks its own override.
 */
package com.jalleria.dradera.openclient.forwardhintstream;

/**
 * Because every constant has a body, each is an instance of its own anonymous subclass of EHint,
 * so getClass() on a constant is not EHint.class. Code comparing types should use
 * getDeclaringClass(). The operator ==, switch, EnumMap and EnumSet behave as with plain
 * constants.
 */
public enum EHint {
    /**
     * For example, EHint.AboutBox.accept(v) runs v.AboutBox() and hands back exactly what it
     * returns, null included. The same one-line shape repeats below, each constant naming its
     * visitor method by its own exact spelling.
     */
    AboutBox {@Override public Object accept(IEHintVisitor visitor) {return visitor.AboutBox();}},
    AddRowToListBox {@Override public Object accept(IEHintVisitor visitor) {return visitor.AddRowToListBox();}},
    BitmapFilenameChanged {@Override public Object accept(IEHintVisitor visitor) {return visitor.BitmapFilenameChanged();}},
    ChangeFieldData {@Override public Object accept(IEHintVisitor visitor) {return visitor.ChangeFieldData();}},
    ChangeFieldDisplay {@Override public Object accept(IEHintVisitor visitor) {return visitor.ChangeFieldDisplay();}},
    ChangeMode {@Override public Object accept(IEHintVisitor visitor) {return visitor.ChangeMode();}},
    ClearAllFieldsInLS {@Override public Object accept(IEHintVisitor visitor) {return visitor.ClearAllFieldsInLS();}},
    ClearData {@Override public Object accept(IEHintVisitor visitor) {return visitor.ClearData();}},
    /**
     * EHint.valueOf("ClearScreen") yields this constant, but the lookup is exact and
     * case-sensitive. "clearScreen" or any unlisted name throws IllegalArgumentException, and a
     * null name throws NullPointerException.
     */
    ClearScreen {@Override public Object accept(IEHintVisitor visitor) {return visitor.ClearScreen();}},
    ClientCommand {@Override public Object accept(IEHintVisitor visitor) {return visitor.ClientCommand();}},
    ClientReceivedLargeToolbar {@Override public Object accept(IEHintVisitor visitor) {return visitor.ClientReceivedLargeToolbar();}},
    ClientToImportLargeToolbar {@Override public Object accept(IEHintVisitor visitor) {return visitor.ClientToImportLargeToolbar();}},
    ClientToImportToolbarMenu {@Override public Object accept(IEHintVisitor visitor) {return visitor.ClientToImportToolbarMenu();}},
    CloseDown {@Override public Object accept(IEHintVisitor visitor) {return visitor.CloseDown();}},
    DefineDDEServerTopic {@Override public Object accept(IEHintVisitor visitor) {return visitor.DefineDDEServerTopic();}},
    DefineFields {@Override public Object accept(IEHintVisitor visitor) {return visitor.DefineFields();}},
    DefineListColumns {@Override public Object accept(IEHintVisitor visitor) {return visitor.DefineListColumns();}},
    DefineRadioButtonGroup {@Override public Object accept(IEHintVisitor visitor) {return visitor.DefineRadioButtonGroup();}},
    DisableBackTab {@Override public Object accept(IEHintVisitor visitor) {return visitor.DisableBackTab();}},
    DrawGraphics {@Override public Object accept(IEHintVisitor visitor) {return visitor.DrawGraphics();}},
    EnableBackTab {@Override public Object accept(IEHintVisitor visitor) {return visitor.EnableBackTab();}},
    EndOfLogicalScreen {@Override public Object accept(IEHintVisitor visitor) {return visitor.EndOfLogicalScreen();}},
    EndTopLevel {@Override public Object accept(IEHintVisitor visitor) {return visitor.EndTopLevel();}},
    EnterContractedMode {@Override public Object accept(IEHintVisitor visitor) {return visitor.EnterContractedMode();}},
    EnterExpandedMode {@Override public Object accept(IEHintVisitor visitor) {return visitor.EnterExpandedMode();}},
    ErrorMessage {@Override public Object accept(IEHintVisitor visitor) {return visitor.ErrorMessage();}},
    EventDefinition {@Override public Object accept(IEHintVisitor visitor) {return visitor.EventDefinition();}},
    EventResponse {@Override public Object accept(IEHintVisitor visitor) {return visitor.EventResponse();}},
    ExecuteDDECommand {@Override public Object accept(IEHintVisitor visitor) {return visitor.ExecuteDDECommand();}},
    ExecuteDLLFunction {@Override public Object accept(IEHintVisitor visitor) {return visitor.ExecuteDLLFunction();}},
    ExecuteURLOnClient {@Override public Object accept(IEHintVisitor visitor) {return visitor.ExecuteURLOnClient();}},
    ExtendedHelpMenuInfo {@Override public Object accept(IEHintVisitor visitor) {return visitor.ExtendedHelpMenuInfo();}},
    FailureToMoveToField {@Override public Object accept(IEHintVisitor visitor) {return visitor.FailureToMoveToField();}},
    FieldVisitOrder {@Override public Object accept(IEHintVisitor visitor) {return visitor.FieldVisitOrder();}},
    /**
     * FileClose through FileWrite reach six separate visitor methods. Accept passes nothing to
     * them, so the params array that IHintStreamActivityListener.hint receives beside the hint is
     * not forwarded by this call. A visitor that needs those bytes has to be given them by some
     * other route before calling accept.
     */
    FileClose {@Override public Object accept(IEHintVisitor visitor) {return visitor.FileClose();}},
    FileDelete {@Override public Object accept(IEHintVisitor visitor) {return visitor.FileDelete();}},
    FileErrorQuery {@Override public Object accept(IEHintVisitor visitor) {return visitor.FileErrorQuery();}},
    FileOpen {@Override public Object accept(IEHintVisitor visitor) {return visitor.FileOpen();}},
    FileRead {@Override public Object accept(IEHintVisitor visitor) {return visitor.FileRead();}},
    FileWrite {@Override public Object accept(IEHintVisitor visitor) {return visitor.FileWrite();}},
    FunctionName {@Override public Object accept(IEHintVisitor visitor) {return visitor.FunctionName();}},
    GenericTextDisplay {@Override public Object accept(IEHintVisitor visitor) {return visitor.GenericTextDisplay();}},
    GetLastDDEError {@Override public Object accept(IEHintVisitor visitor) {return visitor.GetLastDDEError();}},
    HelpMessage {@Override public Object accept(IEHintVisitor visitor) {return visitor.HelpMessage();}},
    HideMainWindow {@Override public Object accept(IEHintVisitor visitor) {return visitor.HideMainWindow();}},
    InvokeMethodInClient {@Override public Object accept(IEHintVisitor visitor) {return visitor.InvokeMethodInClient();}},
    KernelCompletedToolbarMenu {@Override public Object accept(IEHintVisitor visitor) {return visitor.KernelCompletedToolbarMenu();}},
    KernelLocaleInformation {@Override public Object accept(IEHintVisitor visitor) {return visitor.KernelLocaleInformation();}},
    KernelStillBusy {@Override public Object accept(IEHintVisitor visitor) {return visitor.KernelStillBusy();}},
    KeysToCharacterSequences {@Override public Object accept(IEHintVisitor visitor) {return visitor.KeysToCharacterSequences();}},
    LabelChanged {@Override public Object accept(IEHintVisitor visitor) {return visitor.LabelChanged();}},
    LicenseInformation {@Override public Object accept(IEHintVisitor visitor) {return visitor.LicenseInformation();}},
    LSToLSUpdate {@Override public Object accept(IEHintVisitor visitor) {return visitor.LSToLSUpdate();}},
    MonitorAndTrace {@Override public Object accept(IEHintVisitor visitor) {return visitor.MonitorAndTrace();}},
    MultiStateQuery {@Override public Object accept(IEHintVisitor visitor) {return visitor.MultiStateQuery();}},
    OptimizedDLLFunction {@Override public Object accept(IEHintVisitor visitor) {return visitor.OptimizedDLLFunction();}},
    OutputStreamFlushed {@Override public Object accept(IEHintVisitor visitor) {return visitor.OutputStreamFlushed();}},
    /**
     * PageBreakInReport, ReportEnds, ReportToPrinterStarts, ReportToScreenStarts, RestartReport
     * and SuspendReport are unrelated constants here. Accept enforces no order among them, so any
     * expected sequence has to be tracked in the visitor.
     */
    PageBreakInReport {@Override public Object accept(IEHintVisitor visitor) {return visitor.PageBreakInReport();}},
    PokeDDEItemValues {@Override public Object accept(IEHintVisitor visitor) {return visitor.PokeDDEItemValues();}},
    PromptForInputViaMessageBox {@Override public Object accept(IEHintVisitor visitor) {return visitor.PromptForInputViaMessageBox();}},
    RedefineSystemAttributes {@Override public Object accept(IEHintVisitor visitor) {return visitor.RedefineSystemAttributes();}},
    ReportEnds {@Override public Object accept(IEHintVisitor visitor) {return visitor.ReportEnds();}},
    ReportToPrinterStarts {@Override public Object accept(IEHintVisitor visitor) {return visitor.ReportToPrinterStarts();}},
    ReportToScreenStarts {@Override public Object accept(IEHintVisitor visitor) {return visitor.ReportToScreenStarts();}},
    RequestDDEItemData {@Override public Object accept(IEHintVisitor visitor) {return visitor.RequestDDEItemData();}},
    RequestLoginInfo {@Override public Object accept(IEHintVisitor visitor) {return visitor.RequestLoginInfo();}},
    ResizeWindow {@Override public Object accept(IEHintVisitor visitor) {return visitor.ResizeWindow();}},
    RestartReport {@Override public Object accept(IEHintVisitor visitor) {return visitor.RestartReport();}},
    RunLocalSystemCommand {@Override public Object accept(IEHintVisitor visitor) {return visitor.RunLocalSystemCommand();}},
    ScreenFormat {@Override public Object accept(IEHintVisitor visitor) {return visitor.ScreenFormat();}},
    SendSQLLockStatus {@Override public Object accept(IEHintVisitor visitor) {return visitor.SendSQLLockStatus();}},
    SetDDEServerTopicData {@Override public Object accept(IEHintVisitor visitor) {return visitor.SetDDEServerTopicData();}},
    SetHelpFile {@Override public Object accept(IEHintVisitor visitor) {return visitor.SetHelpFile();}},
    SetProperty {@Override public Object accept(IEHintVisitor visitor) {return visitor.SetProperty();}},
    ShowMainWindow {@Override public Object accept(IEHintVisitor visitor) {return visitor.ShowMainWindow();}},
    /**
     * StartLogicalScreen and EndOfLogicalScreen, like StartUp and CloseDown, have no link to each
     * other in this enum, so pairing them is up to whoever handles the hints.
     */
    StartLogicalScreen {@Override public Object accept(IEHintVisitor visitor) {return visitor.StartLogicalScreen();}},
    StartUp {@Override public Object accept(IEHintVisitor visitor) {return visitor.StartUp();}},
    SuspendReport {@Override public Object accept(IEHintVisitor visitor) {return visitor.SuspendReport();}},
    SystemCommandFinish {@Override public Object accept(IEHintVisitor visitor) {return visitor.SystemCommandFinish();}},
    SystemCommandStart {@Override public Object accept(IEHintVisitor visitor) {return visitor.SystemCommandStart();}},
    UserErrorMessage {@Override public Object accept(IEHintVisitor visitor) {return visitor.UserErrorMessage();}},
    UserMessage {@Override public Object accept(IEHintVisitor visitor) {return visitor.UserMessage();}},
    WaitingForInput {@Override public Object accept(IEHintVisitor visitor) {return visitor.WaitingForInput();}},
    WidgetOperations {@Override public Object accept(IEHintVisitor visitor) {return visitor.WidgetOperations();}},
    /**
     * The constants from SendNextPacket on follow WidgetOperations out of alphabetical order.
     * Since ordinal() and values() follow declaration order, inserting a new constant anywhere but
     * the end shifts the ordinal of every constant after it.
     */
    SendNextPacket {@Override
        public Object accept(IEHintVisitor visitor) {return visitor.SendNextPacket();}},
    /**
     * This is the same dispatch as the one-line constants, with the body merely split across
     * lines, so accept still returns the visitor's GenericProtocol result directly.
     */
    GenericProtocol {@Override public Object accept(IEHintVisitor visitor) {
        return visitor.GenericProtocol();}},
    RequestColumnSortInfo {@Override public Object accept(IEHintVisitor visitor) {return visitor.RequestColumnSortInfo();}},
    SlashUndefined {@Override public Object accept(IEHintVisitor visitor) {return visitor.SlashUndefined();}},
    /**
     * The semicolon after the last constant ends the list, and it is required because the enum
     * declares a member after it.
     */
    TransactionComplete {@Override public Object accept(IEHintVisitor visitor) {return visitor.TransactionComplete();}};

    /**
     * Each constant overrides this with a call to exactly one visitor method. A null visitor
     * raises NullPointerException inside that call, and whatever Object the visitor returns, null
     * included, passes back uncast.
     */
    public abstract Object accept(IEHintVisitor visitor);
}
