package com.jalleria.dradera.openclient.hints.reverse;

/**
 * A reverse hint that defines a Java data object for a begin file transfer reverse hint.
 */
public class BeginFileTransferRHint implements IRHint
{

	/**
	 * Constructor. Package private so other classes within the hints package can see it.
	 */
	BeginFileTransferRHint()
	{
	}

	/**
	 * Double dispatch: the visitor overload for this concrete type is chosen here.
	 */
	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}
}
