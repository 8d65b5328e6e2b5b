/*
 * Watches one collected byte stream for two sequences at once. Completing the first calls
 * matchFound and completing the second calls match2Found.
 */
package com.jalleria.dradera.openclient.processors.login;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public abstract class TwoSequenceComparator extends SequenceComparator
{
    byte[] secondSeq;
    
    public TwoSequenceComparator(String errorString, String loginFailedString) throws InstantiationException
    {
        super(errorString);
        
        // The second sequence gets the same check as the first, so null or empty throws
        // InstantiationException.
        this.secondSeq = getBytes(loginFailedString);
    }

    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        IByteReceiver toReturn = this;
        
        // collect what we have
        collected.write(b);
        
        // The first sequence is tested first, so with sequences "ok>" and ">" a final '>' that
        // completes both runs only matchFound.
        if (endsWith(toFind))
        {
            // process match found
            toReturn = matchFound();
        }
        else if (endsWith(secondSeq))
        {
            toReturn = match2Found();
        }
        return toReturn;
    }
    
    protected abstract IByteReceiver match2Found();

}
