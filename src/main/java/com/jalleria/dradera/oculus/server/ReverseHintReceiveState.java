/*
 * Receives bytes from the connected client and ends once a hint (other than ListMultiSelectRHint)
 * has been decoded, or once decoding fails. Each byte from SequenceServer goes to write, which
 * hands it to the deserialiser built in the constructor. The processByte, exception and visit
 * callbacks set the shared end flag that write returns. A decoded hint whose exact class differs
 * from the one given to setExpectedClass is reported to the IUnexpectedHintListener, as are a
 * stray byte and an exception. setExpectedClass and setUnexpectedListener should be called before
 * bytes arrive.
 */
package com.jalleria.dradera.oculus.server;

import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.reverse.BeginFileTransferRHint;
import com.jalleria.dradera.openclient.hints.reverse.ChartClickedRHint;
import com.jalleria.dradera.openclient.hints.reverse.ClickTypeRHint;
import com.jalleria.dradera.openclient.hints.reverse.ClientOptionsRHint;
import com.jalleria.dradera.openclient.hints.reverse.DataReturnedFromFileReadRHint;
import com.jalleria.dradera.openclient.hints.reverse.DropSourceRHint;
import com.jalleria.dradera.openclient.hints.reverse.DropTargetRHint;
import com.jalleria.dradera.openclient.hints.reverse.EndFileTransferRHint;
import com.jalleria.dradera.openclient.hints.reverse.EndToolbarMenuModelExportRHint;
import com.jalleria.dradera.openclient.hints.reverse.EventRequestRHint;
import com.jalleria.dradera.openclient.hints.reverse.ExecuteDDECommandRHint;
import com.jalleria.dradera.openclient.hints.reverse.ExecuteDLLFunctionRHint;
import com.jalleria.dradera.openclient.hints.reverse.ExitWindowRequestRHint;
import com.jalleria.dradera.openclient.hints.reverse.FileTransferBlockRHint;
import com.jalleria.dradera.openclient.hints.reverse.GUIEnvironmentInfoRHint;
import com.jalleria.dradera.openclient.hints.reverse.GenericProtocolRHint;
import com.jalleria.dradera.openclient.hints.reverse.GenericStatusReportRHint;
import com.jalleria.dradera.openclient.hints.reverse.GetPropertyReplyRHint;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.hints.reverse.ImportLargeToolbarMenuModelPacketRHint;
import com.jalleria.dradera.openclient.hints.reverse.ImportToolBarMenuModelRHint;
import com.jalleria.dradera.openclient.hints.reverse.InvokeMethodReplyRHint;
import com.jalleria.dradera.openclient.hints.reverse.ListMultiSelectRHint;
import com.jalleria.dradera.openclient.hints.reverse.LocalSystemCommandFinishedRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickInsideFieldRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickIntoLinkedPagingScreenRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickOutsideLinkedPagingScreenRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickWithDataRHint;
import com.jalleria.dradera.openclient.hints.reverse.MouseClickedOutsideRHint;
import com.jalleria.dradera.openclient.hints.reverse.MultiStateQueryReplyRHint;
import com.jalleria.dradera.openclient.hints.reverse.PagingScreenSizeInfoRHint;
import com.jalleria.dradera.openclient.hints.reverse.PublishEventRhint;
import com.jalleria.dradera.openclient.hints.reverse.ReturnDDEItemDataRHint;
import com.jalleria.dradera.openclient.hints.reverse.ReturnLastDDEErrorRHint;
import com.jalleria.dradera.openclient.hints.reverse.ReturnedLoginInformationRHint;
import com.jalleria.dradera.openclient.hints.reverse.SentEntireLargeToolbarMenuModelRHint;
import com.jalleria.dradera.openclient.hints.reverse.ShutDownRequestRHint;
import com.jalleria.dradera.openclient.hints.reverse.TransactionStartRHint;
import com.jalleria.dradera.openclient.hints.reverse.UpdateInstigatorIDRHint;
import com.jalleria.dradera.openclient.hints.reverse.UserDefinedFunctionKeyRHint;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IAsciiByteSink;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IRHintActioner;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.ProRHintDeserialiser;
import com.jalleria.dradera.openclient.util.byteprocessing.IProcessor;

/**
 * An IReceiveState that reads hints
 */
public class ReverseHintReceiveState extends FixedLengthReceiveState
implements IAsciiByteSink, IRHintActioner {

    /**
     * Fed one byte per write call; the callbacks it reports to are the methods of this object.
     */
    IProcessor deserialiser;
    /**
     * Never null after construction: a null argument to setUnexpectedListener is replaced by a
     * NullListener.
     */
    IUnexpectedHintListener listener;
    /**
     * Compared with == against the decoded hint's runtime class, so a subclass of it does not
     * match; while this is null, every decoded hint is reported as unexpected.
     */
    Class expectedClass;
    /**
     * Cleared at the start of each write and set by any callback the deserialiser makes while
     * processing that byte, so it tells whether that very byte finished the state.
     */
    boolean end;


    /**
     * Construct a ReverseHintReceiveState.
     */
    public ReverseHintReceiveState() {

        // All of the hint bytes...
        super(Integer.MAX_VALUE);
        // This object is passed for both arguments, as the byte sink and as the hint actioner, so
        // the deserialiser reports back through the callbacks below.
        deserialiser = ProRHintDeserialiser.buildDeserialiser(this, this);
        // Installs the no-op NullListener so the callbacks can notify listener without null checks
        // until a real listener is set.
        setUnexpectedListener(null);
    }

    /**
     * Write the given byte to the deserialiser.
     *
     * @return <code>true</code> if the state has terminated
     */
    public boolean write(byte b) {

        // Reset first so a termination flagged by an earlier byte is not reported again; the bytes
        // of a half-decoded hint return false until the byte that completes it makes a callback
        // set end.
        end = false;
        deserialiser.process(b);
        // A true result makes SequenceServer stop reading for this state and call receiveComplete
        // on its data listeners.
        return end;
    }

    /**
     * Set a class of Hint expected by this state.  If any different class is read
     * in then it is reported to the given IUnexpectedHintListener and the state is
     * ended.
     */
    public void setExpectedClass(Class expectedClass) {

        // checkClass reads this field at the moment each hint completes, so the setting applies to
        // hints decoded after the call.
        this.expectedClass = expectedClass;
    }

    /**
     * Set the IUnexpectedHintListener that will be notified of any unexpected
     * classes read in.
     */
    public void setUnexpectedListener(IUnexpectedHintListener listener) {

        this.listener = listener == null ? new NullListener() : listener;
    }

    /**
     * Handle an unexpected byte
     */
    public void processByte(byte b) {

        // A byte the deserialiser could not place in a hint; after it is reported the state ends,
        // so the server moves on instead of waiting for more bytes.
        listener.unexpectedByte(b);
        end = true;
    }

    /**
     * Handle an unexpected exception
     */
    public void exception(HintFactoryException e) {

        // Both exception overloads report and then end the state, so a decoding failure finishes
        // the receive rather than leaving it waiting for more bytes.
        listener.exception(e);
        end = true;
    }

    /**
     * Handle an unexpected exception
     */
    public void exception(HintEncoderException e) {

        listener.exception(e);
        end = true;
    }

    /**
     * Each hint visit below, except the ListMultiSelectRHint one, only passes the decoded hint to
     * checkClass, which ends the state whatever the class turns out to be; checkClass itself
     * throws nothing.
     */
    public void visit(GUIEnvironmentInfoRHint guInfoRHint)
    throws HintEncoderException {

        checkClass(guInfoRHint);
    }

    public void visit(ExitWindowRequestRHint exitWindowRequestRHint)
            throws HintEncoderException {

        checkClass(exitWindowRequestRHint);
    }

    public void visit(MouseClickedOutsideRHint mouseClickedOutsideRHint)
            throws HintEncoderException {

        checkClass(mouseClickedOutsideRHint);
    }

    public void visit(MultiStateQueryReplyRHint multiStateQueryReplyRHint)
            throws HintEncoderException {

        checkClass(multiStateQueryReplyRHint);
    }

    public void visit(ShutDownRequestRHint shutDownRequestRHint)
            throws HintEncoderException {

        checkClass(shutDownRequestRHint);
    }

    public void visit(EndToolbarMenuModelExportRHint
            endToolbarMenuModelExportRHint) throws HintEncoderException {

        checkClass(endToolbarMenuModelExportRHint);
    }

    public void visit(SentEntireLargeToolbarMenuModelRHint
            sentEntireLargeToolbarMenuModelRHint) throws HintEncoderException {

        checkClass(sentEntireLargeToolbarMenuModelRHint);
    }

    public void visit(ExecuteDLLFunctionRHint executeDLLFunctionRHint)
            throws HintEncoderException {

        checkClass(executeDLLFunctionRHint);
    }

    public void visit(ReturnLastDDEErrorRHint returnLastDDEErrorRHint)
            throws HintEncoderException {

        checkClass(returnLastDDEErrorRHint);
    }

    public void visit(LocalSystemCommandFinishedRHint
            localSystemCommandFinishedRHint) throws HintEncoderException {

        checkClass(localSystemCommandFinishedRHint);
    }

    public void visit(DataReturnedFromFileReadRHint
            dataReturnedFromFileReadRHint) throws HintEncoderException {

        checkClass(dataReturnedFromFileReadRHint);
    }

    public void visit(ReturnedLoginInformationRHint
            returnedLoginInformationRHint) throws HintEncoderException {

        checkClass(returnedLoginInformationRHint);
    }

    public void visit(MouseClickInsideFieldRHint mouseClickInsideFieldRHint)
            throws HintEncoderException {

        checkClass(mouseClickInsideFieldRHint);
    }

    public void visit(GenericStatusReportRHint genericSatusReportRHint)
            throws HintEncoderException {

        checkClass(genericSatusReportRHint);
    }

    public void visit(ReturnDDEItemDataRHint returnDDEItemDataRHint)
            throws HintEncoderException {

        checkClass(returnDDEItemDataRHint);
    }

    public void visit(UserDefinedFunctionKeyRHint userDefinedFunctionKeyRHint)
            throws HintEncoderException {

        checkClass(userDefinedFunctionKeyRHint);
    }

    public void visit(ExecuteDDECommandRHint executeDDECommandRHint)
            throws HintEncoderException {

        checkClass(executeDDECommandRHint);
    }

    public void visit(ImportToolBarMenuModelRHint importToolBarMenuModelRHint)
            throws HintEncoderException {

        checkClass(importToolBarMenuModelRHint);
    }

    public void visit(ImportLargeToolbarMenuModelPacketRHint
            importLargeToolbarMenuModelPacketRHint)
            throws HintEncoderException {

        checkClass(importLargeToolbarMenuModelPacketRHint);
    }

    public void visit(ClientOptionsRHint clientOptionsRHint)
            throws HintEncoderException {

        checkClass(clientOptionsRHint);
    }

    public void visit(EventRequestRHint eventRequestRHint)
            throws HintEncoderException {

        checkClass(eventRequestRHint);
    }

    public void visit(InvokeMethodReplyRHint invokeMethodReplyRHint)
            throws HintEncoderException {

        checkClass(invokeMethodReplyRHint);
    }

    public void visit(GetPropertyReplyRHint getPropertyReplyRHint)
            throws HintEncoderException {

        checkClass(getPropertyReplyRHint);
    }

    /**
     * Unlike the other visits this one skips checkClass, so end stays false, the hint is neither
     * compared nor reported, and the state goes on reading bytes after it.
     */
    public void visit(ListMultiSelectRHint hint) throws HintEncoderException {

    }

    public void visit(BeginFileTransferRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(FileTransferBlockRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(EndFileTransferRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(MouseClickOutsideLinkedPagingScreenRHint hint)
            throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(MouseClickIntoLinkedPagingScreenRHint hint)
            throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(PagingScreenSizeInfoRHint hint)
            throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(GenericProtocolRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(DropSourceRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(DropTargetRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(ClickTypeRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(PublishEventRhint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(ChartClickedRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(MouseClickWithDataRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(UpdateInstigatorIDRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    public void visit(TransactionStartRHint hint) throws HintEncoderException {

        checkClass(hint);

    }

    /**
     * Exact-class check: with expectedClass set to ClickTypeRHint.class, a decoded ClickTypeRHint
     * sets end to true and reports nothing, while a DropTargetRHint calls
     * unexpectedHint(ClickTypeRHint.class, DropTargetRHint.class).
     */
    protected void checkClass(Object o) {

        end = o.getClass() == expectedClass;
        if (!end) {
            listener.unexpectedHint(expectedClass, o.getClass());
            // The state ends on a mismatch too, after the listener has been told, so the next
            // state in the sequence runs.
            end = true;
        }
    }

    /**
     * Default listener that ignores every event; installed when null is given, so unexpected input
     * still ends the state but goes unreported.
     */
    class NullListener implements IUnexpectedHintListener {

        public void unexpectedHint(Class expected, Class actual) {}
        public void unexpectedByte(byte b) {}
        public void exception(Exception e) {}
    }

}
