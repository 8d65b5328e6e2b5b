package com.jalleria.product.lexicon.api;

/**
 * Meaning is a "referenced" string (i.e. has an ID used by a translation and indeed multiple translations).
 * Meaning is never "exposed" to the using application.
 * Always a cross-referential Java object between the others - and full lexical functionality includes export/import of referential ID 
 * Special NONE meaning is the base translation between the two languages.
 */
public interface MeaningInterface extends ReferencedStringInterface
{
	/**
	 * Text of the special meaning that stands for the base translation between two languages.
	 */
	public static final String NONE = "No meaning defined";
}
