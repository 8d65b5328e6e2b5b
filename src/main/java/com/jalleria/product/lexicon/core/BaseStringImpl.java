/*
 * Holds a string's numeric id, language code and text, all set only by the constructor and exposed
 * through BaseStringInterface getters.
 */
package com.jalleria.product.lexicon.core;

import com.jalleria.product.lexicon.api.BaseStringInterface;

public class BaseStringImpl implements BaseStringInterface {
	
	private int id;
	private String language;
	private String text;
	
	public BaseStringImpl(int id, String language, String text) {
		this.id = id;
		this.language = language;
		this.text = text;
	}
	
	public int getId() {
		return id;
	}
	
	public String getLanguage() {
		return language;
	}
	
	public String getText() {
		return text;
	}

	
	/**
	 * For example, text "chat" with language "fr" renders as "chat (fr)".
	 */
	public String toString() {
		return getText() + " (" + getLanguage() + ")";
	}
}
