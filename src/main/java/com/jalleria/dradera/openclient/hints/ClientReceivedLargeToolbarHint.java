/*
 * A data-free hint whose only behaviour is visitor dispatch.
 */
package com.jalleria.dradera.openclient.hints;

public class ClientReceivedLargeToolbarHint implements IHint 
{
    public static final String NAME = "ClientReceivedLargeToolbarHint";
    
	public void accept(IHintVisitor visitor)
	{
		visitor.visit(this);
	}
}
