package com.jalleria.product.lexicon.api;

import com.jalleria.product.lexicon.exceptions.LexiconException;

import java.util.Collection;

import org.w3c.dom.Element;

/**
 * Each lexicon string has a meaning and a collection of translations enabling context sensitive translation.
 * Translations are returned as a collection because many languages do not have context sensitive translation 
 *   and although it is strictly not needed this enables lookup by language too.
 */
public interface LexiconStringInterface extends BaseStringInterface
{
	/**
	 * If there is no translation for the specified meaning in language then an empty collection is returned.
	 * If the language does not exist an empty collection is returned.
	 * @param meaning - reference to a meaning that this object knows about
	 * @param language
	 * @return Collection of translations or empty
	 */
	public abstract Collection<TranslationInterface> getTranslations( MeaningInterface meaning, String language ) throws LexiconException;

	/**
	 * @return Collection of meanings for this lexicon string.
	 */
	public abstract Collection<MeaningInterface> getMeanings() throws LexiconException;

	/**
	 * Associates the specified meaning with the specified language and translation.
	 * If an existing translation exists with the same meaning and language it is returned.
	 * If there are no duplicates of same meaning and language then a new translation is created and returned.
	 * @param language - the language of this translation
	 * @param meaning - the meaning being attached to this translation (must be one of the meanings associated with this lexical string (including base language)) 
	 * @param translation - the text of this translation
	 * @return the existing or newly created translation
	 */
	public abstract TranslationInterface addTranslation( String language, MeaningInterface meaning, String translation )
			throws LexiconException;

	/**
	 * Adds a new meaning to the list associated with this string.
	 * If an existing meaning exists with the text then it is returned.
	 * If a new meaning is created associated with all translations that have same meaning text the return a new meaning which is different to any other (note translation may overlap meaning if same language!)
	 * If a new meaning is applied when all meaning are associated with translations then just add it as it will be applied when translation is added.
	 * @param meaning
	 * @return merged meaning
	 * @throws LexiconException 
	 */
	public abstract MeaningInterface addMeaning( String meaning ) throws LexiconException;

	/**
     * @return Lexicon that created this (internally accessed when creating lexicalString from db query)
     */
	public abstract LexiconInterface getLexicon();

	/**
	 * Loads this string, its meanings and translations from an XML element and reports success.
	 */
	public abstract boolean importXML( Element lexicalstring ) throws LexiconException;

	/**
	 * Writes this string as XML under the given parent element and returns the written element.
	 */
	public abstract Element exportXML( Element lexical ) throws LexiconException;
}
