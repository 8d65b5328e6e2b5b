package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.hints.deserialiser.IAnsiByteCollector;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * <code>ReverseHintBaseState</code> is a base state for detecting ANSI escape codes, collecting the bytes
 * and then directing data to a specific reverse hint reading state.
 */

public class ReverseHintBaseState extends DefaultReceiver
{
    /**
     * The escape state to transition to once the escape byte has been read.
     */
    private IByteReceiver escapeState;


    /**
     *  The ANSI Byte collector which collects all non reverse hint data.
     */
    private IAnsiByteCollector ansiBytesCollector;

    public ReverseHintBaseState(IByteReceiver escBytesRHint, IAnsiByteCollector ansiBytesCollector)
    {        
        // The escape state's exit is wired back to this base state, so bytes after an abandoned
        // escape resume normal collection.
        this.escapeState = escBytesRHint;
        this.ansiBytesCollector = ansiBytesCollector;
        
        // set the exit state of the reverse hint escape state
        escapeState.setExitState(this);
    }   

    /**
     * On detection of the escape byte, switch to the stored reverse hint escape state.
     */
    public IByteReceiver byte0x1B(byte b)
    {
    	// the saved bytes have been processed
    	ansiBytesCollector.processAccumlatedBytes();
        // Pending bytes are flushed before the escape, so that data before the escape is processed
        // separately from a possible reverse hint.
        return escapeState;
    }   
    

    /**
     * Pass all bytes onto the collector where it decides to modify or save.
     * @param b current byte to process
     * 
     * @return default processing means the same state is returned.
     */
    public IByteReceiver defaultProcess(byte b)
    {   	   	
        ansiBytesCollector.processByte(b);    
        
        return this;
    }

}
