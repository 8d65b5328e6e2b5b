/*
 * Declares the operations for emitting markup: opening and closing tags, empty elements with
 * optional attributes, text content and raw markup; implementations write to a buffer or to a
 * stream writer.
 */
package com.jalleria.dradera.openclient.util.markup;

public interface IMarkupBuilder 
{
	public abstract String toString();

	public abstract void content(String contents);
	
	public abstract void markup(String markup);

	public abstract void singleton(String tag, AttributesList atts);

	public abstract void startWithSingleAtt(String tag, 
											MarkupAttribute att);
	
	public abstract void singleton(String tag);

	public abstract void start(String tag, AttributesList atts);

	public abstract void start(String tag);

	public abstract void end(String tag);

}
