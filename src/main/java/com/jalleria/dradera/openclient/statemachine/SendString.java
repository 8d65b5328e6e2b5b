package com.jalleria.dradera.openclient.statemachine;

import java.io.IOException;

/**
 * Sends a string up to the host. 
 */
public class SendString
			implements IVisitableEventAction
{
  /** The string to be sent. */
  private String ansiData;
	
  
	/**
	 * Send string constructor.
	 * 
	 * @param s The string to be sent.
	 */ 
	public SendString(final String s)
	{
		// The string is stored as given; nothing here checks it or converts its encoding.
		ansiData = s;
	}
	
	/**
	 * Gets the string to be sent.
	 * 
	 * @return The string to be sent.
	 */ 
	public String getString()
	{
		return ansiData;
	}
	
	/**
	 * Accepts and visits this event action using the specified visitor.
	 * 
	 * @param eventActionVisitor The visitor for this event action.
	 * @throws IOException  If the method fails due to an I/O problem.
	 */
	public void accept(final IEventActionVisitor eventActionVisitor) throws IOException
	{
		// This override narrows the thrown type to IOException, so callers need only handle I/O
		// failure.
		eventActionVisitor.visit(this);
	}
}
