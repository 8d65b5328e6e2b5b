/*
 * Data-free hint whose only behaviour is passing itself to a hint visitor.
 */
package com.jalleria.dradera.openclient.hints;

public class WaitingForInputHint implements IHint
{
	public static final String NAME 		 = "WaitingForInputHint";
	
	WaitingForInputHint(){}
	
	@Override
	public void accept(final IHintVisitor visitor)
	{
		visitor.visit(this);	
	}
}
