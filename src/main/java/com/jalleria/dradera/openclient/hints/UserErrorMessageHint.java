/*
 * Carries one error message string to hint visitors. The no-argument constructor leaves the
 * message null, and NAME and ERROR_MESSAGE label the type and its field.
 */
package com.jalleria.dradera.openclient.hints;

public class UserErrorMessageHint implements IHint
{
	public static final String NAME 		         = "UserErrorMessageHint";
	public static final String ERROR_MESSAGE 		 = "errorMessage";
	
	private String  errorMessage;
	
	UserErrorMessageHint(){}
	UserErrorMessageHint(final String  errorMessage)
	{
		this.errorMessage = errorMessage;
	}
		
	@Override
	public void accept(final IHintVisitor visitor)
	{
		visitor.visit(this);
	}
	
	/*Getters*/
	public String getErrorMessage() { return this.errorMessage; }
}
