package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EClickType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * A reverse hint factory that builds the reverse hint to indicate to the client that the pointer was clicked.
 */
public class ClickTypeRHintFactory extends RHintFactoryWithExtractor
{
	/**
	 * Constructor.
	 */
	public ClickTypeRHintFactory()
	{
		super(EReverseHint.eClickType);
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException
	{
		// The first 3 digits give a length that includes the 3-digit click type read next.
		int rhintByteLength = (int)extractor.getDecimalValue(3);
		int kernelClickType = (int)extractor.getDecimalValue(3);
		// skip the remaining bytes of the hint
		extractor.getLString(rhintByteLength-3);
		EClickType clickType = ClickTypeRHint.getClickTypeFromKernelClickType(kernelClickType);
		return new ClickTypeRHint(clickType);
	}

	@Override
	public IRHint build(Object... args)
	{
		if (args == null || args.length == 0)
		{
			return new ClickTypeRHint();
		}
		// Only the first argument is used; a non-EClickType value throws ClassCastException.
		EClickType clickType = (EClickType)args[0];
		return new ClickTypeRHint(clickType);
	}
}
