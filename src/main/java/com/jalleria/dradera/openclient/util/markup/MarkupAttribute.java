package com.jalleria.dradera.openclient.util.markup;

/**
 * A name="value" attribute of a markup start tag. appendTo writes it with its leading space.
 */
public class MarkupAttribute 
{
	static final char SPACE = ' ';
	static final String EQUALS_QUOTE = "=\"";
	static final char QUOTE = '"';

	private String name;
	private String value;

	public MarkupAttribute(String name, String value) 
	{
		this.name = name;
		this.value = value;
	}

	public MarkupAttribute(String name, int value) 
	{
		// Decimal text, e.g. -5 gives "-5".
		this(name, String.valueOf(value));
	}

	/**
	 * The value is the object's text, e.g. the name of an EAttributeName constant.
	 */
	public MarkupAttribute(String name, Object value) 
	{
		// A null object gives a null value, which appendTo writes as an empty one.
		this(name, value == null ? null : value.toString());
	}

	/**
	 * Writes ' name="value"' with the value escaped; a null name writes nothing and a null value
	 * an empty one.
	 */
	public void appendTo(StringBuilder sb) 
	{
		if (name != null) 
		{
			sb.append(SPACE);
			sb.append(name);
			sb.append(EQUALS_QUOTE);
			if (value != null)
			{
				String escaped = XMLEscape.escape(value);
				// Any double quotes left after escaping become &quot;, so the value cannot close
				// the attribute early.
				sb.append(escaped.replace("\"", "&quot;"));
			}
			sb.append(QUOTE);
		}
	}
}
