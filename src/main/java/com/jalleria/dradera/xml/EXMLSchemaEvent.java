package com.jalleria.dradera.xml;

/**
 * Events supported by the XML Schema
 * <ul>
 * <li>blank</li>
 * <li>startDocument</li>
 * <li>emptyElement</li>
 * <li>startElement</li>
 * <li>endElement</li>
 * </ul>
 *
 */

public enum EXMLSchemaEvent {
	/**
	 * Kinds of event the XML schema handles.
	 */
	blank,
	startDocument,
	emptyElement,
	startElement,
	endElement;
}
