package com.jalleria.dradera.openclient.hints.reverse;

/**
 * This class represents a 'PublishEvent' reverse hint.
 *
 */
public class PublishEventRhint implements IRHint
{
    /**
     * The reverse hint parameters.
     */
    ReverseHintVariantList parameters;
    
    /**
     * Constructor 
     * @param parameters - The reverse hint parameters.
     */
    public PublishEventRhint(ReverseHintVariantList parameters)
    {
        // The list is held by reference, not copied.
        this.parameters = parameters;
    }

    /**
     * Returns the reverse hint parameters.
     *
     * @return ReverseHintVariantList
     */
    public ReverseHintVariantList getParameters()
    {
        return parameters;
    }

    @Override
    public void accept(IRHintVisitor visitor) throws HintEncoderException
    {
        visitor.visit(this);
    }
}
