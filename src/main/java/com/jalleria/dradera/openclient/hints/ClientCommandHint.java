/*
 * Carries one command string, null when built without arguments, and passes itself to an IHint
 * visitor.
 */
package com.jalleria.dradera.openclient.hints;

public class ClientCommandHint implements IHint
{

    public static final String NAME = "ClientCommandHint";
    
	private String command;
	
	ClientCommandHint()
	{
	}
	
	ClientCommandHint(String command)
	{
		this.command = command;
	}
	
	//getters
	public String getCommandText()
	{
		return command;
	}		

	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}

}
