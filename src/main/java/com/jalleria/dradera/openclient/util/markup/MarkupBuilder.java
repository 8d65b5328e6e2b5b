/*
 * Builds markup text in one StringBuilder by appending tags, attributes and escaped content in
 * call order. Nothing checks that end tags match start tags, so callers must keep the nesting.
 * Start tags and empty tags share partialStart, which writes the open bracket, the tag and each
 * attribute's own text; its callers then add the closing bracket or slash-bracket. Content goes
 * through escapeXML, while markup is appended as given.
 */
package com.jalleria.dradera.openclient.util.markup;

public class MarkupBuilder implements IMarkupBuilder
{
	/**
	 * Paired by index with ESCAPED, so both arrays must keep the same order and length; a space
	 * becomes a non-breaking space entity.
	 */
	static final char[] TO_ESCAPE = {'<', '>', '&', '"', ' '};
	static final String[] ESCAPED = {"&lt;", "&gt;", "&amp;", "&quot;", "&nbsp;"};

	static final char LT = '<';
	static final char GT = '>';
	static final char SLASH = '/';
	/**
	 * All output accumulates here; subclasses add formatting by writing to it directly.
	 */
	StringBuilder sb = new StringBuilder();
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.IMarkupBuilder#toString()
	 */
	@Override
	public String toString()
	{
		return sb.toString();
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.IMarkupBuilder#content(java.lang.String)
	 */
	@Override
	public void content(String contents)
	{
		XMLEscape(contents);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.IMarkupBuilder#markup(java.lang.String)
	 */
	@Override
	public void markup(String markup)
	{
		if(markup != null)
			sb.append(markup);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.IMarkupBuilder#singleton(java.lang.String, com.jalleria.dradera.openclient.util.markup.AttributesList)
	 */
	@Override
	public void singleton(String tag, AttributesList atts) 
	{
		partialStart(tag, atts);
		sb.append(SLASH);
		sb.append(GT);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.IMarkupBuilder#singleton(java.lang.String)
	 */
	@Override
	public void singleton(String tag) 
	{
		// Passes null attributes, which partialStart treats as none.
		singleton(tag, null);
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.IMarkupBuilder#start(java.lang.String, com.jalleria.dradera.openclient.util.markup.AttributesList)
	 */
	@Override
	public void start(String tag, AttributesList atts) 
	{
		partialStart(tag, atts);
		sb.append(GT);
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.IMarkupBuilder#start(java.lang.String)
	 */
	@Override
	public void start(String tag) 
	{
		start(tag, null);
	}
	
	/**
	 * The suffix is appended raw after the closing bracket, without escaping; a null suffix
	 * appends the text null.
	 */
	public void startPlus(String tag, String suffix) 
	{
		start(tag, null);
		sb.append(suffix);
	}

	public void startPlus(String tag, AttributesList atts, String suffix) 
	{
		start(tag, atts);
		sb.append(suffix);
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.markup.IMarkupBuilder#end(java.lang.String)
	 */
	@Override
	public void end(String tag) 
	{
		// The tag name is written as given, with no escaping.
		sb.append(LT).append(SLASH).append(tag).append(GT);
	}
	
	public void endPlus(String tag, String suffix) 
	{
		end(tag);
		sb.append(suffix);
	}

	void partialStart(String tag, AttributesList atts) 
	{
		sb.append(LT);
		sb.append(tag);
		if (atts != null)
		{
			for (int i = 0; i < atts.size(); i ++) 
			{
				MarkupAttribute ma = atts.get(i);
				// Each attribute appends its own text; no separator is added here, so spacing
				// depends on MarkupAttribute.appendTo.
				ma.appendTo(sb);
			}
		}
	}

	/**
	 * A null gives "". A space becomes &nbsp;, and tab, LF, FF and CR become numeric references.
	 * Every other character below space becomes the same fixed reference, &#x0023;.
	 */
	public static String escapeXML(String source)  
	{
		String result = "";
		if (source != null)
		{
			// Sized with about 5% headroom because escaping only lengthens the text; for example,
			// 100 chars give a starting capacity of 105.
			StringBuffer sbuf = new StringBuffer((int)(source.length() * 1.05));
			char[] chars = source.toCharArray();
			for (char c : chars)
			{
				boolean escaped = false;
				for (int i = 0; i < TO_ESCAPE.length; i ++) 
				{
					if (c == TO_ESCAPE[i])
					{
						sbuf.append(ESCAPED[i]);
						escaped = true;
						break;
					}
				}
				if (!escaped)
				{
					if (c == '\t')
					{
						sbuf.append("&#x0009;");
					}
					else if (c == '\n')
					{
						sbuf.append("&#x000A;");
					}
					else if (c == '\f')
					{
						sbuf.append("&#x000C;");
					}
					else if (c == '\r')
					{
						sbuf.append("&#x000D;");
					}
					else if (c < ' ')
					{
						sbuf.append("&#x0023;");
					}
					else
					{
						sbuf.append(c);
					}
				}
			}
			result = sbuf.toString();
		}
		return result;
	}
	
	/**
	 * Appends nothing for null, because escapeXML maps null to an empty string.
	 */
	void XMLEscape(String source)  
	{		
		sb.append(escapeXML(source));
	}

	@Override
	public void startWithSingleAtt(String tag, 
			MarkupAttribute att)
	{
		sb.append(LT);
		sb.append(tag);
		// A null attribute gives a bare start tag such as <p>.
		if (att != null)
		{
			att.appendTo(sb);
		}
		sb.append(GT);		
	}
}
