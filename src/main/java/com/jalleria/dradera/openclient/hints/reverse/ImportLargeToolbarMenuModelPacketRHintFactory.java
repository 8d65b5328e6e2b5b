/*
 * Builds ImportLargeToolbarMenuModelPacketRHint objects, bound to
 * EReverseHint.eImportLargeToolbarMenuModelPacket. Input is either a String argument, or hint data
 * holding a 5-digit length followed by string data of that length.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Creates a ImportLargeToolbarMenuModelPacket reverse hint
 *
 */
public class ImportLargeToolbarMenuModelPacketRHintFactory extends RHintFactoryWithExtractor {

	@Override
	public IRHint build(Object... args) {
		if(args == null || args.length == 0){
			return new ImportLargeToolbarMenuModelPacketRHint();
		}
		// Only the first argument is used, and a non-String throws ClassCastException.
		return new ImportLargeToolbarMenuModelPacketRHint((String)args[0]);
	}
	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
		// A 5-digit length caps one packet at 99999. For example, "00012" makes the next read take
		// 12.
		int	menuModelDataLength = (int)extractor.getDecimalValue(5);	// 5 digit length of data to follow
		String menuModelData = extractor.getLString(menuModelDataLength);	// toolbar/menu model data
		return new ImportLargeToolbarMenuModelPacketRHint(menuModelData);
	}

	public ImportLargeToolbarMenuModelPacketRHintFactory(){
		super(EReverseHint.eImportLargeToolbarMenuModelPacket);
	}
}
