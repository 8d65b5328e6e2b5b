/*
 * Creates LocalSystemCommandFinishedRHint objects: build takes an optional String, and createRHint
 * decodes a length read by getDecimalValue(3) followed by that many characters read by getLString.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class LocalSystemCommandFinishedRHintFactory extends RHintFactoryWithExtractor
{

	@Override
	public IRHint build(Object ... args)
	{
		int i = 0;
		// With no arguments the hint's text stays null; otherwise only the first argument is used,
		// and it must be a String.
		if ((args == null) || (args.length == 0))
			return new LocalSystemCommandFinishedRHint();
		else
			return new LocalSystemCommandFinishedRHint((String) args[i++]);
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException
	{
		int commandLength = (int) extractor.getDecimalValue(3); 
		String commandValue = extractor.getLString(commandLength); 
		return new LocalSystemCommandFinishedRHint(commandValue);
	}

	public LocalSystemCommandFinishedRHintFactory()
	{
		super(EReverseHint.eLocalSystemCommandFinished);
	}

}
