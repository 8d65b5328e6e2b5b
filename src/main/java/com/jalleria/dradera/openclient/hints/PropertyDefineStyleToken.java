/*
 * Pairs a style name with its item tokens, forming the middle level: an action holds these tokens,
 * and each one holds item tokens.
 */
package com.jalleria.dradera.openclient.hints;

public class PropertyDefineStyleToken {
	public static final String NAME = "PropertyDefineStyleToken";
	public static final String STYLE_NAME = "styleName";
	private String styleName;
	private PropertyDefineStyleItemTokens styleItemTokens;

	public PropertyDefineStyleToken(String styleName, PropertyDefineStyleItemTokens styleItemTokens) {
		this.styleName = styleName;
		// Stored as given; a null list is not replaced.
		this.styleItemTokens = styleItemTokens;
	}

	/**
	 * @return the styleName
	 */
	public String getStyleName() {
		return styleName;
	}

	/**
	 * @return the styleItemTokens
	 */
	public PropertyDefineStyleItemTokens getStyleItemTokens() {
		return styleItemTokens;
	}
}
