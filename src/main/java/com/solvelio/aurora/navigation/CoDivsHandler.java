package com.solvelio.aurora.navigation;

import com.solvelio.aurora.navigation.dto.CoDivDTO;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SaxParser to read in the list of company divisions.
 * 
 */
public class CoDivsHandler  extends DefaultHandler {
	
	/** List of company divisions found whilst parsing. */
	private List<CoDivDTO> codivs;

	/** Indicates whether we are dealing with a company division ID. */
	private boolean isId = false;
	
	/** Indicates whether we are dealing with a company division description. */
	private boolean isDescription = false;

	/** Indicates whether we are dealing with the default company division. */
	private boolean isDefault = false;
	
	/** Holds temporary value of the company division ID found. */
	private String codivId;

	/** Holds temporary value of the company division description found. */
	private String codivDesc;

	/** Holds temporary value of whether the company division is the default. */
	private String codivDefault;

	/** XML tag: code division */
	private static final String CODIV_CODE = "CoDivCode";
	
	/** XML tag: ID */
	private static final String ID = "id";
	
	/** XML tag: default */
	private static final String DEFAULT = "default";

	/** XML tag: description */
	private static final String DESCRIPTION = "description";

	/** XML value for a 'yes'. */
	private static final String YES = "Y";
	
	/** Empty string. */
	private static final String EMPTY_STR = "";
	/**
	 * Constructor
	 */
	public CoDivsHandler(List<CoDivDTO> codivs) {
		this.codivs = codivs;
	}
	
	/**
	 * @see DefaultHandler#startElement(String, String, String, Attributes)
	 */
	public void startElement(String uri, String localName, String name,	Attributes attributes) throws SAXException {
		// Elements are matched by qName, so the document must use these exact element names
		// without a namespace prefix.
		if (ID.equals(name)) {
			isId = true;
			codivId = EMPTY_STR;
		} else if (DEFAULT.equals(name)) {
			isDefault = true;
			codivDefault = EMPTY_STR;
		} else if (DESCRIPTION.equals(name)) {
			isDescription = true;
			codivDesc = EMPTY_STR;
		}
	}
	
	
	/**
	 * @see DefaultHandler#characters(char[], int, int)
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (isId) {
			// Text may arrive in several characters() calls, so each chunk is appended and the
			// whole value is trimmed when the element closes.
			codivId = codivId + new String(ch, start, length);
		} else if (isDescription) {
			codivDesc = codivDesc + new String(ch, start, length);
		} else if (isDefault) {
			codivDefault = codivDefault + new String(ch, start, length);
		}
	}
	
	/**
	 * @see DefaultHandler#endElement(String, String, String)
	 */
	public void endElement(String uri, String localName, String name) throws SAXException {
		if (ID.equals(name)) {
			isId = false;
			codivId = codivId.trim();
		}
		if (DESCRIPTION.equals(name)) {
			isDescription = false;
			codivDesc = codivDesc.trim();
		}
		if (DEFAULT.equals(name)) {
			isDefault = false;
			codivDefault = codivDefault.trim();
		}
		// A division is emitted when a CoDivCode element closes, using the values gathered so far.
		if (CODIV_CODE.equals(name)) {
			CoDivDTO cd = new CoDivDTO();
			cd.setId(codivId);
			// A missing description becomes an empty string, but a previous description is not
			// cleared, so it can carry over to the next division.
			cd.setDescription(codivDesc != null ? codivDesc : EMPTY_STR);
			// Only an exact "Y" marks the default division; the flag is reset after each division
			// so it does not leak into the next one.
			cd.setDefault(codivDefault != null && YES.equals(codivDefault));
			codivs.add(cd);
			codivDefault = null;
		}			
	}
}
