package com.jalleria.product.lexicon.io;

/**
 * Simply a holding place for constants, all the interface does really is make 'holds' them all using implements.
 * Not clear if there is a JAVA best practise on whether to use interfaces or classes to do this.
 */
public interface LexiconElementsInterface 
{
	/**
	 * Element names of the exported XML. The exporter writes the "id" and "lang" attributes as
	 * literals instead.
	 */
	public final static String LEXICON 					= "lexicon";
	public final static String LEXICON_STRING 			= "lexicon_string";
	public final static String MEANINGS 				= "meanings";
	public final static String MEANING 					= "meaning";
	public final static String TRANSLATIONS 			= "translations";
	public final static String TRANSLATION 				= "translation";
	public final static String TEXT 					= "text";

}
