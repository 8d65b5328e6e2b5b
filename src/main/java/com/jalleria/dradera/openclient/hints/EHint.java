/*
 * Maps hint codes to constants and dispatches on them through three accept overloads. A caller
 * first turns an incoming code into a constant with fromNumber, which falls back to eUnknown, and
 * then picks an overload. The IEHintVisitor form calls the per-hint visitor method and returns its
 * Object result. The IHintNaming form yields a display name, and the IHintProducer form obtains an
 * IHintFactory for the hint. fromNumber compares only the low 8 bits of its input, so it can reach
 * a constant only if that constant's code fits in one byte.
 */
package com.jalleria.dradera.openclient.hints;

/**
 * Hint Enumeration Type
 */
public enum EHint {
	/**
	 * Each constant passes its code to the constructor and overrides accept(IEHintVisitor) to call
	 * the visitor method of the same name, returning what that method returns. Constants are
	 * listed mostly by name rather than by code. This declaration order, not the code, sets
	 * ordinal() and the order in which fromNumber scans.
	 */
	eAboutBox ( 0x30 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.AboutBox();
		}
	},
	eAddRowToListBox ( 0x36 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.AddRowToListBox();
		}
	},
	eBitmapFilenameChanged ( 0x2C ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.BitmapFilenameChanged();
		}
	},
	eChangeFieldData ( 0x34 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ChangeFieldData();
		}
	},
	eChangeFieldDisplay ( 0x2B ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ChangeFieldDisplay();
		}
	},
	eChangeMode ( 0x1E ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ChangeMode();
		}
	},
	eClearAllFieldsInLS ( 0x4A ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ClearAllFieldsInLS();
		}
	},
	eClearData ( 0x25 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ClearData();
		}
	},
	eClearScreen ( 0x1F ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ClearScreen();
		}
	},
	/**
	 * 0xE0 is the highest code that fromNumber can match; it still fits the 8-bit mask, so an
	 * input such as 0x1E0 also resolves to this constant.
	 */
	eClientCommand ( 0xE0 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ClientCommand();
		}
	},
	eClientReceivedLargeToolbar ( 0x58 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ClientReceivedLargeToolbar();
		}
	},
	eClientToImportLargeToolbar ( 0x57 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ClientToImportLargeToolbar();
		}
	},
	eClientToImportToolbarMenu ( 0x56 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ClientToImportToolbarMenu();
		}
	},
	eCloseDown ( 0x02 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.CloseDown();
		}
	},
	eDefineDDEServerTopic ( 0x3F ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.DefineDDEServerTopic();
		}
	},
	eDefineFields ( 0x33 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.DefineFields();
		}
	},
	eDefineListColumns ( 0x35 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.DefineListColumns();
		}
	},
	eDefineRadioButtonGroup ( 0x37 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.DefineRadioButtonGroup();
		}
	},
	eDisableBackTab ( 0x0D ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.DisableBackTab();
		}
	},
	eDrawGraphics ( 0x0F ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.DrawGraphics();
		}
	},
	eEnableBackTab ( 0x0E ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.EnableBackTab();
		}
	},
	eEndOfLogicalScreen ( 0x1C ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.EndOfLogicalScreen();
		}
	},
	eEndTopLevel ( 0x09 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.EndTopLevel();
		}
	},
	eEnterContractedMode ( 0x21 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.EnterContractedMode();
		}
	},
	eEnterExpandedMode ( 0x20 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.EnterExpandedMode();
		}
	},
	eErrorMessage ( 0x06 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ErrorMessage();
		}
	},
	eEventDefinition ( 0x51 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.EventDefinition();
		}
	},
	eEventResponse ( 0x52 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.EventResponse();
		}
	},
	eExecuteDDECommand ( 0x43 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ExecuteDDECommand();
		}
	},
	eExecuteDLLFunction ( 0x46 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ExecuteDLLFunction();
		}
	},
	eExecuteURLOnClient ( 0x4C ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ExecuteURLOnClient();
		}
	},
	eExtendedHelpMenuInfo ( 0x4D ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ExtendedHelpMenuInfo();
		}
	},
	eFailureToMoveToField ( 0x12 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.FailureToMoveToField();
		}
	},
	eFieldVisitOrder ( 0x24 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.FieldVisitOrder();
		}
	},
	eFileClose ( 0x39 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.FileClose();
		}
	},
	eFileDelete ( 0x3C ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.FileDelete();
		}
	},
	eFileErrorQuery ( 0x3D ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.FileErrorQuery();
		}
	},
	eFileOpen ( 0x38 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.FileOpen();
		}
	},
	eFileRead ( 0x3B ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.FileRead();
		}
	},
	eFileWrite ( 0x3A ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.FileWrite();
		}
	},
	eFunctionName ( 0x1D ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.FunctionName();
		}
	},
	eGenericTextDisplay ( 0x22 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.GenericTextDisplay();
		}
	},
	eGetLastDDEError ( 0x44 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.GetLastDDEError();
		}
	},
	eHelpMessage ( 0x05 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.HelpMessage();
		}
	},
	eHideMainWindow ( 0x28 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.HideMainWindow();
		}
	},
	eInvokeMethodInClient ( 0x50 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.InvokeMethodInClient();
		}
	},
	eKernelCompletedToolbarMenu ( 0x55 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.KernelCompletedToolbarMenu();
		}
	},
	eKernelLocaleInformation ( 0x4B ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.KernelLocaleInformation();
		}
	},
	eKernelStillBusy ( 0x53 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.KernelStillBusy();
		}
	},
	eKeysToCharacterSequences ( 0x07 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.KeysToCharacterSequences();
		}
	},
	eLabelChanged ( 0x2D ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.LabelChanged();
		}
	},
	eLicenseInformation ( 0x4E ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.LicenseInformation();
		}
	},
	eLSToLSUpdate ( 0x23 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.LSToLSUpdate();
		}
	},
	eMonitorAndTrace ( 0x54 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.MonitorAndTrace();
		}
	},
	eMultiStateQuery ( 0x32 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.MultiStateQuery();
		}
	},
	eOptimizedDLLFunction ( 0x47 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.OptimizedDLLFunction();
		}
	},
	eOutputStreamFlushed ( 0x14 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.OutputStreamFlushed();
		}
	},
	ePageBreakInReport ( 0x18 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.PageBreakInReport();
		}
	},
	ePokeDDEItemValues ( 0x42 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.PokeDDEItemValues();
		}
	},
	/**
	 * 0x01 is the lowest code in the table, and no constant carries 0x00, so fromNumber(0) returns
	 * eUnknown.
	 */
	eDradeRaStartup ( 0x01 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.DradeRaStartup();
		}
	},
	ePromptForInputViaMessageBox ( 0x13 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.PromptForInputViaMessageBox();
		}
	},
	eRedefineSystemAttributes ( 0x11 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.RedefineSystemAttributes();
		}
	},
	eReportEnds ( 0x17 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ReportEnds();
		}
	},
	eReportToPrinterStarts ( 0x16 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ReportToPrinterStarts();
		}
	},
	eReportToScreenStarts ( 0x15 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ReportToScreenStarts();
		}
	},
	eRequestDDEItemData ( 0x41 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.RequestDDEItemData();
		}
	},
	eRequestLoginInfo ( 0x45 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.RequestLoginInfo();
		}
	},
	eResizeWindow ( 0x48 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ResizeWindow();
		}
	},
	eRestartReport ( 0x1A ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.RestartReport();
		}
	},
	eRunLocalSystemCommand ( 0x31 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.RunLocalSystemCommand();
		}
	},
	eScreenFormat ( 0x0A ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ScreenFormat();
		}
	},
	eSendSQLLockStatus ( 0x49 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.SendSQLLockStatus();
		}
	},
	eSetDDEServerTopicData ( 0x40 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.SetDDEServerTopicData();
		}
	},
	eSetHelpFile ( 0x2A ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.SetHelpFile();
		}
	},
	eSetProperty ( 0x4F ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.SetProperty();
		}
	},
	eShowMainWindow ( 0x29 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.ShowMainWindow();
		}
	},
	eStartLogicalScreen ( 0x1B ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.StartLogicalScreen();
		}
	},
	eSuspendReport ( 0x19 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.SuspendReport();
		}
	},
	eSystemCommandFinish ( 0x27 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.SystemCommandFinish();
		}
	},
	eSystemCommandStart ( 0x26 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.SystemCommandStart();
		}
	},
	eUserErrorMessage ( 0x04 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.UserErrorMessage();
		}
	},
	eUserMessage ( 0x03 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.UserMessage();
		}
	},
	eWaitingForInput ( 0x10 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.WaitingForInput();
		}
	},
	eWidgetOperations ( 0x3E ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.WidgetOperations();
		}
	},
	eSendNextPacket ( 0x59 ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.SendNextPacket();
		}
	},
	eGenericProtocol ( 0x5A ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.GenericProtocol();
		}
	},
	eRequestColumnSortInfo ( 0x5B ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.RequestColumnSortInfo();
		}
	},
	/**
	 * Unlike the visiting constants, this one returns null without calling the visitor, so
	 * accept(IEHintVisitor) callers must handle a null result for code 0x5C.
	 */
	eSlashUndefined( 0x5C ) {
		public Object accept(IEHintVisitor visitor) {
			return null;
		}
	},
	eTransactionComplete ( 0x5D ) {
		public Object accept(IEHintVisitor visitor) {
			return visitor.TransactionComplete();
		}
	},
	/**
	 * 0x9999 lies outside the byte range that fromNumber compares against, so no input matches it
	 * by code; fromNumber yields it only as the fallback. Its accept also returns null without
	 * visiting.
	 */
	eUnknown ( 0x9999 ) {
		public Object accept(IEHintVisitor visitor) {
			return null;
		}
	};

    /**
     * Stored as a char, which holds a 16-bit code unsigned; every declared code, 0x9999 included,
     * fits without loss.
     */
    private char number;

    /**
     * The cast keeps only the low 16 bits of the argument, so a code above 0xFFFF would be
     * truncated; all declared codes are within range.
     */
    EHint( int number ) {
    	this.number = ( char )number;
    }
    /**
     * Widening the char to int is unsigned, so eUnknown reports 0x9999 (39321) rather than a
     * negative value.
     */
    public int getNumber() {
    	return number;
    }
    /**
     * Scans values() linearly for the constant whose code equals the low byte of the input and
     * returns the first match in declaration order. Example: 0x130 masks to 0x30 and gives
     * eAboutBox. 0x08, 0x0B and 0x0C have no constant and give eUnknown, and -1 masks to 0xFF and
     * also gives eUnknown. It never returns null.
     */
    public static EHint fromNumber(int number) {
        // Preset to the fallback so an input with no matching code still yields a constant.
        EHint hint = EHint.eUnknown;
        for (EHint h : values()) {
            // Only the low 8 bits of the input are compared, so higher bits, sign bits included,
            // are ignored.
            if (h.getNumber() == (number & 0xFF)) {
                hint = h;
                // Stopping at the first hit means that if two constants shared a code, the one
                // declared earlier would always win.
                break;
            }
        }
        return hint;
    }
    /**
     * Implemented by every constant; the result is whatever the visitor method returns, or null
     * for eSlashUndefined and eUnknown.
     */
    public abstract Object accept(IEHintVisitor visitor);
    /**
     * Resolves a display name. With a null naming object, the enum's own toString() is used, which
     * gives the constant name such as eAboutBox. Otherwise the naming object's visit decides, and
     * its result, null included, is returned as is.
     */
    public String accept(IHintNaming hn) {
    	String name = null;
    	if( hn == null ) {
    		name = toString(); 
    	} else {
    		name = hn.visit(this);
    	}
    	return name;
    }
	/**
	 * Double dispatch: the producer's visit overload for EHint receives this constant and chooses
	 * the IHintFactory. Unlike the naming overload, a null producer throws NullPointerException.
	 */
	public IHintFactory accept(IHintProducer producer) {
		return producer.visit(this);
	}
}
