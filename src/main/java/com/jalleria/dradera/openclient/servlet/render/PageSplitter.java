package com.jalleria.dradera.openclient.servlet.render;

import java.text.ParseException;

/**
 * Splits an HTML template page into a prefix containing everything up to and
 * including the opening head tag, then a block from there up to but not
 * including the closing body tag, and then everything from the closing body
 * tag onwards.
 * 
 */
public class PageSplitter {

	static final String LT = "<";
	static final char GT = '>';
	static final String END_START = "</";
	static final String HEAD = "head";
	static final String BODY = "body";
	static final String NOT_FOUND = "\"head\" and \"body\" tag could not be found. " +
		"Both must be present";

	
	/**
	 * Returns the three consecutive parts of the page, so concatenating them reproduces the input
	 * exactly. A null page, a missing opening head tag or a missing closing body tag all raise
	 * ParseException with error offset -1.
	 */
	public SplitPage split(String location, String html) throws ParseException {
		if (html != null) {
			// Find end of the opening head tag
			int headIndex = findTag(html, HEAD, true, 0);
			if (headIndex > -1) {
				// Find start of the closing body tag
				int endBodyIndex = findTag(html, BODY, false, headIndex);
				if (endBodyIndex > -1) {
					return new SplitPage(location, html.substring(0, headIndex), html.substring(headIndex, endBodyIndex),
						html.substring(endBodyIndex, html.length()));
				}
			}
		} 
		throw new ParseException(NOT_FOUND,-1);
	}
	
	/**
	 * Find a chosen start or end tag (&lt;tag&gt; or &lt;/tag&gt;).
	 * Returns the index just after a found start tag, or the index at the
	 * beginning of a found end tag; -1 if the tag is not found.
	 * 
	 * @param html the page to search
	 * @param tag the lower case tag name
	 * @param findOpen - Find &lt;tag&gt; if true; &lt;/tag&gt; if false
	 * @param start the index to start searching from
	 * @return the index of the tag, or -1
	 */
	int findTag(final String html, final String tag, final boolean findOpen, final int start) {
		String tagStart = findOpen ? LT : END_START;
		// Skips the "<" or "</" so only the text between it and the next '>' is tested as the tag
		// name.
		int incr = findOpen ? 1 : 2;
		int close = -1;
		int open = html.indexOf(tagStart, start);
		
		while (open > -1) {
			close = html.indexOf(GT, open);
			if (close > -1) {
				// Tag attributes pass, so "<head lang=en>" still matches "head".
				if (isTag(html.substring(open + incr, close), tag)) {
					close++;
					break;
				}
			} else {
				// No closing '>' remains, so no further tag can follow
				open = -1;
				break;
			}
			
			// Find next open tag
			open = html.indexOf(tagStart, close);
			close = -1;
		}
		
		// For an opening tag the result is the index just past '>'; for example "<html><head>"
		// gives 12. For a closing tag it is the index of its "<".
		return findOpen ? close : open;
	}
	
	/**
	 * Accepts a tag body whose first non-blank word is the tag name followed by whitespace or the
	 * end, case-insensitively. "header" fails because the character after "head" is not
	 * whitespace.
	 */
	boolean isTag(String s, final String tag) {
		boolean found = false;
		s = s.toLowerCase();
		// Only the first occurrence is tested, so "x head" is rejected because non-whitespace
		// precedes it.
		final int headIndex = s.indexOf(tag);
		if (headIndex > -1) { 
			if (checkForward(s, headIndex + tag.length())) {
				if (checkBackward(s, headIndex)) {
					found = true;
				}
			}
		}
		return found;
	}
	
	boolean checkForward(final String s, int start) {
		boolean ok = false;
		if (start < s.length()) {
			ok = Character.isWhitespace(s.charAt(start));
		} else {
			// Reaching the end of the text right after the name also counts as a complete match.
			ok = start == s.length();
		}
		return ok;
	}
	
	boolean checkBackward(final String s, int start) {
		start--;
		while (start >= 0 && Character.isWhitespace(s.charAt(start))) {
			start--;
		}
		// True only if everything before the name is whitespace.
		return start == -1;
	}
}
