package com.jalleria.dradera.openclient.abstractmodel;

/**
 * The kernel's message when the cursor could not move to the field the user chose.
 */
public class FailureToMoveMsg implements IFailureToMoveMsg
{
    /**
     * Both stay null until set.
     */
    private String id;
    private String message;

    public FailureToMoveMsg()
    {
        super();
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void acceptFailureToMoveVisitor(IFailureToMoveVisitor visitor)
    {
        // Double dispatch to the visitor's overload for this message.
        visitor.visit(this);
    }
}
