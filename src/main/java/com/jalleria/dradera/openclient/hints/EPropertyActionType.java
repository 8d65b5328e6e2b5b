/*
 * Ties six property actions to the codes 17 to 21 and 24 and dispatches each one to a matching
 * visitor method. getProperty returns a constant's code and convert maps a code back to its
 * constant, throwing HintFactoryException for any code outside that set.
 */
package com.jalleria.dradera.openclient.hints;

public enum EPropertyActionType
{
	PROPERTY_SET_VALUE(17) 
	{
		public void accept (IPropertyActionTypeVisitor v)
		{ v.propertySetValue(); }
	}, 
	PROPERTY_DEFINE_STYLE(18) 
	{
		public void accept (IPropertyActionTypeVisitor v)
		{ v.propertyDefineStyle(); }
	}, 
	PROPERTY_SET_DEFAULT(19) 
	{
		public void accept (IPropertyActionTypeVisitor v)
		{ v.propertySetDefault(); }
	}, 
	PROPERTY_DEFINE_VALUE(20) 
	{
		public void accept (IPropertyActionTypeVisitor v)
		{ v.propertyDefineValue(); }
	}, 
	PROPERTY_DONE(21) 
	{
		public void accept (IPropertyActionTypeVisitor v)
		{ v.propertyDone(); }
	},
	PROPERTY_GET_VALUE(24) 
	{
		public void accept (IPropertyActionTypeVisitor v)
		{ v.propertyGetValue(); }
	};

	private int property;
	EPropertyActionType(int property){ this.property = property; }
	public int getProperty() { return property; }
	public abstract void accept (IPropertyActionTypeVisitor v); 
	public static EPropertyActionType convert(int value) throws HintFactoryException {
		EPropertyActionType propertyActionType = null;
		try {
			// There is no case for 22 or 23, so those values reach default like any other unlisted
			// value.
			switch (value) {
			case 17:
				propertyActionType = EPropertyActionType.PROPERTY_SET_VALUE;
				break;
			case 18:
				propertyActionType = EPropertyActionType.PROPERTY_DEFINE_STYLE;
				break;
			case 19:
				propertyActionType = EPropertyActionType.PROPERTY_SET_DEFAULT;
				break;
			case 20:
				propertyActionType = EPropertyActionType.PROPERTY_DEFINE_VALUE;
				break;
			case 21:
				propertyActionType = EPropertyActionType.PROPERTY_DONE;
				break;
			case 24:
				propertyActionType = EPropertyActionType.PROPERTY_GET_VALUE;
				break;
			default:
				throw new HintFactoryException("Invalid EPropertyActionType value.");
			}
			return propertyActionType;
		} catch (Exception e) {
			// Every failure, including the default branch's own exception, ends as a
			// HintFactoryException with this fixed message, so the rejected value is not reported.
			throw new HintFactoryException("Invalid EPropertyActionType value.");
		}
	}
		
}
