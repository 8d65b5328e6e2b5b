package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.hints.deserialiser.IAnsiByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * The Class CharacterInputState.
 */
public class CharacterInputState extends DefaultReceiver
{
    
    /** The receiver. */
    private IAnsiByteReceiver receiver;
    
    /** The accumulator, if the receiver is one. */
    private IAnsiByteAccumulator acc;
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0x1B(byte)
     */
    public IByteReceiver byte0x1B(byte b)
    {
    	// An escape ends the current run of characters, so pending text is flushed before control
    	// passes to the exit state.
    	if (acc != null)  {
    		acc.endOfData();
    	}
        return this.exitState;
    }
    
    /**
     * Instantiates a new character input state.
     *
     * @param receiver the receiver
     */
    public CharacterInputState(IAnsiByteReceiver receiver)
    {
        this.receiver = receiver;
        if (receiver instanceof IAnsiByteAccumulator)	{
        	acc = (IAnsiByteAccumulator)receiver;
        	acc.setAccumulate(true);
        }
    }
    
    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    public IByteReceiver defaultProcess(byte b)
    {
        receiver.processByte(b);
        return this;
    }
}
