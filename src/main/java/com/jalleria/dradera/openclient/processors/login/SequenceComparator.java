package com.jalleria.dradera.openclient.processors.login;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * We are looking at bytes and comparing to a particular sequence
 * to determine the behaviour to take.
 */
public abstract class SequenceComparator extends DefaultReceiver
{
    /**
     * The sequence must be non-empty, so an empty prompt can never match before any bytes have
     * been seen.
     */
    static final String MSG = "Invalid sequence parameter, must be string of length greater than zero";
    protected byte[] toFind;
    /**
     * Every received byte is kept and never cleared, so memory use grows with the input until a
     * match moves on.
     */
    protected ByteArrayOutputStream collected;
    
    public SequenceComparator(String seq) throws InstantiationException
    {
        toFind = getBytes(seq);
        collected = new ByteArrayOutputStream();
    }


    /**
     * Collects the byte and checks whether the sequence has been found
     */
    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        IByteReceiver toReturn = this;
        
        // collect what we have
        collected.write(b);
        
        // The test runs on the whole collected input, so a prompt split across reads still
        // matches.
        if(endsWith(toFind))
        {
            // process match found
            toReturn = matchFound();
        }
        
        return toReturn;
    }
    
    
    /**
     * Process a match - render nextstate or this, depending on required behaviour
     */
    protected abstract IByteReceiver matchFound();
    
    
    byte[] getBytes(String s) throws InstantiationException
    {
        // A null or empty sequence makes the constructor throw.
        if(s == null || s.length() <= 0) throw new InstantiationException(MSG);
                                
        // The sequence is encoded with the platform default charset, which must match how the
        // server sends the prompt.
        return s.getBytes();
    }


    /**
     * Compares only the tail of the collected bytes. For example, with "abcLogin:" collected and
     * "Login:" wanted, the last 6 bytes are compared.
     */
    boolean endsWith(byte [] ending)
    {
        boolean found = false;
        
        // Fewer collected bytes than the sequence length can never match.
        if(collected.size() >= ending.length)
        {
            byte [] collectedBytes = collected.toByteArray();
            byte [] toCompare = new byte[ending.length];
            System.arraycopy(collectedBytes, collectedBytes.length - ending.length, toCompare, 0, ending.length);
            found = Arrays.equals(ending, toCompare);
        }
        
        return found;
    }

}
