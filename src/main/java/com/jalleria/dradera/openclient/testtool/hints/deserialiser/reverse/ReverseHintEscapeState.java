package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.hints.deserialiser.IAnsiByteCollector;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * <code>ReverseHintEscapeState</code> is the state which handles the second character after the escape byte has been detected.
 */

public class ReverseHintEscapeState extends DefaultReceiver
{
	/**
	 * Escape byte constant.
	 */
	private static final byte ESC = 0x1b;
	
    /**
     * State to switch to when the escape is followed by an open curly brace.
     */
    private IByteReceiver proStartState;
     
    /**
     * ANSI Bytes collector to save the escape byte.
     */
    private IAnsiByteCollector ansiBytesCollector;
		
    public ReverseHintEscapeState(IByteReceiver proStart, IAnsiByteCollector bytesCollector)
    {
    	proStartState = proStart;
    	ansiBytesCollector = bytesCollector;
    }
    
    
    public IByteReceiver byte0x7B(byte b)
    {
        // ESC followed by '{' is the hint prefix, so the escape byte is not handed to the
        // collector here.
        return proStartState;
    }    
  
    /**
     * On detection of a second escape, save the previous escape byte, process the saved bytes
     * and stay in this state for the new escape.
     */
    public IByteReceiver byte0x1B(byte b)
    {
        // The earlier ESC was not part of a hint, so it is flushed as ordinary data. The new ESC
        // is held pending in this state.
        ansiBytesCollector.processByte(ESC);
        ansiBytesCollector.processAccumlatedBytes();
        
        return this;        
    }

    /**
     * Any other data is not a reverse hint so store the escape character and the byte
     * and return to the exit state.
     */
    public IByteReceiver defaultProcess(byte b)
    {
        // ESC plus an ordinary byte is ordinary data, so both bytes go to the collector in their
        // original order.
        ansiBytesCollector.processByte(ESC);
        ansiBytesCollector.processByte(b);
        
        return exitState;
    }
}
