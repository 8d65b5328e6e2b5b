package com.jalleria.product.lexicon.api;

import com.jalleria.product.lexicon.exceptions.LexiconException;

import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Provides lexicon import, export and uses connection interface to retrieve/add lexicon strings.
 * Lexicon strings provide access to meaning and translations.
 */
public interface LexiconInterface
{
	/**
	 * Reads lexicon content from an XML document and reports whether the import succeeded.
	 */
	public abstract boolean importLexicon( Document xsd );

	public abstract Document exportLexicon();

	public abstract ConnectionInterface getConnection() throws LexiconException;

	/**
	 * Retrieves the lexicon for a string using the base language of the lexicon.
	 * @param str
	 * @return LexiconString or null if not available
	 * @throws LexiconException
	 */
	public abstract LexiconStringInterface getLexiconString( String str )
			throws LexiconException;

	/**
	 * Adds a string using the base language of the lexicon.
	 * If the lexicon already has this string nothing will be added.
	 * A meaning for the base text is created and returned.
	 * @param str
	 * @return LexiconString or null if not added
	 * @throws LexiconException
	 */
	public abstract LexiconStringInterface addLexiconString( String str ) 
	      throws LexiconException;

	/**
	 * The language used for lookup and for adding strings.
	 */
	public abstract String getBaseLanguage();

	public abstract Vector<Integer> getReferenceIDs() throws LexiconException;

	public abstract Vector<String> getTranslationLangCodes() throws LexiconException;

	public abstract Vector<Integer> getMeaningIDs() throws LexiconException;

	/**
	 * Looks up text by ID, unlike the overload taking a string, which returns the lexicon string
	 * object.
	 */
	public abstract String getLexiconString( int id ) throws LexiconException;
}
