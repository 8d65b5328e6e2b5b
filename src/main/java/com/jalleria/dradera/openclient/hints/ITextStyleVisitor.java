package com.jalleria.dradera.openclient.hints;

/**
 * Marker interface only; a text style's presence is the whole message.
 */
public interface ITextStyleVisitor {
	
// There are no methods for the text styles as the usage only indicates
	// that a style is detected. No user data is provided.
}
