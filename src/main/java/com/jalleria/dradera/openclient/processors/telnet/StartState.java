package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * The data state. It holds a carriage return back until the next byte shows whether it is the
 * telnet CR NUL pair.
 */
public abstract class StartState extends DefaultReceiver
{
    TelnetOption binaryTelnet;
    
    // set when a <cr> has been received but not yet passed on
    boolean hadCR = false;
    
    /*
     * StartState
     * We keep a copy of the binaryTelnet option, what they use
     * is actually important here, although slightly confusing.
     * If they use binary, then we don't do any processing
     * for \r at all.
     */
    public StartState(TelnetOption binaryTelnet)
    {
        this.binaryTelnet = binaryTelnet;
    }
    
    /**
     * In telnet mode <cr>\000 stands for a plain <cr>,
     * so only the held back <cr> is passed on here
     */
    public IByteReceiver byte0x00(byte b)
    {
        if(hadCR)
        {
            // this is the post <cr> - and we are in telnet mode
            // so we finish off the <cr> with \000
            if(binaryTelnet.getThem() == ETelnetOptionState.NO)
            {
                hadCR = false;   
                receiveByte((byte)'\r');
                return this;
            }
            else 
                throw new RuntimeException("hadCR true and we are in binary mode");
        }
        else 
            return defaultProcess(b);
    }
    
    /* A received \r is held back until the next byte shows
     * what follows it, UNLESS the remote end has sent us binary
     */
    public IByteReceiver byte0x0D(byte b)
    {
        if(binaryTelnet.getThem() == ETelnetOptionState.YES)
        {
            // we are in bonafide binary mode
            return defaultProcess(b);
        }
        else if(hadCR)
        {
            hadCR = false;
            // Both calls pass the same byte, so two carriage returns are delivered for CR CR.
            defaultProcess(b);  // the held back \r
            defaultProcess(b);  // this \r
            
        }
        else
        {
            hadCR = true;
        }
        return this;
    }
    
    public IByteReceiver byte0xFF(byte b)
    {
        // A held carriage return is delivered before entering command processing so that it is not
        // lost.
        if(hadCR 
                && binaryTelnet.getThem() == ETelnetOptionState.NO)
        {
            // we received \r then went telnet
            // we haven't finished the \r - do now
            hadCR = false;
            // Uses defaultProcess so the flag is cleared before the byte is delivered.
            defaultProcess((byte)'\r');
        }
        // IAC itself is never delivered as data from here.
        return exitState;
    }
    
    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        // A carriage return followed by any other byte, such as CR LF, is delivered as both bytes.
        if(hadCR)
        {
            hadCR = false;
            
            receiveByte((byte)'\r');
        }
        
        receiveByte(b);
        
        return this;
    }
    
    /**
     * Subclasses decide where data bytes go. Each byte is called here exactly once, in order.
     */
    protected abstract void receiveByte(byte b);

}
