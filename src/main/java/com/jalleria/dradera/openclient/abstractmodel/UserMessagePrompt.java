package com.jalleria.dradera.openclient.abstractmodel;

/**
 * A message from the kernel shown to the user, identified by an id.
 */
public class UserMessagePrompt implements IUserMessagePrompt
{
    private String id;
    private String message;

    public UserMessagePrompt()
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

    public void acceptPromptVisitor(IPromptVisitor promptVisitor)
    {
        // Subclasses override this to reach their own overload, as KernelPrompt does.
        promptVisitor.visit(this);
    }
}
