package com.jalleria.dradera.openclient.abstractmodel;

/**
 * A message shown to the user as a prompt. Its handling is chosen by the visitor it accepts.
 */
public interface IUserMessagePrompt {

    /**
     * @return the optional alpha numeric key to uniquely identify this prompt - for example to allow duplication to be suppressed
     */
    String getId();

    /**
     * @param id the optional alpha numeric key to uniquely identify this prompt - for example to allow duplication to be suppressed
     */
    void setId(String id);

    /**
     * @return the message prompt
     */
    String getMessage();

    /**
     * @param message the message prompt
     */
    void setMessage(String message);

    /**
     * Passes this prompt to the given visitor so each prompt kind can be handled by type.
     */
    void acceptPromptVisitor(IPromptVisitor promptVisitor);
}
