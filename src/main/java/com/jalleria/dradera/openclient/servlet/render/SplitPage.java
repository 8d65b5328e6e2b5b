package com.jalleria.dradera.openclient.servlet.render;

/**
 * Encapsulates the "split" of an HTML template as produced by PageSplitter.
 * 
 * The split page provides the page up to and including the opening head tag,
 * then a content block from there up to but not including the closing body
 * tag, and then an additional block from the closing body tag onwards.
 * 
 * This allows a controller to write the variable content of the page
 * separately from the static parts around it.
 * 
 * The location of the page is provided so it can use relative links to
 * shared resources.
 * 
 */
public class SplitPage {

	/**
	 * The location is stored as given; the page split from not_found.html gets an empty location.
	 */
	private String location;
	/**
	 * Holds everything up to the end of the opening head tag, including any doctype prepended by
	 * the locator.
	 */
	private String uptoHead;
	private String beforeEndBody;
	/**
	 * Holds the text from the "<" of the closing body tag to the end of the page.
	 */
	private String endBodyOnwards;

	/**
	 * All four values are stored as passed, without checks; PageSplitter supplies the three parts
	 * in page order.
	 */
	public SplitPage(final String location, final String uptoHead,
		final String beforeEndBody, final String endBodyOnwards) {
		this.location = location;
		this.uptoHead = uptoHead;
		this.beforeEndBody = beforeEndBody;
		this.endBodyOnwards = endBodyOnwards;
	}

	/**
	 * The location from which this page was retrieved.
	 * 
	 * @return the location
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * The part of the page up to and including the opening head tag.
	 * 
	 * @return the leading part of the page
	 */
	public String getUptoHead() {
		return uptoHead;
	}

	/**
	 * The part of the page after the opening head tag and before the closing
	 * body tag.
	 * 
	 * @return the middle part of the page
	 */
	public String getBeforeEndBody() {
		return beforeEndBody;
	}

	/**
	 * The part of the page from the closing body tag onwards.
	 * 
	 * @return the trailing part of the page
	 */
	public String getEndBodyOnwards() {
		return endBodyOnwards;
	}

}
