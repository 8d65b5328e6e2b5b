/*
 * Represents one meaning of a lexicon string: it takes its language from that string and keeps a
 * link back to it through the referenced-string base class.
 */
package com.jalleria.product.lexicon.core;

import com.jalleria.product.lexicon.api.LexiconStringInterface;
import com.jalleria.product.lexicon.api.MeaningInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;

/**
 * Implementation of the MeaningInterface
 */
public class MeaningImpl extends ReferencedStringImpl implements MeaningInterface {

	public MeaningImpl(int id, String meaning, LexiconStringInterface lexiconStringObject) throws LexiconException {
		super(id, lexiconStringObject.getLanguage(), meaning, lexiconStringObject);
	}

}
