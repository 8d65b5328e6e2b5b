package com.jalleria.dradera.openclient.abstractmodel.change;

import com.jalleria.dradera.openclient.abstractmodel.IUserMessagePrompt;

/**
 * 
 * PromptActivity is a change activity
 * <p>
 * represents the notification of a change for the prompt type type of message.
 * 
 *  @see IChangeActivity
 *
 */
public class PromptActivity implements IChangeActivity {
    /**
     * Stored as given, so it may be null.
     */
    IUserMessagePrompt prompt;

    /**
     * Constructor for a prompt activity.
     * <p>
     * The associated prompt is the prompt message that the user received.
     * 
     * @param prompt
     *            The associated prompt
     */
	public PromptActivity(IUserMessagePrompt prompt) {
	    this.prompt = prompt;
    }

    /**
     * Gets the associated prompt for this activity.
     * 
     * @return the associated prompt
     */	
	public IUserMessagePrompt getPrompt() {
	    return prompt;
	}

    /** 
     * This method allows the visitor of the parent interface to visit a child
     * 
     * @param visitor
     *            The change activity visitor
     */	
	public void accept(IChangeActivityVisitor visitor) {
	    visitor.visit(this);
    }
}
