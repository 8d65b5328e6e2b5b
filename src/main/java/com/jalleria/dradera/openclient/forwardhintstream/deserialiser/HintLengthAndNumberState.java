/*
 * Decodes the part of a hint stream that follows the BEGIN_PROHINT code: a two-byte big-endian
 * length, then a one-byte hint code, which is passed on to a shared AccumulateState. The outer
 * receiver builds the length over two calls and then returns its inner NumberState as the next
 * receiver. NumberState maps the code byte to an EHint and takes one of two paths. For hints
 * followed by data, it gives the accumulator the hint and the length less six, and returns the
 * accumulator so it gets the following bytes. For hints without data, it only sets the hint and
 * returns to the exit state. The length field is shared between the two receivers, and
 * setExitState must be called on the outer object so both leave to the same state.
 */
package com.jalleria.dradera.openclient.forwardhintstream.deserialiser;

import com.jalleria.dradera.openclient.forwardhintstream.EHint;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * After the BEGIN_PROHINT code, get the two-byte length and then the hint code.
 * At the end, the hint code will be transferred to the AccumulateState, which will then get all the bytes.
 */
public class HintLengthAndNumberState extends DefaultReceiver {
    /**
     * Big-endian 16-bit value built from the two bytes after the prohint code, so it ranges from 0
     * to 65535. NumberState reads it when sizing the accumulator, so it must hold the full value
     * before the code byte arrives.
     */
    private int length=0;
    /**
     * Which length byte comes next: 0 for the high byte, 1 for the low byte. It is set back to 0
     * once the pair is read, so the next hint starts with a high byte again.
     */
    private int index=0;
    /**
     * One inner receiver is reused for every hint. Being a non-static inner class, it is created
     * per outer instance and reads that instance's length and acc.
     */
    private NumberState numberState = new NumberState();
    /**
     * Gets the hint and, for hints with data, the byte count. It is also the receiver that
     * NumberState hands control to for those hints.
     */
    AccumulateState acc;

    public HintLengthAndNumberState(AccumulateState acc) {
        this.acc = acc;
    }

    /**
     * Takes the two length bytes, high byte first, returning itself after the first and
     * NumberState after the second. Example: bytes 0x01 then 0x2C give 0x0100 | 0x2C = 300.
     */
    @Override
    public IByteReceiver defaultProcess(byte chIn) {
        // Java bytes are signed, so 0x80 to 0xFF arrive as -128 to -1, and adding 256 maps them
        // back to 128 to 255. Without this, a low byte of 0xFF would be -1 and the OR below would
        // set every bit of length.
        int ch = chIn<0?chIn+256:chIn;
        if(index==0) {
            // This is a plain assignment, not an OR, so any value left from the previous hint is
            // overwritten. The low eight bits stay zero until the second byte arrives.
            length = ch<<8;
            ++index;
        } else {
            // ch is at most 255 here, so the OR fills only the low eight bits cleared by the shift
            // above.
            length|=ch;
            // Reset before leaving, because this receiver is entered again for the next hint.
            index = 0;
            // The byte after the length is the hint code, so NumberState takes it.
            return numberState;
        }
        // Only reached after the first length byte, so the second byte also comes here.
        return this;
    }

    @Override
    public void setExitState(IByteReceiver state) {
        super.setExitState(state);
        // NumberState returns its own exit state after hints without data and after codes it
        // drops. Setting it here keeps that the same state as the outer receiver's.
        numberState.setExitState(state);
    }

    /**
     * Reads the single hint-code byte. Each byte0xNN override maps one code to an EHint and
     * chooses setupAccumulator for hints followed by data, or doNoParamsHint for hints with none.
     */
    class NumberState extends DefaultReceiver {

        /**
         * Example: code 0x01 with a length of 300 gives the accumulator StartUp and a count of
         * 294, then returns the accumulator as the next receiver.
         */
        @Override
        public IByteReceiver byte0x01(byte ch) {
            return setupAccumulator(EHint.StartUp);
        }

        /**
         * Example: code 0x02 sets CloseDown on the accumulator and returns to the exit state, so
         * the byte after it is read there.
         */
        @Override
        public IByteReceiver byte0x02(byte ch) {
            return doNoParamsHint(EHint.CloseDown);
        }

        @Override
        public IByteReceiver byte0x03(byte ch) {
            return setupAccumulator(EHint.UserMessage);
        }

        @Override
        public IByteReceiver byte0x04(byte ch) {
            return setupAccumulator(EHint.UserErrorMessage);
        }

        @Override
        public IByteReceiver byte0x05(byte ch) {
            return setupAccumulator(EHint.HelpMessage);
        }

        @Override
        public IByteReceiver byte0x06(byte ch) {
            return setupAccumulator(EHint.ErrorMessage);
        }

        @Override
        public IByteReceiver byte0x07(byte ch) {
            return setupAccumulator(EHint.KeysToCharacterSequences);
        }

        /**
         * Codes 0x08, 0x0B, 0x0C, 0x2E and 0x2F have no override in this class.
         */
        @Override
        public IByteReceiver byte0x09(byte ch) {
            return setupAccumulator(EHint.EndTopLevel);
        }

        @Override
        public IByteReceiver byte0x0A(byte ch) {
            return setupAccumulator(EHint.ScreenFormat);
        }

        @Override
        public IByteReceiver byte0x0D(byte ch) {
            return setupAccumulator(EHint.DisableBackTab);
        }

        @Override
        public IByteReceiver byte0x0E(byte ch) {
            return setupAccumulator(EHint.EnableBackTab);
        }

        @Override
        public IByteReceiver byte0x0F(byte ch) {
            return setupAccumulator(EHint.DrawGraphics);
        }

        @Override
        public IByteReceiver byte0x10(byte ch) {
            return doNoParamsHint(EHint.WaitingForInput);
        }

        @Override
        public IByteReceiver byte0x11(byte ch) {
            return setupAccumulator(EHint.RedefineSystemAttributes);
        }

        @Override
        public IByteReceiver byte0x12(byte ch) {
            return setupAccumulator(EHint.FailureToMoveToField);
        }

        @Override
        public IByteReceiver byte0x13(byte ch) {
            return setupAccumulator(EHint.PromptForInputViaMessageBox);
        }

        @Override
        public IByteReceiver byte0x14(byte ch) {
            return setupAccumulator(EHint.OutputStreamFlushed);
        }

        @Override
        public IByteReceiver byte0x15(byte ch) {
            return doNoParamsHint(EHint.ReportToScreenStarts);
        }

        @Override
        public IByteReceiver byte0x16(byte ch) {
            return doNoParamsHint(EHint.ReportToPrinterStarts);
        }

        @Override
        public IByteReceiver byte0x17(byte ch) {
            return doNoParamsHint(EHint.ReportEnds);
        }

        @Override
        public IByteReceiver byte0x18(byte ch) {
            return doNoParamsHint(EHint.PageBreakInReport);
        }

        @Override
        public IByteReceiver byte0x19(byte ch) {
            return doNoParamsHint(EHint.SuspendReport);
        }

        @Override
        public IByteReceiver byte0x1A(byte ch) {
            return doNoParamsHint(EHint.RestartReport);
        }

        @Override
        public IByteReceiver byte0x1B(byte ch) {
            return setupAccumulator(EHint.StartLogicalScreen);
        }

        @Override
        public IByteReceiver byte0x1C(byte ch) {
            return setupAccumulator(EHint.EndOfLogicalScreen);
        }

        @Override
        public IByteReceiver byte0x1D(byte ch) {
            return setupAccumulator(EHint.FunctionName);
        }

        @Override
        public IByteReceiver byte0x1E(byte ch) {
            return setupAccumulator(EHint.ChangeMode);
        }

        @Override
        public IByteReceiver byte0x1F(byte ch) {
            return doNoParamsHint(EHint.ClearScreen);
        }

        @Override
        public IByteReceiver byte0x20(byte ch) {
            return doNoParamsHint(EHint.EnterExpandedMode);
        }

        @Override
        public IByteReceiver byte0x21(byte ch) {
            return doNoParamsHint(EHint.EnterContractedMode);
        }

        @Override
        public IByteReceiver byte0x22(byte ch) {
            return setupAccumulator(EHint.GenericTextDisplay);
        }

        @Override
        public IByteReceiver byte0x23(byte ch) {
            return setupAccumulator(EHint.LSToLSUpdate);
        }

        @Override
        public IByteReceiver byte0x24(byte ch) {
            return setupAccumulator(EHint.FieldVisitOrder);
        }

        @Override
        public IByteReceiver byte0x25(byte ch) {
            return setupAccumulator(EHint.ClearData);
        }

        @Override
        public IByteReceiver byte0x26(byte ch) {
            return doNoParamsHint(EHint.SystemCommandStart);
        }

        @Override
        public IByteReceiver byte0x27(byte ch) {
            return doNoParamsHint(EHint.SystemCommandFinish);
        }

        @Override
        public IByteReceiver byte0x28(byte ch) {
            return doNoParamsHint(EHint.HideMainWindow);
        }

        @Override
        public IByteReceiver byte0x29(byte ch) {
            return doNoParamsHint(EHint.ShowMainWindow);
        }

        @Override
        public IByteReceiver byte0x2A(byte ch) {
            return setupAccumulator(EHint.SetHelpFile);
        }

        @Override
        public IByteReceiver byte0x2B(byte ch) {
            return setupAccumulator(EHint.ChangeFieldDisplay);
        }

        @Override
        public IByteReceiver byte0x2C(byte ch) {
            return setupAccumulator(EHint.BitmapFilenameChanged);
        }

        @Override
        public IByteReceiver byte0x2D(byte ch) {
            return setupAccumulator(EHint.LabelChanged);
        }

        @Override
        public IByteReceiver byte0x30(byte ch) {
            return setupAccumulator(EHint.AboutBox);
        }

        @Override
        public IByteReceiver byte0x31(byte ch) {
            return setupAccumulator(EHint.RunLocalSystemCommand);
        }

        @Override
        public IByteReceiver byte0x32(byte ch) {
            return setupAccumulator(EHint.MultiStateQuery);
        }

        @Override
        public IByteReceiver byte0x33(byte ch) {
            return setupAccumulator(EHint.DefineFields);
        }

        @Override
        public IByteReceiver byte0x34(byte ch) {
            return setupAccumulator(EHint.ChangeFieldData);
        }

        @Override
        public IByteReceiver byte0x35(byte ch) {
            return setupAccumulator(EHint.DefineListColumns);
        }

        @Override
        public IByteReceiver byte0x36(byte ch) {
            return setupAccumulator(EHint.AddRowToListBox);
        }

        @Override
        public IByteReceiver byte0x37(byte ch) {
            return setupAccumulator(EHint.DefineRadioButtonGroup);
        }

        @Override
        public IByteReceiver byte0x38(byte ch) {
            return setupAccumulator(EHint.FileOpen);
        }

        @Override
        public IByteReceiver byte0x39(byte ch) {
            return doNoParamsHint(EHint.FileClose);
        }

        @Override
        public IByteReceiver byte0x3A(byte ch) {
            return setupAccumulator(EHint.FileWrite);
        }

        @Override
        public IByteReceiver byte0x3B(byte ch) {
            return setupAccumulator(EHint.FileRead);
        }

        @Override
        public IByteReceiver byte0x3C(byte ch) {
            return setupAccumulator(EHint.FileDelete);
        }

        @Override
        public IByteReceiver byte0x3D(byte ch) {
            return doNoParamsHint(EHint.FileErrorQuery);
        }

        @Override
        public IByteReceiver byte0x3E(byte ch) {
            return setupAccumulator(EHint.WidgetOperations);
        }

        @Override
        public IByteReceiver byte0x3F(byte ch) {
            return setupAccumulator(EHint.DefineDDEServerTopic);
        }

        @Override
        public IByteReceiver byte0x40(byte ch) {
            return setupAccumulator(EHint.SetDDEServerTopicData);
        }

        @Override
        public IByteReceiver byte0x41(byte ch) {
            return setupAccumulator(EHint.RequestDDEItemData);
        }

        @Override
        public IByteReceiver byte0x42(byte ch) {
            return setupAccumulator(EHint.PokeDDEItemValues);
        }

        @Override
        public IByteReceiver byte0x43(byte ch) {
            return setupAccumulator(EHint.ExecuteDDECommand);
        }

        @Override
        public IByteReceiver byte0x44(byte ch) {
            return doNoParamsHint(EHint.GetLastDDEError);
        }

        @Override
        public IByteReceiver byte0x45(byte ch) {
            return setupAccumulator(EHint.RequestLoginInfo);
        }

        @Override
        public IByteReceiver byte0x46(byte ch) {
            return setupAccumulator(EHint.ExecuteDLLFunction);
        }

        @Override
        public IByteReceiver byte0x47(byte ch) {
            return setupAccumulator(EHint.OptimizedDLLFunction);
        }

        @Override
        public IByteReceiver byte0x48(byte ch) {
            return setupAccumulator(EHint.ResizeWindow);
        }

        @Override
        public IByteReceiver byte0x49(byte ch) {
            return setupAccumulator(EHint.SendSQLLockStatus);
        }

        @Override
        public IByteReceiver byte0x4A(byte ch) {
            return setupAccumulator(EHint.ClearAllFieldsInLS);
        }

        @Override
        public IByteReceiver byte0x4B(byte ch) {
            return setupAccumulator(EHint.KernelLocaleInformation);
        }

        @Override
        public IByteReceiver byte0x4C(byte ch) {
            return setupAccumulator(EHint.ExecuteURLOnClient);
        }

        @Override
        public IByteReceiver byte0x4D(byte ch) {
            return setupAccumulator(EHint.ExtendedHelpMenuInfo);
        }

        @Override
        public IByteReceiver byte0x4E(byte ch) {
            return setupAccumulator(EHint.LicenseInformation);
        }

        @Override
        public IByteReceiver byte0x4F(byte ch) {
            return setupAccumulator(EHint.SetProperty);
        }

        @Override
        public IByteReceiver byte0x50(byte ch) {
            return setupAccumulator(EHint.InvokeMethodInClient);
        }

        @Override
        public IByteReceiver byte0x51(byte ch) {
            return setupAccumulator(EHint.EventDefinition);
        }

        @Override
        public IByteReceiver byte0x52(byte ch) {
            return setupAccumulator(EHint.EventResponse);
        }

        @Override
        public IByteReceiver byte0x53(byte ch) {
            return doNoParamsHint(EHint.KernelStillBusy);
        }

        @Override
        public IByteReceiver byte0x54(byte ch) {
            return doNoParamsHint(EHint.MonitorAndTrace);
        }

        @Override
        public IByteReceiver byte0x55(byte ch) {
            return doNoParamsHint(EHint.KernelCompletedToolbarMenu);
        }

        @Override
        public IByteReceiver byte0x56(byte ch) {
            return setupAccumulator(EHint.ClientToImportToolbarMenu);
        }

        @Override
        public IByteReceiver byte0x57(byte ch) {
            return setupAccumulator(EHint.ClientToImportLargeToolbar);
        }

        @Override
        public IByteReceiver byte0x58(byte ch) {
            return doNoParamsHint(EHint.ClientReceivedLargeToolbar);
        }

        @Override
        public IByteReceiver byte0x59(byte ch) {
            return doNoParamsHint(EHint.SendNextPacket);
        }

        @Override
        public IByteReceiver byte0x5A(byte ch) {
            return setupAccumulator(EHint.GenericProtocol);
        }

        @Override
        public IByteReceiver byte0x5B(byte ch) {
            return doNoParamsHint(EHint.RequestColumnSortInfo);
        }

        /**
         * Code 0x5C is consumed without touching the accumulator, and control goes straight back
         * to the exit state.
         */
        @Override
        public IByteReceiver byte0x5C(byte ch) {
            return exitState;
        }

        @Override
        public IByteReceiver byte0x5D(byte ch) {
            return setupAccumulator(EHint.TransactionComplete);
        }

        /**
         * 0xE0 is the only code above 0x5D with its own override here.
         */
        @Override
        public IByteReceiver byte0xE0(byte ch) {
            return setupAccumulator(EHint.ClientCommand);
        }

        /**
         * When this runs, the code byte is dropped, acc is left untouched and control returns to
         * the exit state.
         */
        @Override
        public IByteReceiver defaultProcess(byte ch) {
            return exitState;
        }

        /**
         * For hints with no data, the hint reaches the accumulator but the accumulator is not made
         * the next receiver. No byte count is set, and the next byte goes to the exit state.
         */
        IByteReceiver doNoParamsHint(EHint hint) {
            acc.setHint(hint);
            return exitState;
        }

        IByteReceiver setupAccumulator(EHint hint) {
            // The count passed is length minus six. For example, length bytes 0x00 0x10 give 16,
            // and the accumulator is told 10.
            acc.setLengthAndHint(length-6, hint);
            // Returning acc makes it the receiver of the bytes that follow the code.
            return acc;
        }

    }
}
