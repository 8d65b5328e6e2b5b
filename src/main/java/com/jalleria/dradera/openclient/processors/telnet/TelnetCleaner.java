package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;

import java.io.ByteArrayOutputStream;

/**
 * A TelnetCleaner strips Telnet IACs from a bytestream
 *
 */
public class TelnetCleaner extends Processor
{
    /**
     * Shared with the states that write to it. The same buffer is read by getCleanedBytes.
     */
    protected ByteArrayOutputStream byteAccumulator;
    
    public TelnetCleaner(
            IByteReceiver startState,
            ByteArrayOutputStream byteAccumulator)
    {
        super(startState);
        
        this.byteAccumulator = byteAccumulator;
    }
    
    /**
     * CreateTelnetCleaner
     * Creates the chain of bytereceivers for a telnet cleaner
     * that gets rid of telnet commands AND processes \r
     * @return TelnetCleaner
     */
    public static TelnetCleaner CreateTelnetCleaner()
    {
        // With default values, binary is treated as off, so CR NUL is turned back into CR.
        return CreateTelnetCleaner(
                ETelnetOptionState.WANT_NO,
                ETelnetOptionState.WANT_NO,
                ETelnetOptionState.NO,
                ETelnetOptionState.NO
                );
    }
    
    /**
     * CreateTelnetCleaner
     * Creates the chain of bytereceivers for a telnet cleaner
     *  @param wantUs   - not used
     *  @param wantThem - not used
     *  @param us       - not used
     *  @param them     - do they claim to be using binary telnet?
     *  @return TelnetCleaner
     */
    public static TelnetCleaner CreateTelnetCleaner(
            ETelnetOptionState wantUs, 
            ETelnetOptionState wantThem,
            ETelnetOptionState us, 
            ETelnetOptionState them)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
        // Only the remote binary state affects processing. The other values are fixed.
        TelnetOption binaryTelnet = new TelnetOption(
                ETelnetOptionState.WANT_NO,
                ETelnetOptionState.WANT_NO,
                ETelnetOptionState.NO,
                them);
        IByteReceiver startState = new AccumulatingStartState(binaryTelnet, baos);
        
        IByteReceiver telnetOptionState = new TelnetOptionState();
        
        IByteReceiver subnegotiationState  = new SubnegotiationState();
        
        IByteReceiver telnetState = new NonNegotiatingAccumulatingTelnetState(
                telnetOptionState, 
                subnegotiationState,
                baos
                );
        
        // The receivers form a cycle: data goes to IAC handling, which leads to an option or
        // subnegotiation and then back to data.
        subnegotiationState.setExitState(telnetState);
        
        startState.setExitState(telnetState);
        telnetOptionState.setExitState(startState);
        telnetState.setExitState(startState);
        
        return new TelnetCleaner(startState, baos);
    }


    /**
     * Bytes are processed in order. The state is kept between calls, so a telnet sequence split
     * across buffers is still handled.
     */
    public void clean(byte[] buffer)
    {
        for (int i=0;i<buffer.length;i++)
        {
            process(buffer[i]);
        }

    }

    public byte[] getCleanedBytes()
    {
        // Returns the bytes cleaned since the last call and resets the buffer, so each byte is
        // returned only once.
        byte[] toReturn = byteAccumulator.toByteArray();

        byteAccumulator.reset();

        return toReturn;
    }

}
