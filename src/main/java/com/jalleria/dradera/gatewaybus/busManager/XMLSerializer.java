package com.jalleria.dradera.gatewaybus.busManager;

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

/**
 * Serialize an XML Document to some ouput stream.
 */

public class XMLSerializer {
    
	/**
	 * Serialise the passed document writing to a indented String.
	 * 
	 * @param document The document.
	 * @return The document as a string.
	 * @throws IOException On error.
	 * @throws TransformerException On error.
	 * @throws TransformerConfigurationException On error.
	 */
	public static String serialize(Document document)
	throws IOException, TransformerConfigurationException, TransformerException {
		
	    // The bytes are decoded as UTF-8, the encoding the transformer writes by default.
	    ByteArrayOutputStream baout = new ByteArrayOutputStream();
	    serialize(document, baout, true);
	    return baout.toString("UTF-8");
	}

	
	/**
	 * Serialise the passed document writing to a OutputStream.
	 * 
	 * @param document The document.
	 * @param  out OutputStream to write to.
	 * @throws IOException On error;
	 * @throws TransformerConfigurationException On error
	 * @throws TransformerException On error
	 */
	public static void serialize(Document document, OutputStream out)
	throws IOException, TransformerConfigurationException, TransformerException {
	    serialize(document, out, false);
	}

		
	/**
	 * Serialize the passed document writing to a OutputStream.
	 * 
	 * @param document The document.
	 * @param  out OutputStream to write to.
	 * @param indent True if formatting (indentation) required; otherwise 
	 * data is outputted as 1 line.
	 * 
	 * @throws IOException On error;
	 * @throws TransformerConfigurationException On error
	 * @throws TransformerException On error
	 */
	public static void serialize(
	        Document document, OutputStream out, boolean indent)
	throws IOException, TransformerConfigurationException, TransformerException {
	    
	    // An identity transformer: the DOM is copied out unchanged, only formatted.
	    Transformer tf = TransformerFactory.newInstance().newTransformer();
	    if (indent) {
	        // Without this property the output is written without added line breaks or
	        // indentation.
	        tf.setOutputProperty(OutputKeys.INDENT, "yes");
	    }
	    tf.transform(new DOMSource(document), new StreamResult(out));
	}
	
	
	/**
	 * Serialise the passed node writing to a indented String.
	 * 
	 * @param node The node.
	 * @return The document as a string.
	 * @throws IOException On error.
	 * @throws TransformerException On error.
	 * @throws TransformerConfigurationException On error.
	 */
	public static String serialize(Node node)
	throws IOException, TransformerConfigurationException, TransformerException {
		
	    ByteArrayOutputStream baout = new ByteArrayOutputStream();
	    serialize(node, baout, true);
	    return baout.toString("UTF-8");
	}

	
	/**
	 * Serialise the passed node writing to a OutputStream.
	 * 
	 * @param node The node.
	 * @param  out OutputStream to write to.
	 * @throws IOException On error;
	 * @throws TransformerConfigurationException On error
	 * @throws TransformerException On error
	 */
	public static void serialize(Node node, OutputStream out)
	throws IOException, TransformerConfigurationException, TransformerException {
	    serialize(node, out, false);
	}

		
	/**
	 * Serialize the passed node writing to a OutputStream.
	 * 
	 * @param node The node.
	 * @param  out OutputStream to write to.
	 * @param indent True if formatting (indentation) required; otherwise 
	 * data is outputted as 1 line.
	 * 
	 * @throws IOException On error;
	 * @throws TransformerConfigurationException On error
	 * @throws TransformerException On error
	 */
	public static void serialize(
	        Node node, OutputStream out, boolean indent)
	throws IOException, TransformerConfigurationException, TransformerException {
	    
	    // A new factory and transformer per call, so concurrent callers share no transformer
	    // state.
	    Transformer tf = TransformerFactory.newInstance().newTransformer();
	    if (indent) {
	        tf.setOutputProperty(OutputKeys.INDENT, "yes");
	    }
	    tf.transform(new DOMSource(node), new StreamResult(out));
	}
}
