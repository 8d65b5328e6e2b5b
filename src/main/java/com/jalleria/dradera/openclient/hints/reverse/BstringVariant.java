package com.jalleria.dradera.openclient.hints.reverse;

/**
 * A reverse hint variant to encapsulate b'strings'. This could be encapsulated in a encapsulation of variants, though it
 * has no type because it is just a string.
 */
public class BstringVariant implements IReverseHintVariant
{
	/**
	 * Held as given; the constructor does not check for null.
	 */
	String	value;
	
	/** Name of the variant */
	public static final String NAME = "BstringVariant";
	
	/** Name of value field */
	public static final String VALUE = "value";
	
	/**
	 * Constructor.
	 * 
	 * @param value
	 *            The value of the bstring
	 */
	public BstringVariant(String value)
	{
		
		this.value = value;
	}

	/**
	 * Gets the value of this bstring.
	 * 
	 * @return The value of this bstring
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * Lets a variant visitor handle a bare string without a type check.
	 */
	@Override
	public void accept(IReverseHintVariantVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}
}
