/*
 * Decodes the header of each hint in an incoming byte stream: two length bytes, high byte first,
 * then one hint-number byte. The outer receiver builds the length and then hands over to the inner
 * NumberState, which reads that length from the shared field. NumberState picks the hint factory
 * by calling accept on an EHint constant with the producer. It passes that factory and the payload
 * length to the one shared LengthAndFactoryReceiver, and returns it as the next receiver for hints
 * that carry a payload. For hints with no payload it returns the exit state, and for report hints
 * it returns a new screen or print report startup state. Every method returns the receiver for the
 * next byte, so the caller must feed bytes in order and switch to whatever is returned.
 */
package com.jalleria.dradera.openclient.hints.deserialiser;

import com.jalleria.dradera.openclient.enumerations.IReportActivationListenerSource;
import com.jalleria.dradera.openclient.enumerations.IReportFinishedListener;
import com.jalleria.dradera.openclient.hints.EHint;
import com.jalleria.dradera.openclient.hints.IHintFactory;
import com.jalleria.dradera.openclient.hints.IHintProducer;
import com.jalleria.dradera.openclient.hints.deserialiser.report.PrintReportStartupState;
import com.jalleria.dradera.openclient.hints.deserialiser.report.ReportStartupState;
import com.jalleria.dradera.openclient.hints.deserialiser.report.ScreenReportStartupState;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;

/**
 * One instance decodes hint after hint, so length and index carry over between calls and are reset
 * only by the byte sequence itself.
 */
public class HintLengthAndNumberState extends DefaultReceiver {

    /**
     * Part of the declared length that is not payload; it is subtracted before the count goes to
     * the accumulator or a report state, and a declared length below 6 passes on a negative count
     * unchanged.
     */
    private static final int HINT_PRECEEDING_LENGTH = 6;
    /**
     * Shared payload reader; every hint that is not a report is announced to it through
     * setLengthAndFactory.
     */
    private LengthAndFactoryReceiver accumulator;
    /**
     * Passed to each EHint constant's accept to obtain the factory for that hint.
     */
    private IHintProducer producer;
    /**
     * Written by the outer state's two-byte decode and read by NumberState through getLength, so
     * it always reflects the most recently completed header.
     */
    private int length = 0;
    /**
     * Only ever 0 or 1: 0 means the next byte is the high length byte, 1 means it is the low byte.
     */
    private int index;
    /**
     * Created once and reused for every hint; it shares this object's length field as an inner
     * class.
     */
    private NumberState numberState;
    /**
     * Asked for a fresh report activation listener each time a screen or print report starts.
     */
    private IReportActivationListenerSource activationListenerSource;
    /**
     * Not used here except to be forwarded to each report startup state.
     */
    private IEncodeDecodeSource encDecSource;

    public HintLengthAndNumberState(LengthAndFactoryReceiver builder, IReportActivationListenerSource activationListenerSource,
                                    IHintProducer producer, IEncodeDecodeSource encDecSource) {
        this.producer = producer;
        this.index = 0;
        this.numberState = new NumberState();

        // Copies the exit state the base holds at construction, so the inner state has one before
        // setExitState is ever called.
        this.numberState.setExitState(getExitState());
        this.accumulator = builder;
        this.activationListenerSource = activationListenerSource;
        this.encDecSource=encDecSource;

    }

    /**
     * Keeps both states leaving to the same receiver; without forwarding, NumberState would keep
     * returning the exit state it was given at construction.
     */
    public void setExitState(IByteReceiver exitState) {
        super.setExitState(exitState);
        this.numberState.setExitState(exitState);
    }

    /**
     * Returns this after the first length byte and numberState after the second, so the third byte
     * of a header is always treated as the hint number.
     */
    @Override
    public IByteReceiver defaultProcess(byte sourceByte) {

        // The hint length arrives as two bytes, high byte first
        IByteReceiver receiver = this;
        int unsignedByte = sourceByte;
        // Java bytes are signed, so a byte of -1 becomes 255 here; without this, shifting a
        // negative value would fill the high bits and corrupt the length.
        if(unsignedByte < 0) unsignedByte += 256;
        if (index == 0) {
            // Example: a high byte of 0x01 gives 256.
            length = (unsignedByte) << 8;
            index++;
        } else {
            // Continuing the example, a low byte of 0x2C gives 256 | 44 = 300.
            length = length | unsignedByte;
            // Reset before leaving so the next hint's header starts again at the high byte.
            index = 0;
            receiver = numberState;
        }
        return receiver;
    }

    /**
     * Handles the hint-number byte. Each byte0xNN override builds the matching factory and chooses
     * the next receiver, and the class also serves as the listener that report states call when a
     * report ends.
     */
    class NumberState extends DefaultReceiver implements IReportFinishedListener {

        /**
         * The report in progress, or null; set by the screen and print report hints and cleared
         * when the report finishes or ends.
         */
        ReportStartupState reportStartup;

        /**
         * Reads the enclosing object's length, which the outer state set from the two bytes just
         * before the hint number.
         */
        int getLength() {
            return length;
        }

        /**
         * Checks the hint number against the factory, then tells the accumulator the payload
         * length and returns it so the payload bytes flow there. If setLengthAndFactory throws,
         * the hint is skipped by returning the exit state instead.
         */
        protected IByteReceiver setupAccumulator(int hintNumber, IHintFactory factory) {
            IByteReceiver nextReceiver = accumulator;
            // The mask turns a signed byte into 0–255 before comparing, so a byte of 0xE0 (-32 as
            // a Java byte) compares as 224.
            if (factory.getNumber() == (hintNumber & 0xFF)) {
                try {
                    // Example: a declared length of 300 tells the accumulator to expect 294
                    // payload bytes.
                    accumulator.setLengthAndFactory(length
                                    - HINT_PRECEEDING_LENGTH,
                            factory);
                } catch (Exception e) {
                    // Skip the hint and go back to the exit state
                    nextReceiver = exitState;
                }
            } else {
                // A mismatch between the byte and the factory number is not caught here and
                // propagates out of the receiver to its caller.
                throw new RuntimeException("Invalid hint decode.. expected:" + hintNumber
                        + " actual:" + factory.getNumber());
            }
            return nextReceiver;
        }

        /**
         * A hint number with no override returns straight to the exit state without informing the
         * accumulator.
         */
        @Override
        public IByteReceiver defaultProcess(byte sourceByte) {
            return exitState;
        }

        /**
         * Called back by a report state when its report completes, so later restart hints no
         * longer find a report in progress.
         */
        @Override
        public void reportFinished() {
            this.reportStartup = null;
        }

        /**
         * Payload-free hint: the accumulator gets a length of 0 and control returns to the exit
         * state. This path skips setupAccumulator, so there is no number check, and an exception
         * from setLengthAndFactory propagates instead of being turned into a skip.
         */
        @Override
        public IByteReceiver byte0x27(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eSystemCommandFinish.accept(producer));

            return exitState;
        }

        /**
         * Hint with a payload: setupAccumulator both checks the number and decides whether the
         * accumulator or the exit state takes the next byte.
         */
        @Override
        public IByteReceiver byte0x24(byte sourceByte) {
            IByteReceiver nextReceiver = setupAccumulator(sourceByte,
                    EHint.eFieldVisitOrder.accept(producer));

            return nextReceiver;
        }

        /**
         * The byte arrives as -32; setupAccumulator masks it to 224 before comparing it with the
         * factory number.
         */
        @Override
        public IByteReceiver byte0xE0(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eClientCommand.accept(producer));
        }

        /**
         * Report end: the active report's listener is told first and the reference is then
         * cleared, and the end is still announced to the accumulator with a length of 0 even when
         * no report was active.
         */
        @Override
        public IByteReceiver byte0x17(byte arg0) {
            if (this.reportStartup != null) {
                // Must run before the field is nulled, because the listener is reached through
                // reportStartup.
                this.reportStartup.getCurrentListener().reportFinished();
            }
            this.reportStartup = null;

            accumulator.setLengthAndFactory(0,
                    EHint.eReportEnds.accept(producer));
            return exitState;
        }

        @Override
        public IByteReceiver byte0x23(byte arg0) {
            IByteReceiver nextReceiver = setupAccumulator(arg0,
                    EHint.eLSToLSUpdate.accept(producer));
            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x0D(byte arg0) {
            IByteReceiver nextReceiver = setupAccumulator(arg0,
                    EHint.eDisableBackTab.accept(producer));
            return nextReceiver;
        }


        @Override
        public IByteReceiver byte0x1C(byte arg0) {
            IByteReceiver nextReceiver = setupAccumulator(arg0,
                    EHint.eEndOfLogicalScreen.accept(producer));

            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x15(byte arg0) {
            // The report payload is handed to the report startup state
            int length = this.getLength()
                    - HINT_PRECEEDING_LENGTH;

            // A new startup state is built for each report, with this NumberState as the listener
            // that clears reportStartup when the report finishes.
            this.reportStartup = new ScreenReportStartupState(length,
                    activationListenerSource
                            .getReportActivationListener(), exitState, this,
                    producer,encDecSource);

            // The report state takes over the stream directly, and the accumulator is not told
            // about this hint.
            return this.reportStartup;
        }

        @Override
        public IByteReceiver byte0x28(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eHideMainWindow.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x0F(byte arg0) {
            IByteReceiver nextReceiver = setupAccumulator(arg0,
                    EHint.eDrawGraphics.accept(producer));

            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x20(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eEnterExpandedMode.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x56(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eClientToImportToolbarMenu.accept(producer));

        }

        @Override
        public IByteReceiver byte0x19(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eSuspendReport.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x3A(byte arg0) {
            IByteReceiver nextReceiver = setupAccumulator(arg0,
                    EHint.eFileWrite.accept(producer));

            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x4B(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eKernelLocaleInformation.accept(producer));

        }

        @Override
        public IByteReceiver byte0x1D(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eFunctionName.accept(producer));

        }

        @Override
        public IByteReceiver byte0x1F(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eClearScreen.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x21(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eEnterContractedMode.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x3F(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eDefineDDEServerTopic.accept(producer));

        }

        @Override
        public IByteReceiver byte0x5A(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eGenericProtocol.accept(producer));

        }

        @Override
        public IByteReceiver byte0x5B(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eRequestColumnSortInfo.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x4D(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eExtendedHelpMenuInfo.accept(producer));

        }

        @Override
        public IByteReceiver byte0x18(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.ePageBreakInReport.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x45(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eRequestLoginInfo.accept(producer));

        }

        @Override
        public IByteReceiver byte0x46(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eExecuteDLLFunction.accept(producer));

        }

        @Override
        public IByteReceiver byte0x2D(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eLabelChanged.accept(producer));

        }

        @Override
        public IByteReceiver byte0x59(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eSendNextPacket.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x0A(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eScreenFormat.accept(producer));

        }

        @Override
        public IByteReceiver byte0x12(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eFailureToMoveToField.accept(producer));

        }

        @Override
        public IByteReceiver byte0x0E(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eEnableBackTab.accept(producer));

        }

        @Override
        public IByteReceiver byte0x50(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eInvokeMethodInClient.accept(producer));

        }

        @Override
        public IByteReceiver byte0x53(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eKernelStillBusy.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x14(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eOutputStreamFlushed.accept(producer));

        }

        @Override
        public IByteReceiver byte0x4C(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eExecuteURLOnClient.accept(producer));

        }

        @Override
        public IByteReceiver byte0x32(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eMultiStateQuery.accept(producer));

        }

        @Override
        public IByteReceiver byte0x34(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eChangeFieldData.accept(producer));

        }

        @Override
        public IByteReceiver byte0x3B(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eFileRead.accept(producer));

        }

        @Override
        public IByteReceiver byte0x3C(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eFileDelete.accept(producer));

        }

        @Override
        public IByteReceiver byte0x49(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eSendSQLLockStatus.accept(producer));

        }

        @Override
        public IByteReceiver byte0x09(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eEndTopLevel.accept(producer));

        }

        @Override
        public IByteReceiver byte0x04(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eUserErrorMessage.accept(producer));

        }

        @Override
        public IByteReceiver byte0x58(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eClientReceivedLargeToolbar.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x1B(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eStartLogicalScreen.accept(producer));

        }

        /**
         * Restart is always announced to the accumulator, but the stream re-enters the report's
         * base state only if a report is still active.
         */
        @Override
        public IByteReceiver byte0x1A(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eRestartReport.accept(producer));

            IByteReceiver nextReceiver = exitState;
            // Null here means no report was started or it has already finished, so the restart
            // falls back to the exit state.
            if (this.reportStartup != null) {
                nextReceiver = this.reportStartup.getReportBaseState();
            }

            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x5D(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eTransactionComplete.accept(producer));

        }

        @Override
        public IByteReceiver byte0x51(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eEventDefinition.accept(producer));

        }

        @Override
        public IByteReceiver byte0x31(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eRunLocalSystemCommand.accept(producer));

        }

        @Override
        public IByteReceiver byte0x54(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eMonitorAndTrace.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x43(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eExecuteDDECommand.accept(producer));

        }

        @Override
        public IByteReceiver byte0x37(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eDefineRadioButtonGroup.accept(producer));

        }

        @Override
        public IByteReceiver byte0x3E(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eWidgetOperations.accept(producer));

        }

        @Override
        public IByteReceiver byte0x47(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eOptimizedDLLFunction.accept(producer));

        }

        @Override
        public IByteReceiver byte0x4E(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eLicenseInformation.accept(producer));

        }

        @Override
        public IByteReceiver byte0x4F(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eSetProperty.accept(producer));

        }


        @Override
        public IByteReceiver byte0x07(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eKeysToCharacterSequences.accept(producer));

        }

        @Override
        public IByteReceiver byte0x39(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eFileClose.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x3D(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eFileErrorQuery.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x48(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eResizeWindow.accept(producer));

        }

        @Override
        public IByteReceiver byte0x44(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eGetLastDDEError.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x52(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eEventResponse.accept(producer));

        }

        @Override
        public IByteReceiver byte0x1E(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eChangeMode.accept(producer));

        }

        /**
         * Mirrors the screen report hint but builds a print report state, computing the same
         * payload length inline.
         */
        @Override
        public IByteReceiver byte0x16(byte arg0) {
            this.reportStartup = new PrintReportStartupState(
                    this.getLength() - HINT_PRECEEDING_LENGTH,
                    activationListenerSource
                            .getReportActivationListener(), exitState, this,
                    producer,encDecSource);

            return this.reportStartup;
        }

        @Override
        public IByteReceiver byte0x03(byte arg0) {
            IByteReceiver nextReceiver = setupAccumulator(arg0,
                    EHint.eUserMessage.accept(producer));

            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x26(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eSystemCommandStart.accept(producer));

            return exitState;
        }

        /**
         * Same checked path as other payload hints: a number mismatch throws, and a failure in
         * setLengthAndFactory skips to the exit state.
         */
        @Override
        public IByteReceiver byte0x01(byte sourceByte) {
            IByteReceiver nextReceiver = setupAccumulator(sourceByte,
                    EHint.eDradeRaStartup.accept(producer));

            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x22(byte sourceByte) {
            IByteReceiver nextReceiver = setupAccumulator(sourceByte,
                    EHint.eGenericTextDisplay.accept(producer));

            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x13(byte sourceByte) {
            IByteReceiver nextReceiver = setupAccumulator(sourceByte,
                    EHint.ePromptForInputViaMessageBox.accept(producer));

            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x11(byte sourceByte) {
            IByteReceiver nextReceiver = setupAccumulator(sourceByte,
                    EHint.eRedefineSystemAttributes.accept(producer));

            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x57(byte sourceByte) {
            return setupAccumulator(sourceByte,
                    EHint.eClientToImportLargeToolbar.accept(producer));

        }

        @Override
        public IByteReceiver byte0x25(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eClearData.accept(producer));
        }

        @Override
        public IByteReceiver byte0x4A(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eClearAllFieldsInLS.accept(producer));
        }

        @Override
        public IByteReceiver byte0x42(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.ePokeDDEItemValues.accept(producer));
        }

        @Override
        public IByteReceiver byte0x35(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eDefineListColumns.accept(producer));
        }

        @Override
        public IByteReceiver byte0x2A(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eSetHelpFile.accept(producer));
        }

        @Override
        public IByteReceiver byte0x55(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eKernelCompletedToolbarMenu.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x10(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eWaitingForInput.accept(producer));

            return exitState;
        }

        @Override
        public IByteReceiver byte0x33(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eDefineFields.accept(producer));
        }

        @Override
        public IByteReceiver byte0x41(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eRequestDDEItemData.accept(producer));
        }

        @Override
        public IByteReceiver byte0x29(byte arg0) {
            accumulator.setLengthAndFactory(0,
                    EHint.eShowMainWindow.accept(producer));
            return exitState;
        }

        @Override
        public IByteReceiver byte0x38(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eFileOpen.accept(producer));
        }

        @Override
        public IByteReceiver byte0x2C(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eBitmapFilenameChanged.accept(producer));
        }

        @Override
        public IByteReceiver byte0x2B(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eChangeFieldDisplay.accept(producer));
        }

        @Override
        public IByteReceiver byte0x40(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eSetDDEServerTopicData.accept(producer));
        }

        @Override
        public IByteReceiver byte0x30(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eAboutBox.accept(producer));
        }

        @Override
        public IByteReceiver byte0x06(byte sourceByte) {
            IByteReceiver nextReceiver = setupAccumulator(sourceByte,
                    EHint.eErrorMessage.accept(producer));

            return nextReceiver;
        }

        @Override
        public IByteReceiver byte0x36(byte arg0) {
            return setupAccumulator(arg0,
                    EHint.eAddRowToListBox.accept(producer));
        }

        @Override
        public IByteReceiver byte0x5C(byte arg0) {
            // Hint 0x5C is ignored
            return exitState;
        }

        /**
         * Handled like other payload-free hints: a length of 0 and a return to the exit state,
         * with no report cleanup.
         */
        @Override
        public IByteReceiver byte0x02(byte arg0) {
            accumulator.setLengthAndFactory(0, EHint.eCloseDown.accept(producer));
            return exitState;
        }

        /**
         * Payload hint taking the checked setupAccumulator path.
         */
        @Override
        public IByteReceiver byte0x05(byte arg0) {
            return setupAccumulator(arg0, EHint.eHelpMessage.accept(producer));
        }


    }
}
