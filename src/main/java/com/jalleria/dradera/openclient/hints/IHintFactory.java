/*
 * Builds a hint either from an element extractor or from loose parameters, and reports the EHint
 * kind that it builds.
 */
package com.jalleria.dradera.openclient.hints;

public interface IHintFactory extends IRawHintFactory {
	
	IHint buildHint(HintElementExtractor hintElementExtractor) throws HintFactoryException ;
	
	EHint getHint();

	IHint build(Object ...params) throws HintFactoryException ;
	
}
