/*
 * Writes a DOM Document or any Node as XML text through an identity Transformer, either to a
 * stream or to a String. The String forms indent the output and decode it as UTF-8. The
 * two-argument stream forms never indent, and all forms hand the work to the three-argument ones.
 */
package com.jalleria.utils.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XMLSerializer {
	public static String serialize(Document target) throws IOException, TransformerConfigurationException,
			TransformerException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		serialize(target, byteOut, true);
		// The bytes are decoded as UTF-8, the encoding the transformer writes by default.
		return byteOut.toString("UTF-8");
	}

	public static void serialize(Document document, OutputStream target) throws IOException,
			TransformerConfigurationException, TransformerException {
		serialize(document, target, false);
	}

	public static void serialize(Document document, OutputStream target, boolean indent) throws IOException,
			TransformerConfigurationException, TransformerException {
		// A new factory and transformer are made on every call; newTransformer with no stylesheet
		// copies the tree unchanged.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		if (indent) {
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		}
		transformer.transform(new DOMSource(document), new StreamResult(target));

	}

	/**
	 * An argument whose static type is Document binds to the Document overload instead, since
	 * Document is a Node subtype.
	 */
	public static String serialize(Node target) throws IOException, TransformerConfigurationException,
			TransformerException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		serialize(target, byteOut, true);
		return byteOut.toString("UTF-8");
	}

	public static void serialize(Node node, OutputStream target) throws IOException, TransformerConfigurationException,
			TransformerException {
		serialize(node, target, false);
	}

	public static void serialize(Node node, OutputStream target, boolean indent) throws IOException,
			TransformerConfigurationException, TransformerException {
		// Same steps as the Document form; for an element node, only that subtree is written.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		if (indent) {
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		}
		transformer.transform(new DOMSource(node), new StreamResult(target));
	}

}
