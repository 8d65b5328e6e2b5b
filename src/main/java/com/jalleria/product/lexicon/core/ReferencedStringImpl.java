/*
 * Adds to the base string a link to the lexicon string it belongs to, set once at construction and
 * returned as given; meanings and translations both build on it.
 */
package com.jalleria.product.lexicon.core;

import com.jalleria.product.lexicon.api.LexiconStringInterface;
import com.jalleria.product.lexicon.api.ReferencedStringInterface;

/**
 * Implementation of the ReferencedStringInterface
 */
public class ReferencedStringImpl extends BaseStringImpl implements ReferencedStringInterface {

	private LexiconStringInterface lexiconStringObject;

	public ReferencedStringImpl(int id, String language, String text, LexiconStringInterface lexiconStringObject) {
		super(id, language, text);
		this.lexiconStringObject=lexiconStringObject;
	}

	@Override
	public LexiconStringInterface getLexiconString() {
		return this.lexiconStringObject;
	}

}
