/*
 * Adds newline-and-tab indentation to MarkupBuilder output by tracking nesting depth and what was
 * written last. Every tag call first runs addFormat and then writes the tag; start tags raise the
 * level afterwards and end tags lower it beforehand, so an end tag lines up with its start tag.
 * After content or raw markup no newline or indent is written, so the following tag stays on the
 * same line as the text.
 */
package com.jalleria.dradera.openclient.util.markup;

public class MarkupBuilderFormatted extends MarkupBuilder
{
	static final String NEWLINE = "\n";
	static final String TAB = "\t";
	
	/**
	 * Nesting depth, which sets the tab count; the int constructor lets output start already
	 * indented.
	 */
	int level = 0;
	/**
	 * False until the first tag, so the output does not begin with a newline.
	 */
	boolean previous = false;
	boolean prevWasContent = false;

	public MarkupBuilderFormatted() 
	{
		level = 0;
	}
	
	public MarkupBuilderFormatted(int startLevel)
	{
		level = startLevel;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.MarkupBuilder#singleton(java.lang.String, com.jalleria.dradera.openclient.util.markup.AttributesList)
	 */
	@Override
	public void singleton(String tag, AttributesList atts) 
	{						
        addFormat();		
		super.singleton(tag, atts);
		previous = true;
		prevWasContent = false;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.MarkupBuilder#singleton(java.lang.String)
	 */
	@Override
	public void singleton(String tag) 
	{						
        addFormat();		
		super.singleton(tag, null);
		previous = true;
		prevWasContent = false;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.MarkupBuilder#start(java.lang.String, com.jalleria.dradera.openclient.util.markup.AttributesList)
	 */
	@Override
	public void start(String tag, AttributesList atts) 
	{
		addFormat();
		super.start(tag, atts);
		previous = true;
		prevWasContent = false;
		level ++;
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.MarkupBuilder#startWithSingleAtt(java.lang.String, com.jalleria.dradera.openclient.util.markup.MarkupAttribute)
	 */
	@Override
	public void startWithSingleAtt(String tag, 
			MarkupAttribute att) 
	{
		addFormat();
		super.startWithSingleAtt(tag, att);
		previous = true;
		prevWasContent = false;
		level ++;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.MarkupBuilder#start(java.lang.String)
	 */
	@Override
	public void start(String tag) 
	{
		addFormat();
		super.start(tag, null);
		previous = true;
		prevWasContent = false;
		level++;
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.MarkupBuilder#end(java.lang.String)
	 */
	@Override
	public void end(String tag) 
	{
		level --;
		addFormat();
		super.end(tag);
		prevWasContent = false;
		previous = true; 
	}

	/**
	 * For example, with previous true and level 2 this appends a newline and two tabs; after
	 * content it appends nothing.
	 */
	private void addFormat() 
	{
		if (! prevWasContent)
		{
			if (previous) 
			{
				sb.append(NEWLINE);
			}
			for (int i = 0; i < level; i ++) 
			{
				sb.append(TAB);
			}
		}
	}
	
	@Override
	public void content(String contents)
	{
		super.content(contents);
		// Only this flag is set, so the next tag is neither indented nor put on a new line, while
		// previous stays as it was.
		prevWasContent = true;
	}

	@Override
	public void markup(String markup)
	{
		super.markup(markup);
		prevWasContent = true;
	}
}
