/*
 * Exception for hint decoding and building failures that records a hint name, resolved from the
 * originating forward or reverse factory when one is supplied.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.hints.reverse.IRHintFactory;
import com.jalleria.dradera.openclient.hints.reverse.IRHintNaming;
import com.jalleria.dradera.xml.DRADERAHintNaming;

public class HintFactoryException extends Exception
{
    
    private static final long serialVersionUID = 1L;
    static final String NO_MESSAGE = "";
    private String hintName = "NullRawHintFactory"; // Default that will be replaced when the correct name becomes known
    
    /**
     * As field initializers, these naming visitors are set before the constructor bodies run, so
     * the factory-based constructor can already use them.
     */
    IHintNaming hintNaming = DRADERAHintNaming.getHintNaming();
    IRHintNaming rhintNaming = DRADERAHintNaming.getRHintNaming();
    
    public HintFactoryException(String s)
    {
        // A null message becomes the empty string, so getMessage does not return null.
        super(s == null ? NO_MESSAGE : s); 
        this.hintName = "Unknown";
    }
    
    public HintFactoryException(IRawHintFactory hf, String s)
    {
        this(s == null ? NO_MESSAGE : s);
        
        // A null factory, or one of neither interface, leaves the name as Unknown; otherwise its
        // hint is named through the matching visitor.
        if (hf!=null) {
            if (hf instanceof IHintFactory)
                this.hintName=((IHintFactory)hf).getHint().accept(hintNaming);
            else if (hf instanceof IRHintFactory)
                this.hintName=((IRHintFactory)hf).getReverseHint().accept(rhintNaming);
        }
    }
    
    public String getHintName() { return this.hintName; }
    
}
