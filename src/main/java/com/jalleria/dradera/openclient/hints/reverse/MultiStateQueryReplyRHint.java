package com.jalleria.dradera.openclient.hints.reverse;

/**
 * This class provides the EReplyType for MultiStateQueryReply hints.
 * 
 *
 */
public class MultiStateQueryReplyRHint implements IRHint
{
    /**
     * The name of this hint.
     */
    public final static String NAME = "MultiStateQueryReplyRHint";

    /**
     * Reply data field name.
     */
    public static final String REPLY = "reply";
    
    /**
     * The reply.
     */
    private EReplyType reply;
    
    /**
     * Default constructor.
     */
    MultiStateQueryReplyRHint()
    {
        // Do nothing.
    }
    
    /**
     * Constructor.
     * @param reply - The reply.
     */
    public MultiStateQueryReplyRHint(EReplyType reply)
    {
        // Stored as given, so a null reply is kept and returned unchanged by getReply.
        this.reply = reply;
    }
    
    /**
     * Returns the reply.
     * @return EReplyType
     */
    public EReplyType getReply()
    {
        return reply;
    }

    // @see IRHint#accept(IRHintVisitor)
    @Override
    public void accept(IRHintVisitor visitor) throws HintEncoderException
    {
        // Double dispatch lets the visitor pick its overload for this hint type without a cast.
        visitor.visit(this);        
    }
}
