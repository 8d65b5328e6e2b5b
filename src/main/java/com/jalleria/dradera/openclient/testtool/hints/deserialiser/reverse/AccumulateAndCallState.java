package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.IRawHintListener;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.hints.reverse.IRHintProducer;
import com.jalleria.dradera.openclient.hints.reverse.RHintFactoryProducer;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.util.ArrayList;

/**
 * Base class for reverse hints that can accumlate their data bytes and make a call
 * to the actor once the accumulation is complete. Creation of this actor is based
 * upon that type of reverse hint
 */
public class AccumulateAndCallState extends FactoryReceiver {

    static final String NULL_HINT = "Null hint";
    static final byte[] EMPTY = new byte[] {};



    // invoked on the actioner when the notification complete. It is up to the
    // implementing acctioner to decide what to do here but normally it'll be
    // to invoke the matching visitXxx on the RHintActionaer
    protected IRHintActioner actioner;

    // the notification constructed (poke/signal etc). Set by setReverseHint,
    // cleared by reset
    protected EReverseHint rhint;

    // the data recognised so far if any. THis is constructed as the
    // data is recieved. This could be empty, in which case it is
    // defaulted to an empty array.
    protected byte[] bytes;

    /**
     * Holds every data byte appended by the child accumulator states until callAction turns them
     * into an array.
     */
    protected ArrayList<Byte> byteData = new ArrayList<Byte>();

    protected int index = 0;

    protected int mainIndex = 0;

    private IRawHintListener rawHintListener;

    private IRHintProducer rhintProducer = RHintFactoryProducer.getInstance();

    /**
     * Starts in the reset state so rhint is null and bytes is EMPTY before any hint is set.
     */
    public AccumulateAndCallState() {

        super();
        reset();
    }

    /**
     * Creation of the notification received (eg signal/dinger)
     * And if no other data is required this actually makes the final call
     * @param rhint
     * @param noData
     */
    public void setReverseHint(EReverseHint rhint, boolean noData) {
        this.rhint = rhint;
        // Hints with no data fire straight away. Only bytes is set here, and callAction rebuilds
        // it from byteData, so any leftover bytes would still be sent.
        if (noData) {
            bytes = new byte[] {};
            callAction();

        }
    }


    /**
    * This is invoked when the data received so far has been all accumulated and
    * we need to make the call to the actioner on the receipt of a notification.
    * Any bytes that have been recevied by this point are converted into a byte
    * array and set into the notification and then the notification is called.
    */
    void callAction() {
        // A data-complete call with no hint set reports a "Null hint" exception rather than
        // building anything.
        if (rhint != null) {
            try {
                bytes = getDataFromArrayList();
                // Data from hint file for reverse hint processing.
                if ((null != rawHintListener)
                        && rawHintListener.isRawHintDataRequired()) {
                    rawHintListener.setRawHintData(bytes);
                    rawHintListener.setRawHintFactory(rhint
                            .accept(rhintProducer));
                }// end if..Raw Hint Data Processing

                // A factory or encoder failure goes to the actioner as an exception and is not
                // thrown any further.
                rhint.accept(rhintProducer).buildRHint(bytes).accept(actioner);
            } catch (HintFactoryException e) {
                actioner.exception(e);
            } catch (HintEncoderException e) {
                actioner.exception(e);
            }
        } else {
            actioner.exception(new HintFactoryException(NULL_HINT));
        }
    }

    /**
     * Copies the boxed list into a fresh array and stores it in bytes as well as returning it; an
     * empty list gives an empty array.
     */
    public byte[] getDataFromArrayList(){
        bytes = new byte[byteData.size()];
        for(int m = 0;m < byteData.size();m++){
            bytes[m] = byteData.get(m).byteValue();
        }
        return bytes;
    }

    /**
 * reset everything for the next reverse hint
 */
    void reset() {
        rhint = null;
        bytes = EMPTY;
        index = 0;
        mainIndex = 0;
    }

    public IByteReceiver defaultProcess(byte b){
        return this;
    }

    /**
     * Raw Hint Support
     *
     * @return RawHintListener.
     */
    public IRawHintListener getRawHintListener() {
        return rawHintListener;
    }

    /**
     * Raw Hint Support
     *
     * Set Raw Hint Listener
     *
     * @param rawHintListener reference to a RawHintListener
     */
    public void setRawHintListener(IRawHintListener rawHintListener) {
        this.rawHintListener = rawHintListener;
    }
}
