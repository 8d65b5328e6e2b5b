/*
 * Builds import-toolbar-menu-model reverse hints, either from an optional String passed to build
 * or, in createRHint, from an extractor record made of a length read by getDecimalValue(5)
 * followed by that many characters read by getLString. The constructor registers the factory under
 * eImportToolBarMenuModel.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class ImportToolBarMenuModelRHintFactory extends RHintFactoryWithExtractor
{

	@Override
	public IRHint build(Object ... args)
	{
		// With no arguments the hint is built empty; otherwise only the first argument is used,
		// and it must be a String or the cast throws ClassCastException.
		if(args == null || args.length  == 0)
			return new ImportToolBarMenuModelRHint();
		return new ImportToolBarMenuModelRHint((String) args[0]);
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException
	{
		int menuModelDataLength = (int)extractor.getDecimalValue(5);
		String menuModelData = extractor.getLString(menuModelDataLength);
		return new ImportToolBarMenuModelRHint(menuModelData);
		
	}

	public ImportToolBarMenuModelRHintFactory()
	{
		super(EReverseHint.eImportToolBarMenuModel);

	}

}
