package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.NullHintFactoryException;

/**
 * The abstract base class for all reverse hint factories.
 */
public abstract class BaseRHintFactory implements IRHintFactory
{
	/**
	 * Set once by the constructor; getNumber and getReverseHint both read it, so a null here fails
	 * getNumber.
	 */
	EReverseHint	reverseHint	= null;

	/**
	 * Constructor.
	 * 
	 * @param reverseHint
	 *            The reverse hint.
	 */
	public BaseRHintFactory(EReverseHint reverseHint)
	{
		this.reverseHint	= reverseHint;
	}

	@Override
	public IRHint buildRHint(byte[] bytes) throws HintFactoryException 
	{
		// A null buffer is rejected before any subclass parses it, so createRHint implementations
		// never see null.
		if (bytes == null)
		{
			throw new NullHintFactoryException();
		}
		
		IRHint rh = createRHint(bytes);
		// Every hint built from bytes is passed to the monitor before it is returned; hints made
		// through build(Object...) skip this.
		ReverseHintMonitor.info(rh);
		return rh;
	}
	
	/**
	 * Receives the non-null raw bytes of one hint and returns the parsed data object.
	 */
	protected abstract IRHint createRHint(byte[] bytes) throws HintFactoryException;

	@Override
	public int getNumber()
	{
		return reverseHint.getNumber();
	}

	/**
	 * Get the reverse hint
	 * 
	 * @return The reverse hint.
	 */
	@Override
	public EReverseHint getReverseHint()
	{
		return reverseHint;
	}
}
