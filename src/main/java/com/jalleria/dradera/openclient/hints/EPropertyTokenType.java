/*
 * Names twelve property token kinds carried as the consecutive codes 129 through 140 and
 * dispatches each one to its own visitor method. The constants form six pairs, each a null and a
 * non-null variant of one token. getProperty gives a constant's code, and convert returns the
 * constant for a code, failing with HintFactoryException outside that range.
 */
package com.jalleria.dradera.openclient.hints;

public enum EPropertyTokenType
{
	PROPERTY_NULL_TOKEN(129) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyNullToken(); }
	},
	PROPERTY_TOKEN (130) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyToken(); }
	},
	PROPERTY_WIDGET_NULL_TOKEN (131) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyWidgetNullToken(); }
	},
	PROPERTY_WIDGET_TOKEN (132) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyWidgetToken(); }
	},
	PROPERTY_DEFINE_NULL_TOKEN (133) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyDefineNullToken(); }
	},
	PROPERTY_DEFINE_TOKEN (134) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyDefineToken(); }
	},
	PROPERTY_STYLE_NULL_TOKEN (135) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyStyleNullToken(); }
	},
	PROPERTY_STYLE_TOKEN (136) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyStyleToken(); }
	},
	PROPERTY_STYLE_ITEM_NULL_TOKEN (137) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyStyleItemNullToken(); }
	},
	PROPERTY_STYLE_ITEM_TOKEN (138) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyStyleItemToken(); }
	},
	/**
	 * In this pair the order is reversed: the non-null MASK token has the lower code, 139, and the
	 * null one has 140, whereas every earlier pair puts the null variant first.
	 */
	PROPERTY_MASK_TOKEN (139) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyMaskToken(); }
	},
	PROPERTY_MASK_NULL_TOKEN (140) 
	{
		public void accept (IPropertyTokenTypeVisitor v)
		{ v.propertyMaskNullToken(); }
	};

	private int property;
	EPropertyTokenType(int property){ this.property = property; }
	public int getProperty() { return property; }
	public abstract void accept (IPropertyTokenTypeVisitor v); 
	public static EPropertyTokenType convert(int value) throws HintFactoryException {
		EPropertyTokenType propertyTokenType = null;
		try {
			// Although the codes are consecutive and match declaration order, each case is spelled
			// out, so the mapping does not depend on ordinals. For example, 133 gives
			// PROPERTY_DEFINE_NULL_TOKEN, which is ordinal 4 (133 minus 129).
			switch (value) {
			case 129:
				propertyTokenType = EPropertyTokenType.PROPERTY_NULL_TOKEN;
				break;
			case 130:
				propertyTokenType = EPropertyTokenType.PROPERTY_TOKEN;
				break;
			case 131:
				propertyTokenType = EPropertyTokenType.PROPERTY_WIDGET_NULL_TOKEN;
				break;
			case 132:
				propertyTokenType = EPropertyTokenType.PROPERTY_WIDGET_TOKEN;
				break;
			case 133:
				propertyTokenType = EPropertyTokenType.PROPERTY_DEFINE_NULL_TOKEN;
				break;
			case 134:
				propertyTokenType = EPropertyTokenType.PROPERTY_DEFINE_TOKEN;
				break;
			case 135:
				propertyTokenType = EPropertyTokenType.PROPERTY_STYLE_NULL_TOKEN;
				break;
			case 136:
				propertyTokenType = EPropertyTokenType.PROPERTY_STYLE_TOKEN;
				break;
			case 137:
				propertyTokenType = EPropertyTokenType.PROPERTY_STYLE_ITEM_NULL_TOKEN;
				break;
			case 138:
				propertyTokenType = EPropertyTokenType.PROPERTY_STYLE_ITEM_TOKEN;
				break;
			case 139:
				propertyTokenType = EPropertyTokenType.PROPERTY_MASK_TOKEN;
				break;
			case 140:
				propertyTokenType = EPropertyTokenType.PROPERTY_MASK_NULL_TOKEN;
				break;
			default:
				throw new HintFactoryException("Invalid EPropertyTokenType value.");
			}
			return propertyTokenType;
		} catch (Exception e) {
			// Any failure, including the default branch's exception, surfaces as a
			// HintFactoryException with a fixed message that omits the rejected value.
			throw new HintFactoryException("Invalid EPropertyTokenType value.");
		}
	}
		
}
