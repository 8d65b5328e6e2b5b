package com.jalleria.dradera.openclient.abstractmodel;

/**
 * A kernel request for input through a message box: a title, a message, and an answer of at most
 * maxPromptLength characters, hidden when it is a password.
 */
public class KernelPrompt extends UserMessagePrompt implements IKernelPrompt
{
    private String title;
    /**
     * 0 until set.
     */
    private int maxPromptLength;
    private boolean passwordPrompt;

    public KernelPrompt()
    {
        super();
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }

    public void setMaxPromptLength(int maxPromptLength)
    {
        this.maxPromptLength = maxPromptLength;
    }

    public int getMaxPromptLength()
    {
        return maxPromptLength;
    }

    public void setPasswordPrompt(boolean passwordPrompt)
    {
        this.passwordPrompt = passwordPrompt;
    }

    public boolean isPasswordPrompt()
    {
        return passwordPrompt;
    }

    @Override
    public void acceptPromptVisitor(IPromptVisitor promptVisitor)
    {
        // The cast selects the IKernelPrompt overload of visit explicitly, so this prompt is not
        // handled as a plain user message.
        promptVisitor.visit((IKernelPrompt) this);
    }
}
