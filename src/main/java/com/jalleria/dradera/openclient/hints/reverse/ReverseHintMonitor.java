/*
 * Identifies reverse hints for console logging by acting as a visitor. info builds a throwaway
 * monitor whose constructor makes the hint call back the matching visit overload, and that
 * overload records the hint's EReverseHint constant. info then prints the constant's name, its
 * number and, where printable, its character; nothing is printed unless the static enabled flag
 * has been set through setEnabled. displaySendData separately dumps raw bytes as comma-separated
 * hex and does not check the flag.
 */
package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Helper class for identifying and logging reverse hints.
 *
 */
public class ReverseHintMonitor implements IRHintVisitor{
	/**
	 * Maps a value from 0 to 15 to its uppercase hex digit; displaySendData uses it for each half
	 * of a byte.
	 */
	static final char[] HEX = { '0', '1', '2', '3', '4', '5', '6', '7', '8','9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Filled in by whichever visit overload the hint dispatches to, or set to eUnknown if dispatch
	 * throws.
	 */
	private EReverseHint hint;

	/**
	 * Global switch shared by every caller of info; false by default, so logging stays off until
	 * setEnabled(true).
	 */
	private static boolean enabled = false;

    private ReverseHintMonitor(IRHint rh) {
        // Any exception from accept, including a NullPointerException for a null hint, is caught,
        // so info still prints eUnknown instead of failing.
        try {
			rh.accept(this);
		} catch (Exception e) {
			hint = EReverseHint.eUnknown;
		}
    }

    /**
     * Test whether reverse hint logging is enabled.
     * @return true if reverse hint logging is enabled.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Enable or disable reverse hint logging according to the specified flag.
     * @param state - true to enable reverse hint logging, false to disable it.
     */
    public static void setEnabled( boolean state ) {
        // Because the flag is static, the change applies to all later info calls in the process.
        enabled = state;
    }

    /**
     * Determine and log the details of a reverse hint.
     * @param rh - the reverse hint to be examined.
     */
    public static void info( IRHint rh ) {
        if( isEnabled() ) {
            ReverseHintMonitor m = new ReverseHintMonitor( rh );
            // The number is the hint's EReverseHint code, read from the constant recorded during
            // construction.
            int num = m.hint.getNumber();
            // Codes that are letters or digits are also shown as a quoted character, so 65 prints
            // 'A' followed by (0x41); other codes print --- in its place.
            String ch = Character.isLetterOrDigit( num ) ? (" '" + Character.toString( (char)num ) + "'") : "---";
            System.out.print( "Reverse Hint: " + m.hint.name() + ch + "(0x" + Integer.toHexString( num ) + ")");
            System.out.println();
        }
    }

	/**
	 * Each visit overload ignores the hint's contents and only records the enum constant that
	 * matches its parameter type, which is how the monitor learns the hint kind without instanceof
	 * checks.
	 */
	public void visit(GUIEnvironmentInfoRHint rh) throws HintEncoderException {
		hint = EReverseHint.eGUIEnvironmentInfo;
	}

	public void visit(ExitWindowRequestRHint rh) throws HintEncoderException {
		hint = EReverseHint.eExitWindowRequest;
	}

	public void visit(MouseClickedOutsideRHint rh) throws HintEncoderException {
		hint = EReverseHint.eMouseClickedOutside;
	}

	public void visit(MultiStateQueryReplyRHint rh) throws HintEncoderException {
		hint = EReverseHint.eMultiStateQueryReply;
	}

	public void visit(ShutDownRequestRHint rh) throws HintEncoderException {
		hint = EReverseHint.eShutDownRequest;
	}

	public void visit(EndToolbarMenuModelExportRHint rh) throws HintEncoderException {
		hint = EReverseHint.eEndToolbarMenuModelExport;
	}

	public void visit(SentEntireLargeToolbarMenuModelRHint rh) throws HintEncoderException {
		hint = EReverseHint.eSentEntireLargeToolbarMenuModel;
	}

	public void visit(ExecuteDLLFunctionRHint rh) throws HintEncoderException {
		hint = EReverseHint.eExecuteDLLFunction;
	}

	public void visit(ReturnLastDDEErrorRHint rh) throws HintEncoderException {
		hint = EReverseHint.eReturnLastDDEError;
	}

	public void visit(LocalSystemCommandFinishedRHint rh) throws HintEncoderException {
		hint = EReverseHint.eLocalSystemCommandFinished;
	}

	public void visit(DataReturnedFromFileReadRHint rh) throws HintEncoderException {
		hint = EReverseHint.eDataReturnedFromFileRead;
	}

	public void visit(ReturnedLoginInformationRHint rh) throws HintEncoderException {
		hint = EReverseHint.eReturnedLoginInformation;
	}

	public void visit(MouseClickInsideFieldRHint rh) throws HintEncoderException {
		hint = EReverseHint.eMouseClickInsideField;
	}

	public void visit(GenericStatusReportRHint rh) throws HintEncoderException {
		hint = EReverseHint.eGenericStatusReport;
	}

	public void visit(ReturnDDEItemDataRHint rh) throws HintEncoderException {
		hint = EReverseHint.eReturnDDEItemData;
	}

	public void visit(UserDefinedFunctionKeyRHint rh) throws HintEncoderException {
		hint = EReverseHint.eUserDefinedFunctionKey;
	}

	public void visit(ExecuteDDECommandRHint rh) throws HintEncoderException {
		hint = EReverseHint.eExecuteDDECommand;
	}

	public void visit(ImportToolBarMenuModelRHint rh) throws HintEncoderException {
		hint = EReverseHint.eImportToolBarMenuModel;
	}

	public void visit(ImportLargeToolbarMenuModelPacketRHint rh) throws HintEncoderException {
		hint = EReverseHint.eImportLargeToolbarMenuModelPacket;
	}

	public void visit(ClientOptionsRHint rh) throws HintEncoderException {
		hint = EReverseHint.eClientOptions;
	}

	public void visit(EventRequestRHint rh) throws HintEncoderException {
		hint = EReverseHint.eEventRequest;
	}

	public void visit(InvokeMethodReplyRHint rh) throws HintEncoderException {
		hint = EReverseHint.eInvokeMethodReply;
	}

	public void visit(GetPropertyReplyRHint rh) throws HintEncoderException {
		hint = EReverseHint.eGetPropertyReply;
	}

	public void visit(ListMultiSelectRHint rh) throws HintEncoderException {
		hint = EReverseHint.eListMultiSelect;
	}

	public void visit(BeginFileTransferRHint rh) throws HintEncoderException {
		hint = EReverseHint.eBeginFileTransfer;
	}

	public void visit(FileTransferBlockRHint rh) throws HintEncoderException {
		hint = EReverseHint.eFileTransferBlock;
	}

	public void visit(EndFileTransferRHint rh) throws HintEncoderException {
		hint = EReverseHint.eEndFileTransfer;
	}

	public void visit(MouseClickOutsideLinkedPagingScreenRHint rh) throws HintEncoderException {
		hint = EReverseHint.eMouseClickOutsideLinkedPagingScreen;
	}

	public void visit(MouseClickIntoLinkedPagingScreenRHint rh) throws HintEncoderException {
		hint = EReverseHint.eMouseClickIntoLinkedPagingScreen;
	}

	public void visit(PagingScreenSizeInfoRHint rh) throws HintEncoderException {
		hint = EReverseHint.ePagingScreenSizeInfo;
	}

	public void visit(GenericProtocolRHint rh) throws HintEncoderException {
		hint = EReverseHint.eGenericProtocol;
	}

	public void visit(DropSourceRHint rh) throws HintEncoderException {
		hint = EReverseHint.eDropSource;
	}

	public void visit(DropTargetRHint rh) throws HintEncoderException {
		hint = EReverseHint.eDropTarget;
	}

	public void visit(ClickTypeRHint rh) throws HintEncoderException {
		hint = EReverseHint.eClickType;
	}

	public void visit(PublishEventRhint rh) throws HintEncoderException {
		hint = EReverseHint.ePublishEvent;
	}

	public void visit(ChartClickedRHint rh) throws HintEncoderException {
		hint = EReverseHint.eChartClicked;
	}

	public void visit(MouseClickWithDataRHint rh) throws HintEncoderException {
		hint = EReverseHint.eMouseClickWithData;
	}

	public void visit(UpdateInstigatorIDRHint rh) throws HintEncoderException {
		hint = EReverseHint.eUpdateInstigatorID;
	}

	public void visit(TransactionStartRHint rh) throws HintEncoderException {
		hint = EReverseHint.eTransactionStart;
	}


	/**
	 * Display a reverse hint in hex notation.
	 * @param data - an array of bytes to be displayed as hex values.
	 */
	public static void displaySendData( byte[] data ) {
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			// A comma goes before every byte except the first, so bytes 0x0A and 0xFF print as
			// 0A,FF.
			if( i > 0 ) {
				hex.append( ',' );
			}
			// Masking with 0xF after the shift discards the sign extension of negative bytes, so
			// (byte)0xFF gives index 15 and prints F instead of indexing out of range.
			hex.append( HEX[ (data[i] >> 4) & 0xF ] );
			hex.append( HEX[ data[i] & 0xF ] );
		}
		// An empty array prints only the label; a null array throws before anything is printed.
		System.out.println( "Reverse Data: " + hex.toString() );
	}

}
