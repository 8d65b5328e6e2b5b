package com.jalleria.dradera.ws.utils;

import com.jalleria.utils.dom.DOMHelper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM helpers for the web services.
 */
public class XMLUtils {

	/**
	 * The child elements of a node (an Element or a Document) with the given name, in document
	 * order. A namespace prefix on the child is ignored, as it is for the SOAP function element.
	 */
	public static Element[] getChildElementsByTagName(Node parent, String name) {
		List<Element> elements = new ArrayList<Element>();
		// Direct children only; deeper descendants are not searched.
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				String nodeName = n.getNodeName();
				// Drops everything up to the first colon, so "soap:Body" and "Body" both match
				// "Body"; without a colon indexOf gives -1 and the whole name is compared.
				if (nodeName.substring(nodeName.indexOf(':') + 1).equals(name)) {
					elements.add((Element) n);
				}
			}
		}
		return elements.toArray(new Element[elements.size()]);
	}

	/**
	 * The text of an element, without child tags and comments.
	 */
	public static String getNodeValue(Element element) {
		return DOMHelper.GetNodeText(element);
	}
}
