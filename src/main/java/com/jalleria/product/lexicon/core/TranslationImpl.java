/*
 * Holds one translated text in a target language, linked to its source lexicon string through the
 * base class and to the meaning it renders, which is fixed at construction.
 */
package com.jalleria.product.lexicon.core;

import com.jalleria.product.lexicon.api.LexiconStringInterface;
import com.jalleria.product.lexicon.api.MeaningInterface;
import com.jalleria.product.lexicon.api.TranslationInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;

/**
 * Implementation of the Translation Object
 */
public class TranslationImpl extends ReferencedStringImpl implements TranslationInterface {

	private MeaningInterface meaningObject;

	public TranslationImpl(
			int id, 
			String language, 
			String translation, 
			LexiconStringInterface lexiconStringObject, 
			MeaningInterface meaningObject) throws LexiconException 
	{
		super(id,language,translation,lexiconStringObject);
		this.meaningObject=meaningObject;
	}

	@Override
	public MeaningInterface getMeaning() {
		return this.meaningObject;
	}

	@Override
	public String toString() {
		// Formats text, language, then meaning text, for example "Hund (de) (dog)"; it needs a
		// non-null meaning.
		return getText()+" ("+getLanguage()+") ("+meaningObject.getText()+")";
	}

}
