package com.jalleria.dradera.pwtbot.comparison.rules;

import com.jalleria.dradera.pwtbot.AttributeException;
import com.jalleria.dradera.pwtbot.api.comparison.rules.naming.EAttributes;

/**
 * Defines an {@link AttributeException} that occurs when an attempt is made to access an
 * {@link EAttributes#name()} name() that isn't stored within the associated collection of attributes
 * 
 *
 */
public class UnknownAttributeException extends AttributeException {

	public UnknownAttributeException(EAttributes attribute) {
		// The message carries the attribute's enum name, for example "Unknown parameter - mask".
		super("Unknown parameter - " + attribute.name());
	}

}
