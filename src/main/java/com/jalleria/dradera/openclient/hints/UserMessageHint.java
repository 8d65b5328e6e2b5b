/*
 * Carries a user message for visitors: how long to show it, its text and a pane number. The
 * no-argument constructor keeps the defaults of 0, empty text and pane 0. The full constructor
 * stores its arguments as given, including a null message.
 */
package com.jalleria.dradera.openclient.hints;

public class UserMessageHint implements IHint
{
	public static final String NAME 		 = "UserMessageHint";
	public static final String MESSAGE_DELAY = "messageDelay";
	public static final String MESSAGE_TEXT  = "messageText";
	public static final String PANE_NUMBER   = "paneNum";
	
	private int messageDelay = 0; //int specifying how long to display the message
	private String messageText = ""; //String specifying the text of the message to display
	private int paneNum = 0;
	
	UserMessageHint(){}
	UserMessageHint(
			final int  messageDelay, 
			final String  message,
			final int  paneNum)
	{
		this.messageDelay  = messageDelay;
		this.messageText   = message;
		this.paneNum       = paneNum;
	}
		
	@Override
	public void accept(final IHintVisitor visitor)
	{
		visitor.visit(this);
	}
	
	/*Getters*/
	public String getMessageText() { return this.messageText; }
	public int getMessageDelay()   { return this.messageDelay; }
	public int getPaneNum()   { return this.paneNum; }
}
