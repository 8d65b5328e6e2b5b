package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * A reverse hint factory that builds a reverse hint that indicates to the client that the kernel is ready to send or
 * receive file data.
 */
public class BeginFileTransferRHintFactory extends RHintFactoryWithoutData
{
	/**
	 *  Constructor.
	 */
	public BeginFileTransferRHintFactory()
	{
		// The hint carries no payload, so the factory ignores both the bytes and the build
		// arguments.
		super(EReverseHint.eBeginFileTransfer);
	}

	@Override
	protected IRHint createRHint(byte[] bytes) throws HintFactoryException 
	{
		// The bytes are not read; every call returns a fresh, empty hint.
		return new BeginFileTransferRHint();
	}

	@Override
	public IRHint build(Object... args)
	{
		return new BeginFileTransferRHint();
	}
}
