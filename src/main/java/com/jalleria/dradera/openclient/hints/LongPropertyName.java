package com.jalleria.dradera.openclient.hints;

/**
 * A PropertyName where the name took the form of a long integer, but is generally used for an integer in practice 
 *
 */
public class LongPropertyName implements IVisitablePropertyNameType, IJsonOptionsPropertyAware 
{
	public static final String NAME = "LongPropertyName";
	public static final String PROPERTY_NAME = "propertyName";
	/**
	 * Kept as a long. The int constructor widens its argument to long.
	 */
	private long propertyName;
	
	/**
	 * Constructor
	 * 
	 * @param propertyValue
	 */
	public LongPropertyName(long propertyValue) 
	{
		propertyName = propertyValue;
	}
	
	/**
	 * Constructor
	 * 
	 * @param propertyValue
	 */
	public LongPropertyName(int propertyValue)
	{
		propertyName = propertyValue;
	}

	public long getPropertyName()
	{
		return propertyName;
	}

	@Override
	public Object accept(IPropertyNameTypeVisitor iPropertyNameTypeVisitor)
	{
		return iPropertyNameTypeVisitor.visit(this);
	}

	@Override
	public boolean isJsonOptionsProperty()
	{
		// Range 0x1F4 to 0x2710 inclusive, which is 500 to 10000 in decimal. For example, 500 and
		// 10000 are inside it, and 499 is not.
		return propertyName >= 0x1F4 && propertyName <= 0x2710;
	}
}
