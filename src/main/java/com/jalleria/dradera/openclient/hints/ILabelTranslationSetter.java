/*
 * Receives two integer translation request settings, MO and MP.
 */
package com.jalleria.dradera.openclient.hints;

public interface ILabelTranslationSetter {

	void setTranslationRequestedMO(int i);

	void setTranslationRequestedMP(int i);
	
}
