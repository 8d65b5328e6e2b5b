package com.jalleria.dradera.xml;

/**
 * Control of the partial model nodes to serialise
 *
 */

public enum EControlOptions {
	/**
	 * Order matters: isAttributeRequired and isChildElementRequired compare ordinals, so inserting
	 * a constant shifts which options qualify.
	 */
	Empty,			// String:<empty> 
	ElementOnly,	// String:<element/>
	ElementWithAttributes,	// String:<element attr="value"/>
	RemoveChildElements,	// String:<element attr="value">male,female</element attr>
	RemoveTextNode,		// String:<element attr="value"><!--element removed--></element attr>
	FullStructure;		// String:<element attr="value"><![CDATA[<child/><child/>
	
	public boolean isHintElementRequired() {return !(this==Empty);}
	/**
	 * True from ElementWithAttributes onwards.
	 */
	public boolean isAttributeRequired() {return ordinal() > ElementOnly.ordinal();}
	public boolean isCDataRequired() {return this==FullStructure;}
	/**
	 * True only for RemoveTextNode and FullStructure.
	 */
	public boolean isChildElementRequired() {return ordinal() > RemoveChildElements.ordinal();}
	public boolean isFullStructure() {return this==FullStructure;}
}
