/*
 * Creates lexicon objects from the top down. A configuration comes from an environment name or a
 * property map, and a lexicon comes from that configuration. Lexicon strings take their lexicon,
 * meanings take their lexicon string, and translations take both the lexicon string and the
 * meaning.
 */
package com.jalleria.product.lexicon.api;

import com.jalleria.product.lexicon.config.LexiconConfigInterface;
import com.jalleria.product.lexicon.exceptions.LexiconException;

import java.util.Map;

/**
 * Facade to allow LexiconInterface sub-classes to be created.
 */
public interface LexiconFactoryInterface
{
	public LexiconInterface createLexicon( LexiconConfigInterface lci, boolean create ) throws LexiconException;
    public LexiconConfigInterface createConfig( String environment ) throws LexiconException;
    public LexiconConfigInterface createConfig( Map<String, Object> properties ) throws LexiconException;
    
    public LexiconStringInterface createLexiconString( int id, String text, LexiconInterface lexicon ) throws LexiconException;
    public MeaningInterface createMeaning( int id, String text, LexiconStringInterface lexiconstring ) throws LexiconException;
    public TranslationInterface createTranslation( int id, String language, String text, LexiconStringInterface lexiconstring, MeaningInterface meaning ) throws LexiconException;
}
