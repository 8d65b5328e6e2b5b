/*
 * Supplies a long identifier and throws LexiconException when it cannot produce one.
 */
package com.jalleria.product.lexicon.api;

import com.jalleria.product.lexicon.exceptions.LexiconException;

public interface IDGenerationInterface
{
	long getId() throws LexiconException;
}
