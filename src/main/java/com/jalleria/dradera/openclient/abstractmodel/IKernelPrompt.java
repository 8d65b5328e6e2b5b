/*
 * Adds a title, a maximum input length and a password-entry flag to a user message prompt.
 */
package com.jalleria.dradera.openclient.abstractmodel;

public interface IKernelPrompt extends IUserMessagePrompt {
    void setTitle(String title);

    String getTitle();

    void setMaxPromptLength(int maxPromptLength);

    int getMaxPromptLength();

    void setPasswordPrompt(boolean passwordPrompt);

    boolean isPasswordPrompt();
}
