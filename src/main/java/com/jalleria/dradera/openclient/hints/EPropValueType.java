/*
 * Associates nine property value types with numeric codes and lets a visitor branch on the type
 * through accept. getPropertyValueType exposes a constant's code and convert performs the reverse
 * lookup, so convert(t.getPropertyValueType()) returns t for every constant.
 */
package com.jalleria.dradera.openclient.hints;

public enum EPropValueType
{
	PROPERTY_VALUE_INT_1 (49) 
	{
		public void accept (IPropValueTypeVisitor v)
		{ v.property_value_int_1(); }
	}, 
	PROPERTY_VALUE_INT_2 (50) 
	{
		public void accept (IPropValueTypeVisitor v)
		{ v.property_value_int_2(); }
	}, 
	PROPERTY_VALUE_INT_4 (51) 
	{
		public void accept (IPropValueTypeVisitor v)
		{ v.property_value_int_4(); }
	}, 
	PROPERTY_VALUE_FLOAT_4 (56) 
	{
		public void accept (IPropValueTypeVisitor v)
		{ v.property_value_float_4(); }
	}, 
	PROPERTY_VALUE_FLOAT_8 (57) 
	{
		public void accept (IPropValueTypeVisitor v)
		{ v.property_value_float_8(); }
	}, 
	PROPERTY_VALUE_RGB (60) 
	{
		public void accept (IPropValueTypeVisitor v)
		{ v.property_value_rgb(); }
	}, 
	PROPERTY_VALUE_STRING_1 (65) 
	{
		public void accept (IPropValueTypeVisitor v)
		{ v.property_value_string_1(); }
	}, 
	PROPERTY_VALUE_STRING_2 (66) 
	{
		public void accept (IPropValueTypeVisitor v)
		{ v.property_value_string_2(); }
	}, 
	PROPERTY_VALUE_BINARY (81) 
	{
		public void accept (IPropValueTypeVisitor v)
		{ v.property_value_binary(); }
	};

	/**
	 * The code is fixed per constant by its constructor argument and is not reassigned anywhere in
	 * this enum.
	 */
	private int propertyValueType;
	public abstract void accept (IPropValueTypeVisitor v); 
	EPropValueType(int propertyValueType){ this.propertyValueType = propertyValueType; }
	public int getPropertyValueType(){ return propertyValueType; }
	public static EPropValueType convert(int b) throws HintFactoryException {
		try {
			EPropValueType propValueType= null;
			// The codes are sparse (49 to 51, 56, 57, 60, 65, 66, 81), so an explicit switch is
			// used instead of indexing the constants array. For example, 56 gives
			// PROPERTY_VALUE_FLOAT_4, while 52 falls to default.
			switch (b) {
				case 49:
					propValueType = PROPERTY_VALUE_INT_1;
					break;
				case 50:
					propValueType = PROPERTY_VALUE_INT_2;
					break;
				case 51:
					propValueType = PROPERTY_VALUE_INT_4;
					break;
				case 56:
					propValueType = PROPERTY_VALUE_FLOAT_4;
					break;
				case 57:
					propValueType = PROPERTY_VALUE_FLOAT_8;
					break;
				case 60:
					propValueType = PROPERTY_VALUE_RGB;
					break;
				case 65:
					propValueType = PROPERTY_VALUE_STRING_1;
					break;
				case 66:
					propValueType = PROPERTY_VALUE_STRING_2;
					break;
				case 81:
					propValueType = PROPERTY_VALUE_BINARY;
					break;
				default:
					throw new HintFactoryException("Invalid EPropValueType value.");
			}
			return propValueType;
		} catch (Exception e) {
			// The default branch's exception is caught here and replaced by a new
			// HintFactoryException with the same message.
			throw new HintFactoryException(e.getMessage());
		}
	}
		
}
