/*
 * Collects reasons from a SAX parse into a list the caller supplies. Text is buffered per element,
 * and the Code and Description texts are kept as those elements close. The pair is appended when
 * the enclosing Reason closes. The list is filled in document order and is only ever appended to.
 */
package com.solvelio.aurora.authentication;

import com.solvelio.aurora.common.dto.NarrativeItemDTO;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the password change reasons report:
 * {@code <Reasons><Reason><Code>..</Code><Description>..</Description></Reason>...</Reasons>}.
 * Each Reason element becomes one NarrativeItemDTO.
 */
public class PasswordChangeReasonsHandler extends DefaultHandler {

	private static final String REASON = "Reason";
	private static final String CODE = "Code";
	private static final String DESCRIPTION = "Description";

	private final List<NarrativeItemDTO> reasons;
	/**
	 * SAX may split one text node over several characters calls, so the pieces are appended here
	 * until the element closes.
	 */
	private final StringBuilder chars = new StringBuilder();
	private String code;
	private String description;

	public PasswordChangeReasonsHandler(List<NarrativeItemDTO> reasons) {
		this.reasons = reasons;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		// Clearing at every start tag drops the whitespace between elements, so a closing tag sees
		// only its own text.
		chars.setLength(0);
		if (REASON.equals(name)) {
			// Reset for each Reason, so a Reason lacking Code or Description yields null rather
			// than the previous Reason's value.
			code = null;
			description = null;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		chars.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		if (CODE.equals(name)) {
			// Trimmed, so <Code> 01 </Code> gives "01".
			code = chars.toString().trim();
		} else if (DESCRIPTION.equals(name)) {
			description = chars.toString().trim();
		} else if (REASON.equals(name)) {
			reasons.add(new NarrativeItemDTO(code, description));
		}
		chars.setLength(0);
	}
}
